/*
 * Handles a tap on a system push notification by starting the splash activity. It forwards the
 * notification's title and summary, plus fields taken from the extra map, and which fields it
 * takes depends on the kind of push.
 */
package ai.solvovex.app.akeeta.main;

import ai.solvovex.app.akeeta.MainApplication;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class SecondActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Intent intent = new Intent(MainApplication.getMainApplication(), CarrierSplashActivity.class);
        Bundle bundle = new Bundle();

        // A subType of "4" forwards house details. Otherwise a messagePushId marks a message push,
        // which is relabeled as type 1, subType 2. With neither key, the splash starts with no
        // extras.
        if (extMap.containsKey("subType") && "4".equals(extMap.get("subType"))) {
            bundle.putString("title", title);
            bundle.putString("content", summary);
            bundle.putString("houseName", extMap.get("houseName"));
            bundle.putString("houseId", extMap.get("houseId"));
            bundle.putString("acceptUserId", extMap.get("acceptUserId"));
            intent.putExtras(bundle);
        } else if (extMap.containsKey("messagePushId")) {
            bundle.putString("title", title);
            bundle.putString("content", summary);
            bundle.putString("type", "1");
            bundle.putString("subType", "2");
            bundle.putString("messageId", extMap.get("messagePushId"));
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }
}
