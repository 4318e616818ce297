/*
 * Holds typed references to the icon, the tip text and the retry text of the common_network_error
 * layout. It has no bindable values, so callers set the text and handle clicks on these views
 * themselves. The static inflate and bind methods pass the layout id to the data binding library,
 * and CommonNetworkErrorBindingImpl supplies the three views through the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CommonNetworkErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Parameters come in the order icon, tvRetry, tvTip, not in the order their slots are numbered;
   * the subclass passes slot 3 for tvRetry and slot 2 for tvTip.
   */
  protected CommonNetworkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView tvRetry, AppCompatTextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvRetry = tvRetry;
    this.tvTip = tvTip;
  }

  /**
   * Uses the default binding component; root only supplies layout params unless attachToRoot is
   * true.
   */
  @NonNull
  public static CommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static CommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonNetworkErrorBinding>inflateInternal(inflater, R.layout.common_network_error, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so layout params on the root element are not
   * resolved against a parent.
   */
  @NonNull
  public static CommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonNetworkErrorBinding>inflateInternal(inflater, R.layout.common_network_error, null, false, component);
  }

  /**
   * Wraps a view already inflated from common_network_error, using the default component.
   */
  public static CommonNetworkErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNetworkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonNetworkErrorBinding)bind(component, view, R.layout.common_network_error);
  }
}
