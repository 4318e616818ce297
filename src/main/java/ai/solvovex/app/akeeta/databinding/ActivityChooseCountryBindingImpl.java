/*
 * Concrete binding for the choose-country layout. A static table maps each view ID to a slot,
 * mapBindings walks the root to fill a six-slot array, and the slots are cast and handed to the
 * parent constructor. With no variables to bind, the dirty flag only records that a rebind is
 * pending, and executeBindings just clears it.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.view.SlideBar;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityChooseCountryBindingImpl extends ActivityChooseCountryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 has no entry because it holds the root view, which is cast to the container field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.search_bar, 2);
    sViewsWithIds.put(R.id.choose_country_et, 3);
    sViewsWithIds.put(R.id.rl_country_list, 4);
    sViewsWithIds.put(R.id.slidebar, 5);
  }

  public ActivityChooseCountryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five IDs registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChooseCountryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ClearableEditText) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[2]
        , (SlideBar) bindings[5]
        , (ExToolbar) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices, as nothing else is tracked.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so executing only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
