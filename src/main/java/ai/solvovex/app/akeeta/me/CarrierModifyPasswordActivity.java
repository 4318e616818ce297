/*
 * Runs a two-step password screen from one activity class, with the step chosen by an int extra.
 * init sets the title, hint, button text and button state through data binding. The step 0 button
 * opens a new instance at step 1.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityModifyPasswordBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;

public class CarrierModifyPasswordActivity extends BoneImmersiveMvvmActivity<CarrierModifyPasswordModel, ActivityModifyPasswordBinding> {

    /**
     * Any non-zero value is treated like the new-password step.
     */
    private int mStep = 0;

    public static Intent buildStartIntent(int step) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierModifyPasswordActivity.class);
        intent.putExtra("step", step);
        return intent;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Step 0 is the authentication step and step 1 is the new-password step. A missing extra
        // means step 0, but a null bundle would throw here.
        mStep = bundle.getInt("step", 0);
        dataBinding.setTitle(getString(mStep == 0 ? R.string.modify_pwd_auth : R.string.change_pwd));
        dataBinding.setButtonText(getString(mStep == 0 ? R.string.common_action_next : R.string.common_action_finish));
        // The button starts enabled only at step 0.
        dataBinding.setNextButtonEnable(mStep == 0);
        dataBinding.setHint(getString(mStep == 0 ? R.string.modify_old_pwd_hint : R.string.modify_pwd_hint));
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        dataBinding.nextButton.setOnClickListener(v -> {
            // At step 1 a click does nothing. At step 0 it starts a new instance and leaves this
            // one on the back stack.
            if (mStep == 0) {
                startActivity(buildStartIntent(1));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_password;
    }
}
