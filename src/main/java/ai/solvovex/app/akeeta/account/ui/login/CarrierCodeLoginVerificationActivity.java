/*
 * Hosts the verification-code step for code login and for the step before registration. init
 * starts the view model with the account and type from the extras and places
 * CarrierInputCodeFragment in fcl_content with the same values. The screen observes the view
 * model's login result. Success opens MainActivity or routes to the register screen with the
 * account and entered code, and failure shows a toast chosen by error code.
 */
package ai.solvovex.app.akeeta.account.ui.login;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.forgetpwd.CarrierInputCodeFragment;
import ai.solvovex.app.akeeta.databinding.ActivityCodeLoginVerificationBinding;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.network.ArgHTTPError;

/**
 *
 *  验证码登录
 */
public class CarrierCodeLoginVerificationActivity extends BoneImmersiveMvvmActivity<CarrierCodeLoginVerificationViewModal, ActivityCodeLoginVerificationBinding> {

    public static Intent buildStartIntent(Context context, String accountName, int type) {
        Intent intent = new Intent(context, CarrierCodeLoginVerificationActivity.class);
        // Extras are added only for a non-empty account, so an empty account also drops the type.
        if (!TextUtils.isEmpty(accountName)) {
            Bundle bundle = new Bundle();
            bundle.putString("accountName", accountName);
            bundle.putInt("type", type);
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_code_login_verification;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // bundle holds the intent's extras; without them no fragment is added and
        // the view model is never initialised.
        if (null != bundle) {
            String accountName = bundle.getString("accountName");
            // A missing type reads as 0.
            int type = bundle.getInt("type");
            viewModel.init(accountName, type);
            switchInputVerification(accountName, type);
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewModel.getLoginResult().observe(this, new Observer<ResponseModel<String>>() {
            @Override
            public void onChanged(ResponseModel<String> loginResult) {
                // handle calls onSuccess or onFailure depending on the response state.
                loginResult.handle(new DefaultOnModelCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        updateUiWithUser(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Two SDK error codes get local messages; any other failure shows the
                        // server's message as is.
                        if (code == ArgHTTPError.ErrorType.AUTH_CODE_ERROR.getErrorCode()) {
                            ToastUtil.showToast(R.string.auth_code_error);
                        } else if (code == ArgHTTPError.ErrorType.AUTH_CODE_INVALID.getErrorCode()) {
                            ToastUtil.showToast(R.string.auth_code_invalid);
                        } else {
                            ToastUtil.showToast(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * The data passed in is not read; the route depends only on the type given to the view model
     * in init. finish is not called on either route.
     */
    private void updateUiWithUser(Object model) {
        if (viewModel.getType() == CarrierInputCodeFragment.BIZ_TYPE_CODE_LOGIN) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Any type other than code login goes to the register route, carrying the account and
            // the code kept by the view model.
            ARouter.getInstance().build("/register/register")
                    .withString("account", viewModel.getCurAccountName())
                    .withString("verificationCode", viewModel.getCode())
                    .navigation();
        }
    }

    private void switchInputVerification(String accountName, int bizType) {
        Bundle bundle = new Bundle();
        bundle.putString("accountName", accountName);
        // The fragment starts with an empty code and countdown set to true, and bizType carries
        // the same type the view model got.
        bundle.putString("verificationCode", "");
        bundle.putBoolean("countdown", true);
        bundle.putInt("bizType", bizType);
        // replace drops any fragment already in fcl_content; the fragment is built from its class
        // with this bundle as its arguments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fcl_content, CarrierInputCodeFragment.class, bundle)
                .commit();
    }
}
