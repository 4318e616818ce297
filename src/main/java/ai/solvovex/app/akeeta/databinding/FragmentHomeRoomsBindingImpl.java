/*
 * Binds the home rooms layout to one boolean. setDataIsEmpty stores the flag, sets a dirty bit and
 * schedules a rebind; executeBindings then shows either the empty-state block or the rooms list,
 * passing each the opposite value. The constructor maps four slots, keeps the root frame and
 * passes the list, placeholder and button up to the parent. All reads and writes of the dirty mask
 * happen under the object lock.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentHomeRoomsBindingImpl extends FragmentHomeRoomsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_home_rooms, 1);
    sViewsWithIds.put(R.id.ll_no_data, 2);
    sViewsWithIds.put(R.id.btn_add_room, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentHomeRoomsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root frame, the list, the placeholder and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentHomeRoomsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (LinearLayout) bindings[2]
        , (Button) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means a full refresh and 0x1 a changed flag; the mask 0x3 below reacts to either.
        mDirtyFlags = 0x2L;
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
    if (4 == variableId) {
      // The cast unboxes a Boolean, so a null or non-Boolean value throws here instead of being
      // ignored.
      setDataIsEmpty((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDataIsEmpty(boolean DataIsEmpty) {
    this.mDataIsEmpty = DataIsEmpty;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a flag set during this pass raises its own bit for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dataIsEmpty = mDataIsEmpty;

    // The placeholder with its add-room button replaces the list while there are no rooms.
    if ((dirtyFlags & 0x3L) != 0) {
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.llNoData, dataIsEmpty);
        // The two calls get opposite values: for example, dataIsEmpty true gives
        // showHide(llNoData, true) and showHide(rvHomeRooms, false).
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.rvHomeRooms, !dataIsEmpty);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
