/*
 * Declares typed handles for the seven views of activity_gateway_detail, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Every path ends in
 * the data binding library with R.layout.activity_gateway_detail, which builds the binding for
 * that layout with these fields filled in. The overloads without a component only supply
 * DataBindingUtil's default component and delegate to the deprecated overloads that take it as
 * Object.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityGatewayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOnlineStatus;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final RecyclerView list;

  /**
   * The views arrive already located by the concrete subclass; the fields are final, so they stay
   * fixed for the life of the binding, and the local field count goes straight to the base class.
   */
  protected ActivityGatewayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ImageView ivDeviceIcon, TextView tvDeviceName, TextView tvDeviceOnlineStatus, LinearLayout llOffline, TextView tvDeviceCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOnlineStatus = tvDeviceOnlineStatus;
    this.llOffline = llOffline;
    this.tvDeviceCount = tvDeviceCount;
    this.list = list;
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot true the new view is added to
    // root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityGatewayDetailBinding>inflateInternal(inflater, R.layout.activity_gateway_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its root layout_ attributes are not
    // resolved against any container.
    return ViewDataBinding.<ActivityGatewayDetailBinding>inflateInternal(inflater, R.layout.activity_gateway_detail, null, false, component);
  }

  public static ActivityGatewayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGatewayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this layout's binding type; the layout id tells the library which
    // binding to create for the view.
    return (ActivityGatewayDetailBinding)bind(component, view, R.layout.activity_gateway_detail);
  }
}
