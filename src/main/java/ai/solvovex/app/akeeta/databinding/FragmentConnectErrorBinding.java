/*
 * Abstract binding for the fragment_connect_error layout that exposes a text view and a next
 * button as public final fields. The inflate overloads without a component forward to deprecated
 * twins with the default component, and each twin inflates the layout resource through
 * inflateInternal. The bind overloads attach a binding to an existing view tree and cast the
 * result to this type. A subclass locates both views and passes them to the protected constructor.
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

public abstract class FragmentConnectErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final Button nextButton;

  protected FragmentConnectErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent1, Button nextButton) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent1 = tvContent1;
    this.nextButton = nextButton;
  }

  @NonNull
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConnectErrorBinding>inflateInternal(inflater, R.layout.fragment_connect_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached.
    return ViewDataBinding.<FragmentConnectErrorBinding>inflateInternal(inflater, R.layout.fragment_connect_error, null, false, component);
  }

  public static FragmentConnectErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConnectErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_connect_error.
    return (FragmentConnectErrorBinding)bind(component, view, R.layout.fragment_connect_error);
  }
}
