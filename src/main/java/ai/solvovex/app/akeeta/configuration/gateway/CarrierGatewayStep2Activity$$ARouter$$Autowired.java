/*
 * Copies the launching intent's extras into the package-visible fields of a
 * CarrierGatewayStep2Activity when ARouter injects it, under the keys the previous step and other
 * screens send.
 */
package ai.solvovex.app.akeeta.configuration.gateway;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierGatewayStep2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierGatewayStep2Activity substitute = (CarrierGatewayStep2Activity)target;
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    // An int extra defaults to the field's current value, so an absent templateId or mode keeps 0
    // on a new activity. An absent string extra, such as deviceId, leaves null.
    substitute.mTemplateId = substitute.getIntent().getIntExtra("templateId", substitute.mTemplateId);
    substitute.deviceName = substitute.getIntent().getStringExtra("deviceName");
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
  }
}
