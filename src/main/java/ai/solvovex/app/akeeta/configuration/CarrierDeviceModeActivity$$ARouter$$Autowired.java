/*
 * Copies the launching intent's extras into the matching fields of a CarrierDeviceModeActivity
 * passed to inject, and also looks up ARouter's SerializationService. String extras that are
 * absent become null.
 */
package ai.solvovex.app.akeeta.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceModeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceModeActivity substitute = (CarrierDeviceModeActivity)target;
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    // The int extras fall back to the field's current value, so a missing templateId or mode keeps
    // the field's default of 0.
    substitute.mTemplateId = substitute.getIntent().getIntExtra("templateId", substitute.mTemplateId);
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
  }
}
