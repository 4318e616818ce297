/*
 * Implements the carrier scene binding by locating the layout's views once, storing the bindable
 * values and recording changes as bits in mDirtyFlags. setOnClickListener and setHomeName each set
 * their own bit and request a rebind. executeBindings takes the bits and clears them under the
 * lock, then re-applies only what those bits cover, and all of that lands on helloAccount. Bit
 * 0x10 marks a full refresh and is part of both masks, so invalidateAll re-applies both the
 * listener and the text.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.widget.CarrierSwitchButton;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.meetsl.scardview.SCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrovo.argracesdk.family.entity.ArgHouseEnvironment;

public class FragmentCarrierSceneBindingImpl extends FragmentCarrierSceneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 18 of the bindings array. Slots 0 and 1 have no id entry,
        // and the constructor reads them as refreshLayout and helloAccount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSceneTitle, 2);
        sViewsWithIds.put(R.id.scvOneKeyControl, 3);
        sViewsWithIds.put(R.id.tvSceneControl, 4);
        sViewsWithIds.put(R.id.tvControlDeviceCount, 5);
        sViewsWithIds.put(R.id.rvSceneDefenceIcon, 6);
        sViewsWithIds.put(R.id.sceneDefenceSwitchButton, 7);
        sViewsWithIds.put(R.id.tvSceneSettingDefence, 8);
        sViewsWithIds.put(R.id.tvSceneSystem, 9);
        sViewsWithIds.put(R.id.scvGasConnect, 10);
        sViewsWithIds.put(R.id.ivGasConnect, 11);
        sViewsWithIds.put(R.id.tvGasConnect, 12);
        sViewsWithIds.put(R.id.tvGasConnectDes, 13);
        sViewsWithIds.put(R.id.ivGasIcon, 14);
        sViewsWithIds.put(R.id.scvWaterLinkage, 15);
        sViewsWithIds.put(R.id.ivWaterConnect, 16);
        sViewsWithIds.put(R.id.tvWaterConnect, 17);
        sViewsWithIds.put(R.id.ivWaterIcon, 18);
    }

    public FragmentCarrierSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 19 views, one per slot, which
        // the private constructor then casts into the parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCarrierSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 allows one observed field, which onFieldChange treats as the weather at local id
        // 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (ImageView) bindings[18]
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (CarrierSwitchButton) bindings[7]
            , (SCardView) bindings[10]
            , (SCardView) bindings[3]
            , (SCardView) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[17]
            );
        // Clears the tags of the two views that take expression values, then tags the root and
        // schedules the first full binding through invalidateAll.
        this.helloAccount.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-refresh
                // bit, which both masks in executeBindings include.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from a weather field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. Ids 21 and 8 match the ones the setters pass to
        // notifyPropertyChanged. Any other id stores nothing and returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (10 == variableId) {
            setIndoorWeather((ArgHouseEnvironment) variable);
        }
        else if (27 == variableId) {
            setWeather((CarrierWeatherInfoModel) variable);
        }
        else if (21 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setHomeName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndoorWeather(@Nullable ArgHouseEnvironment indoorWeather) {
        this.mIndoorWeather = indoorWeather;
    }
    public void setWeather(@Nullable CarrierWeatherInfoModel Weather) {
        this.mWeather = Weather;
    }
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Marks bit 0x4 under the lock before notifying property 21 and scheduling
            // executeBindings, so the rebind sees the new bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setHomeName(@Nullable String HomeName) {
        this.mHomeName = HomeName;
        synchronized(this) {
            // Bit 0x8 is the only bit apart from the full refresh that makes executeBindings
            // re-apply helloAccount's text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeather((CarrierWeatherInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeather(CarrierWeatherInfoModel Weather, int fieldId) {
        // Only field id 0 sets the weather bit and reports the change as handled. Every other
        // field id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the same lock the setters use. A setter that runs
            // after this point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        String homeName = mHomeName;
        // 0x14 is the listener bit plus the full refresh. For example, after only setHomeName the
        // flags are 0x8, 0x8 & 0x14 is 0, and only the text below is updated.
        if ((dirtyFlags & 0x14L) != 0) {
            this.helloAccount.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.helloAccount, homeName);
        }
    }
    /**
     * Starts with every bit set. Field initializers run before the constructor body, so
     * invalidateAll there replaces this value with 0x10 before the first binding.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
