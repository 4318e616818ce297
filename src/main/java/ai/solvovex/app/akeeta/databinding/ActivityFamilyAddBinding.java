/*
 * Declares public handles for the eleven views of the activity_family_add layout: a toolbar, a
 * ClearableEditText, two text views, an EditText, and three pairs each made of a ConstraintLayout
 * and an ImageView numbered 1 to 3. The static factories either inflate that layout or bind an
 * existing view. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated twins. Those twins pass
 * R.layout.activity_family_add to the ViewDataBinding helpers. The protected constructor is the
 * only writer of the final fields, so a subclass must give every view in the declared order.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFamilyAddBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ClearableEditText cetNewFamilyName;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final EditText etDetailAddress;

  /**
   * The three ConstraintLayout and ImageView pairs share a number suffix; for example,
   * clNewFamilyRoomsItem2 goes with ivNewFamilyRoomsChecked2.
   */
  @NonNull
  public final ConstraintLayout clNewFamilyRoomsItem1;

  @NonNull
  public final ImageView ivNewFamilyRoomsChecked1;

  @NonNull
  public final ConstraintLayout clNewFamilyRoomsItem2;

  @NonNull
  public final ImageView ivNewFamilyRoomsChecked2;

  @NonNull
  public final ConstraintLayout clNewFamilyRoomsItem3;

  @NonNull
  public final ImageView ivNewFamilyRoomsChecked3;

  /**
   * The eleven views are taken positionally. Passing two views of the same type in swapped order,
   * such as the ConstraintLayout items or the ImageViews, still compiles but binds the wrong
   * views.
   */
  protected ActivityFamilyAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ClearableEditText cetNewFamilyName, TextView tvCountry, TextView tvProvince, EditText etDetailAddress, ConstraintLayout clNewFamilyRoomsItem1, ImageView ivNewFamilyRoomsChecked1, ConstraintLayout clNewFamilyRoomsItem2, ImageView ivNewFamilyRoomsChecked2, ConstraintLayout clNewFamilyRoomsItem3, ImageView ivNewFamilyRoomsChecked3) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.cetNewFamilyName = cetNewFamilyName;
    this.tvCountry = tvCountry;
    this.tvProvince = tvProvince;
    this.etDetailAddress = etDetailAddress;
    this.clNewFamilyRoomsItem1 = clNewFamilyRoomsItem1;
    this.ivNewFamilyRoomsChecked1 = ivNewFamilyRoomsChecked1;
    this.clNewFamilyRoomsItem2 = clNewFamilyRoomsItem2;
    this.ivNewFamilyRoomsChecked2 = ivNewFamilyRoomsChecked2;
    this.clNewFamilyRoomsItem3 = clNewFamilyRoomsItem3;
    this.ivNewFamilyRoomsChecked3 = ivNewFamilyRoomsChecked3;
  }

  @NonNull
  public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and forwarded to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<ActivityFamilyAddBinding>inflateInternal(inflater, R.layout.activity_family_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityFamilyAddBinding>inflateInternal(inflater, R.layout.activity_family_add, null, false, component);
  }

  public static ActivityFamilyAddBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_family_add, for example by
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the helper which binding to create, and the result is cast back to this
    // type.
    return (ActivityFamilyAddBinding)bind(component, view, R.layout.activity_family_add);
  }
}
