/*
 * Hosts one of two message detail fragments in a single fragment container, chosen by the boolean
 * "isSystem" extra. For a device alarm, the deviceId, houseId and title extras are copied into
 * fields; for a system message, msgId, content, time, contentTitle and title are copied instead.
 * The chosen set, plus isSystem, is then copied into a new argument bundle for the fragment. When
 * there are no extras at all, isSystem stays false, so the alarm fragment is shown with empty ids
 * and an empty title.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.message.fragments.CarrierMessageDetailFragment;
import ai.solvovex.app.akeeta.message.fragments.CarrierSystemMessageDetailFragment;
import ai.solvovex.app.akeetabone.base.BoneCompatStatusBarActivity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

/**
 * @Description The detail carrier device message activity
 */

public class CarrierDeviceMessageDetailActivity extends BoneCompatStatusBarActivity {

    /**
     * Defaults to the device alarm path whenever the intent or its extras are absent.
     */
    private boolean isSystem = false;

    private String houseId = "";
    private String title = "";
    private String deviceId = "";
    private String msgId = "";
    private String time = "";
    private String content = "";
    private String contentTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                isSystem = bundle.getBoolean("isSystem", false);
                if (!isSystem) {
                    // The fallback title applies only when the extras bundle exists but has no
                    // "title" value. With no bundle at all, the field keeps its empty initial
                    // value.
                    title = bundle.getString("title", "设备告警");
                    deviceId = bundle.getString("deviceId", "");
                    houseId = bundle.getString("houseId", "");
                } else {
                    title = bundle.getString("title", "系统消息");
                    msgId = bundle.getString("msgId", "");
                    content = bundle.getString("content", "");
                    time = bundle.getString("time", "");
                    contentTitle = bundle.getString("contentTitle", "");
                }
            }
        }

        if (!isSystem) {
            LogUtils.d("告警信息的详细查询:" + deviceId + " = " + title + " = " + isSystem);
            // The fragment and its arguments are built on every onCreate, but it is only added to
            // the container on first creation.
            CarrierMessageDetailFragment getMessageDetailFragment = new CarrierMessageDetailFragment();
            Bundle bundleFragment = new Bundle();
            bundleFragment.putString("deviceId", deviceId);
            bundleFragment.putString("title", title);
            bundleFragment.putString("houseId", houseId);
            bundleFragment.putBoolean("isSystem", isSystem);
            getMessageDetailFragment.setArguments(bundleFragment);
            // The fragment is added only on first creation; after recreation the
            // fragment manager already holds a restored copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, getMessageDetailFragment).commit();
            }
        } else {
            LogUtils.d("系统信息的详细查询:" + msgId + " = " + title + " = " + isSystem);
            // The system branch passes contentTitle separately from title. The system message list
            // in this document fills both from the same message title.
            CarrierSystemMessageDetailFragment getMessageDetailFragment = new CarrierSystemMessageDetailFragment();
            Bundle bundleFragment = new Bundle();
            bundleFragment.putString("msgId", msgId);
            bundleFragment.putString("title", title);
            bundleFragment.putBoolean("isSystem", isSystem);
            bundleFragment.putString("time", time);
            bundleFragment.putString("content", content);
            bundleFragment.putString("contentTitle", contentTitle);
            getMessageDetailFragment.setArguments(bundleFragment);
            // The same guard as in the alarm branch keeps a restored fragment from being stacked
            // under a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, getMessageDetailFragment).commit();
            }
        }
    }

}
