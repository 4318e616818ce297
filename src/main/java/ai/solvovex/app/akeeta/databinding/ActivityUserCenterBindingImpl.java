/*
 * Shows the account name and nickname of an ArgUser in two rows of the activity_user_center
 * layout. setUserInfo stores the user, sets dirty bit 0x1, notifies property id 21 and schedules a
 * rebind; invalidateAll sets bit 0x2. executeBindings takes a snapshot of the flags, clears them
 * under the lock, and when either bit is set it reads both names and writes them as the details of
 * userAccount and userNick. An empty or missing nickname is replaced by the can_set_up string.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrovo.argracesdk.ArgUser;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are not in this table, but the constructor still reads them as userNick
        // and userAccount, the two views that executeBindings writes to.
        sViewsWithIds.put(R.id.tb_toolbar, 3);
        sViewsWithIds.put(R.id.user_avatar, 4);
        sViewsWithIds.put(R.id.user_sex, 5);
        sViewsWithIds.put(R.id.user_qr, 6);
        sViewsWithIds.put(R.id.change_pwd, 7);
        sViewsWithIds.put(R.id.btn_logout, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover index 0 through the highest mapped slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[7]
            , (ai.solvovex.app.akeeta.widget.ExToolbar) bindings[3]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[2]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[4]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[1]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[6]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // userAccount and userNick have their plain tags cleared in the same way as the root.
        this.userAccount.setTag(null);
        this.userNick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means that everything must be rebound, while bit 0x1 is reserved for a
                // change of user.
                mDirtyFlags = 0x2L;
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
        // The id 21 is the same one that setUserInfo passes to notifyPropertyChanged; any other id
        // is rejected with false.
        if (21 == variableId) {
            setUserInfo((ArgUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable ArgUser UserInfo) {
        // The field is written before the flag is raised, so a rebind triggered by this flag sees
        // the new user.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Copies and clears the flags under the lock, so a setUserInfo that lands during the
            // rebind raises a fresh flag and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The user is read once into a local, so both rows come from the same object even if
        // setUserInfo runs meanwhile.
        ArgUser userInfo = mUserInfo;
        java.lang.String userInfoAccountName = null;
        java.lang.String userInfoNickName = null;
        boolean androidTextTextIsEmptyUserInfoNickName = false;

        // Mask 0x3 fires on either a user change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user both names stay null, so userAccount gets a null detail and the
                // nickname counts as empty.
                if (userInfo != null) {
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                    // read userInfo.accountName
                    userInfoAccountName = userInfo.getAccountName();
                }


                // read android.text.TextUtils.isEmpty(userInfo.nickName)
                androidTextTextIsEmptyUserInfoNickName = android.text.TextUtils.isEmpty(userInfoNickName);
            // Bits 0x8 and 0x4 record which branch of the nickname choice was taken; they live
            // only in the local copy and are never saved.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextIsEmptyUserInfoNickName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        java.lang.String userNickAndroidTextTextIsEmptyUserInfoNickDetailUserInfoNickNameAndroidInt0x7f11001f = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // read android.text.TextUtils.isEmpty(userInfo.nickName) ? @string/can_set_up : userInfo.nickName
                userNickAndroidTextTextIsEmptyUserInfoNickDetailUserInfoNickNameAndroidInt0x7f11001f = androidTextTextIsEmptyUserInfoNickName ? userNick.getResources().getString(R.string.can_set_up) : userInfoNickName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.userAccount.setDetail(userInfoAccountName);
            this.userNick.setDetail(userNickAndroidTextTextIsEmptyUserInfoNickDetailUserInfoNickNameAndroidInt0x7f11001f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
