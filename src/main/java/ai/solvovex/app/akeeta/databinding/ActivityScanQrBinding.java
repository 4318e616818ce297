/*
 * Gives typed access to the views of the QR scanning screen: a toolbar, a ZBarView camera scanner,
 * and a flashlight switch with its tip text. The static inflate methods build the tree from
 * R.layout.activity_scan_qr and bind wraps a tree already built from it. Both defer to the data
 * binding library, which creates the concrete subclass and passes the found views into the
 * protected constructor, where they become final public fields.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/**
 * The field zxingView is declared as ZBarView, so scanner calls made through it use that class's
 * API.
 */
public abstract class ActivityScanQrBinding extends ViewDataBinding {
  @NonNull
  public final TextView flashlightTip;

  @NonNull
  public final LinearLayout switchFlashlight;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ZBarView zxingView;

  /**
   * The parameter order here must match the casts in the subclass constructor, or views end up in
   * the wrong fields.
   */
  protected ActivityScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView flashlightTip, LinearLayout switchFlashlight, ExToolbar tbToolbar,
      ZBarView zxingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flashlightTip = flashlightTip;
    this.switchFlashlight = switchFlashlight;
    this.tbToolbar = tbToolbar;
    this.zxingView = zxingView;
  }

  /**
   * Fills in the library's default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so the returned root has no layout params until it is
   * attached.
   */
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, null, false, component);
  }

  /**
   * The view must come from activity_scan_qr for the cast in the overload below to hold.
   */
  public static ActivityScanQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanQrBinding)bind(component, view, R.layout.activity_scan_qr);
  }
}
