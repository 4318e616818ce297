/*
 * Declares view handles for the device mode layout, including netWorkView, the nested binding of
 * an included network-error layout, and one bindable variable, nextBtnEnable, whose setter is left
 * to a subclass. The getter returns the last stored value. Instances come from the static inflate
 * and bind overloads, all of which end in ViewDataBinding calls with
 * R.layout.activity_device_mode; the overloads without a component use DataBindingUtil's default.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceModeBinding extends ViewDataBinding {

    @NonNull
    public final TextView checkboxText;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final TextView guideContent;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout modeContent;

    /**
     * This is a binding object, not a view, so the included layout's views are reached through its
     * own fields.
     */
    @NonNull
    public final CommonNetworkErrorBinding netWorkView;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ExToolbar tbToolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvModeChoose;

    /**
     * A boxed Boolean that is null until setNextBtnEnable is called. The subclass decides how null
     * is applied.
     */
    @Bindable
    protected Boolean mNextBtnEnable;

    protected ActivityDeviceModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView checkboxText, FrameLayout flContent, TextView guideContent, AppCompatImageView icon
        , ConstraintLayout modeContent, CommonNetworkErrorBinding netWorkView, Button nextButton
        , NestedScrollView scrollView, ExToolbar tbToolbar, TextView title, TextView tvModeChoose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxText = checkboxText;
        this.flContent = flContent;
        this.guideContent = guideContent;
        this.icon = icon;
        this.modeContent = modeContent;
        this.netWorkView = netWorkView;
        // Registers the included binding as a child of this one, so its pending bindings run
        // together with this binding's. It must follow the assignment above, or null would be
        // passed.
        setContainedBinding(this.netWorkView);
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.tbToolbar = tbToolbar;
        this.title = title;
        this.tvModeChoose = tvModeChoose;
    }

    /**
     * Implemented by the concrete subclass, which stores the value into mNextBtnEnable and
     * schedules a rebind.
     */
    public abstract void setNextBtnEnable( Boolean NextBtnEnable);

    public Boolean getNextBtnEnable() {
        return mNextBtnEnable;
    }

    @NonNull
    public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. A null root means the view
        // is not attached.
        return ViewDataBinding.<ActivityDeviceModeBinding>inflateInternal(inflater, R.layout.activity_device_mode, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned view is detached.
        return ViewDataBinding.<ActivityDeviceModeBinding>inflateInternal(inflater, R.layout.activity_device_mode, null, false, component);
    }
    @NonNull
    public static ActivityDeviceModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceModeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_device_mode; the layout id tells the library
        // which binding class to build.
        return (ActivityDeviceModeBinding)bind(component, view, R.layout.activity_device_mode);
    }
}
