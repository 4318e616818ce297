/*
 * A full-width popup that lists text options, one row per string, with thin divider lines between
 * rows and a cancel button. setupOptions builds the rows inside a fixed layout and tags each with
 * its index. A click on a row turns that tag back into a position and hands it to the registered
 * OnOptionItemListener.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.ConversionUtil;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class OptionsPopupWindow extends ExPopupWindow implements View.OnClickListener {

    private OnOptionItemListener optionItemListener;

    public OptionsPopupWindow() {
        // Width matches the parent and height wraps the option rows.
        super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowStyle);
    }

    @Override
    public final void setContentView(Context context, int layoutId) {
        super.setContentView(context, R.layout.view_popup_dlg_options);
    }

    public OptionsPopupWindow setOptionItemListener(OnOptionItemListener listener) {
        optionItemListener = listener;
        return this;
    }


    public OptionsPopupWindow setupOptions(Context ctx, List<String> options) {

        // A null context or empty list leaves the popup untouched and still returns this for
        // chaining.
        if (ctx == null || options == null || options.isEmpty()) {
            return this;
        }

        super.setContentView(ctx, R.layout.view_popup_dlg_options);

        // set cancel button click listener
        bindDismissOnChildViewClick(R.id.btn_popup_action_cancel);

        LinearLayout optionRow = (LinearLayout) getChildViewOfContent(R.id.ll_popup_options_root);

        LayoutInflater inflater = LayoutInflater.from(ctx);

        int lineHeight = ViewSizeUtil.dp2px(ctx, 1);
        int lineColor = ctx.getResources().getColor(R.color.colorPopupDecorationGrayLine);
        LinearLayout.LayoutParams lineParam;
        lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);

        for (int idx = 0; idx < options.size(); idx++) {
            // The first option gets the header row layout, every later one the sub-option layout.
            int resLayoutId = idx == 0 ? R.layout.view_popup_item_header_option
                    : R.layout.view_popup_item_sub_option;
            inflater.inflate(resLayoutId, optionRow);
            // inflate with a root attaches the row and returns the root, so the new row is fetched
            // as the last child.
            View itemRow = optionRow.getChildAt(optionRow.getChildCount() - 1);
            itemRow.setTag(idx);
            itemRow.setOnClickListener(this);

            if (itemRow instanceof TextView) {
                ((TextView) itemRow).setText(options.get(idx));
            }

            // A divider follows every row except the last; e.g. three options give row, line, row,
            // line, row.
            if (options.size() > 1 && idx < options.size() - 1) {
                View gapLine = new View(ctx);
                gapLine.setBackgroundColor(lineColor);
                optionRow.addView(gapLine, lineParam);
            }
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only option rows are given a tag, so a click on a view without one is ignored.
        Object viewTag = view.getTag();
        if (viewTag == null) {
            return;
        }

        if (optionItemListener != null) {
            // The index was stored as an Integer tag, so its string form is converted back to the
            // position.
            int position = ConversionUtil.stringToInt(viewTag.toString());
            optionItemListener.onOptionItemClick(position);
        }
    }

    public interface OnOptionItemListener {
        void onOptionItemClick(int position);
    }
}
