/*
 * Declares the binding type for the activity_update_family_address layout, which exposes three
 * ClearableEditText inputs, two TextViews and a toolbar as final, non-null fields. The protected
 * constructor takes the views in alphabetical order of field name (etCity, etDetailAddress,
 * etProvince, tbToolbar, tvCountry, tvProvince), and the concrete subclass supplies them from its
 * slot array in that order. The static inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * inflateInternal with this layout id. bind wraps a view that already exists.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUpdateFamilyAddressBinding extends ViewDataBinding {
    @NonNull
    public final ClearableEditText etCity;
    @NonNull
    public final ClearableEditText etDetailAddress;
    @NonNull
    public final ClearableEditText etProvince;
    @NonNull
    public final ExToolbar tbToolbar;
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final TextView tvProvince;

    /**
     * Arguments are stored by position, so a caller that swaps two views of the same type (for
     * example etCity and etProvince) compiles but connects the wrong views.
     */
    protected ActivityUpdateFamilyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearableEditText etCity
        , ClearableEditText etDetailAddress
        , ClearableEditText etProvince
        , ExToolbar tbToolbar
        , TextView tvCountry
        , TextView tvProvince
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCity = etCity;
        this.etDetailAddress = etDetailAddress;
        this.etProvince = etProvince;
        this.tbToolbar = tbToolbar;
        this.tvCountry = tvCountry;
        this.tvProvince = tvProvince;
    }
    @NonNull
    public static ActivityUpdateFamilyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdateFamilyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot follow LayoutInflater rules: the view is added to root only
        // when attachToRoot is true.
        return (ActivityUpdateFamilyAddressBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_update_family_address, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUpdateFamilyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUpdateFamilyAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is not attached to anything.
        return (ActivityUpdateFamilyAddressBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_update_family_address, null, false, component);
    }
    public static ActivityUpdateFamilyAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUpdateFamilyAddressBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Gives the layout id so the library builds the matching binding for view; the result is
        // cast down to this type.
        return (ActivityUpdateFamilyAddressBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_update_family_address);
    }
}
