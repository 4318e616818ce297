/*
 * Copies the launching intent's extras into the package-visible fields of a
 * CarrierGatewayStep1Activity when ARouter injects it, using the same keys the gateway screens
 * pass with withString and withInt.
 */
package ai.solvovex.app.akeeta.configuration.gateway;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierGatewayStep1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierGatewayStep1Activity substitute = (CarrierGatewayStep1Activity)target;
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    // An int extra falls back to the field's current value, so a missing templateId or mode leaves
    // the field unchanged (0 on a fresh activity). A missing string extra becomes null.
    substitute.mTemplateId = substitute.getIntent().getIntExtra("templateId", substitute.mTemplateId);
    substitute.deviceName = substitute.getIntent().getStringExtra("deviceName");
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
  }
}
