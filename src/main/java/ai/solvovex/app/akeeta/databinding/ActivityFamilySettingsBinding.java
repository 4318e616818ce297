/*
 * Exposes the family-settings layout as typed view fields and offers the factory methods that
 * inflate or attach that layout. The fields form three rows: name, rooms and address. Each row has
 * a ConstraintLayout root and a TextView, and the name and rooms rows also have an arrow
 * ImageView. The fields also include a members RecyclerView, three buttons and a toolbar. The
 * inflate overloads without a component forward with DataBindingUtil's default component to
 * inflateInternal on R.layout.activity_family_settings, and bind casts the base lookup for an
 * existing view. Views are set once in the constructor and the fields are final.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFamilySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ConstraintLayout clFamilyNameRoot;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final ImageView ivFamilyNameRightArrow;

  @NonNull
  public final ConstraintLayout clFamilyRoomsRoot;

  @NonNull
  public final TextView tvFamilyRooms;

  @NonNull
  public final ImageView ivFamilyRoomsRightArrow;

  /**
   * The address row has a root and a text view but no arrow field, unlike the name and rooms rows.
   */
  @NonNull
  public final ConstraintLayout clFamilyAddressRoot;

  @NonNull
  public final TextView tvFamilyAddress;

  @NonNull
  public final RecyclerView rvFamilyMembersList;

  @NonNull
  public final Button btnFamilyInviteMember;

  @NonNull
  public final Button btnFamilyLeave;

  @NonNull
  public final Button btnFamilyDelete;

  /**
   * Takes the 13 views in the same order the subclass casts them. Each argument goes into the
   * field of the same name, so swapping two views of the same type would compile but mix them up.
   */
  protected ActivityFamilySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ConstraintLayout clFamilyNameRoot, TextView tvFamilyName, ImageView ivFamilyNameRightArrow, ConstraintLayout clFamilyRoomsRoot, TextView tvFamilyRooms, ImageView ivFamilyRoomsRightArrow, ConstraintLayout clFamilyAddressRoot, TextView tvFamilyAddress, RecyclerView rvFamilyMembersList, Button btnFamilyInviteMember, Button btnFamilyLeave, Button btnFamilyDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.clFamilyNameRoot = clFamilyNameRoot;
    this.tvFamilyName = tvFamilyName;
    this.ivFamilyNameRightArrow = ivFamilyNameRightArrow;
    this.clFamilyRoomsRoot = clFamilyRoomsRoot;
    this.tvFamilyRooms = tvFamilyRooms;
    this.ivFamilyRoomsRightArrow = ivFamilyRoomsRightArrow;
    this.clFamilyAddressRoot = clFamilyAddressRoot;
    this.tvFamilyAddress = tvFamilyAddress;
    this.rvFamilyMembersList = rvFamilyMembersList;
    this.btnFamilyInviteMember = btnFamilyInviteMember;
    this.btnFamilyLeave = btnFamilyLeave;
    this.btnFamilyDelete = btnFamilyDelete;
  }

  @NonNull
  public static ActivityFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_family_settings and creates the binding for it through the base class.
    return ViewDataBinding.<ActivityFamilySettingsBinding>inflateInternal(inflater, R.layout.activity_family_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the views start detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no container is involved.
    return ViewDataBinding.<ActivityFamilySettingsBinding>inflateInternal(inflater, R.layout.activity_family_settings, null, false, component);
  }

  public static ActivityFamilySettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_family_settings, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base result is a general ViewDataBinding, narrowed here to this layout's type.
    return (ActivityFamilySettingsBinding)bind(component, view, R.layout.activity_family_settings);
  }
}
