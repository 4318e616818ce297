/*
 * Shows the settings of one family (house) and lets the user rename it, manage its rooms, invite
 * members, delete it, leave it or edit its address. init reads the house id and the user's family
 * count from its bundle and registers on EventBus. setupListener wires the clicks, builds the
 * member list, attaches the view-model observers and starts the first load. The load result fills
 * the screen and hides owner-only controls. Sub-pages open for a result, and their replies reload
 * the data or patch the cached fields. A dataChanged flag records edits so that leaving returns
 * RESULT_OK. Delete and leave share one confirm button and are told apart by its text.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.CarrierCommonRenameActivity;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.data.model.CarrierFamilySettingsModel;
import ai.solvovex.app.akeeta.databinding.ActivityFamilySettingsBinding;
import ai.solvovex.app.akeeta.events.MemberChangeEvent;
import ai.solvovex.app.akeeta.room.CarrierRoomManageActivity;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeeta.widget.ExPopupWindow;
import ai.solvovex.app.akeeta.widget.OptionsPopupWindow;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierFamilySettingsActivity extends BoneImmersiveMvvmActivity<CarrierFamilySettingsViewModal, ActivityFamilySettingsBinding> implements View.OnClickListener {

    /**
     * Each request code marks which sub-page replied in onActivityResult. The address code is
     * passed to ARouter's navigation, not to startActivityForResult.
     */
    private final int REQUEST_CODE_FAMILY_RENAME = 1000;
    private final int REQUEST_CODE_FAMILY_ROOM_MANAGE = 1001;
    private final int REQUEST_CODE_FAMILY_MEMBER_DETAIL = 1002;
    private final int REQUEST_CODE_FAMILY_ADDRESS = 1003;

    /**
     * Once true it never resets. It is set by a rename to a different name, by a room-management
     * reply or by a changed address text. exitAndBack reads it to decide whether to report
     * RESULT_OK.
     */
    private boolean dataChanged = false;
    CarrierFamilyMemberAdapter membersAdapter;
    private OptionsPopupWindow popupWindowOptions;
    ExPopupWindow popupWindowLeave;
    ExPopupWindow popupWindowDeleted;
    /**
     * These are cached from the last successful load or from the address reply. They seed the
     * rename page and the address page.
     */
    String familyName;
    String country;
    String province;
    String city;
    String address;

    /**
     * The extras keys come from the two static getters, so the keys written here match the ones
     * init reads.
     */
    public static Intent buildStartIntent(String houseId, int familyCount) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierFamilySettingsActivity.class);
        intent.putExtra(getExtraKeyOfFamilyID(), houseId);
        intent.putExtra(getExtraKeyOfMyselfFamilyCount(), familyCount);
        return intent;
    }

    public static String getExtraKeyOfFamilyID() { return "familyID"; }
    public static String getExtraKeyOfMyselfFamilyCount() { return "myselfFamilyCount"; }
    private String familyID;
    /**
     * getInt returns 0 when the extra is missing, and doOpenDeletedPopupWindow then treats this
     * family as the last one.
     */
    private int myselfFamilyCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_family_settings;
    }

    @Override
    protected void init(Bundle bundle) {
        //状态栏颜色
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // bundle is the launch intent's extras (the base activity hands them to init).
        if (bundle != null) {
            // A missing id becomes "", and a null bundle leaves familyID null. Either way
            // refreshData sees an empty id and finishes.
            familyID = bundle.getString(getExtraKeyOfFamilyID(), "");
            myselfFamilyCount = bundle.getInt(getExtraKeyOfMyselfFamilyCount());
        }
        // MemberChangeEvent triggers a reload through onEvent. onDestroy unregisters this
        // subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupListener() {
        // The toolbar arrow and the system back both go through exitAndBack, so an edit is
        // reported the same way on both paths.
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAndBack();
            }
        });

        // These six views share this activity as their listener, and onClick dispatches on their
        // ids.
        dataBinding.btnFamilyInviteMember.setOnClickListener(this);
        dataBinding.btnFamilyDelete.setOnClickListener(this);
        dataBinding.btnFamilyLeave.setOnClickListener(this);
        dataBinding.clFamilyNameRoot.setOnClickListener(this);
        dataBinding.clFamilyRoomsRoot.setOnClickListener(this);
        dataBinding.clFamilyAddressRoot.setOnClickListener(this);

        QuickAdapter.OnItemClickListener itemClickListener = new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's member and the house id are handed to the member page. Its
                // reply only reloads the list.
                doGotoMemberDetailPage(membersAdapter.getDataItem(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };

        // 初始化members列表
        RecyclerView recyclerView = dataBinding.rvFamilyMembersList;
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal_gray_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is attached before refreshData runs, so the first successful load has a list
        // to fill.
        membersAdapter = new CarrierFamilyMemberAdapter();
        membersAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(membersAdapter);

        //初始化observe监听
        initObserveCallback();

        //刷新家庭详情
        refreshData();
    }

    /**
     * Each observer maps the ResponseModel states to the loading indicator. Delete and leave also
     * show a success or failure toast.
     */
    private void initObserveCallback() {
        // house详情数据
        viewModel.getFamilyModel().observe(this, model -> model.handle(new ResponseCallback<CarrierFamilySettingsModel>() {
            @Override
            public void onLoading() { showLoading(); }

            @Override
            public void onSuccess(CarrierFamilySettingsModel data) {
                hideLoading();
                CarrierFamilySettingsActivity activity = CarrierFamilySettingsActivity.this;
                Context context = CarrierFamilySettingsActivity.this;
                SPUtil spUtil = SPUtil.newInstance(context, "LOGIN_USER_CONFIG");
                // Ownership is decided by checking the login user name kept under
                // LOGIN_USER_CONFIG with the model.
                boolean isSelfOwn = data.isMyselfOwn(spUtil.getString("LOGIN_USER_NAME"));

                // 非所有者视角下，不能更改家庭名称，不能管理家庭中的房间，不显示邀请成员按钮，不显示删除家庭按钮，只显示离开家庭按钮
                if(!isSelfOwn){
                    // These controls are only ever hidden or disabled here and never restored, so
                    // an owner sees the layout's own default state.
                    dataBinding.clFamilyNameRoot.setEnabled(false);
                    dataBinding.ivFamilyNameRightArrow.setVisibility(View.GONE);
                    dataBinding.clFamilyRoomsRoot.setEnabled(false);
                    dataBinding.ivFamilyRoomsRightArrow.setVisibility(View.GONE);
                    dataBinding.btnFamilyInviteMember.setVisibility(View.GONE);
                    dataBinding.btnFamilyDelete.setVisibility(View.GONE);
                    dataBinding.btnFamilyLeave.setVisibility(View.VISIBLE);
                }
                // refresh name
                activity.familyName = data.getName();
                dataBinding.tvFamilyName.setText(activity.familyName);

                // refresh roomCount
                int roomCount = data.getRoomCount();
                // A roomCount of 0 or 1 picks the single pattern, and 3 picks the multi pattern.
                // String.format then puts the count into the chosen text.
                CharSequence closeNothingFormatString = activity.getText(roomCount <= 1? R.string.switch_family_label_room_count_single: R.string.switch_family_label_room_count_multi);
                String displayRoomCountText = String.format(closeNothingFormatString.toString(), roomCount);
                dataBinding.tvFamilyRooms.setText(displayRoomCountText);

                // refresh members
                membersAdapter.setSelfOwner(isSelfOwn);
                membersAdapter.refreshDataSource(data.getMembers());
                // refresh country, province, city, address
                activity.country = data.getCountry();
                activity.province = data.getProvince();
                activity.city = data.getCity();
                activity.address = data.getAddress();
                // The four fields are set first because refreshFamilyAddress builds the shown text
                // from them.
                refreshFamilyAddress();
            }

            @Override
            public void onFailure(int status, String error) { hideLoading(); }

            @Override
            public void onError(Throwable e) { hideLoading(); }
        }));

        // 删除house
        viewModel.getDeletedResultModel().observe(this, model -> model.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() { showLoading(); }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_success);
                if(popupWindowDeleted != null)
                    popupWindowDeleted.dismiss();
                //回调父界面
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int status, String error) { hideLoading(); ToastUtil.showToast(R.string.common_action_result_failure); }

            @Override
            public void onError(Throwable e) { hideLoading(); ToastUtil.showToast(R.string.common_action_result_failure); }
        }));

        // 离开house
        viewModel.getLeaveResultModel().observe(this, model -> model.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() { showLoading(); }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_success);
                if(popupWindowLeave != null)
                    popupWindowLeave.dismiss();
                //回调父界面
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int status, String error) { hideLoading(); ToastUtil.showToast(R.string.common_action_result_failure); }

            @Override
            public void onError(Throwable e) { hideLoading(); ToastUtil.showToast(R.string.common_action_result_failure); }
        }));
    }

    private void refreshData() {
        // An empty or null id closes the screen at once, as there is nothing to load.
        if(TextUtils.isEmpty(familyID)){
            finish();
            return;
        }

        // The house detail is fetched for this id. Its result reaches the family-model observer.
        viewModel.loadHouseDetail(familyID,false);
    }

    /**
     * Joins province, city and address with no separators. An empty or null part becomes "", and
     * country is never shown. For example, province "A", city null and address "B" give "AB".
     * dataChanged is set only when this text differs from what the view showed before.
     */
    final void refreshFamilyAddress() {
        String lastAddress = dataBinding.tvFamilyAddress.getText().toString();
        StringBuilder builder = new StringBuilder();
        builder.append((TextUtils.isEmpty(province)? "": province));
        builder.append((TextUtils.isEmpty(city)? "": city));
        builder.append((TextUtils.isEmpty(address)? "": address));
        dataBinding.tvFamilyAddress.setText(builder.toString());
        if(!lastAddress.equals(builder.toString())){
            dataChanged = true;
        }
    }
    /**
     * The house id and the cached name go to the rename page. Its reply is read in the
     * REQUEST_CODE_FAMILY_RENAME branch.
     */
    private void doOpenFamilyRenamePage() {
        Intent startIntent = CarrierCommonRenameActivity.buildStartIntentOfFamilyName(familyID, familyName);
        startActivityForResult(startIntent, REQUEST_CODE_FAMILY_RENAME);
    }

    private void doGotoMemberDetailPage(ArgHouseMember dataItem) {
        Intent startIntent = CarrierFamilyMemberActivity.buildStartIntent(familyID, dataItem);
        startActivityForResult(startIntent, REQUEST_CODE_FAMILY_MEMBER_DETAIL);
    }

    private void doGotoFamilyRoomManagePage() {
        // Any OK reply from the room page marks a change and reloads.
        Intent startIntent = CarrierRoomManageActivity.buildStartIntent(familyID, true);
        startActivityForResult(startIntent, REQUEST_CODE_FAMILY_ROOM_MANAGE);
    }

    /**
     * The checks run in order. With a count of 1 or less, the last-family dialog shows. Otherwise,
     * if the loaded model has rooms, the has-room dialog shows. Only then does the confirm popup
     * open. For example, a count of 2 with 3 rooms shows the has-room dialog. A missing model or
     * data skips the room check.
     */
    private void doOpenDeletedPopupWindow() {
        if(myselfFamilyCount <= 1){
            showRemoveFamilyDialog(R.string.dialog_remove_last_family);
            return;
        }
        ResponseModel<CarrierFamilySettingsModel> settingsModelData = viewModel.getFamilyModel().getValue();
        if(settingsModelData != null){
            CarrierFamilySettingsModel settingsModel = settingsModelData.getData();
            if(settingsModel != null && settingsModel.getRoomCount() > 0){
                showRemoveFamilyDialog(R.string.dialog_remove_has_room_family);
                return;
            }
        }
        // The popup is built once and reused. Its description view is set to two lines.
        if(popupWindowDeleted == null){
            String title = getString(R.string.popup_delete_family_header_title);
            String desc = getString(R.string.popup_delete_family_header_desc);
            popupWindowDeleted = ExPopupWindow.ofConfirmDelete(this, title, desc, this);
            TextView textHeaderDesc = (TextView) popupWindowDeleted.getChildViewOfContent(R.id.tv_popup_header_desc);
            textHeaderDesc.setLines(2);
            textHeaderDesc.setSingleLine(false);
        }
        popupWindowDeleted.showAtBottom(this);
    }

    /**
     * Shows an information dialog whose confirm click does nothing. Its styling is applied from
     * the init listener.
     */
    private void showRemoveFamilyDialog(int dialogTitleResId){
        CommonDialog removeFamilyDialog = new CommonDialog<>(null, 3, this, v -> {

        });
        removeFamilyDialog.setOnInitListener(() -> {
            removeFamilyDialog.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                    .setConfirmButtonText(R.string.common_action_dialog_confirm)
                    .setConfirmButtonTextColor(R.color.color_152C73)
                    .setTitle(dialogTitleResId);
        });
        removeFamilyDialog.show(getSupportFragmentManager(), "removeFamilyDialog");
    }

    /**
     * The leave popup reuses the confirm-delete layout but relabels its action button with
     * R.string.leave. onClick depends on that text.
     */
    private void doOpenLeavePopupWindow() {
        if(popupWindowLeave == null){
            String title = getString(R.string.popup_leave_family_header_title);
            String desc = getString(R.string.popup_leave_family_header_desc);
            popupWindowLeave = ExPopupWindow.ofConfirmDelete(this, title, desc, this);
            popupWindowLeave.setTextOfChildView(R.id.btn_popup_action_delete, getString(R.string.leave));
        }
        popupWindowLeave.showAtBottom(this);
    }

    private void doOpenInvitedPopupWindow() {
        // The popup and its option list are built once. The list order fixes the positions: 0 is
        // invite by code and 1 is invite by account.
        if(popupWindowOptions == null){
            popupWindowOptions = new OptionsPopupWindow();
            List<String> listOptions = new ArrayList<>();
            listOptions.add(getString(R.string.family_settings_invite_member_code));
            listOptions.add(getString(R.string.family_settings_invite_member_account));
            popupWindowOptions.setupOptions(this, listOptions)
                    .setOptionItemListener(new OptionsPopupWindow.OnOptionItemListener() {
                @Override
                public void onOptionItemClick(int position) {
                    popupWindowOptions.dismiss();
                    // Position 0 opens the QR scanner with inviteMember set. Any other position
                    // opens the invite-by-account page.
                    if(position == 0){
                        //invite member by Code
                        ARouter.getInstance()
                                .build("/scan/qr")
                                .withString("houseId", familyID)
                                .withBoolean("inviteMember", true)
                                .navigation();
                    }else{
                        //invite member by account
                        ARouter.getInstance()
                                .build("/family/InvitedMember")
                                .withString("houseId", familyID)
                                .navigation();
                    }
                }
            });
        }
        popupWindowOptions.showAtBottom(this);
    }

    /**
     * After an edit the caller gets RESULT_OK. Otherwise super.onBackPressed gives the default
     * back without calling this class's override again.
     */
    private void exitAndBack() {
        if(dataChanged){
            setResult(RESULT_OK);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in init, so no events reach this subscriber after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        exitAndBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == REQUEST_CODE_FAMILY_RENAME){
            if(data != null){
                String newFamilyName = data.getStringExtra(CarrierCommonRenameActivity.getExtraKeyFamilyName());
                dataBinding.tvFamilyName.setText(newFamilyName);
                // dataChanged stays true once set. Otherwise it is true unless the old name is
                // non-empty and equals the new one ignoring case. "Home" to "home" counts as no
                // change, and any rename from an empty name counts as a change.
                dataChanged = dataChanged || !(!TextUtils.isEmpty(familyName) && familyName.equalsIgnoreCase(newFamilyName));
                familyName = newFamilyName;
            }
        }else if(requestCode == REQUEST_CODE_FAMILY_ROOM_MANAGE){
            dataChanged = true;
            refreshData();
        }else if(requestCode == REQUEST_CODE_FAMILY_MEMBER_DETAIL){
            // Member edits reload the list but do not set dataChanged.
            refreshData();
        }else if(requestCode == REQUEST_CODE_FAMILY_ADDRESS && data != null){
            country = data.getStringExtra("country");
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            refreshFamilyAddress();
        }
    }

    /**
     * Runs on the main thread, so the reload starts from the same thread as the clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MemberChangeEvent changeEvent){
        refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_family_delete:
                doOpenDeletedPopupWindow();
                break;
            case R.id.btn_family_invite_member:
                doOpenInvitedPopupWindow();
                break;
            case R.id.btn_family_leave:
                doOpenLeavePopupWindow();
                break;
            // Both popups use this button id. The delete popup must show R.string.delete and the
            // leave popup R.string.leave. Any other text does nothing.
            case R.id.btn_popup_action_delete:
                String btnAction = ((Button) v).getText().toString();
                if(getString(R.string.delete).equals(btnAction)){
                    viewModel.deleteHouse(familyID);
                } else if(getString(R.string.leave).equals(btnAction)){
                    viewModel.leaveHouse(familyID);
                }
                break;
            case R.id.cl_family_name_root:
                doOpenFamilyRenamePage();
                break;
            case R.id.cl_family_rooms_root:
                doGotoFamilyRoomManagePage();
                break;
            case R.id.cl_family_address_root:
                // The address page gets the current cached values and opens for a result. Its
                // reply is handled in the REQUEST_CODE_FAMILY_ADDRESS branch.
                ARouter.getInstance()
                        .build("/family/updateAddress")
                        .withString("houseId", familyID)
                        .withString("houseName", familyName)
                        .withString("country", country)
                        .withString("province", province)
                        .withString("city", city)
                        .withString("address", address)
                        .navigation(this, REQUEST_CODE_FAMILY_ADDRESS);
                break;
        }
    }
}
