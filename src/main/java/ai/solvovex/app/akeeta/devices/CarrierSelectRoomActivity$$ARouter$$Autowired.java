/*
 * Copies the launch intent's "deviceId", "picUrl" and "name" string extras into the fields of the
 * same meaning on CarrierSelectRoomActivity when ARouter injects that activity. A key missing from
 * the intent leaves its field null. It looks up ARouter's SerializationService first.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierSelectRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierSelectRoomActivity substitute = (CarrierSelectRoomActivity)target;
    substitute.mDeviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.mPicUrl = substitute.getIntent().getStringExtra("picUrl");
    substitute.mName = substitute.getIntent().getStringExtra("name");
  }
}
