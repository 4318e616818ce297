/*
 * Implements the login binding by keeping a bit set of pending changes and applying it to the
 * views in executeBindings. Each setter stores its value, sets its own dirty bit, notifies
 * observers and requests a rebind. The code-login ObservableBoolean is also registered as local
 * field 0, so a later change to its value sets the same bit through onFieldChange. executeBindings
 * takes and clears the bits under the instance lock, then touches only the views tied to those
 * bits. These are the user-name and password text, and, for the flag, the visibility of four views
 * and the text of two labels.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id are stored at these indices (9 to 20) in the array mapBindings returns. The
   * lower indices hold the root and the views located by tag, whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 9);
    sViewsWithIds.put(R.id.tv_login_selected_country, 10);
    sViewsWithIds.put(R.id.iv_username_tips, 11);
    sViewsWithIds.put(R.id.iv_username_right, 12);
    sViewsWithIds.put(R.id.tv_username_rule, 13);
    sViewsWithIds.put(R.id.ll_password_rules, 14);
    sViewsWithIds.put(R.id.iv_password_tips, 15);
    sViewsWithIds.put(R.id.iv_password_right, 16);
    sViewsWithIds.put(R.id.tv_password_rule, 17);
    sViewsWithIds.put(R.id.btnLogin, 18);
    sViewsWithIds.put(R.id.tv_forget_password, 19);
    sViewsWithIds.put(R.id.tv_register, 20);
  }

  /**
   * Root ConstraintLayout taken from index 0 of the bindings array.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the size of the bindings array: one slot for each index from 0 to 20 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields, matching the single id 0 used for
    // isCodeLogin. Each cast assumes the view at that index has the layout's declared type; a
    // mismatch throws ClassCastException here.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[18]
        , (ai.solvovex.app.akeetabone.widget.ClearableEditText) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.CheckedTextView) bindings[7]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (ai.solvovex.app.akeetabone.widget.PasswordEditText) bindings[5]
        , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[13]
        );
    // Each view located by tag has its tag cleared once its reference is stored.
    this.cetUserName.setTag(null);
    this.ctvServicePrivacy.setTag(null);
    this.llUsernameRules.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordGroup.setTag(null);
    this.petPassword.setTag(null);
    this.tbToolbar.setTag(null);
    this.tvCodeLogin.setTag(null);
    this.tvLoginTitle.setTag(null);
    // Records this binding on the root view, then invalidateAll schedules a first full binding
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the all-views bit, and it is assigned rather than ORed. Every group test in
        // executeBindings includes 0x8 in its mask (0x9, 0xa, 0xc), so a full pass updates every
        // bound view.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero means a setter, an observed field change or invalidateAll has marked work that
      // executeBindings has not yet consumed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 22, 18 and 10 are the same ids the matching setters pass to notifyPropertyChanged. An
    // unknown id returns false and stores nothing. A value of the wrong type throws
    // ClassCastException from the cast.
    if (22 == variableId) {
      setUserName((java.lang.String) variable);
    }
    else if (18 == variableId) {
      setPassword((java.lang.String) variable);
    }
    else if (10 == variableId) {
      setIsCodeLogin((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserName(@Nullable String UserName) {
    // Bit 0x2 marks user-name work only. The text is written to cetUserName later, in
    // executeBindings.
    this.mUserName = UserName;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  @Override
  public void setPassword(@Nullable String Password) {
    // Bit 0x4 marks password work only. petPassword is updated in the next binding pass.
    this.mPassword = Password;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setIsCodeLogin(@Nullable ObservableBoolean IsCodeLogin) {
    // Registers the new object as local field 0 before storing it, replacing any earlier
    // registration in that slot. Later changes to its value then reach onFieldChange.
    updateRegistration(0, IsCodeLogin);
    this.mIsCodeLogin = IsCodeLogin;
    synchronized(this) {
        // Bit 0x1 covers every view that depends on the code-login flag.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is registered, so any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeIsCodeLogin((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsCodeLogin(androidx.databinding.ObservableBoolean IsCodeLogin, int fieldId) {
    // fieldId 0 signals that the observable's whole value changed. Returning true tells the base
    // class that a rebind is needed.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock. A setter that runs during this pass therefore
    // sets fresh bits and schedules another pass, and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each field is read once into a local, so every view update in this pass sees the same value.
    java.lang.String userName = mUserName;
    java.lang.String password = mPassword;
    boolean isCodeLoginNot = false;
    androidx.databinding.ObservableBoolean isCodeLogin = mIsCodeLogin;
    java.lang.String isCodeLoginViewActionCodeLoginViewActionPasswordLogin = null;
    boolean isCodeLoginGet = false;
    java.lang.String isCodeLoginViewTitleActionCodeLoginIsCodeLoginViewTitleTitleActivityLogin = null;

    // Example: setIsCodeLogin sets 0x1, so 0x1 & 0x9 is non-zero and this block runs. A null
    // ObservableBoolean counts as false.
    if ((dirtyFlags & 0x9L) != 0) {
        // read isCodeLogin.get()
        isCodeLoginGet = (isCodeLogin != null) ? isCodeLogin.get() : false;
        if((dirtyFlags & 0x9L) != 0) {
            if(isCodeLoginGet) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
        // read (!isCodeLogin.get())
        isCodeLoginNot = !isCodeLoginGet;
        // read isCodeLogin.get() ? @string/action_password_login : @string/action_code_login
        isCodeLoginViewActionCodeLoginViewActionPasswordLogin = ((isCodeLoginGet) ? (tvCodeLogin.getResources().getString(R.string.action_password_login)) : (tvCodeLogin.getResources().getString(R.string.action_code_login)));
        // read isCodeLogin.get() ? @string/action_code_login : @string/title_activity_login
        isCodeLoginViewTitleActionCodeLoginIsCodeLoginViewTitleTitleActivityLogin = ((isCodeLoginGet) ? (tvLoginTitle.getResources().getString(R.string.action_code_login)) : (tvLoginTitle.getResources().getString(R.string.title_activity_login)));
    }
    // 0xa is user-name bit 0x2 plus all-views bit 0x8. A null userName is passed to setText as is.
    if ((dirtyFlags & 0xaL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cetUserName, userName);
    }
    // When the flag is true, the privacy checkbox and the toolbar are shown, the user-name rules
    // and the password group are hidden, tvCodeLogin reads action_password_login and the title
    // reads action_code_login. When false, visibility is reversed and the labels read
    // action_code_login and title_activity_login.
    if ((dirtyFlags & 0x9L) != 0) {
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.ctvServicePrivacy, isCodeLoginGet);
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.llUsernameRules, isCodeLoginNot);
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.passwordGroup, isCodeLoginNot);
        ai.solvovex.app.akeeta.widget.bindadapter.VisibleGoneBindingAdapters.showHide(this.tbToolbar, isCodeLoginGet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodeLogin, isCodeLoginViewActionCodeLoginViewActionPasswordLogin);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTitle, isCodeLoginViewTitleActionCodeLoginIsCodeLoginViewTitleTitleActivityLogin);
    }
    // 0xc is password bit 0x4 plus all-views bit 0x8.
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.petPassword, password);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
