/*
 * Declares typed handles for the password-changing layout (toolbar, title TextView,
 * PasswordEditText and a Button) plus four bindable values: title, button text, an enable flag and
 * a hint. The getters read the protected fields directly, while the setters are abstract so the
 * concrete binding can store the value and schedule the views to refresh. Instances come from the
 * static inflate overloads or from bind on an existing view, all keyed to the
 * activity_modify_password layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PasswordEditText petPassword;

  @NonNull
  public final Button nextButton;

  /**
   * Backing fields for the getters below; each holds null, or false for the flag, until its setter
   * stores a value.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected boolean mNextButtonEnable;

  @Bindable
  protected String mHint;

  /**
   * The four views are supplied by the concrete subclass after it has located them in the inflated
   * layout.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvTitle, PasswordEditText petPassword, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvTitle = tvTitle;
    this.petPassword = petPassword;
    this.nextButton = nextButton;
  }

  /**
   * The implementation stores the title, marks it dirty and requests a rebind, so the text reaches
   * tvTitle on the next pass rather than at once.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  public abstract void setNextButtonEnable(boolean nextButtonEnable);

  /**
   * Reads the stored flag, false until setNextButtonEnable has run.
   */
  public boolean getNextButtonEnable() {
    return mNextButtonEnable;
  }

  /**
   * Applied to petPassword on the next pass, not during this call.
   */
  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the root view comes back detached for the caller to
    // place.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast of the library's result; the layout id selects the binding for this layout.
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
