/*
 * Carries a request to reload a family's data. The scene fragment acts on it only when refreshTag
 * is true and postPage equals that fragment's full class name. It then loads the house named by
 * checkFamilyId.
 */
package ai.solvovex.app.akeeta.events;

public class FamilyUpdateEvent {
    public Boolean refreshTag;
    public String postPage;
    /**
     * A null or empty id makes the fragment fall back to the house id stored under
     * CURRENT_HOUSE_ID.
     */
    public String checkFamilyId;

    public FamilyUpdateEvent(Boolean refreshTag, String postPage, String checkFamilyId) {
        this.refreshTag = refreshTag;
        this.postPage = postPage;
        this.checkFamilyId = checkFamilyId;
    }

    public String getCheckFamilyId() {
        return checkFamilyId;
    }

    public void setCheckFamilyId(String checkFamilyId) {
        this.checkFamilyId = checkFamilyId;
    }

    public String getPostPage() {
        return postPage;
    }

    public void setPostPage(String postPage) {
        this.postPage = postPage;
    }

    public Boolean getRefreshTag() {
        return refreshTag;
    }

    public void setRefreshTag(Boolean refreshTag) {
        this.refreshTag = refreshTag;
    }
}
