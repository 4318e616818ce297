/*
 * Extends PopupWindow so that showing it fades the host activity's window toward 0.3 alpha, and
 * dismissing fades it back. The content view also closes the popup on the back key. A nested
 * Builder collects size, touch, focus, background and animation settings and applies them in one
 * build call. Static ofConfirmDelete factories inflate a delete-confirmation layout, fill in its
 * texts and wire its buttons. Background and outside-touch settings stay linked through
 * mBackgroundDrawable. The activity is found through the content view, so content must be set
 * before showing or no fade happens.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.utils.ContextUtil;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class ExPopupWindow extends PopupWindow {
    /**
     * Alpha of the activity window while the popup shows; every constructor sets it to 0.3, and
     * both animators run between it and 1.0.
     */
    private float mShowingAlpha;
    /**
     * The caller's requested background, kept so it can be reinstalled when outside touch is
     * turned back on; when null, a transparent ColorDrawable is created instead.
     */
    private Drawable mBackgroundDrawable;

    /**
     * Builds a full-width popup from the delete layout. The cancel button dismisses it, and the
     * caller's listener is the only handler on the delete button. Child lookups quietly return
     * null, so a layout missing one of these ids just skips that step.
     */
    public static ExPopupWindow ofConfirmDelete(Activity activity, CharSequence header,
                                                String msg, View.OnClickListener list) {
        ExPopupWindow window = ExPopupWindow.builder()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).build();
        window.setContentView(activity, R.layout.view_popup_dlg_delete);
        window.setTextOfChildView(R.id.tv_popup_header_title, header)
                .setTextOfChildView(R.id.tv_popup_header_desc, msg)
                .bindDismissOnChildViewClick(R.id.btn_popup_action_cancel)
                .bindChildViewClickListener(R.id.btn_popup_action_delete, list);
        return window;
    }

    /**
     * Same as the shorter overload, then relabels the delete button; setTextOfChildView skips it
     * unless it is a TextView.
     */
    public static ExPopupWindow ofConfirmDelete(Activity activity, CharSequence header, String msg,
                                                CharSequence btnText,
                                                View.OnClickListener list) {
        return ExPopupWindow.ofConfirmDelete(activity, header, msg, list)
                .setTextOfChildView(R.id.btn_popup_action_delete, btnText);
    }

    public static ExPopupWindow.Builder builder() {
        return new ExPopupWindow.Builder();
    }

    /***************************** Builder *****************************************/
    public static class Builder {
        int width;
        int height;
        boolean touchable;
        boolean outsideTouchable;
        boolean focusable;
        Drawable drawable;
        View view;
        int style;

        public Builder() {
            width = WindowManager.LayoutParams.WRAP_CONTENT;
            height = WindowManager.LayoutParams.WRAP_CONTENT;
            touchable = true;
            outsideTouchable = true;
            focusable = true;
            style = R.style.PopupWindowStyle;
        }

        public ExPopupWindow.Builder setContentView(View val) {
            view = val;
            return this;
        }

        public ExPopupWindow.Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ExPopupWindow.Builder setWidth(int val) {
            width = val;
            return this;
        }

        public ExPopupWindow.Builder setHeight(int val) {
            height = val;
            return this;
        }

        public ExPopupWindow.Builder setTouchable(boolean val) {
            touchable = val;
            return this;
        }

        public ExPopupWindow.Builder setOutsideTouchable(boolean val) {
            outsideTouchable = val;
            return this;
        }

        public ExPopupWindow.Builder setFoucusable(boolean val) {
            focusable = val;
            return this;
        }

        public ExPopupWindow.Builder setBackgroundDrawable(Drawable val) {
            drawable = val;
            return this;
        }

        public ExPopupWindow.Builder setAnimationStyle(int val) {
            style = val;
            return this;
        }

        /**
         * Order matters here. setBackgroundDrawable runs after setOutsideTouchable, and the
         * override reapplies the background through that flag, so a null drawable with outside
         * touch on still becomes a transparent ColorDrawable. The style set last replaces the
         * dialog animation from init. A null view is ignored by setContentView.
         */
        public ExPopupWindow build() {
            ExPopupWindow instance = new ExPopupWindow(width, height);
            instance.setContentView(view);
            instance.setTouchable(touchable);
            instance.setOutsideTouchable(outsideTouchable);
            instance.setFocusable(focusable);
            instance.setBackgroundDrawable(drawable);
            instance.setClippingEnabled(true);
            instance.setAnimationStyle(style);
            return instance;
        }
    }

    /***************************** Constructors and init *************************************/
    public ExPopupWindow(int width, int height) {
        mShowingAlpha = 0.3f;
        init();
        setWidth(width);
        setHeight(height);
    }

    public ExPopupWindow(Context context) {
        super(context);
        mShowingAlpha = 0.3f;
        init();
    }

    public ExPopupWindow(Context context, int width, int height) {
        super(context);
        mShowingAlpha = 0.3f;
        init();
        setWidth(width);
        setHeight(height);
    }

    public ExPopupWindow() {
        this(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared defaults for every constructor; the size-taking constructors then overwrite the
     * wrap-content size set here, and setOutsideTouchable installs the transparent background
     * through the override.
     */
    private void init() {
        // set animation
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Fades the whole host activity window through its attributes alpha, adding FLAG_DIM_BEHIND on
     * each call. Nothing changes when ContextUtil yields no Activity, which includes the case
     * where no content view is set.
     */
    private void setWindowBackgroundAlpha(float alpha) {
        Activity activity = ContextUtil.getActivity(getContext());
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    private ValueAnimator showAnimator() {
        // A new 300 ms animator on each show, going from 1.0 down to mShowingAlpha; with the
        // default ease-in-out curve it passes 0.65 at the halfway point.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, mShowingAlpha);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (float) valueAnimator.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        animator.setDuration(300);
        return animator;
    }

    private ValueAnimator dismissAnimator() {
        // Started after super.dismiss, so the activity brightens back over 300 ms while the popup
        // is already gone.
        ValueAnimator animator = ValueAnimator.ofFloat(mShowingAlpha, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (float) valueAnimator.getAnimatedValue();
                setWindowBackgroundAlpha(alpha);
            }
        });
        animator.setDuration(300);
        return animator;
    }

    private void addKeyListener(View rootView) {
        if (rootView == null) {
            return;
        }

        // The root must be focusable, including in touch mode, to receive key events. Back
        // dismisses and is consumed; other keys fall through.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    /***************************** override **********************************************/
    @Override
    public void setOutsideTouchable(boolean outsideTouchable) {
        super.setOutsideTouchable(outsideTouchable);
        // The base background follows this flag: on gets the remembered drawable or a transparent
        // one, off clears it. Calling the base setBackgroundDrawable, not the override, avoids a
        // loop between the two methods.
        if (outsideTouchable) {
            if (mBackgroundDrawable == null) {
                mBackgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
            super.setBackgroundDrawable(mBackgroundDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // With outside touch off, the drawable is kept but not shown until the flag is turned on.
        mBackgroundDrawable = background;
        setOutsideTouchable(isOutsideTouchable());
    }

    @Override
    public void setContentView(View contentView) {
        if (null != contentView) {
            // A null view is ignored and the previous content stays. measure(0, 0) passes
            // unspecified specs, so the natural size can be read from getMeasuredWidth and
            // getMeasuredHeight before showing.
            contentView.measure(0, 0);
            super.setContentView(contentView);
            addKeyListener(contentView);
        }
    }

    public void setContentView(Context context, int contentViewLayoutId) {
        if (null != context) {
            // Inflated with a null parent, so layout params on the layout's root are not applied.
            setContentView(LayoutInflater.from(context).inflate(contentViewLayoutId, null));
        }
    }

    public Context getContext() {
        View view = getContentView();
        // Null until content is set.
        return view != null ? view.getContext() : null;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        showAnimator().start();
    }

    public void showAtScreenCenter(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showAtBottom(Activity activity) {
        if (null == activity) {
            return;
        }
        showAtBottom(activity.getWindow().getDecorView());
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Both shorter overloads funnel into the four-argument one, so the dim animation starts
        // exactly once per drop-down show.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        super.showAsDropDown(anchor, xOff, yOff, gravity);
        showAnimator().start();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        dismissAnimator().start();
    }

    public View getChildViewOfContent(int id) {
        View topV = getContentView();
        // Returns null when there is no content view or no child with that id; the bind and text
        // helpers rely on this to skip silently.
        if (topV == null) {
            return null;
        }

        return topV.findViewById(id);
    }

    public ExPopupWindow bindDismissOnChildViewClick(int id) {
        View child = getChildViewOfContent(id);
        if (child != null) {
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        return this;
    }

    public ExPopupWindow bindChildViewClickListener(int id, View.OnClickListener listener) {
        View child = getChildViewOfContent(id);
        if (child != null) {
            child.setOnClickListener(listener);
        }
        return this;
    }

    public ExPopupWindow setTextOfChildView(int id, @StringRes int resID) {
        View child = getChildViewOfContent(id);
        // Only TextView children, Buttons included, take the text; other views are left as they
        // are.
        if (child instanceof TextView) {
            ((TextView) child).setText(resID);
        }
        return this;
    }

    public ExPopupWindow setTextOfChildView(int id, CharSequence text) {
        View child = getChildViewOfContent(id);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
        return this;
    }
}
