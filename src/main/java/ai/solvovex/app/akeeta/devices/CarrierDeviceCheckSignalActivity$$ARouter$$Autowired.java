/*
 * Copies the launching intent's "deviceId" string extra into the activity's deviceId field when
 * ARouter injection runs, after fetching a SerializationService from ARouter; a missing extra
 * leaves the field null.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceCheckSignalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceCheckSignalActivity substitute = (CarrierDeviceCheckSignalActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
