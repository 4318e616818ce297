/*
 * Binds four values to the password layout's views using a bitmask of pending changes. Each setter
 * stores its value, sets its own bit under the object lock, notifies property listeners and
 * requests a rebind. executeBindings later snapshots and clears the mask, then pushes only those
 * values whose own bit or the invalidate-all bit is set. setVariable routes numeric variable ids
 * to the same setters.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.PasswordEditText;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb_toolbar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.pet_password, 3);
    // Slots 1 to 4 follow the root in slot 0, hence the count of 5 below.
    sViewsWithIds.put(R.id.next_button, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityModifyPasswordBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ExToolbar) bindings[1]
        , (TextView) bindings[2]
        , (PasswordEditText) bindings[3]
        , (Button) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag records this binding on the root after its own tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 sits above the per-value bits 0x1, 0x2, 0x4 and 0x8; every mask in executeBindings
        // includes it, so this one bit refreshes all four views.
        mDirtyFlags = 0x10L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids are the ones each setter passes to notifyPropertyChanged: 20 title, 2 button text,
    // 15 enable flag, 7 hint. Any other id changes nothing and returns false.
    if (20 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (2 == variableId) {
      setButtonText((java.lang.String) variable);
    }
    else if (15 == variableId) {
      // Unboxing cast: a null or non-Boolean value throws here instead of setting the flag.
      setNextButtonEnable((boolean) variable);
    }
    else if (7 == variableId) {
      setHint((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
        // The lock keeps this read-modify-write from interleaving with executeBindings, which
        // reads and zeroes the mask under the same lock.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public void setButtonText(@Nullable String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setNextButtonEnable(boolean NextButtonEnable) {
    this.mNextButtonEnable = NextButtonEnable;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step; a setter that runs after this sets its bit
      // again and requests another pass, so its change is picked up then.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String buttonText = mButtonText;
    boolean nextButtonEnable = mNextButtonEnable;
    java.lang.String hint = mHint;

    // Example: after setTitle alone the snapshot is 0x1, so 0x1 & 0x11 is nonzero and tvTitle
    // updates, while 0x1 & 0x12 is zero and the button text is left alone. After invalidateAll the
    // snapshot is 0x10 and every test passes.
    if ((dirtyFlags & 0x11L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // nextButton is a Button, which extends TextView, so the same text adapter applies.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, buttonText);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.nextButton.setEnabled(nextButtonEnable);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.petPassword.setHint(hint);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
