/*
 * Hosts the message screens in the NavHostFragment inside fragment_container and moves between
 * them through its NavController. openMessageDetail navigates to the detail destination with the
 * device id, title and system flag, using slide animations. openMessageList pops back to the
 * previous destination.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeetabone.base.BoneCompatStatusBarActivity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;

public class CarrierMessageCenterV1Activity extends BoneCompatStatusBarActivity {

    private NavController navHostController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        //状态栏
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        // The container's host fragment holds the controller; its view has none yet during onCreate.
        navHostController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getNavController();
    }

    /**
     * A message type of "0" sets isSystem to true, and any other type, including null, sets it to
     * false.
     */
    public void openMessageDetail(ArgPushMessageDetail messageDetail) {
        Bundle argument = new Bundle();
        argument.putString("deviceId", messageDetail.getDeviceId());
        argument.putString("title", messageDetail.getTitle());

        /*        0：系统告警 1设备告警*/
        argument.putBoolean("isSystem", TextUtils.equals(messageDetail.getType(), "0"));

        // 动画优化
        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();
        // Each call pushes a new detail entry onto the back stack, and openMessageList pops it off
        // again.
        navHostController.navigate(R.id.message_detail, argument, navOptions);
    }

    public void openMessageList() {
        // Returns false when there is nothing to pop, and that result is ignored.
        navHostController.popBackStack();
    }

}
