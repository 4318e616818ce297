/*
 * Implements the toolbar binding by pulling its views out of an inflated layout, recording which
 * values changed in a bit mask, and copying them to the views in executeBindings. Each setter
 * stores a value, ORs a bit into mDirtyFlags under the object's lock, notifies observers and
 * requests a rebind. executeBindings later takes and clears the mask and touches only the views
 * whose bits are set. One click listener is shared by four views, and the home name drives the
 * account text view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutHomeToolbarBindingImpl extends LayoutHomeToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id go into slots 5 to 7 of the bindings array; the constructor reads
        // the root and the other views from slots 0 to 4.
        sViewsWithIds.put(R.id.ll_hello_title, 5);
        sViewsWithIds.put(R.id.ll_bell_add, 6);
        sViewsWithIds.put(R.id.red_dot, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutHomeToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.btnAdd.setTag(null);
        this.btnBell.setTag(null);
        this.helloAccount.setTag(null);
        this.ivHomeSwitchFamily.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the listener and the name even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x8 alone falls inside both masks tested in
                // executeBindings (0xa and 0xc), so it stands for every value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id not handled here, so a caller setting variables by id can tell
        // this layout has no such variable.
        if (9 == variableId) {
            setHouseCount((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setHomeName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHouseCount(@Nullable java.lang.Integer HouseCount) {
        this.mHouseCount = HouseCount;
    }
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setHomeName(@Nullable java.lang.String HomeName) {
        this.mHomeName = HomeName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a setter that runs during this pass
        // ORs into the now-empty mask and schedules the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String homeName = mHomeName;
        // 0xa is the listener bit (0x2) plus invalidate-all (0x8). After only setHomeName the mask
        // is 0x4: 0x4 & 0xa is 0, so the four listeners are left alone, while 0x4 & 0xc is 0x4, so
        // the text is rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnAdd.setOnClickListener(onClickListener);
            this.btnBell.setOnClickListener(onClickListener);
            this.helloAccount.setOnClickListener(onClickListener);
            this.ivHomeSwitchFamily.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helloAccount, homeName);
        }
    }
    // 0x2: onClickListener, 0x4: homeName, 0x8: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
