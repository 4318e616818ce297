/*
 * Abstract binding for the fragment_device_guide layout that exposes a ViewPager2, a text view and
 * previous and next buttons as public final fields. The inflate overloads without a component pass
 * the default component to deprecated twins, and each twin inflates the fixed layout through
 * inflateInternal. The bind overloads wrap a view tree that already exists and cast the result to
 * this type. A subclass supplies the four views, in order, to the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentDeviceGuideBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 vpGuide;

  @NonNull
  public final TextView checkboxText;

  @NonNull
  public final Button preButton;

  @NonNull
  public final Button nextButton;

  protected FragmentDeviceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 vpGuide, TextView checkboxText, Button preButton, Button nextButton) {
    // _localFieldCount is how many observable fields the base class watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.vpGuide = vpGuide;
    this.checkboxText = checkboxText;
    this.preButton = preButton;
    this.nextButton = nextButton;
  }

  @NonNull
  public static FragmentDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceGuideBinding>inflateInternal(inflater, R.layout.fragment_device_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentDeviceGuideBinding>inflateInternal(inflater, R.layout.fragment_device_guide, null, false, component);
  }

  public static FragmentDeviceGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is fragment_device_guide.
    return (FragmentDeviceGuideBinding)bind(component, view, R.layout.fragment_device_guide);
  }
}
