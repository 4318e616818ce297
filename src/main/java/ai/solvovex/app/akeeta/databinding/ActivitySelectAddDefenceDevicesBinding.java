/*
 * Gives typed access to the views of the activity_select_add_defence_devices layout: a
 * RecyclerView, the toolbar and a title TextView. The layout declares no binding variables, so
 * callers fill the list and the title themselves through these fields. The static inflate and bind
 * methods give the layout id to ViewDataBinding's inflateInternal or bind and cast the result to
 * this type.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes views only; no values are bound through it.
 */
public abstract class ActivitySelectAddDefenceDevicesBinding extends ViewDataBinding {

    /**
     * Each view field is final, non-null and set once in the constructor.
     */
    @NonNull
    public final RecyclerView rvChooseAddDevice;

    @NonNull
    public final ExToolbar tbToolbar;

    @NonNull
    public final TextView tvAddDeviceTitle;

    /**
     * Views arrive from the subclass in the same order as the fields are declared.
     */
    protected ActivitySelectAddDefenceDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvChooseAddDevice, ExToolbar tbToolbar, TextView tvAddDeviceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvChooseAddDevice = rvChooseAddDevice;
        this.tbToolbar = tbToolbar;
        this.tvAddDeviceTitle = tvAddDeviceTitle;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySelectAddDefenceDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_select_add_defence_devices into root, attaching it only when attachToRoot
     * is true.
     */
    @NonNull
    @Deprecated
    public static ActivitySelectAddDefenceDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivitySelectAddDefenceDevicesBinding)
                inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_select_add_defence_devices, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent and no attach, using the default component.
     */
    @NonNull
    public static ActivitySelectAddDefenceDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate with root null and attachToRoot false, but with an
     * explicit component.
     */
    @NonNull
    @Deprecated
    public static ActivitySelectAddDefenceDevicesBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        return ((ActivitySelectAddDefenceDevicesBinding) inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_select_add_defence_devices, null, false, component));
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static ActivitySelectAddDefenceDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is valid only when view is the root of activity_select_add_defence_devices.
     */
    @Deprecated
    public static ActivitySelectAddDefenceDevicesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectAddDefenceDevicesBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_select_add_defence_devices);
    }
}
