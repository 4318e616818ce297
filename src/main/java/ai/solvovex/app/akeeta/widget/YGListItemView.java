/*
 * A list row built on ConstraintLayout, with an optional icon, a title, a detail text, a red dot
 * and a right-side extra area that holds an arrow, a checkbox switch or a caller's own view. The
 * constructors route to init, which inflates the row layout into this view, reads the icon, texts,
 * extra type, orientation and vertical margin from XML, looks up the child views and then applies
 * the values. setOrientation rewrites the title and detail constraints so the detail sits to the
 * right of the title (horizontal) or below it (vertical). setExtraContentView rebuilds the extra
 * area for a type, and setCustomView adds content only while that type is EXTRA_TYPE_CUSTOM. The
 * remaining setters change the texts, icon, red dot or detail view directly.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YGListItemView extends ConstraintLayout {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Last orientation applied; setOrientation returns early when asked for the same value.
     */
    private int mOrientation;

    public static final int EXTRA_TYPE_NONE = 0;
    public static final int EXTRA_TYPE_ARROW = 1;
    public static final int EXTRA_TYPE_SWITCH = 2;
    public static final int EXTRA_TYPE_CUSTOM = 3;

    private AppCompatImageView mIcon;
    private TextView mTitleView;
    private TextView mDetailView;
    private FrameLayout mExtraContentView;

    private AppCompatImageView mRedDotView;
    private FrameLayout mDetailExtraContentView;

    /**
     * Created on first use of EXTRA_TYPE_SWITCH and reused on later switches to that type.
     */
    private AppCompatCheckBox mCheckBox;
    /**
     * Current extra type; setCustomView checks it before adding a view.
     */
    private int mExtraType = EXTRA_TYPE_NONE;

    public YGListItemView(Context context) {
        this(context, null);
    }

    public YGListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YGListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Attaching the inflated layout to this view makes its children direct children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_list_item, this, true);

        // Unset attributes fall back to no icon, null texts, EXTRA_TYPE_NONE, HORIZONTAL and a
        // vertical margin of 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YGListItemView, defStyle, 0);
        Drawable icon = a.getDrawable(R.styleable.YGListItemView_itemIcon);
        String title = a.getString(R.styleable.YGListItemView_itemTitle);
        String detail = a.getString(R.styleable.YGListItemView_itemDetail);
        int extraType = a.getInteger(R.styleable.YGListItemView_itemExtraType, EXTRA_TYPE_NONE);
        int orientation = a.getInteger(R.styleable.YGListItemView_itemOrientation, HORIZONTAL);
        // Read before setOrientation below, so a vertical row gets this margin above its detail.
        mVerticalMargin = (int) a.getDimension(R.styleable.YGListItemView_itemVerticalMargin, 0);

        a.recycle();

        mIcon = findViewById(R.id.list_item_image);
        mTitleView = findViewById(R.id.list_item_text_view);
        mDetailView = findViewById(R.id.list_item_detail);
        mExtraContentView = findViewById(R.id.list_item_extra_view);
        mRedDotView = findViewById(R.id.list_item_red_dot);
        mDetailExtraContentView = findViewById(R.id.list_item_detail_extra_view);

        mTitleView.setText(title);
        mDetailView.setText(detail);

        // Start from the opposite orientation so setOrientation does not return early here and the
        // chosen rules always replace the XML constraints.
        mOrientation = orientation == VERTICAL ? HORIZONTAL : VERTICAL;
        setOrientation(orientation);
        setIconDrawable(icon);
        setExtraContentView(extraType);
    }

    /**
     * Edits the existing layout params of the title and detail in place. Switching to the current
     * orientation changes nothing.
     */
    public void setOrientation(@YGListItemViewOrientation int orientation) {

        if(mOrientation == orientation)
            return;

        mOrientation = orientation;

        final LayoutParams titleLayoutParams = (LayoutParams) mTitleView.getLayoutParams();
        final LayoutParams detailLayoutParams = (LayoutParams) mDetailView.getLayoutParams();

        // Vertical: title and detail form a packed vertical chain, the detail sits below the
        // title, aligned to its left edge with no left margin and mVerticalMargin above it.
        if (mOrientation == VERTICAL) {
            titleLayoutParams.horizontalChainStyle = LayoutParams.UNSET;
            titleLayoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
            titleLayoutParams.bottomToBottom = LayoutParams.UNSET;
            titleLayoutParams.bottomToTop = mDetailView.getId();
            detailLayoutParams.horizontalChainStyle = LayoutParams.UNSET;
            detailLayoutParams.verticalChainStyle = LayoutParams.CHAIN_PACKED;
            detailLayoutParams.leftToRight = LayoutParams.UNSET;
            detailLayoutParams.leftToLeft = mTitleView.getId();
            detailLayoutParams.horizontalBias = 0;
            detailLayoutParams.topToTop = LayoutParams.UNSET;
            detailLayoutParams.topToBottom = mTitleView.getId();
            detailLayoutParams.leftMargin = 0;
            detailLayoutParams.topMargin = mVerticalMargin;
        } else {
            titleLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE;
            titleLayoutParams.verticalChainStyle = LayoutParams.UNSET;
            titleLayoutParams.bottomToBottom = 0;
            titleLayoutParams.bottomToTop = LayoutParams.UNSET;
            titleLayoutParams.horizontalBias = 0;
            detailLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE;
            detailLayoutParams.verticalChainStyle = LayoutParams.UNSET;
            detailLayoutParams.leftToRight = mTitleView.getId();
            detailLayoutParams.leftToLeft = LayoutParams.UNSET;
            detailLayoutParams.horizontalBias = 1;
            detailLayoutParams.topToTop = 0;
            detailLayoutParams.topToBottom = LayoutParams.UNSET;
            detailLayoutParams.topMargin = 0;
            detailLayoutParams.leftMargin = titleLayoutParams.leftMargin;
        }

    }

    /**
     * Top margin of the detail in vertical orientation.
     */
    private int mVerticalMargin = 0;

    /**
     * Only a vertical row's detail margin changes at once; in horizontal orientation the value is
     * stored and used on the next switch to vertical.
     */
    public void setVerticalMargin(int verticalMargin) {
        if(mVerticalMargin == verticalMargin)
            return;
        mVerticalMargin = verticalMargin;
        final LayoutParams detailLayoutParams = (LayoutParams) mDetailView.getLayoutParams();
        if(mOrientation == VERTICAL)
            detailLayoutParams.topMargin = mVerticalMargin;
    }


    /**
     * A null drawable hides the icon with GONE, so it takes no space in the row.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable == null) {
            mIcon.setVisibility(GONE);
            return;
        }
        mIcon.setImageDrawable(drawable);
        mIcon.setVisibility(VISIBLE);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean isRedDogVisible() {
        return mRedDotView.getVisibility() == VISIBLE;
    }

    public void setmRedDotView(int resId) {
        mRedDotView.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRedDotViewVisibility(int visible) {
        mRedDotView.setVisibility(visible);
    }

    /**
     * Every call first empties the extra area, so a change of type drops the old arrow, checkbox
     * or custom views. The arrow is built anew on each call, and unknown types behave like
     * EXTRA_TYPE_NONE.
     */
    private void setExtraContentView(int extraType) {
        mExtraContentView.removeAllViews();
        mExtraType = extraType;

        switch (mExtraType) {
            case EXTRA_TYPE_ARROW:
                AppCompatImageView arrowImageView = getArrowImageView();
                mExtraContentView.addView(arrowImageView);
                mExtraContentView.setVisibility(VISIBLE);
                break;
            case EXTRA_TYPE_SWITCH:
                if (mCheckBox == null) {
                    mCheckBox = new AppCompatCheckBox(getContext());
                    mCheckBox.setLayoutParams(getExtraLayoutParams());
                    mCheckBox.setBackground(null);
                }
                mExtraContentView.addView(mCheckBox);
                mExtraContentView.setVisibility(VISIBLE);
                break;
            case EXTRA_TYPE_CUSTOM:
                mExtraContentView.setVisibility(VISIBLE);
                // content is added later through setCustomView
                break;
            case EXTRA_TYPE_NONE:
            default:
                mExtraContentView.setVisibility(GONE);
                break;
        }

        // goneRightMargin is the margin the detail keeps on its right when its right-side anchor
        // is GONE. It is 0 when the extra area is hidden, and otherwise matches the red dot's
        // right margin.
        LayoutParams detailLayoutParams = (LayoutParams) mDetailView.getLayoutParams();
        if (mExtraContentView.getVisibility() == GONE) {
            detailLayoutParams.goneRightMargin = 0;
        } else {
            detailLayoutParams.goneRightMargin = ((LayoutParams) mRedDotView.getLayoutParams()).rightMargin;
        }
    }

    /**
     * Returns a new wrap-content params object on each call.
     */
    public ViewGroup.LayoutParams getExtraLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    private AppCompatImageView getArrowImageView() {

        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setLayoutParams(getExtraLayoutParams());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.ic_right_arrow_dark_gray_8dp);
        return imageView;
    }

    /**
     * Public entry to setExtraContentView; any content added earlier is removed.
     */
    public void setExtraType(@YGListItemViewType int type) {
        setExtraContentView(type);
    }

    /**
     * Ignored unless the type is EXTRA_TYPE_CUSTOM. Each call adds one more view until
     * setExtraType empties the area.
     */
    public void setCustomView(View view) {
        if (mExtraType == EXTRA_TYPE_CUSTOM) {
            mExtraContentView.addView(view);
        }
    }

    /**
     * Has no effect until EXTRA_TYPE_SWITCH has created the checkbox.
     */
    public void setSwitchButtonDrawable(Drawable drawable) {
        if (mCheckBox != null) {
            mCheckBox.setButtonDrawable(drawable);
        }
    }

    /**
     * Sets the red dot image only; visibility is left unchanged.
     */
    public void serRedDot(Drawable drawable){
        mRedDotView.setImageDrawable(drawable);
    }

    public void setRedDot(int resourceId) {

        mRedDotView.setImageResource(resourceId);
    }


    public void setDetail(String detail) {
        mDetailView.setText(detail);
    }

    /**
     * The int is passed to setText(int), so it is treated as a string resource id.
     */
    public void setDetail(int detail) {
        mDetailView.setText(detail);
    }

    /**
     * Hides the text detail and shows the detail extra area; each call adds another view to that
     * area.
     */
    public void setCustomDetailView(View view) {
        mDetailView.setVisibility(GONE);
        mDetailExtraContentView.addView(view);
        mDetailExtraContentView.setVisibility(VISIBLE);
    }

    public void setTitleText(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Returns an empty string when the title view is null.
     */
    public String getTitleText() {
        return mTitleView != null ? mTitleView.getText().toString() : "";
    }

    /**
     * Lint-only annotations that limit setOrientation and setExtraType to the listed constants.
     */
    @IntDef({VERTICAL, HORIZONTAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface YGListItemViewOrientation {
    }

    @IntDef({EXTRA_TYPE_NONE, EXTRA_TYPE_ARROW, EXTRA_TYPE_SWITCH, EXTRA_TYPE_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface YGListItemViewType {
    }

}
