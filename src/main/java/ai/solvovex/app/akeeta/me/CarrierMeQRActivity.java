/*
 * Shows a QR code that encodes an account name and nickname passed in by the caller, plus two
 * guide images picked by the app's current language. buildStartIntent writes both values under the
 * same keys that init reads back, so the two must change together. The code is drawn as a 260 dp
 * square, and the toolbar back action closes the screen.
 */
package ai.solvovex.app.akeeta.me;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityMeQrBinding;
import ai.solvovex.app.akeeta.utils.QRCodeUtil;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.Locale;

public class CarrierMeQRActivity extends BoneImmersiveMvvmActivity<CarrierMeQRViewModel, ActivityMeQrBinding> {

    public static Intent buildStartIntent(String accountName, String nickName) {
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierMeQRActivity.class);
        intent.putExtra("accountName", accountName);
        intent.putExtra("nickName", nickName);
        return intent;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Reads the extras from bundle, so this relies on the base class passing the
        // intent extras here. accountName has no default, so a missing extra puts "null" into the
        // QR payload.
        String accountName = bundle.getString("accountName");
        // A missing or null nickname becomes an empty string, so the payload still ends with two
        // "##" separators.
        String nickName = bundle.getString("nickName", "");
        // dp2px turns 260 dp into pixels for the screen density, giving a square bitmap, e.g. 780
        // by 780 px at density 3.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(getShareContent(accountName, nickName), dp2px(260), dp2px(260));
        dataBinding.qrContent.setImageBitmap(bitmap);
        dataBinding.scanGuide0.setImageResource(getGuide0ImageSource());
        dataBinding.scanGuide1.setImageResource(getGuide1ImageSource());
    }

    /**
     * Picks the first guide image by language code. "en" gets the English asset, while "zh" and
     * every other code fall back to the default asset.
     */
    private int getGuide0ImageSource() {
        Locale currentLanguage = ResUtil.getCurrentLanguage(this);
        String code = currentLanguage.getLanguage();
        switch (code) {
            case "zh": {
                return R.mipmap.ic_scan_guide_0;
            }
            case "en": {
                return R.mipmap.ic_en_scan_guide_0;
            }
            default: {
                return R.mipmap.ic_scan_guide_0;
            }
        }
    }

    /**
     * Same language rule as getGuide0ImageSource, applied to the second guide image.
     */
    private int getGuide1ImageSource() {
        Locale currentLanguage = ResUtil.getCurrentLanguage(this);
        String code = currentLanguage.getLanguage();
        switch (code) {
            case "zh": {
                return R.mipmap.ic_scan_guide_1;
            }
            case "en": {
                return R.mipmap.ic_en_scan_guide_1;
            }
            default: {
                return R.mipmap.ic_scan_guide_1;
            }
        }
    }

    /**
     * The payload is a fixed prefix, then the account name and the nickname, each followed by
     * "##". For account "a1" and nickname "Bo" it is the prefix plus "a1##Bo##".
     */
    private String getShareContent(String accountName, String nickName) {
        return "Kidde_ShareHouse:" + accountName + "##" + nickName + "##";
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_me_qr;
    }
}
