/*
 * When ARouter injects the activity, this copies the "enable" intent extra into its
 * package-private enable field, keeping the field's current value if the extra is absent.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceSetDefenceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceSetDefenceActivity substitute = (CarrierDeviceSetDefenceActivity)target;
    substitute.enable = substitute.getIntent().getBooleanExtra("enable", substitute.enable);
  }
}
