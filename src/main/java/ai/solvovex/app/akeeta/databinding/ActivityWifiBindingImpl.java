/*
 * Implements ActivityWifiBinding by recording changes as bits in mDirtyFlags and applying them to
 * the views in one later pass. Each setter stores its value, sets its own bit (password 0x1, name
 * 0x2, enable flag 0x4), sends a property notification and requests a rebind; invalidateAll sets
 * 0x8 instead. executeBindings reads and clears the mask under a lock, then writes only the values
 * whose bit or the full-refresh bit is set. mDirtyFlags is always read and written inside
 * synchronized(this), while the three value fields are read without the lock.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.CustomIconEditText;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityWifiBindingImpl extends ActivityWifiBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array built by mapBindings; title and summary use
    // framework ids (android.R.id), not app ids. Slots 0 to 3 are not listed here; they are the
    // root and the three bound views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 4);
    sViewsWithIds.put(android.R.id.title, 5);
    sViewsWithIds.put(android.R.id.summary, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.wifi_icon, 8);
    sViewsWithIds.put(R.id.guideline1, 9);
    sViewsWithIds.put(R.id.wifi_password_icon, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ActivityWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size, covering slots 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityWifiBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no observable objects are tracked; each cast fixes which slot
    // feeds which field, for example slot 1 is wifiInput and slot 3 is nextButton.
    super(bindingComponent, root, 0
        , (Guideline) bindings[7]
        , (Guideline) bindings[9]
        , (Button) bindings[3]
        , (TextView) bindings[6]
        , (ExToolbar) bindings[4]
        , (TextView) bindings[5]
        , (AppCompatImageView) bindings[8]
        , (CustomIconEditText) bindings[1]
        , (PasswordEditText) bindings[2]
        , (AppCompatImageView) bindings[10]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // These four views are the ones outside sViewsWithIds; their tags are set to null once mapping
    // is done.
    this.rootLayout.setTag(null);
    this.nextButton.setTag(null);
    this.wifiInput.setTag(null);
    this.wifiPasswordEdit.setTag(null);
    // Stores this binding on the root view so the library can find it again from that view.
    setRootTag(root);
    // By this point the field initializer has set mDirtyFlags to all ones; this call overwrites it
    // with 0x8, so the first pass writes all three values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops any pending single-field bits; that loses nothing,
        // because 0x8 alone makes every branch in executeBindings run.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Dispatches by numeric property id: 25 is the password, 24 the name, 14 the enable flag,
   * matching the ids the setters pass to notifyPropertyChanged. Any other id returns false and
   * stores nothing; a value of the wrong type throws ClassCastException at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (25 == variableId) {
      setWifiPassword((String) variable);
    }
    else if (24 == variableId) {
      setWifiName((String) variable);
    }
    else if (14 == variableId) {
      setNextBtnEnable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWifiPassword(@Nullable String WifiPassword) {
    this.mWifiPassword = WifiPassword;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change now, but wifiPasswordEdit changes only when executeBindings
    // runs after the requested rebind.
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setWifiName(@Nullable String WifiName) {
    this.mWifiName = WifiName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setNextBtnEnable(@Nullable Boolean NextBtnEnable) {
    this.mNextBtnEnable = NextBtnEnable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the mask in one locked step, so a setter that runs during this pass sets
    // its bit for the next pass instead of having it wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String wifiPassword = mWifiPassword;
    java.lang.String wifiName = mWifiName;
    java.lang.Boolean nextBtnEnable = mNextBtnEnable;
    // Keeps the default false unless the enable branch below runs.
    boolean androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = false;

    // 0xc is 0x4 | 0x8. Example: right after construction dirtyFlags is 0x8, and 0x8 & 0xc = 0x8,
    // so the flag is unboxed even if setNextBtnEnable was never called; null becomes false and the
    // button starts disabled.
    if ((dirtyFlags & 0xcL) != 0) {
      androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable = androidx.databinding.ViewDataBinding.safeUnbox(nextBtnEnable);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.nextButton.setEnabled(androidXDatabindingViewDataBindingSafeUnboxNextBtnEnable);
    }
    // 0xa is 0x2 | 0x8, so a password-only change (0x1) skips this branch.
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.wifiInput, wifiName);
    }
    // 0x9 is 0x1 | 0x8; after setWifiName alone the mask is 0x2, so this branch is skipped and
    // wifiPasswordEdit is left untouched.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.wifiPasswordEdit, wifiPassword);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
