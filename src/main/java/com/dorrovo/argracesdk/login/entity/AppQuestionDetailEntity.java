package com.dorrovo.argracesdk.login.entity;

import java.io.Serializable;

/**
 * One product-help question with its HTML description; passed between screens as a
 * Serializable extra.
 */
public class AppQuestionDetailEntity implements Serializable {

    private String title;

    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
