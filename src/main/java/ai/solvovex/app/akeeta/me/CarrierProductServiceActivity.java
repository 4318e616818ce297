/*
 * Help screen with seven question rows. Each tap opens a bundled HTML answer page from the assets
 * in the hybrid web route, tagged with the current app language. Every row registers this activity
 * as its click listener, and onClick checks the tapped view against each bound row in turn.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityProductServiceBinding;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Locale;

public class CarrierProductServiceActivity extends BoneImmersiveMvvmActivity<CarrierProductServiceViewModel
        , ActivityProductServiceBinding> implements View.OnClickListener {

    /**
     * Uses the application context, so the intent can be created without an activity at hand.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierProductServiceActivity.class);
    }

    @Override
    protected void init(Bundle bundle) {
    }

    /**
     * Each of the seven rows must be registered here. A row left out gets no click handling, and
     * onClick ignores any view that matches none of the rows.
     */
    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.question1.setOnClickListener(this);
        dataBinding.question2.setOnClickListener(this);
        dataBinding.question3.setOnClickListener(this);
        dataBinding.question4.setOnClickListener(this);
        dataBinding.question5.setOnClickListener(this);
        dataBinding.question6.setOnClickListener(this);
        dataBinding.question7.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == dataBinding.question1) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question1.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question2) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question2.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question3) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question3.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question4) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question4.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question5) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question5.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question6) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question6.html?lang=" + lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.question7) {
            String lang = getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/question7.html?lang=" + lang)   // 携带数据
                    .navigation();
        }
    }

    /**
     * Uses the same locale mapping as the services screen. Chinese becomes zh-TW only for country
     * TW and zh-CN otherwise. en, de, es, fr and it stay as they are, and codes outside the switch
     * come back unchanged, so pt_BR gives pt.
     */
    private String getCurrentLanguage() {
        //获取当前语言
        Locale currentLocale = ResUtil.getCurrentLanguage(CarrierProductServiceActivity.this);
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        switch (language) {
            case "zh":
                // TextUtils.equals compares by content, so zh with no country falls into the zh-CN
                // branch.
                if (TextUtils.equals(country, "TW")) {
                    //繁体中文
                    language = "zh-TW";
                } else {
                    //简体中文
                    language = "zh-CN";
                }
                break;
            case "en":
                language = "en";
                break;
            case "de":
                language = "de";
                break;
            case "es":
                language = "es";
                break;
            case "fr":
                language = "fr";
                break;
            case "it":
                language = "it";
                break;
        }
        return language;
    }

    /**
     * The layout must provide the toolbar and the question1 through question7 views that the
     * binding exposes.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_service;
    }
}
