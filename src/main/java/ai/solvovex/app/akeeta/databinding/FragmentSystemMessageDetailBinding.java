/*
 * Declares the view holder for the system message detail layout: a toolbar and three text views,
 * with no bindable variables. The static inflate and bind methods pass
 * R.layout.fragment_system_message_detail to the data binding runtime. The overloads without a
 * component use DataBindingUtil's default one. A subclass such as
 * FragmentSystemMessageDetailBindingImpl finds the views and hands them to the constructor, which
 * fixes them for the binding's lifetime.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSystemMessageDetailBinding extends ViewDataBinding {
    @NonNull
    public final ExToolbar tbToolbar;
    @NonNull
    public final TextView tvSystemMessageContent;
    @NonNull
    public final TextView tvSystemMessageTime;
    @NonNull
    public final TextView tvSystemMessageTitle;

    /**
     * The views must arrive in this parameter order. Each is stored once in a final field and
     * never replaced.
     */
    protected FragmentSystemMessageDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ExToolbar tbToolbar, TextView tvSystemMessageContent,
            TextView tvSystemMessageTime, TextView tvSystemMessageTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbToolbar = tbToolbar;
        this.tvSystemMessageContent = tvSystemMessageContent;
        this.tvSystemMessageTime = tvSystemMessageTime;
        this.tvSystemMessageTitle = tvSystemMessageTitle;
    }

    @NonNull
    public static FragmentSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, giving the same result as the deprecated overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSystemMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_system_message_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSystemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a container.
        return ViewDataBinding.<FragmentSystemMessageDetailBinding>inflateInternal(inflater, R.layout.fragment_system_message_detail, null, false, component);
    }
    public static FragmentSystemMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSystemMessageDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the view having been inflated from fragment_system_message_detail,
        // since the layout id selects the binding type.
        return (FragmentSystemMessageDetailBinding)bind(component, view, R.layout.fragment_system_message_detail);
    }
}
