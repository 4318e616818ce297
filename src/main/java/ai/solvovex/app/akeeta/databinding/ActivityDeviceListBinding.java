/*
 * Holds typed handles to the device list layout's guideline, its two RecyclerViews (list and menu)
 * and its toolbar, and has no bindable variables. Instances come from the static inflate and bind
 * overloads, all of which end in ViewDataBinding calls with R.layout.activity_device_list. The
 * overloads without a component use DataBindingUtil's default component.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView menu;

    @NonNull
    public final ExToolbar tbToolbar;

    protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, RecyclerView list, RecyclerView menu, ExToolbar tbToolbar) {
        // The superclass must be set up first; the view fields are then assigned from arguments
        // the subclass has already cast.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.list = list;
        this.menu = menu;
        this.tbToolbar = tbToolbar;
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view.
        return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, R.layout.activity_device_list, null, false, component);
    }
    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from activity_device_list; the layout id
        // selects the binding class.
        return (ActivityDeviceListBinding)bind(component, view, R.layout.activity_device_list);
    }
}
