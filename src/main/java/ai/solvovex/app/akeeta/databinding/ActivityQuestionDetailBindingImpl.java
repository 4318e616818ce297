/*
 * Concrete binding for the question-detail layout, which has no variables or expressions. The
 * constructor fetches the four views by slot, hands them to the parent, clears the root's tag and
 * schedules one bind. Since nothing is bound, executeBindings only resets mDirtyFlags to zero, and
 * hasPendingBindings is true only between an invalidateAll and the next pass.
 */
package ai.solvovex.app.akeeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityQuestionDetailBindingImpl extends ActivityQuestionDetailBinding {

    /**
     * No included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids fill slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.tb_toolbar, 1);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.flContent, 2);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.wvQuestionDetail, 3);
        sViewsWithIds.put(ai.solvovex.app.akeeta.R.id.tvQuestionDetail, 4);
    }
    /**
     * Root ConstraintLayout, kept so its lookup tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 5 slots, for indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because there is nothing observable to watch.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once the views are found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a pass that only clears the flags, since there is no view state to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single 0x1 bit, replacing the all-ones starting value.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored; the method returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; after it hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
