/*
 * Copies the launching Intent's extras into CarrierDeviceSFlashWifiActivity's fields when
 * ARouter.inject is called on it. Strings are read by key, so a missing one becomes null. The two
 * int fields instead keep their current value when the extra is absent.
 */
package ai.solvovex.app.akeeta.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceSFlashWifiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceSFlashWifiActivity substitute = (CarrierDeviceSFlashWifiActivity)target;
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    // With no "mode" extra, mMode keeps what it held before, which is 0 for a new activity.
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.tuyaToken = substitute.getIntent().getStringExtra("tuyaToken");
  }
}
