/*
 * Binds the product-service layout, whose root is a LinearLayout, and passes the toolbar and seven
 * YGListItemView entries to the base binding. The constructor maps view ids into a nine-slot
 * array, casts each slot into a field, records this binding on the root and requests a first pass.
 * With no variables or observed fields, a binding pass only clears the dirty bit.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityProductServiceBindingImpl extends ActivityProductServiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.question1, 2);
    sViewsWithIds.put(R.id.question2, 3);
    sViewsWithIds.put(R.id.question3, 4);
    sViewsWithIds.put(R.id.question4, 5);
    sViewsWithIds.put(R.id.question5, 6);
    sViewsWithIds.put(R.id.question6, 7);
    // question1 to question7 take slots 2 to 8 after the toolbar in slot 1 and the root in slot 0.
    sViewsWithIds.put(R.id.question7, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityProductServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the root plus the eight ids above; the casts below read indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityProductServiceBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (YGListItemView) bindings[2]
        , (YGListItemView) bindings[3]
        , (YGListItemView) bindings[4]
        , (YGListItemView) bindings[5]
        , (YGListItemView) bindings[6]
        , (YGListItemView) bindings[7]
        , (YGListItemView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use, so it marks a full refresh.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any invalidate until executeBindings has cleared the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables exist, so any id is accepted and the value dropped.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate; the pass only resets the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
