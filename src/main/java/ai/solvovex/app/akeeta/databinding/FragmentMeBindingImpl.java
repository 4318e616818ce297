/*
 * Binds the "me" screen layout and forwards two variables, a user object and a nickname, into the
 * included header binding. The constructor maps the view tree into a 15-slot array and passes the
 * typed views to the abstract parent. Each setter stores its value, sets a dirty bit under the
 * object lock and asks for a rebind. executeBindings then takes and clears the bits and pushes
 * only the changed values to the header. The header binding is observed as local field 0, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner are also passed on to it.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dorrovo.argracesdk.ArgUser;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the content container, includes layout include_me_header, and that include's
        // binding lands in slot 3. The 15 here must equal the slot count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"include_me_header"},
            new int[] {3},
            new int[] {R.layout.include_me_header});
        // Maps view ids to their slots in the bindings array. Slots 0 and 1 are the untagged
        // containers kept as private fields, and slot 3 is filled by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_menu, 2);
        sViewsWithIds.put(R.id.view_divider0, 4);
        sViewsWithIds.put(R.id.me_tmall_shop, 5);
        sViewsWithIds.put(R.id.view_divider1, 6);
        sViewsWithIds.put(R.id.me_message_center, 7);
        sViewsWithIds.put(R.id.me_feedback, 8);
        sViewsWithIds.put(R.id.view_divider2, 9);
        sViewsWithIds.put(R.id.me_change_lang, 10);
        sViewsWithIds.put(R.id.me_country, 11);
        sViewsWithIds.put(R.id.me_about, 12);
        sViewsWithIds.put(R.id.me_settings, 13);
        sViewsWithIds.put(R.id.test_h5, 14);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 15-entry array from the two static
        // tables. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, for the one observed field: the header binding at local id
        // 0. The casts follow the parent constructor's parameter order, not slot order; for
        // example, slot 12 comes first.
        super(bindingComponent, root, 1
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[12]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[10]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[11]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[8]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[7]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[13]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[5]
            , (ai.solvovex.app.akeeta.widget.YGListItemView) bindings[14]
            , (ai.solvovex.app.akeeta.databinding.IncludeMeHeaderBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        // The container tags are cleared once mapping has used them.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // invalidateAll runs last, so the first rebind pushes both variables (still null at this
        // point) into the header.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks in executeBindings (0x8 & 0xc and 0x8 & 0xa are both
                // nonzero), so a full invalidate re-pushes nickname and user info.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated as well, because its own views are not covered by this
        // binding's flags.
        userHeaderView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (userHeaderView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true only for the two ids handled below; any other id returns false.
        boolean variableSet = true;
        // 21: userInfo, 16: nickname
        if (21 == variableId) {
            // A value of the wrong type fails on this cast with a ClassCastException.
            setUserInfo((ArgUser) variable);
        }
        else if (16 == variableId) {
            setNickname((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable ArgUser UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x2 is picked up by the 0xa mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 21, that setVariable dispatches on.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0xc mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header binding receives the same lifecycle owner as this binding.
        userHeaderView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the header, is handled. Every other id returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeUserHeaderView((ai.solvovex.app.akeeta.databinding.IncludeMeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserHeaderView(ai.solvovex.app.akeeta.databinding.IncludeMeHeaderBinding UserHeaderView, int fieldId) {
        // 0: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask in executeBindings, so it only makes the binding
                    // pending. The header is still refreshed through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArgUser userInfo = mUserInfo;
        java.lang.String nickname = mNickname;

        // 0xc covers nickname (0x4) and a full invalidate (0x8). For example, after only
        // setNickname the flags are 0x4, and 0x4 & 0xc is nonzero while 0x4 & 0xa is 0, so only
        // the nickname is pushed.
        if ((dirtyFlags & 0xcL) != 0) {
            this.userHeaderView.setNickname(nickname);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.userHeaderView.setUserInfo(userInfo);
        }
        // Runs the header's own pending bindings now, inside this pass, not on a later frame.
        executeBindingsOn(userHeaderView);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userHeaderView
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): nickname
        flag 3 (0x8L): null
    flag mapping end*/
}
