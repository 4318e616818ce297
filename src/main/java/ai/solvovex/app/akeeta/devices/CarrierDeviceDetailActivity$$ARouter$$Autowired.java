/*
 * Copies the "deviceId" string extra from the launching Intent of the CarrierDeviceDetailActivity
 * passed to inject into that activity's deviceId field, after looking up a SerializationService
 * through ARouter.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceDetailActivity substitute = (CarrierDeviceDetailActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
