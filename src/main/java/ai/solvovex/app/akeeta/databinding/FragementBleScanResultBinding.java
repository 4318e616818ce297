/*
 * Holds typed references to seven views of the fragement_ble_scan_result layout: an image, a
 * recycler view, a rescan button, a title text and three CoordinatorLayout containers. It declares
 * no bindable values, so callers fill the list and wire up the button themselves. The static
 * inflate and bind methods pass the layout id to the data binding library and cast the result to
 * this type; the protected constructor stores each view once in a public final field.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragementBleScanResultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgscan;

  /**
   * A CoordinatorLayout, not a button.
   */
  @NonNull
  public final CoordinatorLayout llBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton rescan;

  /**
   * text1 and text2 are CoordinatorLayout containers, not text views.
   */
  @NonNull
  public final CoordinatorLayout text1;

  @NonNull
  public final CoordinatorLayout text2;

  @NonNull
  public final AppCompatTextView txtDevicetitle;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view arguments follow the
   * alphabetical order of the field names.
   */
  protected FragementBleScanResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imgscan, CoordinatorLayout llBtn,
      RecyclerView recyclerView, AppCompatButton rescan, CoordinatorLayout text1,
      CoordinatorLayout text2, AppCompatTextView txtDevicetitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgscan = imgscan;
    this.llBtn = llBtn;
    this.recyclerView = recyclerView;
    this.rescan = rescan;
    this.text1 = text1;
    this.text2 = text2;
    this.txtDevicetitle = txtDevicetitle;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static FragementBleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragementBleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragementBleScanResultBinding>inflateInternal(inflater, R.layout.fragement_ble_scan_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params on the root element are not
   * resolved against a parent.
   */
  @NonNull
  public static FragementBleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false to inflateInternal, which is what the one-argument form relies
   * on.
   */
  @NonNull
  @Deprecated
  public static FragementBleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragementBleScanResultBinding>inflateInternal(inflater, R.layout.fragement_ble_scan_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragement_ble_scan_result instead of inflating a new one.
   */
  public static FragementBleScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given component, which may be null, and casts the library's result to this type.
   */
  @Deprecated
  public static FragementBleScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragementBleScanResultBinding)bind(component, view, R.layout.fragement_ble_scan_result);
  }
}
