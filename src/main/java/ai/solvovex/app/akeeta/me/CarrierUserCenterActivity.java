/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, sex and password. On
 * init it builds the avatar and QR views, asks the view model for the user info and shows loading.
 * One observer on the view model's LiveData handles both profile fetches and avatar uploads: it
 * stores and binds the user, then hides loading. For an avatar change, a popup choice goes to
 * PhotoObtainHelper, which emits a file path that is handed to viewModel.modifyAvatar. A nickname
 * edit comes back through onActivityResult, which sets isModified and fetches the profile again.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityUserCenterBinding;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeeta.utils.PhotoObtainHelper;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.view.CircleImageView;
import ai.solvovex.app.akeeta.widget.OptionsPopupWindow;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CarrierUserCenterActivity extends BoneImmersiveMvvmActivity<CarrierUserCenterViewModel, ActivityUserCenterBinding> {

    /**
     * Request code for the nickname screen; onActivityResult compares against it to tell that
     * result apart from the photo helper's results.
     */
    private final static int MODIFY_NICK = 0x10;


    private CircleImageView mAvatarView;

    /**
     * Null until the first successful fetch, so nickname and QR clicks before then show the
     * code_400 toast instead of navigating.
     */
    private ArgUser mArgUser;

    /**
     * Set only when the nickname screen returns RESULT_OK; the toolbar back action reads it to
     * pick RESULT_OK or RESULT_CANCELED.
     */
    private AtomicBoolean isModified = new AtomicBoolean(false);

    private PhotoObtainHelper mPhotoObtainHelper;

    private OptionsPopupWindow popupWindowOptions;

    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierUserCenterActivity.class);
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // The avatar is built in code and given 54dp by 54dp through the row's extra layout
        // params; the observer later loads images into this same view.
        mAvatarView = new CircleImageView(getApplicationContext());
        mAvatarView.setImageResource(R.mipmap.ic_default_avatar);
        ViewGroup.LayoutParams detailLp = dataBinding.userAvatar.getExtraLayoutParams();
        detailLp.width = dp2px(54);
        detailLp.height = dp2px(54);
        mAvatarView.setLayoutParams(detailLp);
        dataBinding.userAvatar.setCustomDetailView(mAvatarView);

        AppCompatImageView qrDetailView = new AppCompatImageView(getApplicationContext());
        ViewGroup.LayoutParams detailLp2 = dataBinding.userQr.getExtraLayoutParams();
        detailLp2.width = dp2px(20);
        detailLp2.height = dp2px(20);
        qrDetailView.setLayoutParams(detailLp2);
        qrDetailView.setImageResource(R.mipmap.ic_qr);
        dataBinding.userQr.setCustomDetailView(qrDetailView);

        // The request goes out before showLoading, and the result is posted through LiveData, so
        // the observer's hideLoading clears the indicator once it arrives.
        viewModel.getUserInfo();

        mPhotoObtainHelper = PhotoObtainHelper.with(this);

        showLoading();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            setResult(isModified.get() ? RESULT_OK : RESULT_CANCELED);
            finish();
        });

        dataBinding.userAvatar.setOnClickListener((v) -> {
            doOpenInvitedPopupWindow();
        });

        dataBinding.changePwd.setOnClickListener((v) -> {
            // As Settings' Change password: the reset page for this account, verifyAccount true.
            ARouter.getInstance().build("/account/forget_pwd")
                    .withString("accountName", ArgSessionManager.sharedInstance().getAuthorization().getUserName())
                    .withBoolean("verifyAccount", true)
                    .navigation();
        });

        dataBinding.userSex.setOnClickListener((v) -> {
            startActivity(CarrierModifySexActivity.buildStartIntent());
        });

        dataBinding.userNick.setOnClickListener((v) -> {
            if (mArgUser != null) {
                ARouter.getInstance().build("/account/modify_nick")
                        .withString("nickName", mArgUser.getNickName())
                        .navigation(CarrierUserCenterActivity.this, MODIFY_NICK);
            } else {
                ToastUtil.showToast(R.string.code_400);
            }

        });
        dataBinding.userQr.setOnClickListener((v) -> {
            if (mArgUser != null)
                startActivity(CarrierMeQRActivity.buildStartIntent(mArgUser.getAccountName(), mArgUser.getNickName()));
            else
                ToastUtil.showToast(R.string.code_400);
        });
        // On success, tempIconPath is set only by the view model's modifyAvatar, so a non-empty
        // value means the user just uploaded a local file and Glide shows that file; otherwise the
        // server icon is loaded. Errors are only logged, and hideLoading runs for every state.
        viewModel.bindUseInfo().observe(this, (model) -> {
            Log.d("update_userInfo", "setupListener: " + model.getState());
            // 2: success, 4: error
            if (model.getState() == ResponseModel.STATE_SUCCESS) {
                mArgUser = model.getData();
                dataBinding.setUserInfo(mArgUser);
                if (!TextUtils.isEmpty(mArgUser.getTempIconPath())) {
                    Glide.with(this).load(mArgUser.getTempIconPath())
                            .placeholder(R.mipmap.ic_default_avatar)
                            .fitCenter()
                            .into(mAvatarView);
                } else {
                    ImageUtil.loadAvator(mAvatarView, model.getData().getIcon());
                }
            } else if (model.getState() == ResponseModel.STATE_ERROR) {
                Log.d("update_userInfo", "setupListener: " + model.getError().getMessage());
            }
            hideLoading();
        });

        // Each emitted path starts an upload with loading shown; the result comes back through the
        // bindUseInfo observer above.
        mPhotoObtainHelper.bindFilePath().observe(this, (filePath) -> {
            Log.d("filePath", "setupListener: " + filePath);
            showLoading();
            viewModel.modifyAvatar(filePath);
        });

    }


    /**
     * The popup is built on first use and reused after that; position 0 is camera and 1 is photo,
     * and the position is passed unchanged to obtain.
     */
    private void doOpenInvitedPopupWindow() {
        if (popupWindowOptions == null) {
            popupWindowOptions = new OptionsPopupWindow();

            List<String> list = new ArrayList<>();
            list.add(getString(R.string.from_camera));
            list.add(getString(R.string.from_photo));

            popupWindowOptions.setupOptions(this, list)
                    .setOptionItemListener((pos) -> {
                        popupWindowOptions.dismiss();
                        mPhotoObtainHelper.obtain(pos);
                    });
        }
        popupWindowOptions.showAtBottom(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the helper can pick out its own camera or gallery requests;
        // the nickname request code is checked separately afterwards.
        mPhotoObtainHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MODIFY_NICK) {
            isModified.set(true);
            viewModel.getUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPhotoObtainHelper.onDestroy();
    }
}
