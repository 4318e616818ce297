/*
 * Holds typed references to the fragment container and the toolbar of the activity_zigbee_connect
 * layout, exposed as public final fields. It declares no bindable values, so the class only
 * reaches views and never pushes data into them. The static inflate and bind methods pass the
 * layout id to the data binding library, and ActivityZigbeeConnectBindingImpl supplies the two
 * views through the protected constructor.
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
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityZigbeeConnectBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fclContent;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * The subclass passes a local field count of 0; both views are assigned once and never replaced.
   */
  protected ActivityZigbeeConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fclContent, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fclContent = fclContent;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityZigbeeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityZigbeeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityZigbeeConnectBinding>inflateInternal(inflater, R.layout.activity_zigbee_connect, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params on the root element are not
   * resolved against a parent.
   */
  @NonNull
  public static ActivityZigbeeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityZigbeeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityZigbeeConnectBinding>inflateInternal(inflater, R.layout.activity_zigbee_connect, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_zigbee_connect, using the default component.
   */
  public static ActivityZigbeeConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library's result is cast to this type.
   */
  @Deprecated
  public static ActivityZigbeeConnectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityZigbeeConnectBinding)bind(component, view, R.layout.activity_zigbee_connect);
  }
}
