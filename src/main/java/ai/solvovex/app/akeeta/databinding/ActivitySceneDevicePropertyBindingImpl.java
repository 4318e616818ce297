/*
 * Concrete binding for the scene device property layout. The constructor maps a fourteen-slot
 * array once, passes slots 1 to 13 to the superclass in slot order, keeps the root LinearLayout,
 * and requests an initial rebind. No variables or observable fields exist, so each rebind only
 * clears the dirty flag that invalidateAll set.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.IndicatorSeekBar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySceneDevicePropertyBindingImpl extends ActivitySceneDevicePropertyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 13 in the order in which the superclass constructor takes its views.
    // The five TextViews at slots 6 to 10 share a type, so a wrong slot among them binds the wrong
    // view without any ClassCastException.
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.ll_select_model, 2);
    sViewsWithIds.put(R.id.listview_property_value, 3);
    sViewsWithIds.put(R.id.ll_range_model, 4);
    sViewsWithIds.put(R.id.constaint_compare_type, 5);
    sViewsWithIds.put(R.id.tv_less, 6);
    sViewsWithIds.put(R.id.tv_equal, 7);
    sViewsWithIds.put(R.id.tv_more, 8);
    sViewsWithIds.put(R.id.tv_content, 9);
    sViewsWithIds.put(R.id.tv_range_values, 10);
    sViewsWithIds.put(R.id.iv_reduction, 11);
    sViewsWithIds.put(R.id.indicator_seek_bar, 12);
    sViewsWithIds.put(R.id.iv_add, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivitySceneDevicePropertyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the root at slot 0 plus the 13 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivitySceneDevicePropertyBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (LinearLayout) bindings[2]
        , (ListView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]
        , (IndicatorSeekBar) bindings[12]
        , (ImageView) bindings[13]
        );
    // The root is cast to LinearLayout; any other root type in the layout would make this cast
    // throw.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initializer with 1, making hasPendingBindings true until
        // executeBindings sets 0.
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
      // Accepts every variable id without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields, a field change never asks for a rebind.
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
