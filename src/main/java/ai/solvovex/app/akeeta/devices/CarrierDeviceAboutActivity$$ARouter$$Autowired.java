/*
 * Fills the activity's deviceId field from the launching Intent's "deviceId" string extra when
 * ARouter injection runs on that activity.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceAboutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceAboutActivity substitute = (CarrierDeviceAboutActivity)target;
    // Overwrites deviceId on each call; if the Intent lacks the extra, getStringExtra yields null.
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
