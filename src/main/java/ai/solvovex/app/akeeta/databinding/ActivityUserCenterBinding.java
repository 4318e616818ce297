/*
 * Declares the binding type for the activity_user_center layout: a logout Button, a toolbar and
 * six YGListItemView rows, plus one bindable ArgUser variable. setUserInfo is left abstract so
 * that the concrete subclass can store the value, mark itself dirty and schedule a rebind;
 * getUserInfo only reads the stored field. The static inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that call
 * inflateInternal with this layout id. bind wraps an existing view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.ArgUser;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final YGListItemView changePwd;
    @NonNull
    public final ExToolbar tbToolbar;
    @NonNull
    public final YGListItemView userAccount;
    @NonNull
    public final YGListItemView userAvatar;
    @NonNull
    public final YGListItemView userNick;
    @NonNull
    public final YGListItemView userQr;
    @NonNull
    public final YGListItemView userSex;
    /**
     * The current user, or null; it is written only through the subclass's setUserInfo, which is
     * what triggers the views to update.
     */
    @Bindable
    protected ArgUser mUserInfo;

    /**
     * Parameters come in alphabetical order of field name, and the subclass passes them from its
     * slot array in that order.
     */
    protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogout
        , YGListItemView changePwd
        , ExToolbar tbToolbar
        , YGListItemView userAccount
        , YGListItemView userAvatar
        , YGListItemView userNick
        , YGListItemView userQr
        , YGListItemView userSex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.changePwd = changePwd;
        this.tbToolbar = tbToolbar;
        this.userAccount = userAccount;
        this.userAvatar = userAvatar;
        this.userNick = userNick;
        this.userQr = userQr;
        this.userSex = userSex;
    }
    /**
     * Implementations must also flag the change for rebinding; assigning mUserInfo directly does
     * not refresh the views.
     */
    public abstract void setUserInfo(@Nullable ArgUser userInfo);
    @Nullable
    public ArgUser getUserInfo() {
        // Returns the last value given to setUserInfo, or null if it was never set.
        return mUserInfo;
    }
    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot follow LayoutInflater rules: the view joins root only when
        // attachToRoot is true.
        return (ActivityUserCenterBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_user_center, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUserCenterBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_user_center, null, false, component);
    }
    public static ActivityUserCenterBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserCenterBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the library build the matching binding for view before the downcast.
        return (ActivityUserCenterBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_user_center);
    }
}
