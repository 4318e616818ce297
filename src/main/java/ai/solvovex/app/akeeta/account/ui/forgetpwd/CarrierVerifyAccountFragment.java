/*
 * Shows the account the reset code will go to and requests that code. init reads the stored login
 * user name from the LOGIN_USER_CONFIG preferences and renders it after a prompt in two colours.
 * The next button asks the activity-scoped forgot-password view model to send a verification code
 * to that same name.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdVerifyAccountBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

public class CarrierVerifyAccountFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentForgetpwdVerifyAccountBinding>
        implements View.OnClickListener {

    private CarrierForgetPwdViewModel parentViewModel;
    private String accountName;

    @Override
    protected void setupListener() {
        ensureParentViewModel();
        dataBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void init(Bundle bundle) {
        ensureParentViewModel();
        accountName = SPUtil.newInstance(MainApplication.getMainApplication(), "LOGIN_USER_CONFIG").getString("LOGIN_USER_NAME");
        // With no stored name the label keeps its layout text, but onClick still passes the empty
        // accountName on.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        try {
            String verifyPrompt = getString(R.string.verify_send_hint);
            String verifyAccount = accountName;
            // Prompt and account are joined, then coloured by offsets: for a 10-character prompt
            // and a 5-character account, 0 to 10 is gray and 10 to 15 is dark.
            SpannableString verifySpan = new SpannableString(verifyPrompt + verifyAccount);
            ForegroundColorSpan grayTextSpan = new ForegroundColorSpan(getResColor(R.color.color_666666));
            ForegroundColorSpan blackTextSpan = new ForegroundColorSpan(getResColor(R.color.color_FF333333));
            verifySpan.setSpan(grayTextSpan, 0, verifyPrompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verifySpan.setSpan(blackTextSpan, verifyPrompt.length(), verifyPrompt.length() + verifyAccount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            dataBinding.tvAccount.setText(verifySpan);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureParentViewModel() {
        if (null == parentViewModel) {
            parentViewModel = new ViewModelProvider(getActivity()).get(CarrierForgetPwdViewModel.class);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forgetpwd_verify_account;
    }

    @Override
    public void onClick(View v) {
        // Sends the name read in init, not anything typed on screen.
        parentViewModel.requestVerificationCode(accountName);
    }
}
