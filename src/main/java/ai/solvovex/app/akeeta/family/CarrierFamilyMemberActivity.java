/*
 * Shows one house member's account, nickname, role and avatar from start-intent extras and lets
 * the user remove that member. The activity is the click listener for both its own remove button
 * and the confirm popup's delete button: the first opens the popup, the second calls the view
 * model's removeMember with the stored family ID and member username. The view model's LiveData
 * then drives the outcome, which the observer registered in setupListener turns into a loading
 * indicator, a toast and, on success, closing the popup and finishing with RESULT_OK. The toolbar
 * arrow and the back key share one exit path.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyMemberBinding;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.ExPopupWindow;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrovo.argracesdk.family.entity.ArgHouseMember;

/**
 * Page: House Member Info Page<br />
 * Desc: Show house member information <br />
 */
public class CarrierFamilyMemberActivity extends BoneImmersiveMvvmActivity<CarrierFamilyMemberViewModal, ActivityFamilyMemberBinding>
        implements View.OnClickListener {
    /**
     * When true, leaving the page sets RESULT_OK and finishes so the previous page can refresh;
     * when false the normal back handling runs.
     */
    private boolean dataChanged = false;
    private String familyID;
    private String memberAccount;
    private String nickName;
    private String memberName;

    /**
     * Created on the first remove tap and reused afterwards; the success callback dismisses it
     * before the page finishes.
     */
    ExPopupWindow pwRemoved;

    /**
     * 构造Activity的start intent
     *
     * @param familyID 房屋ID
     * @return intent
     */
    public static Intent buildStartIntent(String familyID, ArgHouseMember member) {
        Context context = MainApplication.getAppContext();
        Intent intent = new Intent(context, CarrierFamilyMemberActivity.class);
        // With a null member no extras are added, not even familyID, so the page gets no member
        // data to show or remove.
        if (member != null) {
            intent.putExtra("familyID", familyID); // 房屋ID
            intent.putExtra("memberAccount", member.getMobile()); // 成员账号
            intent.putExtra("memberName", member.getUsername()); // 成员用户名
            intent.putExtra("nickName", member.getNickName()); // 成员昵称
            intent.putExtra("memberAvatar", member.getIcon()); // 成员头像
            intent.putExtra("memberRole", member.getType()); // 成员角色
        }
        return intent;
    }

    @Override
    protected void setupListener() {
        // Setup listener for action bar
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            exitAndBack();
        });
        // Only the page's remove button is wired here; the popup's delete button reaches onClick
        // because this activity is passed to the popup when it is built.
        dataBinding.btnFamilyMemberRemove.setOnClickListener(this);
        initObserveCallback();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_family_member;
    }

    /**
     * Fields and views are filled only from this bundle, the start intent's extras that
     * buildStartIntent puts in (the base class passes them to init); without extras nothing is
     * read and the page stays blank.
     */
    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        if (bundle != null) {
            familyID = bundle.getString("familyID", "");
            memberAccount = bundle.getString("memberAccount", "");
            memberName = bundle.getString("memberName", "");
            nickName = bundle.getString("nickName", "");
            dataBinding.tvFamilyMemberAccount.setText(memberAccount);
            dataBinding.tvFamilyMemberName.setText(nickName);
            // A missing role defaults to 1, which shows the normal label and keeps the remove
            // button visible; only role 0 is shown as owner and hides removal.
            int role = bundle.getInt("memberRole", 1);
            dataBinding.tvFamilyMemberRole.setText(role == 0 ? R.string.family_settings_label_role_owner : R.string.family_settings_label_role_normal);
            dataBinding.btnFamilyMemberRemove.setVisibility(role == 0 ? View.GONE : View.VISIBLE);
            String memberAvatar = bundle.getString("memberAvatar");
            ImageUtil.loadAvator((ImageView) findViewById(R.id.iv_avatar), memberAvatar);
        }
    }

    private void initObserveCallback() {
        // Registered with this activity as lifecycle owner, so updates arrive only while the page
        // is active and the observer is dropped when it is destroyed.
        viewModel.getRemovedResultModel().observe(this, response -> {
            response.handle(new ResponseCallback<CarrierActionResultModel>() {
                @Override
                public void onLoading() {
                    // Show loading UI: begin
                    showLoading();
                }

                @Override
                public void onSuccess(CarrierActionResultModel data) {
                    hideLoading();
                    ToastUtil.showToast(R.string.common_action_result_success);
                    // 关闭弹窗
                    if (pwRemoved != null) {
                        pwRemoved.dismiss();
                    }
                    // 设置返回结果码
                    setResult(Activity.RESULT_OK);
                    // 关闭当前页面
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    ToastUtil.showToast(R.string.common_action_result_failure);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    ToastUtil.showToast(R.string.common_action_result_failure);
                }
            });
        });
    }

    /**
     * Shared by the toolbar arrow and the system back key.
     */
    private void exitAndBack() {
        // 如果数据有变化，则返回上一页要刷新
        if (dataChanged) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Calls the superclass handler directly; calling this class's onBackPressed here would
            // come back to exitAndBack and loop.
            super.onBackPressed();
        }
    }

    /**
     * Desc: 显示删除成员确认框
     */
    private void showDlgOfRemoveMember() {
        if (null == pwRemoved) {
            pwRemoved = ExPopupWindow.ofConfirmDelete(this, getString(R.string.popup_remove_member_header_title), getString(R.string.popup_remove_member_header_desc),
                    getString(R.string.common_action_remove), this);
        }
        pwRemoved.showAtBottom(this);
    }

    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup's delete button sends memberName, the username extra, as the member to remove;
        // the result comes back through the observer set up in initObserveCallback.
        if (id == R.id.btn_popup_action_delete) {
            // 删除家庭成员
            viewModel.removeMember(familyID, memberName);
        } else if (id == R.id.btn_family_member_remove) {
            // 删除家庭成员确认弹窗
            showDlgOfRemoveMember();
        }
    }

}
