/*
 * Declares the view holder for one scene condition item. It exposes the sceneLinkageDevice text
 * view and one bindable CarrierItemSceneRightModel. The subclass implements
 * setItemSceneRightEntity, which stores the model returned by getItemSceneRightEntity and decides
 * what the item shows. The static inflate and bind methods create or attach the binding for
 * R.layout.item_scene_right_condition, using DataBindingUtil's default component when none is
 * given.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSceneRightConditionBinding extends ViewDataBinding {
    @NonNull
    public final TextView sceneLinkageDevice;

    /**
     * Protected so the subclass setter can write it directly. It stays null until
     * setItemSceneRightEntity runs.
     */
    @Bindable
    protected CarrierItemSceneRightModel mItemSceneRightEntity;

    /**
     * Only sceneLinkageDevice is public here. The item's other views are held in private fields of
     * ItemSceneRightConditionBindingImpl.
     */
    protected ItemSceneRightConditionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView sceneLinkageDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneLinkageDevice = sceneLinkageDevice;
    }

    public abstract void setItemSceneRightEntity(@Nullable CarrierItemSceneRightModel itemSceneRightEntity);

    @Nullable
    public CarrierItemSceneRightModel getItemSceneRightEntity() {
        return mItemSceneRightEntity;
    }

    @NonNull
    public static ItemSceneRightConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSceneRightConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_scene_right_condition with root as parent and adds it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemSceneRightConditionBinding>inflateInternal(inflater, R.layout.item_scene_right_condition, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSceneRightConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSceneRightConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root view.
        return ViewDataBinding.<ItemSceneRightConditionBinding>inflateInternal(inflater, R.layout.item_scene_right_condition, null, false, component);
    }
    public static ItemSceneRightConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSceneRightConditionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the view having been inflated from item_scene_right_condition.
        return (ItemSceneRightConditionBinding)bind(component, view, R.layout.item_scene_right_condition);
    }
}
