/*
 * Gives typed access to the nine views of the activity_me_qr layout and declares no bindable
 * variables. The protected constructor sets the view references once. Every static inflate and
 * bind method goes through ViewDataBinding with R.layout.activity_me_qr and returns the binding
 * created for that layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base whose fields are final and assigned only in the constructor. A subclass supplies
 * the binding lifecycle methods.
 */
public abstract class ActivityMeQrBinding extends ViewDataBinding {
  @NonNull
  public final View dividerDashedLine;

  @NonNull
  public final AppCompatImageView qrContent;

  @NonNull
  public final AppCompatImageView scanGuide0;

  @NonNull
  public final AppCompatImageView scanGuide1;

  @NonNull
  public final TextView scanQrTip;

  @NonNull
  public final TextView shareDeviceTips;

  @NonNull
  public final TextView shareStep0;

  @NonNull
  public final TextView shareStep1;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * must be this layout's views, in parameter order.
   */
  protected ActivityMeQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerDashedLine, AppCompatImageView qrContent, AppCompatImageView scanGuide0,
      AppCompatImageView scanGuide1, TextView scanQrTip, TextView shareDeviceTips,
      TextView shareStep0, TextView shareStep1, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerDashedLine = dividerDashedLine;
    this.qrContent = qrContent;
    this.scanGuide0 = scanGuide0;
    this.scanGuide1 = scanGuide1;
    this.scanQrTip = scanQrTip;
    this.shareDeviceTips = shareDeviceTips;
    this.shareStep0 = shareStep0;
    this.shareStep1 = shareStep1;
    this.tbToolbar = tbToolbar;
  }

  /**
   * Uses the default binding component. root supplies layout parameters, and attachToRoot decides
   * whether the new view is added to it.
   */
  @NonNull
  public static ActivityMeQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_me_qr. The type parameter assumes that layout
    // maps to this class.
    return ViewDataBinding.<ActivityMeQrBinding>inflateInternal(inflater, R.layout.activity_me_qr, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityMeQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMeQrBinding>inflateInternal(inflater, R.layout.activity_me_qr, null, false, component);
  }

  /**
   * Binds a view tree already inflated from activity_me_qr instead of creating one.
   */
  public static ActivityMeQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (ActivityMeQrBinding)bind(component, view, R.layout.activity_me_qr);
  }
}
