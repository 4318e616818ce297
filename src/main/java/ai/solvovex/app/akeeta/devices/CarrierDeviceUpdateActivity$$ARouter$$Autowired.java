/*
 * Fills CarrierDeviceUpdateActivity's route fields from its launching intent when ARouter.inject
 * is called on it. Four string extras and one int extra are copied by key.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceUpdateActivity substitute = (CarrierDeviceUpdateActivity)target;
    // A missing string extra leaves the corresponding field null.
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.firmwareType = substitute.getIntent().getStringExtra("firmwareType");
    substitute.currVersion = substitute.getIntent().getStringExtra("currVersion");
    substitute.newVersion = substitute.getIntent().getStringExtra("newVersion");
    // The field's current value is the default, so an absent "progress" extra keeps 0 on a new
    // activity.
    substitute.progress = substitute.getIntent().getIntExtra("progress", substitute.progress);
  }
}
