/*
 * Settings screen that routes to password change, the legal documents and account removal, and
 * handles logout. Logout goes through a confirmation dialog and then the login repository. Only on
 * success does it unregister the push listener, open login with the saved account name and close
 * itself. Most rows share onClick, while password change has its own lambda.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginDataSource;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivitySettingsBinding;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.utils.UrlUtils;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;

public class CarrierSettingsActivity extends BoneImmersiveMvvmActivity<CarrierSettingsViewModel,
        ActivitySettingsBinding> implements View.OnClickListener {

    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierSettingsActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        // Reads the signed-in user name from the SDK session when tapped and opens the
        // forgot-password route with that name and verifyAccount set to true.
        dataBinding.changePwd.setOnClickListener(v -> {
            String accountName = ArgSessionManager.sharedInstance().getAuthorization().getUserName();
            ARouter.getInstance().build("/account/forget_pwd")
                    .withString("accountName", accountName)
                    .withBoolean("verifyAccount", true)
                    .navigation();
        });

        dataBinding.btnLogout.setOnClickListener(this);
        dataBinding.privacyAgreement.setOnClickListener(this);
        dataBinding.serviceTerms.setOnClickListener(this);

        // Unlike the other rows, this one is matched in onClick by view id rather than by
        // reference.
        dataBinding.destroyAccount.setOnClickListener(this);
    }

    /**
     * The confirm callback ignores its result and calls doLogout. The title style, title and
     * button texts are set inside the dialog's init callback. The "logout" tag names the dialog in
     * the fragment manager.
     */
    private void showExitDialog() {
        CommonDialog<String> dialog = new CommonDialog<>(null,
                CommonDialog.DIALOG_COMMON, getApplication(),
                result -> {
                    doLogout();
                });

        dialog.setOnInitListener(() -> {
            dialog.setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                    .setConfirmButtonText(R.string.log_out)
                    .setCancelButtonText(R.string.common_action_cancel);

            dialog.setTitle(R.string.logout_tips);
        });

        dialog.show(getSupportFragmentManager(), "logout");
    }

    public void doLogout() {
        // The stored login name is read before the logout request starts, so it is already in hand
        // when the success callback opens the login screen with it.
        String accountName = new SPUtil(this, "LOGIN_USER_CONFIG")
                .getString("LOGIN_USER_NAME");
        CarrierLoginRepository.getInstance(new CarrierLoginDataSource())
                .logout(new OnRepositoryListener<CarrierActionResultModel>() {
                    @Override
                    public void onSuccess(CarrierActionResultModel data) {
                        // The push listener is stopped first, then login starts, then finish
                        // removes this screen so back does not return to it.
                        CarrierPushManager.getInstance().unregisterDeviceListener();
                        startActivity(CarrierLoginActivity.buildStartIntent(accountName));
                        finish();
                    }

                    // On failure nothing runs, so the user stays on this screen with no message.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Opens the privacy policy in the hybrid web route with a localized title and the URL that
     * UrlUtils supplies.
     */
    private void gotoPrivacyAgreement() {
        ARouter.getInstance().build("/hybrid/h5")
                .withString("title", getString(R.string.register_privacy_agreement))
                .withString("url", UrlUtils.getPrivacyAgreementUrl())
                .navigation();
    }

    /**
     * Same route as the privacy page, but with the service-terms title and the URL from UrlUtils.
     */
    private void gotoServiceTerms() {
        ARouter.getInstance().build("/hybrid/h5")
                .withString("title", getString(R.string.register_service_terms))
                .withString("url", UrlUtils.getServiceAgreementUrl())
                .navigation();
    }

    private String getServiceBaseUrl() {
        return ArgSystemUtils.userServiceBaseUrl(ArgSessionManager.sharedInstance().systemSettings);
    }

    @Override
    public void onClick(View view) {
        // The first three rows are matched by reference to the bound views. Any other view reaches
        // the id check, and one that matches nothing is ignored.
        if (view == dataBinding.btnLogout) {
            showExitDialog();
        } else if (view == dataBinding.privacyAgreement) {
            gotoPrivacyAgreement();
        } else if (view == dataBinding.serviceTerms) {
            gotoServiceTerms();
        } else if(view.getId()== R.id.destroy_account){
            ARouter.getInstance().build("/account/destroy").navigation();
        }
    }
}
