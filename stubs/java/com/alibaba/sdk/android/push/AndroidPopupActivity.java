/*
 * Stand-in for the Alibaba Cloud mobile push SDK (com.alibaba.sdk.android.push), which is not
 * served from Maven Central. The activity a tapped notification opens: it reads the notice from
 * its intent (extras "title", "summary" and "extraMap", the last a JSON object of strings) and
 * hands it to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("title")) {
            return;
        }
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extraMap(intent));
    }

    /** The intent's "extraMap" extra, a JSON object of strings, as a map (empty when absent). */
    static Map<String, String> extraMap(Intent intent) {
        Map<String, String> extMap = new HashMap<>();
        String extra = intent.getStringExtra("extraMap");
        if (extra != null) {
            try {
                JSONObject json = new JSONObject(extra);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return extMap;
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
