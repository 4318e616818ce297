/*
 * Declares the typed view holder for the carrier scene layout. It keeps final references to the
 * layout's views and four bindable values: outdoor weather, indoor weather, a click listener and a
 * home name. The setters are abstract and are supplied by a subclass, which writes the protected
 * fields that the getters here read back. Callers get an instance through the static inflate or
 * bind methods, which hand R.layout.fragment_carrier_scene to the data binding runtime. Every view
 * field is final and filled once in the constructor, so a binding keeps pointing at the same view
 * tree for its whole life.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.widget.CarrierSwitchButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meetsl.scardview.SCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrovo.argracesdk.family.entity.ArgHouseEnvironment;

/**
 * Holds no binding logic of its own: FragmentCarrierSceneBindingImpl implements every setter and
 * decides which views each value reaches.
 */
public abstract class FragmentCarrierSceneBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSceneTitle;
    @NonNull
    public final TextView helloAccount;
    @NonNull
    public final ImageView ivGasConnect;
    @NonNull
    public final ImageView ivGasIcon;
    @NonNull
    public final ImageView ivWaterConnect;
    @NonNull
    public final ImageView ivWaterIcon;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvSceneDefenceIcon;
    @NonNull
    public final CarrierSwitchButton sceneDefenceSwitchButton;
    @NonNull
    public final SCardView scvGasConnect;
    @NonNull
    public final SCardView scvOneKeyControl;
    @NonNull
    public final SCardView scvWaterLinkage;
    @NonNull
    public final TextView tvControlDeviceCount;
    @NonNull
    public final TextView tvGasConnect;
    @NonNull
    public final TextView tvGasConnectDes;
    @NonNull
    public final TextView tvSceneControl;
    @NonNull
    public final TextView tvSceneSettingDefence;
    @NonNull
    public final TextView tvSceneSystem;
    @NonNull
    public final TextView tvWaterConnect;

    @Bindable
    protected CarrierWeatherInfoModel mWeather;

    @Bindable
    protected ArgHouseEnvironment mIndoorWeather;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    @Bindable
    protected String mHomeName;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * subclass can register. The remaining arguments must be the already located views in this
     * exact parameter order, because each one is assigned to the field of the same name.
     */
    protected FragmentCarrierSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clSceneTitle, TextView helloAccount, ImageView ivGasConnect,
            ImageView ivGasIcon, ImageView ivWaterConnect, ImageView ivWaterIcon,
            SmartRefreshLayout refreshLayout, RecyclerView rvSceneDefenceIcon,
            CarrierSwitchButton sceneDefenceSwitchButton, SCardView scvGasConnect,
            SCardView scvOneKeyControl, SCardView scvWaterLinkage, TextView tvControlDeviceCount,
            TextView tvGasConnect, TextView tvGasConnectDes, TextView tvSceneControl,
            TextView tvSceneSettingDefence, TextView tvSceneSystem, TextView tvWaterConnect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSceneTitle = clSceneTitle;
        this.helloAccount = helloAccount;
        this.ivGasConnect = ivGasConnect;
        this.ivGasIcon = ivGasIcon;
        this.ivWaterConnect = ivWaterConnect;
        this.ivWaterIcon = ivWaterIcon;
        this.refreshLayout = refreshLayout;
        this.rvSceneDefenceIcon = rvSceneDefenceIcon;
        this.sceneDefenceSwitchButton = sceneDefenceSwitchButton;
        this.scvGasConnect = scvGasConnect;
        this.scvOneKeyControl = scvOneKeyControl;
        this.scvWaterLinkage = scvWaterLinkage;
        this.tvControlDeviceCount = tvControlDeviceCount;
        this.tvGasConnect = tvGasConnect;
        this.tvGasConnectDes = tvGasConnectDes;
        this.tvSceneControl = tvSceneControl;
        this.tvSceneSettingDefence = tvSceneSettingDefence;
        this.tvSceneSystem = tvSceneSystem;
        this.tvWaterConnect = tvWaterConnect;
    }

    public abstract void setWeather(@Nullable CarrierWeatherInfoModel weather);

    @Nullable
    public CarrierWeatherInfoModel getWeather() {
        return mWeather;
    }

    public abstract void setIndoorWeather(@Nullable ArgHouseEnvironment indoorWeather);

    @Nullable
    public ArgHouseEnvironment getIndoorWeather() {
        return mIndoorWeather;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setHomeName(@Nullable String homeName);

    @Nullable
    public String getHomeName() {
        return mHomeName;
    }

    /**
     * Uses the default component registered through DataBindingUtil, so the result is the same as
     * calling the deprecated overload with that component.
     */
    @NonNull
    public static FragmentCarrierSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarrierSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_carrier_scene with root as parent. The tree is added to root only when
        // attachToRoot is true, and the runtime builds the concrete binding for that layout.
        return ViewDataBinding.<FragmentCarrierSceneBinding>inflateInternal(inflater, R.layout.fragment_carrier_scene, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCarrierSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarrierSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not in any container and
        // the caller must add it itself.
        return ViewDataBinding.<FragmentCarrierSceneBinding>inflateInternal(inflater, R.layout.fragment_carrier_scene, null, false, component);
    }
    public static FragmentCarrierSceneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCarrierSceneBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_carrier_scene. The cast depends on the view
        // coming from that layout, because the layout id selects which binding type is built.
        return (FragmentCarrierSceneBinding)bind(component, view, R.layout.fragment_carrier_scene);
    }
}
