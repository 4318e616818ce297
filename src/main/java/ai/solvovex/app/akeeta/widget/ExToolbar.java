/*
 * Replaces the built-in Toolbar title, navigation button and menu with a horizontal row of its
 * own. The row holds a left text slot, a title that fills the remaining width, and right-side text
 * and icon slots. XML attributes choose the navigation type and option type. init reads them,
 * builds the row, sets each slot's visibility, and clears the built-in parts the chosen types do
 * not use. Title text, color and appearance set before the row exists are kept in titleConfigMap
 * and applied once the views are built.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.utils.ConversionUtil;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

public class ExToolbar extends Toolbar {
    /**
     * Values of the navigationType attribute: ICON keeps the built-in navigation button, TEXT
     * shows tvLeftNavigation instead.
     */
    public static final int NAVIGATION_TYPE_NONE = 0;
    public static final int NAVIGATION_TYPE_ICON = 1;
    public static final int NAVIGATION_TYPE_TEXT = 2;

    /**
     * Values of the optionType attribute: MENU keeps the built-in menu and hides both custom
     * right-side views.
     */
    public static final int OPTION_TYPE_NONE = 0;
    public static final int OPTION_TYPE_MENU = 1;
    public static final int OPTION_TYPE_ICON = 2;
    public static final int OPTION_TYPE_TEXT = 3;

    private int mNavigationType = NAVIGATION_TYPE_NONE;
    private int mOptionType = OPTION_TYPE_NONE;

    // view elements
    private TextView tvLeftNavigation;
    private TextView tvTitle;
    private TextView tvRightOption;
    private ImageView ivRightIcon;

    // temporary content for init
    private CharSequence mNavigationText;
    private CharSequence mOptionText;
    /**
     * Collects title settings made while tvTitle is null, for example from the superclass
     * constructor. It must have no field initializer, because initializers run after the
     * superclass constructor returns and would drop entries stored during it.
     */
    private Map<String, Object> titleConfigMap;
    /**
     * Kept so refreshContents can bind a listener that was set before the views existed.
     */
    private View.OnClickListener navigationClickListener;
    /**
     * Side-slot width in dp, used only when icon navigation has a navigation icon; it is read only
     * in buildChildViews during construction.
     */
    private int rightwidth = 75;

    public ExToolbar(Context context) {
        this(context, null);
    }

    public ExToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The TypedArray is read in full and recycled before any view is built. The three steps then
     * run in a fixed order, because refreshContents and the visibility rules need the views from
     * buildChildViews.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExToolbar);
        mNavigationText = typedArray.getText(R.styleable.ExToolbar_navigationText);
        mOptionText = typedArray.getText(R.styleable.ExToolbar_optionText);
        mNavigationType = typedArray.getInteger(R.styleable.ExToolbar_navigationType, NAVIGATION_TYPE_NONE);
        mOptionType = typedArray.getInteger(R.styleable.ExToolbar_optionType, OPTION_TYPE_NONE);
        Drawable iconDrawable = typedArray.getDrawable(R.styleable.ExToolbar_optionIcon);

        // Style
        int tvNavigationStyle = typedArray.getResourceId(R.styleable.ExToolbar_navigationTextStyle, android.R.attr.textViewStyle);
        int tvTitleStyle = typedArray.getResourceId(R.styleable.ExToolbar_toolbarTitleStyle, android.R.attr.textViewStyle);
        int tvOptionStyle = typedArray.getResourceId(R.styleable.ExToolbar_optionTextStyle, android.R.attr.textViewStyle);
        int ivOptionStyle = typedArray.getResourceId(R.styleable.ExToolbar_optionIconStyle, android.R.attr.imageWellStyle);
        typedArray.recycle();

        buildChildViews(context, tvNavigationStyle, tvTitleStyle, tvOptionStyle, ivOptionStyle);
        refreshContents(context, iconDrawable);
        removeUnusedViews();
    }

    /**
     * Every custom text slot shows one line, truncated with an ellipsis at the end.
     */
    private TextView buildTextView(Context context, int style) {
        TextView tv = new TextView(context, null, 0, style);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private void buildChildViews(Context context, int tvNavigationStyle, int tvTitleStyle, int tvOptionStyle, int ivOptionStyle) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Side-slot width in dp: 85, or rightwidth (75 unless changed) when icon navigation is
        // chosen and a navigation icon is already set.
        int w = 85;
        if (isIconNavigationType() && getNavigationIcon() != null) {
            w = rightwidth;
        }
        int space = ViewSizeUtil.dp2px(context, 10);
        int size = ViewSizeUtil.dp2px(context, w);
        // One params object is shared by the left text, right text and right icon, so all three
        // get the same fixed width. The title's zero width with weight 1 takes the rest. For
        // example, a 400 px row with two 170 px visible side slots leaves 60 px for the title;
        // GONE views take no space, INVISIBLE ones keep theirs.
        LinearLayout.LayoutParams leftLayout = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams centerLayout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        centerLayout.weight = 1;

        tvLeftNavigation = buildTextView(context, tvNavigationStyle);
        tvLeftNavigation.setPadding(space, 0, space, 0);
        linearLayout.addView(tvLeftNavigation, leftLayout);

        tvTitle = buildTextView(context, tvTitleStyle);
        linearLayout.addView(tvTitle, centerLayout);

        tvRightOption = buildTextView(context, tvOptionStyle);
        tvRightOption.setPadding(space, 0, space, 0);
        linearLayout.addView(tvRightOption, leftLayout);

        ivRightIcon = new ImageView(context, null, 0, ivOptionStyle);
        ivRightIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int imagePaddingStart = ivRightIcon.getPaddingStart();
        int imagePaddingTop = ivRightIcon.getPaddingTop();
        int imagePaddingEnd = ivRightIcon.getPaddingEnd();
        int imagePaddingBottom = ivRightIcon.getPaddingBottom();
        // fall back to a default horizontal padding when the style gives none
        if (imagePaddingStart == 0 || imagePaddingEnd == 0) {
            int imagePadding = ViewSizeUtil.dp2px(context, 20);
            // For example, a style with start 0 and end 8 px gets the 20 dp value at the start,
            // while the end stays 8 px; top and bottom are kept.
            imagePaddingStart = imagePaddingStart == 0 ? imagePadding : imagePaddingStart;
            imagePaddingEnd = imagePaddingEnd == 0 ? imagePadding : imagePaddingEnd;
            ivRightIcon.setPadding(imagePaddingStart, imagePaddingTop, imagePaddingEnd, imagePaddingBottom);
        }
        linearLayout.addView(ivRightIcon, leftLayout);

        // Added through super at match-parent size, so the row spans the toolbar's content area.
        super.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void refreshContents(Context context, @Nullable Drawable drawable) {
        // This listener is null unless setNavigationOnClickListener ran before the views existed.
        tvLeftNavigation.setOnClickListener(navigationClickListener);
        // left navigation
        if (mNavigationType == NAVIGATION_TYPE_ICON) {
            // In icon mode the text slot is GONE when a navigation icon exists, letting the
            // built-in button take its place, and INVISIBLE otherwise so it still reserves its
            // width; NONE also reserves it.
            tvLeftNavigation.setVisibility(getNavigationIcon() != null ? View.GONE : View.INVISIBLE);
        } else if (mNavigationType == NAVIGATION_TYPE_TEXT) {
            tvLeftNavigation.setVisibility(View.VISIBLE);
        } else {
            tvLeftNavigation.setVisibility(View.INVISIBLE);
        }
        tvLeftNavigation.setText(mNavigationText);

        // right option
        if (mOptionType == OPTION_TYPE_MENU) {
            // Menu mode hides both custom right views so the built-in menu shows; icon and text
            // modes close any open overflow menu.
            tvRightOption.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.GONE);
        } else if (mOptionType == OPTION_TYPE_ICON) {
            super.hideOverflowMenu();
            tvRightOption.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.VISIBLE);
        } else if (mOptionType == OPTION_TYPE_TEXT) {
            super.hideOverflowMenu();
            tvRightOption.setVisibility(View.VISIBLE);
            ivRightIcon.setVisibility(View.GONE);
        } else {
            // With no option type, the right text stays INVISIBLE so the row keeps its width.
            tvRightOption.setVisibility(View.INVISIBLE);
            ivRightIcon.setVisibility(View.GONE);
        }
        tvRightOption.setText(mOptionText);
        ivRightIcon.setImageDrawable(drawable);

        // apply title settings made before the child views existed
        if (titleConfigMap != null && !titleConfigMap.isEmpty()) {
            final String appearanceKey = "titleTextAppearance";
            Object obj = titleConfigMap.get(appearanceKey);
            if (obj != null) {
                // The appearance id was stored as an Integer and is parsed back from its string
                // form.
                int res = ConversionUtil.stringToInt(obj.toString());
                tvTitle.setTextAppearance(context, res);
            }

            final String colorKey = "titleTextColor";
            obj = titleConfigMap.get(colorKey);
            if (obj instanceof ColorStateList) {
                tvTitle.setTextColor((ColorStateList) obj);
            }

            final String title = "title";
            obj = titleConfigMap.get(title);
            if (obj != null) {
                tvTitle.setText(obj.toString());
            }
            // Emptied and nulled once applied; from here on, title calls write straight to
            // tvTitle.
            titleConfigMap.clear();
            titleConfigMap = null;
        }
    }

    private void removeUnusedViews() {
        // Blanks the built-in title and subtitle so only tvTitle shows text. The navigation icon
        // survives only in icon mode, and menu items only in menu mode.
        super.setTitle(null);
        super.setSubtitle(null);
        if (mNavigationType != NAVIGATION_TYPE_ICON) {
            super.setNavigationIcon(null);
        }
        if (mOptionType != OPTION_TYPE_MENU) {
            Menu menu = super.getMenu();
            if (null != menu) {
                menu.clear();
            }
        }
    }

    private boolean isIconNavigationType() {
        return mNavigationType == NAVIGATION_TYPE_ICON;
    }

    private boolean isTextNavigationType() {
        return mNavigationType == NAVIGATION_TYPE_TEXT;
    }

    private void ensureTitleConfigMap() {
        if (titleConfigMap == null) {
            titleConfigMap = new HashMap<>();
        }
    }

    @Override
    public void setSubtitle(CharSequence title) {
        // subtitles are not shown
    }

    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        // Both the built-in navigation button and tvLeftNavigation get the listener. Storing it
        // covers the case where the text view does not exist yet.
        super.setNavigationOnClickListener(listener);
        navigationClickListener = listener;
        if (tvLeftNavigation != null) {
            tvLeftNavigation.setOnClickListener(listener);
        }
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        // Reapplies the visibility rules from refreshContents, since icon mode depends on whether
        // an icon is present; before the views exist, only the base icon is set.
        super.setNavigationIcon(icon);
        if (tvLeftNavigation != null) {
            if (mNavigationType == NAVIGATION_TYPE_ICON) {
                tvLeftNavigation.setVisibility(getNavigationIcon() != null ? View.GONE : View.INVISIBLE);
            } else if (mNavigationType == NAVIGATION_TYPE_TEXT) {
                tvLeftNavigation.setVisibility(View.VISIBLE);
            } else {
                tvLeftNavigation.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Before the views exist, the text is buffered in titleConfigMap and applied in
        // refreshContents.
        if (tvTitle != null) {
            tvTitle.setText(text);
        } else {
            ensureTitleConfigMap();
            titleConfigMap.put("title", text);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    @Override
    public CharSequence getTitle() {
        // Before tvTitle exists, this falls back to the base title, which removeUnusedViews later
        // clears.
        return tvTitle != null ? tvTitle.getText() : super.getTitle();
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        if (tvTitle != null) {
            tvTitle.setTextAppearance(context, resId);
        } else {
            ensureTitleConfigMap();
            titleConfigMap.put("titleTextAppearance", resId);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        setTitleTextColor(ColorStateList.valueOf(color));
    }

    @Override
    public void setTitleTextColor(ColorStateList colors) {
        if (tvTitle != null) {
            tvTitle.setTextColor(colors);
        } else {
            ensureTitleConfigMap();
            titleConfigMap.put("titleTextColor", colors);
        }
    }

    public void setNavigationTextAppearance(Context context, int resId) {
        if (tvLeftNavigation != null) {
            tvLeftNavigation.setTextAppearance(context, resId);
        }
    }

    public void setOptionTextAppearance(Context context, int resId) {
        if (tvRightOption != null) {
            tvRightOption.setTextAppearance(context, resId);
        }
    }

    public void setRightIconSize(int size) {
        // Changes only the stored width; the row already built during construction keeps its slot
        // sizes.
        rightwidth = size;
    }

    public void enableOptionView() {
        if (tvRightOption != null) {
            tvRightOption.setEnabled(true);
        }
        if (ivRightIcon != null) {
            ivRightIcon.setEnabled(true);
        }
    }

    public void disableOptionView() {
        if (tvRightOption != null) {
            tvRightOption.setEnabled(false);
        }
        if (ivRightIcon != null) {
            ivRightIcon.setEnabled(false);
        }
    }

    public void setOptionOnClickListener(View.OnClickListener listener) {
        if (tvRightOption != null) {
            tvRightOption.setOnClickListener(listener);
        }
        if (ivRightIcon != null) {
            ivRightIcon.setOnClickListener(listener);
        }
    }

    public void setOptionText(int resId) {
        setOptionText(getContext().getText(resId));
    }

    public void setOptionText(CharSequence text) {
        // Has effect only in text option mode, and only once the views exist.
        if (mOptionType == OPTION_TYPE_TEXT && tvRightOption != null) {
            tvRightOption.setText(text);
        }
    }

    public void hideOptionView() {
        // INVISIBLE keeps the slot's width so the title does not shift; each view is touched only
        // in its own option mode.
        if (mOptionType == OPTION_TYPE_TEXT && tvRightOption != null) {
            tvRightOption.setVisibility(View.INVISIBLE);
        }

        if (mOptionType == OPTION_TYPE_ICON && ivRightIcon != null) {
            ivRightIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void showOptionView() {
        if (mOptionType == OPTION_TYPE_TEXT && tvRightOption != null) {
            tvRightOption.setVisibility(View.VISIBLE);
        }

        if (mOptionType == OPTION_TYPE_ICON && ivRightIcon != null) {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }
}
