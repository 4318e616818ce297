/*
 * Broadcast receiver that acts on one custom push action by copying its "push_extras" string into
 * an intent that opens MainActivity. NEW_TASK is required because the start goes through the
 * application context, and CLEAR_TOP clears activities above an existing MainActivity in the task.
 * Any exception, including one from a null action, is caught and printed.
 */
package ai.solvovex.app.akeeta.push;

import ai.solvovex.app.akeeta.main.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class MyPusNotificationReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals("com.kidde.app.smart.blue.Push_Action")) {
                String extra = intent.getStringExtra("push_extras");
                Intent notificationIntent = new Intent(Utils.getApp(), MainActivity.class);
                notificationIntent.putExtra("push_extras", extra);  //将payload数据传到MainActivity
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Utils.getApp().startActivity(notificationIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
