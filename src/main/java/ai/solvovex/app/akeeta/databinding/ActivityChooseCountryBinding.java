/*
 * Typed holder for the views of the activity_choose_country layout, exposed as final fields. Each
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with that
 * layout ID, using DataBindingUtil's default component unless the caller passes one. No binding
 * variables are declared, so the holder serves only as a set of view references.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.view.SlideBar;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityChooseCountryBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText chooseCountryEt;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rlCountryList;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final SlideBar slidebar;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Takes views already looked up by the concrete subclass; the first three arguments go straight
   * to ViewDataBinding.
   */
  protected ActivityChooseCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText chooseCountryEt, ConstraintLayout container, RecyclerView rlCountryList,
      LinearLayout searchBar, SlideBar slidebar, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCountryEt = chooseCountryEt;
    this.container = container;
    this.rlCountryList = rlCountryList;
    this.searchBar = searchBar;
    this.slidebar = slidebar;
    this.tbToolbar = tbToolbar;
  }

  /**
   * With attachToParent false, parent only supplies layout parameters for the root, as with
   * LayoutInflater.
   */
  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseCountryBinding>inflateInternal(inflater, R.layout.activity_choose_country, parent, attachToParent, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters from one.
   */
  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseCountryBinding>inflateInternal(inflater, R.layout.activity_choose_country, null, false, component);
  }

  /**
   * For a view already inflated from activity_choose_country; the cast holds only for that layout.
   */
  public static ActivityChooseCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseCountryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseCountryBinding)bind(component, view, R.layout.activity_choose_country);
  }
}
