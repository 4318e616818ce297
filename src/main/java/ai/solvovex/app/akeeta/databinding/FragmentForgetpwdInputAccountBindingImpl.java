/*
 * Concrete binding for the input-account layout. A static table maps five view ids to slots 1
 * through 5, and the constructor asks mapBindings for a six-slot array. It casts each slot to its
 * field type and passes them to the superclass in the matching order. Slot 0 is the root
 * LinearLayout, whose tag is replaced by this binding. Binding work consists only of setting and
 * clearing the dirty flags, since no variables are declared.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentForgetpwdInputAccountBindingImpl extends FragmentForgetpwdInputAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The key is the view id and the value is the slot index in the bindings array; slot 0 stays
    // reserved for the root.
    sViewsWithIds.put(R.id.cet_user_name, 1);
    sViewsWithIds.put(R.id.iv_username_right, 2);
    sViewsWithIds.put(R.id.iv_username_tips, 3);
    sViewsWithIds.put(R.id.ll_username_rules, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentForgetpwdInputAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the highest slot index, 5, plus one; adding a view to the table means this count must
    // be raised too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentForgetpwdInputAccountBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (ClearableEditText) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[4]
        , (Button) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
