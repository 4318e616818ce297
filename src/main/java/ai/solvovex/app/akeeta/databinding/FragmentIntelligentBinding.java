/*
 * Holds the three views of the intelligent-scene layout, a custom toolbar, a tab strip and a
 * ViewPager, and has no bindable variables. Its static inflate and bind factories all resolve to
 * the fragment_intelligent layout. Those without a component argument use DataBindingUtil's
 * default component.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentIntelligentBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TabLayout tbScene;

  @NonNull
  public final ViewPager vpScenePager;

  protected FragmentIntelligentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TabLayout tbScene, ViewPager vpScenePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tbScene = tbScene;
    // The views are fixed at construction; subclasses supply them from their mapped bindings
    // array.
    this.vpScenePager = vpScenePager;
  }

  @NonNull
  public static FragmentIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached and no layout parameters are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIntelligentBinding>inflateInternal(inflater, R.layout.fragment_intelligent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root view to a parent.
    return ViewDataBinding.<FragmentIntelligentBinding>inflateInternal(inflater, R.layout.fragment_intelligent, null, false, component);
  }

  public static FragmentIntelligentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntelligentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from fragment_intelligent.
    return (FragmentIntelligentBinding)bind(component, view, R.layout.fragment_intelligent);
  }
}
