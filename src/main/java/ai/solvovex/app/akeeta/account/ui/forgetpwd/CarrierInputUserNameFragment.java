/*
 * First step of the password reset: collects the phone account name and asks the shared
 * CarrierForgetPwdViewModel to send a verification code. Each text change is validated through
 * refreshAccountDataChanged together with the country code, and the formError observer enables the
 * next button and switches the rule icons. Arguments prefill the name and supply the country code;
 * without them the rules row stays hidden.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputAccountBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

public class CarrierInputUserNameFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentForgetpwdInputAccountBinding> implements View.OnClickListener {
    /**
     * Taken from the activity scope so it is the same instance the code and password steps use.
     */
    private CarrierForgetPwdViewModel parentViewModel;
    /**
     * Set from Controller.getCountryCode; when empty, changeInputRules hides the rules row.
     */
    private String mPhoneCode;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forgetpwd_input_account;
    }

    @Override
    protected void setupListener() {
        // Called from both setupListener and init so whichever runs first creates the view model;
        // the null check makes the later call a no-op.
        ensureParentViewModel();
        dataBinding.cetUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String userNameStr = s.toString();
                // Revalidates the full text on every edit.
                parentViewModel.refreshAccountDataChanged(mPhoneCode,userNameStr);
            }
        });
        dataBinding.btnNext.setOnClickListener(this);
        
        // The check icon shows only when the field is non-empty and the result is 0; null or any
        // nonzero value disables the button and shows the tips icon.
        parentViewModel.getFormError().observe(this, integer -> {
            if (integer != null) {
                Log.e("result==", integer + "");
                dataBinding.btnNext.setEnabled(integer == 0);
                changeInputRules(!TextUtils.isEmpty(dataBinding.cetUserName.getText().toString()) && integer == 0);

            } else {
                dataBinding.btnNext.setEnabled(false);
                changeInputRules(false);
            }
        });

    }

    @Override
    protected void init(Bundle bundle) {
        ensureParentViewModel();

        if (bundle != null) {
            String curAccountName = bundle.getString("accountName");

            // mPhoneCode is only assigned when arguments are given. Without them it stays null, and
            // refreshAccountDataChanged posts nothing for a name that is not empty.
            mPhoneCode = Controller.getCountryCode();
            dataBinding.cetUserName.setText(curAccountName);
            parentViewModel.refreshAccountDataChanged(mPhoneCode, curAccountName);

            changeInputRules(false);
        }
    }

    private void ensureParentViewModel() {
        if (parentViewModel != null) {
            return;
        }

        parentViewModel = new ViewModelProvider(getActivity()).get(CarrierForgetPwdViewModel.class);
    }

    @Override
    public void onClick(View v) {
        // Sends the current text as is; the button's enabled state is the only gate on it.
        parentViewModel.requestVerificationCode(dataBinding.cetUserName.getEditableText().toString());
    }

    /**
     * Sets the phone hint on every call; with a country code the row is shown with one of the two
     * icons, otherwise it is made invisible but keeps its space.
     */
    private void changeInputRules(boolean isValidPwd) {
        dataBinding.cetUserName.setHint(R.string.prompt_phone);
        if (!TextUtils.isEmpty(mPhoneCode)) {
            dataBinding.llUsernameRules.setVisibility(View.VISIBLE);
            if (isValidPwd) {
                dataBinding.ivUsernameTips.setVisibility(View.GONE);
                dataBinding.ivUsernameRight.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivUsernameTips.setVisibility(View.VISIBLE);
                dataBinding.ivUsernameRight.setVisibility(View.GONE);
            }

        } else {
            dataBinding.llUsernameRules.setVisibility(View.INVISIBLE);
        }
    }
}
