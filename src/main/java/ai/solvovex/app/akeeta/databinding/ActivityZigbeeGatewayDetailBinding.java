/*
 * Holds a typed reference to the toolbar of the activity_zigbee_gateway_detail layout, its only
 * public view field. It declares no bindable values. The static inflate and bind methods pass the
 * layout id to the data binding library and return the result as this type, and
 * ActivityZigbeeGatewayDetailBindingImpl supplies the toolbar through the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityZigbeeGatewayDetailBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * The subclass passes a local field count of 0; the toolbar is assigned once and never replaced.
   */
  protected ActivityZigbeeGatewayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityZigbeeGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityZigbeeGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZigbeeGatewayDetailBinding>inflateInternal(inflater, R.layout.activity_zigbee_gateway_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params on the root element are not
   * resolved against a parent.
   */
  @NonNull
  public static ActivityZigbeeGatewayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZigbeeGatewayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityZigbeeGatewayDetailBinding>inflateInternal(inflater, R.layout.activity_zigbee_gateway_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_zigbee_gateway_detail, using the default
   * component.
   */
  public static ActivityZigbeeGatewayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityZigbeeGatewayDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityZigbeeGatewayDetailBinding)bind(component, view, R.layout.activity_zigbee_gateway_detail);
  }
}
