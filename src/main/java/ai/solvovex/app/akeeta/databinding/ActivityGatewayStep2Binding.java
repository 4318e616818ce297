/*
 * Gives typed access to the views of the activity_gateway_step_2 layout, including a previous and
 * a next button, a CircleProgressView and a Guideline, and holds the bindable nextBtnEnable value.
 * The static inflate and bind methods give this layout's id to ViewDataBinding's inflateInternal
 * or bind and cast the result to this type. A subclass implements setNextBtnEnable and, on its
 * binding pass, applies the value. The view fields are final and assigned once in the constructor,
 * so callers read the same view objects for as long as the binding exists.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.CircleProgressView;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Declares which views and which variable the layout exposes, and leaves storage and binding of
 * nextBtnEnable to a subclass.
 */
public abstract class ActivityGatewayStep2Binding extends ViewDataBinding {

    /**
     * Every view field is set exactly once in the constructor and is declared non-null.
     */
    @NonNull
    public final TextView checkboxText;

    @NonNull
    public final CircleProgressView cpvWait;

    @NonNull
    public final Guideline guildHalf;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout modeContent;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button preButton;

    @NonNull
    public final ExToolbar tbToolbar;

    /**
     * Returns the stored Boolean, which is null until setNextBtnEnable is called with a value.
     */
    public Boolean getNextBtnEnable() {
        return mNextBtnEnable;
    }

    /**
     * Implementations record the value and schedule a rebind; they do not change any view
     * directly.
     */
    public abstract void setNextBtnEnable(@Nullable Boolean nextBtnEnable);

    /**
     * Receives the views from the subclass in the same order as the fields; _localFieldCount is
     * how many observable fields the binding watches.
     */
    protected ActivityGatewayStep2Binding(Object _bindingComponent, View _root
            , int _localFieldCount, TextView checkboxText, CircleProgressView cpvWait
            , Guideline guildHalf, AppCompatImageView icon, ConstraintLayout modeContent
            , Button nextButton, Button preButton, ExToolbar tbToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxText = checkboxText;
        this.cpvWait = cpvWait;
        this.guildHalf = guildHalf;
        this.icon = icon;
        this.modeContent = modeContent;
        this.nextButton = nextButton;
        this.preButton = preButton;
        this.tbToolbar = tbToolbar;
    }

    /**
     * Raw Boolean that may be null; the binding pass reads null as false.
     */
    @Bindable
    protected Boolean mNextBtnEnable;

    /**
     * Fills in the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivityGatewayStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_gateway_step_2 into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ActivityGatewayStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityGatewayStep2Binding)
                inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_2, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent and no attach, using the default component.
     */
    @NonNull
    public static ActivityGatewayStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to the three-argument inflate with root null and attachToRoot false, but with an
     * explicit component.
     */
    @NonNull
    @Deprecated
    public static ActivityGatewayStep2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ((ActivityGatewayStep2Binding) inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_2, null, false, component));
    }

    /**
     * Binds to a view that was already inflated from this layout.
     */
    public static ActivityGatewayStep2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when view is the root of activity_gateway_step_2.
     */
    @Deprecated
    public static ActivityGatewayStep2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGatewayStep2Binding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_gateway_step_2);
    }
}
