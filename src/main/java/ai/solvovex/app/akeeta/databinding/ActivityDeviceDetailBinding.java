/*
 * Declares typed handles for the device detail layout's button, five list items and toolbar, plus
 * two bindable variables, detail and canSelectRoom. The setters for those variables are abstract
 * and are implemented by a concrete subclass, while the getters return the last stored value. The
 * static inflate and bind overloads all end in ViewDataBinding calls with
 * R.layout.activity_device_detail. The overloads that take no component pass DataBindingUtil's
 * default component.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRemoveDevice;

    @NonNull
    public final YGListItemView itemDeviceAbout;

    @NonNull
    public final YGListItemView itemDeviceInRoom;

    @NonNull
    public final YGListItemView itemDeviceName;

    @NonNull
    public final YGListItemView itemFirmwareUpdate;

    @NonNull
    public final YGListItemView itemMcuUpdate;

    @NonNull
    public final ExToolbar tbToolbar;

    /**
     * Protected so that the subclass setter can store into it. It stays null until setDetail is
     * called, so getDetail returns null before then.
     */
    @Bindable
    protected ArgDevice mDetail;

    /**
     * A boxed Boolean that may be null. The subclass's executeBindings turns null into false
     * before using it.
     */
    @Bindable
    protected Boolean mCanSelectRoom;

    protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnRemoveDevice, YGListItemView itemDeviceAbout, YGListItemView itemDeviceInRoom
        , YGListItemView itemDeviceName, YGListItemView itemFirmwareUpdate
        , YGListItemView itemMcuUpdate, ExToolbar tbToolbar) {
        // _localFieldCount is the number of observable fields the subclass tracks, and the
        // superclass sizes its listener storage from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemoveDevice = btnRemoveDevice;
        this.itemDeviceAbout = itemDeviceAbout;
        this.itemDeviceInRoom = itemDeviceInRoom;
        this.itemDeviceName = itemDeviceName;
        this.itemFirmwareUpdate = itemFirmwareUpdate;
        this.itemMcuUpdate = itemMcuUpdate;
        this.tbToolbar = tbToolbar;
    }

    public abstract void setDetail( ArgDevice Detail);

    public ArgDevice getDetail() {
        return mDetail;
    }

    public abstract void setCanSelectRoom( java.lang.Boolean CanSelectRoom);

    public java.lang.Boolean getCanSelectRoom() {
        return mCanSelectRoom;
    }

    @NonNull
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; root may be null, in which
        // case nothing is attached.
        return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned view is detached and the
        // caller must add it somewhere.
        return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
    }
    @NonNull
    public static ActivityDeviceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated. The layout id tells the library which binding
        // class to build for that view.
        return (ActivityDeviceDetailBinding)bind(component, view, R.layout.activity_device_detail);
    }
}
