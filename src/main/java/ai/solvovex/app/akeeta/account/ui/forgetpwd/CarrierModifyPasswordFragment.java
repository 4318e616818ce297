/*
 * Drives the password-entry step shared by the forgot-password and register flows. Each edit of
 * the password field goes to an activity-scoped view model, and that model's form error code
 * enables the finish button and toggles the rule icons. The bizType argument picks which view
 * model class backs the step, and the country code saved by Controller decides whether the rules
 * block is shown.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.ui.CarrierPasswordInputProtocol;
import ai.solvovex.app.akeeta.account.ui.register.CarrierRegisterViewModel;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdModifyPasswordBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

public class CarrierModifyPasswordFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentForgetpwdModifyPasswordBinding>
        implements View.OnClickListener {
    public static final int CODE_TYPE_REGISTER = 1;
    /**
     * Equals 0, which is also what getInt returns for a missing bizType, so modify is the default
     * mode.
     */
    public static final int CODE_TYPE_MODIFY = CODE_TYPE_REGISTER - 1;

    /**
     * Obtained from the host activity's ViewModelProvider, so it is the same instance the activity
     * uses; once set it is never replaced.
     */
    private CarrierPasswordInputProtocol parentViewModel;
    int uiType = CODE_TYPE_MODIFY;
    private String mPhoneCode;

    @Override
    protected void setupListener() {
        // Whichever of setupListener and init calls this first fixes the view model class, using
        // uiType as it is at that moment.
        ensureParentViewModel();
        dataBinding.petPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole current text; the model answers through getFormError.
                parentViewModel.refreshPasswordDataChanged(s.toString());
            }
        });
        dataBinding.btnFinish.setOnClickListener(this);
        // A code of 0 means the password passes. Any other code, or null, disables the button and
        // shows the tips icon instead of the check icon. The check also needs a non-empty field,
        // so an empty field with code 0 still shows tips.
        parentViewModel.getFormError().observe(this, integer -> {
            if (null != integer) {
                dataBinding.btnFinish.setEnabled(integer == 0);
                changeInputRules(!TextUtils.isEmpty(dataBinding.petPassword.getText().toString()) && (integer == 0));
            } else {
                dataBinding.btnFinish.setEnabled(false);
                changeInputRules(false);
            }
        });
    }

    @Override
    protected void init(Bundle bundle) {
        if (null != bundle) {
            // uiType is read only from the arguments, so without a bizType it stays in modify mode.
            uiType = bundle.getInt("bizType");
        }
        if (uiType == CODE_TYPE_REGISTER) {
            dataBinding.tvForgetPwdTitle.setText(R.string.prompt_set_password);
        }
        ensureParentViewModel();
        // Read once here; changeInputRules uses it to decide whether the rules block is visible.
        mPhoneCode = Controller.getCountryCode();
    }

    private void ensureParentViewModel() {
        if (null == parentViewModel) {
            if (uiType == CODE_TYPE_REGISTER) {
                parentViewModel = new ViewModelProvider(getActivity()).get(CarrierRegisterViewModel.class);
            } else {
                parentViewModel = new ViewModelProvider(getActivity()).get(CarrierForgetPwdViewModel.class);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_forgetpwd_modify_password;
    }

    @Override
    public void onClick(View v) {
        // Only btnFinish registers this listener, so a click submits the field's current text.
        parentViewModel.onNext(dataBinding.petPassword.getEditableText().toString());
    }

    private void changeInputRules(boolean showRight) {
        boolean phone = !TextUtils.isEmpty(mPhoneCode);
        // With no saved country code the rules block is hidden but keeps its space, and the icons
        // are left as they were.
        if (phone) {
            dataBinding.llPasswordRules.setVisibility(View.VISIBLE);
            if (showRight) {
                dataBinding.ivPasswordTips.setVisibility(View.GONE);
                dataBinding.ivPasswordRight.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivPasswordTips.setVisibility(View.VISIBLE);
                dataBinding.ivPasswordRight.setVisibility(View.GONE);
            }
        } else {
            dataBinding.llPasswordRules.setVisibility(View.INVISIBLE);
        }
        dataBinding.llPasswordRules.setVisibility(!TextUtils.isEmpty(mPhoneCode) ? View.VISIBLE : View.INVISIBLE);
        dataBinding.tvPasswordRule.setText(R.string.password_account_rules);
    }
}
