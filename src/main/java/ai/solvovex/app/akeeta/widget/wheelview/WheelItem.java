package ai.solvovex.app.akeeta.widget.wheelview;

/**
 * A wheel item that shows a fixed text.
 */
public class WheelItem implements IWheel {

    private final String label;

    /**
     * The label is shown unchanged as the row's text.
     */
    public WheelItem(String label) {
        this.label = label;
    }

    @Override
    public String getShowText() {
        return label;
    }
}
