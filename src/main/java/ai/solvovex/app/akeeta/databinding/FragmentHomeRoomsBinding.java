/*
 * Exposes the rooms list, the empty-state block and its add-room button from the home rooms
 * layout, plus one bindable flag saying whether there are no rooms. Subclasses own setDataIsEmpty,
 * which stores the flag and schedules the rebind; the getter only reads the stored value. The
 * static inflate and bind factories resolve to the fragment_home_rooms layout and fill in the
 * default component when none is given.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeRoomsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHomeRooms;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final Button btnAddRoom;

  @Bindable
  protected boolean mDataIsEmpty;

  protected FragmentHomeRoomsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHomeRooms, LinearLayout llNoData, Button btnAddRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHomeRooms = rvHomeRooms;
    this.llNoData = llNoData;
    this.btnAddRoom = btnAddRoom;
  }

  /**
   * Implementations must store the value in mDataIsEmpty, because getDataIsEmpty reads it from
   * there.
   */
  public abstract void setDataIsEmpty(boolean dataIsEmpty);

  public boolean getDataIsEmpty() {
    // Returns the last stored flag, which may not be on screen yet if a rebind is still pending.
    return mDataIsEmpty;
  }

  @NonNull
  public static FragmentHomeRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeRoomsBinding>inflateInternal(inflater, R.layout.fragment_home_rooms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentHomeRoomsBinding>inflateInternal(inflater, R.layout.fragment_home_rooms, null, false, component);
  }

  public static FragmentHomeRoomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRoomsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to fragment_home_rooms for the cast to hold.
    return (FragmentHomeRoomsBinding)bind(component, view, R.layout.fragment_home_rooms);
  }
}
