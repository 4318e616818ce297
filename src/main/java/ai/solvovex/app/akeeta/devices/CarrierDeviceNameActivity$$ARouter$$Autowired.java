/*
 * Copies the "deviceId", "picUrl" and "name" intent extras into CarrierDeviceNameActivity's
 * package-private fields when ARouter injects it; each field is null if its extra is missing.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceNameActivity substitute = (CarrierDeviceNameActivity)target;
    substitute.mDeviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.mPicUrl = substitute.getIntent().getStringExtra("picUrl");
    substitute.mName = substitute.getIntent().getStringExtra("name");
  }
}
