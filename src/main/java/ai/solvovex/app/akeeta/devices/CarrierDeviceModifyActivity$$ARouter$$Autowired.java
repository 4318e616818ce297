/*
 * Copies the intent extras into CarrierDeviceModifyActivity's package-private fields when ARouter
 * injects it, which init does before reading them. A missing string extra leaves its field null,
 * while updateRoom keeps its current value, false, when its extra is absent.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceModifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceModifyActivity substitute = (CarrierDeviceModifyActivity)target;
    substitute.placeHolderId = substitute.getIntent().getStringExtra("placeHolderId");
    substitute.deviceName = substitute.getIntent().getStringExtra("deviceName");
    substitute.roomId = substitute.getIntent().getStringExtra("roomId");
    substitute.updateRoom = substitute.getIntent().getBooleanExtra("updateRoom", substitute.updateRoom);
  }
}
