/*
 * Picks the first screen and then closes itself. It compares the version name stored under
 * SP_APP_INFO with the running one, and only if they match does login state choose between the
 * main and login screens.
 */
package ai.solvovex.app.akeeta.main;

import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.common.GlobalConfig;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;

/**
 * Launcher: shows the guide once per app version, else opens the main screen for a live or cached
 * login and the login screen otherwise. Push extras go on to MainActivity unchanged.
 */
public class CarrierSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SPUtil appInfo = SPUtil.newInstance(this, GlobalConfig.SP_APP_INFO);
        String version = AppUtils.getAppVersionName();
        // TextUtils.equals handles nulls, so an unset stored value differs from any real version
        // name; e.g. stored 1.2.0 vs running 1.3.0 opens the guide.
        if (!TextUtils.equals(version, appInfo.getString(GlobalConfig.KEY_CURRENT_VERSION))) {
            // Saved before navigating, so the guide shows once per version even if the user leaves
            // it early.
            appInfo.putString(GlobalConfig.KEY_CURRENT_VERSION, version);
            ARouter.getInstance().build("/splash/guide").navigation(this);
        } else if (CarrierLoginRepository.getInstance().isLoggedIn() || CarrierLoginRepository.getInstance().cacheLoginAvailable()) {
            Intent intent = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                // Without this copy, extras on the launch intent would be lost when this activity
                // finishes.
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
        } else {
            startActivity(CarrierLoginActivity.buildStartIntent());
        }
        // Runs on every branch, so Back from the next screen does not return here.
        finish();
    }
}
