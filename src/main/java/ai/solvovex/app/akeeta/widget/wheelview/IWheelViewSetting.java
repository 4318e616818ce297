/*
 * Setup and query contract for a wheel picker: items, visible row count, spacing, text style,
 * horizontal offset, listener, and selection with an optional smooth scroll.
 */
package ai.solvovex.app.akeeta.widget.wheelview;

public interface IWheelViewSetting {

    int getSelectedIndex();

    boolean isScrolling();

    void setCanScroll(boolean can);

    void setItemVerticalSpace(int itemVerticalSpaceDp);

    void setItems(IWheel[] items);

    void setOnSelectedListener(WheelView.OnSelectedListener onSelectedListener);

    void setSelectedIndex(int index);

    void setSelectedIndex(int index, boolean smoothly);

    void setShowCount(int showCount);

    void setTextColor(int color);

    void setTextSize(float textSizeDp);

    void setTotalOffsetX(int totalOffsetDp);
}
