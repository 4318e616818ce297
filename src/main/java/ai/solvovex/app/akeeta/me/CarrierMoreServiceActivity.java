/*
 * Lists three voice-assistant services. Tapping one opens a bundled HTML page from the app assets
 * inside the hybrid web route and passes the current app language as a lang query parameter. All
 * three rows share one click listener, which tells them apart by comparing view references.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityMoreServiceBinding;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Locale;

public class CarrierMoreServiceActivity extends BoneImmersiveMvvmActivity<CarrierMoreServiceViewModel
        , ActivityMoreServiceBinding> implements View.OnClickListener {

    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierMoreServiceActivity.class);
    }

    @Override
    protected void init(Bundle bundle) {
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.llAmazon.setOnClickListener(this);
        dataBinding.llGoogleAlexa.setOnClickListener(this);
        dataBinding.llTmallGenie.setOnClickListener(this);
    }
    /**
     * Turns the Locale from ResUtil into the lang value. Chinese becomes zh-TW when the country is
     * TW and zh-CN for any other country, including none. en, de, es, fr and it map to themselves,
     * and any other language code is returned unchanged. For example, zh_TW gives zh-TW, zh_HK
     * gives zh-CN, and ja_JP gives ja.
     */
    private  String getCurrentLanguage(){
        //获取当前语言
        Locale currentLocale = ResUtil.getCurrentLanguage(CarrierMoreServiceActivity.this);
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        switch (language) {
            case "zh":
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
    @Override
    public void onClick(View view) {
        if (view == dataBinding.llAmazon) {
            String lang=getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/alexa.html?lang="+lang)   // 携带数据
                    .navigation();
        } else if (view == dataBinding.llGoogleAlexa) {
            String lang=getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/google.html?lang="+lang )   // 携带数据
                    .navigation();
        } else if (view == dataBinding.llTmallGenie) {
            String lang=getCurrentLanguage();
            ARouter
                    .getInstance() // 获取路由实例
                    .build("/hybrid/h5")
                    .withString("url", "file:///android_asset/servePage/aligenie.html?lang="+lang )   // 携带数据
                    .navigation();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_service;
    }
}
