/*
 * Copies the launch extras "wifiName", "password" and "mode" into the activity's matching fields
 * when ARouter injects it.
 */
package ai.solvovex.app.akeeta.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceConnectProgressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceConnectProgressActivity substitute = (CarrierDeviceConnectProgressActivity)target;
    substitute.mWifiName = substitute.getIntent().getStringExtra("wifiName");
    substitute.mPassword = substitute.getIntent().getStringExtra("password");
    // If the "mode" extra is absent, mMode keeps whatever value it already held.
    substitute.mMode = substitute.getIntent().getIntExtra("mode", substitute.mMode);
  }
}
