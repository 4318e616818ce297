/*
 * Gives typed access to the views of the activity_gateway_step_1 layout and holds the one bindable
 * value, nextBtnEnable, which decides whether the next button is enabled. The static inflate and
 * bind methods pass this layout's id to ViewDataBinding's inflateInternal or bind and cast the
 * result to this type. A subclass implements setNextBtnEnable and applies the stored value when
 * bindings run. The view fields are final and set once in the constructor, so each binding keeps
 * the same view objects for its whole life.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses supply the setter and the binding pass, while this type fixes which views and which
 * variable the layout exposes.
 */
public abstract class ActivityGatewayStep1Binding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once in the constructor and is declared non-null, so
     * callers can use it without checks.
     */
    @NonNull
    public final TextView checkboxText;

    @NonNull
    public final TextView guideContent;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout modeContent;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ExToolbar tbToolbar;

    @NonNull
    public final TextView title;

    /**
     * Returns the last value stored by setNextBtnEnable, or null if it was never called or was set
     * to null.
     */
    public Boolean getNextBtnEnable() {
        return mNextBtnEnable;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind rather than changing
     * the button at once.
     */
    public abstract void setNextBtnEnable(@Nullable Boolean nextBtnEnable);

    /**
     * The subclass finds the views and passes them in here in declaration order; _localFieldCount
     * is the number of observable fields the binding watches.
     */
    protected ActivityGatewayStep1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView checkboxText, TextView guideContent, AppCompatImageView icon, ConstraintLayout modeContent, Button nextButton, NestedScrollView scrollView, ExToolbar tbToolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxText = checkboxText;
        this.guideContent = guideContent;
        this.icon = icon;
        this.modeContent = modeContent;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.tbToolbar = tbToolbar;
        this.title = title;
    }

    /**
     * Holds the raw Boolean, so null is possible; the binding pass turns null into false before it
     * is used.
     */
    @Bindable
    protected Boolean mNextBtnEnable;

    /**
     * Uses the default binding component, then delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityGatewayStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_gateway_step_1 into root and attaches it only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityGatewayStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityGatewayStep1Binding)
                inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_1, root, attachToRoot, component));
    }

    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static ActivityGatewayStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate with a null root and attachToRoot false, but with an
     * explicit component.
     */
    @NonNull
    @Deprecated
    public static ActivityGatewayStep1Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ((ActivityGatewayStep1Binding) inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_1, null, false, component));
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static ActivityGatewayStep1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view is the root of activity_gateway_step_1.
     */
    @Deprecated
    public static ActivityGatewayStep1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGatewayStep1Binding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_1);
    }
}
