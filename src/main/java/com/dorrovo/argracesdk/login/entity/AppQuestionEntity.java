package com.dorrovo.argracesdk.login.entity;

/**
 * A product-help question list; each entry is shown by its title.
 */
public class AppQuestionEntity {

    /**
     * Entries carry only a title. The HTML description lives in AppQuestionDetailEntity.
     */
    public static class InnerAppQuestionEntity {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
