/*
 * Copies the launch extras "fromWhich", "productKey" and "deviceId" from the activity's intent
 * into its fields; it must run before those fields are read.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceListActivity substitute = (CarrierDeviceListActivity)target;
    // If the extra is absent, fromWhich keeps its current value, while the two string fields below
    // become null.
    substitute.fromWhich = substitute.getIntent().getIntExtra("fromWhich", substitute.fromWhich);
    substitute.productKey = substitute.getIntent().getStringExtra("productKey");
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
  }
}
