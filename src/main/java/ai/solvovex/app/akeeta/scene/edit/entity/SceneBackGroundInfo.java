/*
 * Describes one background choice for the picker adapter. picId is the value reported when the
 * item is chosen, scenePic is the drawable resource shown, and isSelected is the flag the adapter
 * rewrites on every click.
 */
package ai.solvovex.app.akeeta.scene.edit.entity;

public class SceneBackGroundInfo {

    private int scenePic;
    private int picId;
    private boolean isSelected ;

    /**
     * picId comes first, then scenePic; both are ints, so swapping them still compiles.
     */
    public SceneBackGroundInfo(int picId,int scenePic,boolean isSelected) {
        this.picId = picId;
        this.scenePic = scenePic;
        this.isSelected = isSelected;
    }

    public int getScenePic() {
        return scenePic;
    }

    public void setScenePic(int scenePic) {
        this.scenePic = scenePic;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
