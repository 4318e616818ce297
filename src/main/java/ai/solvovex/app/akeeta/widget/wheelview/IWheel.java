package ai.solvovex.app.akeeta.widget.wheelview;

/**
 * An item shown on the wheel.
 */
public interface IWheel {

    /**
     * set string content for wheel item
     *
     * @return String content
     */
    String getShowText();
}
