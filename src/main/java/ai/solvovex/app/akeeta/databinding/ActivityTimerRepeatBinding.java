/*
 * Declares the binding type for the activity_timer_repeat layout, which exposes the layout's week
 * ListView and toolbar as final fields, and provides static ways to obtain one. Each inflate
 * overload that takes no component fills in DataBindingUtil.getDefaultComponent() and forwards to
 * the deprecated overload that takes one, and that overload calls inflateInternal with the layout
 * id. bind wraps a view that was already inflated from the same layout. A concrete subclass finds
 * the views and passes them in through the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTimerRepeatBinding extends ViewDataBinding {
    @NonNull
    public final ListView listviewWeek;
    @NonNull
    public final ExToolbar tbToolbar;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, so no observable
     * fields are watched.
     */
    protected ActivityTimerRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView listviewWeek
        , ExToolbar tbToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listviewWeek = listviewWeek;
        this.tbToolbar = tbToolbar;
    }
    @NonNull
    public static ActivityTimerRepeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTimerRepeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot follow LayoutInflater rules: the new view is added to root
        // only when attachToRoot is true.
        return (ActivityTimerRepeatBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_timer_repeat, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTimerRepeatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTimerRepeatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is returned without being attached
        // to any parent.
        return (ActivityTimerRepeatBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_timer_repeat, null, false, component);
    }
    public static ActivityTimerRepeatBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTimerRepeatBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for view, and the result is
        // cast down to this type.
        return (ActivityTimerRepeatBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_timer_repeat);
    }
}
