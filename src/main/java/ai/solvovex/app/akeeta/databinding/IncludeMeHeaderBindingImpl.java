/*
 * Keeps the header's two text views in step with the userInfo and nickname variables through a
 * three-bit dirty mask. Each setter stores its value, sets its bit, announces the change by
 * property id and requests a rebind, while invalidateAll sets the third bit for a full pass.
 * executeBindings takes and clears the mask under the lock, reads the user's names, writes the
 * name line when any bit is set and the account line only for the userInfo or full-pass bit. The
 * setters themselves never write a view.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.ArgUser;

/**
 * Concrete binding for include_me_header: the first text shows the user's nickname, or the
 * nickname variable when the user has none; the second shows the account name.
 */
public class IncludeMeHeaderBindingImpl extends IncludeMeHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are absent from this table; the two text views that take expressions fill
        // them, as the constructor's casts show.
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.user_header_content, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public IncludeMeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, the two text views 1 and 2, avatar 3 and header content 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeMeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means neither variable is observed as a field, so changes
        // arrive only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit tied to no variable; it falls inside both the 0x7 and 0x5 masks,
                // so a full pass rewrites both text views. The field starts with all bits set, and
                // the constructor's call narrows it to this bit.
                mDirtyFlags = 0x4L;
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
        // 21: userInfo, 16: nickname
        if (21 == variableId) {
            setUserInfo((ArgUser) variable);
        }
        else if (16 == variableId) {
            setNickname((java.lang.String) variable);
        }
        else {
            // An unknown id leaves both fields untouched and returns false, so the caller can tell
            // the id was not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable ArgUser UserInfo) {
        // The value is stored before its bit is set, so the pass that the bit triggers reads the
        // new user.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 falls inside both 0x7 and 0x5, so a new user rewrites the name line and the
            // account line.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Repeated setter calls before the pass runs only OR the same bit again and lead to one
        // executeBindings.
        super.requestRebind();
    }
    public void setNickname(@Nullable java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // Bit 0x2 lies inside 0x7 but not 0x5, so a nickname change rewrites only the name
            // line.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no local fields the switch has no cases, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so both text views are written from the same
        // values even if a setter runs mid-pass.
        ArgUser userInfo = mUserInfo;
        java.lang.String nickname = mNickname;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoAccountName = null;
        boolean androidTextTextUtilsIsEmptyUserInfoNickName = false;
        java.lang.String androidTextTextUtilsIsEmptyUserInfoNickNameNicknameUserInfoNickName = null;

        // Any of the three bits triggers the reads. For example, a user whose nickName is empty,
        // with nickname "Sam", gives isEmpty true and the name line shows "Sam"; a nickName of
        // "Ann" shows "Ann". With userInfo null both read values stay null, isEmpty(null) is true
        // and the nickname variable is shown.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null user skips both getter calls and leaves the nickname and account values
                // null, so the account line is set to null text.
                if (userInfo != null) {
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                    // read userInfo.accountName
                    userInfoAccountName = userInfo.getAccountName();
                }

                // read android.text.TextUtils.isEmpty(userInfo.nickName)
                androidTextTextUtilsIsEmptyUserInfoNickName = android.text.TextUtils.isEmpty(userInfoNickName);

                // read android.text.TextUtils.isEmpty(userInfo.nickName) ? nickname : userInfo.nickName
                androidTextTextUtilsIsEmptyUserInfoNickNameNicknameUserInfoNickName = ((androidTextTextUtilsIsEmptyUserInfoNickName) ? (nickname) : (userInfoNickName));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidTextTextUtilsIsEmptyUserInfoNickNameNicknameUserInfoNickName);
        }
        // For example, dirtyFlags 0x2 gives 0x2 & 0x5 = 0, so a nickname-only change leaves
        // mboundView2 with its previous text.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoAccountName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): nickname
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
