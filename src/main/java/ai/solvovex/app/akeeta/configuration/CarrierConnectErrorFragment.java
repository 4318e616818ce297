/*
 * Shows a Wi-Fi configuration failure with a tip chosen by the wifi_type argument. On the button
 * press it posts a PopStackEvent to return to the Wi-Fi step and then finishes the host activity.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.databinding.FragmentConnectErrorBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class CarrierConnectErrorFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentConnectErrorBinding> {

    /**
     * These are the values expected in the wifi_type argument that init reads.
     */
    public static final int WIFI_SMART_CONFIG = 1;
    public final static int WIFI_AP = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_connect_error;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The tip text is set only when arguments are given; any wifi_type other than
        // WIFI_SMART_CONFIG shows the AP tip.
        if (bundle != null) {
            int wifiType = bundle.getInt("wifi_type");
            if (wifiType == WIFI_SMART_CONFIG) {
                dataBinding.tvContent1.setText(R.string.wifi_connect_error_tip_smart);
            } else {
                dataBinding.tvContent1.setText(R.string.wifi_connect_error_tip_ap);
            }
        }

    }


    @Override
    protected void setupListener() {
        dataBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Without an attached activity the click does nothing: no event is posted and
                // nothing is finished.
                if (activity != null) {
                    // The pop-to-Wi-Fi event is posted before finish, while this activity still
                    // exists.
                    EventBus.getDefault().post(PopStackEvent.popToWifi());
                    activity.finish();
                }
            }
        });
    }
}
