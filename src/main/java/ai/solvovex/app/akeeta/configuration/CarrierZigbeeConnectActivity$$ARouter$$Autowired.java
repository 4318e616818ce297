/*
 * Fills CarrierZigbeeConnectActivity's @Autowired fields from its launch Intent when
 * ARouter.inject is called on it. Int extras fall back to the field's current value when absent.
 * String extras are assigned directly, so a missing one leaves the field null.
 */
package ai.solvovex.app.akeeta.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierZigbeeConnectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierZigbeeConnectActivity substitute = (CarrierZigbeeConnectActivity)target;
    // With no "type" extra, type keeps its value, which is 0 unless it was set earlier.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
    substitute.productName = substitute.getIntent().getStringExtra("productName");
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.tuyaToken = substitute.getIntent().getStringExtra("tuyaToken");
  }
}
