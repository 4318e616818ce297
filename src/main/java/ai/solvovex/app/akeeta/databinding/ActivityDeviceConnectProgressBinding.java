/*
 * Holds typed references to the twenty-one views of the activity_device_connect_progress layout
 * and to one bindable string, btnText. The views cover a toolbar, title, summary and timeout text,
 * three step indicators, a progress bar with its text and state message, four tip texts,
 * error-tip, message and state containers, a loading box, and change and next buttons. Instances
 * come from the inflate overloads or from bind on an existing view tree, all keyed to
 * R.layout.activity_device_connect_progress. The button text is then supplied through setBtnText,
 * which is declared abstract here. getBtnText returns the last value stored, or null if none.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.view.DrawableTextView;
import ai.solvovex.app.akeeta.view.YGDeviceConnectStateView;
import ai.solvovex.app.akeeta.view.YGProgressBar;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceConnectProgressBinding extends ViewDataBinding {
  @NonNull
  public final Button changeButton;

  @NonNull
  public final TextView configDeviceTip0;

  @NonNull
  public final TextView configDeviceTip1;

  @NonNull
  public final TextView configDeviceTip2;

  /**
   * The only one of the four tips typed as DrawableTextView; the other three are plain TextViews.
   */
  @NonNull
  public final DrawableTextView configDeviceTip3;

  @NonNull
  public final LinearLayout configurationErrorTips;

  /**
   * Typed as a ConstraintLayout, unlike the LinearLayout containers around it.
   */
  @NonNull
  public final ConstraintLayout configurationMessage;

  @NonNull
  public final LinearLayout configurationState;

  @NonNull
  public final LinearLayout loadingBox;

  /**
   * Typed only as View, so any widget-specific method needs a cast.
   */
  @NonNull
  public final View messageCenter;

  @NonNull
  public final Button nextButton;

  /**
   * An app-defined YGProgressBar, not the platform ProgressBar.
   */
  @NonNull
  public final YGProgressBar progressBar;

  @NonNull
  public final TextView progressStateMessage;

  @NonNull
  public final TextView progressText;

  /**
   * step0 to step2 share the YGDeviceConnectStateView type and differ only by their position in
   * the layout.
   */
  @NonNull
  public final YGDeviceConnectStateView step0;

  @NonNull
  public final YGDeviceConnectStateView step1;

  @NonNull
  public final YGDeviceConnectStateView step2;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView timeOutText;

  @NonNull
  public final TextView title;

  /**
   * Backs getBtnText. setBtnText is the declared way to change it, because assigning the field
   * alone triggers nothing.
   */
  @Bindable
  protected String mBtnText;

  /**
   * Takes the twenty-one views in alphabetical order of field name, from changeButton to title. A
   * subclass must pass them in exactly this order after the component, root and local field count.
   */
  protected ActivityDeviceConnectProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changeButton, TextView configDeviceTip0,
      TextView configDeviceTip1, TextView configDeviceTip2, DrawableTextView configDeviceTip3,
      LinearLayout configurationErrorTips, ConstraintLayout configurationMessage,
      LinearLayout configurationState, LinearLayout loadingBox, View messageCenter,
      Button nextButton, YGProgressBar progressBar, TextView progressStateMessage,
      TextView progressText, YGDeviceConnectStateView step0, YGDeviceConnectStateView step1,
      YGDeviceConnectStateView step2, TextView summary, ExToolbar tbToolbar, TextView timeOutText,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeButton = changeButton;
    this.configDeviceTip0 = configDeviceTip0;
    this.configDeviceTip1 = configDeviceTip1;
    this.configDeviceTip2 = configDeviceTip2;
    this.configDeviceTip3 = configDeviceTip3;
    this.configurationErrorTips = configurationErrorTips;
    this.configurationMessage = configurationMessage;
    this.configurationState = configurationState;
    this.loadingBox = loadingBox;
    this.messageCenter = messageCenter;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressStateMessage = progressStateMessage;
    this.progressText = progressText;
    this.step0 = step0;
    this.step1 = step1;
    this.step2 = step2;
    this.summary = summary;
    this.tbToolbar = tbToolbar;
    this.timeOutText = timeOutText;
    this.title = title;
  }

  /**
   * The base declares the variable but leaves storing it and scheduling a rebind to the
   * implementing subclass.
   */
  public abstract void setBtnText(@Nullable String BtnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  @NonNull
  public static ActivityDeviceConnectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceConnectProgressBinding>inflateInternal(inflater, R.layout.activity_device_connect_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConnectProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // window or view group.
    return ViewDataBinding.<ActivityDeviceConnectProgressBinding>inflateInternal(inflater, R.layout.activity_device_connect_progress, null, false, component);
  }

  public static ActivityDeviceConnectProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceConnectProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding looked up for the view, throwing ClassCastException if the view belongs to
    // another layout's binding.
    return (ActivityDeviceConnectProgressBinding)bind(component, view, R.layout.activity_device_connect_progress);
  }
}
