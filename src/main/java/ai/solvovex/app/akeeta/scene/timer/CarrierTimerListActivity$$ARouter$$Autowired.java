/*
 * Fills CarrierTimerListActivity's deviceId and switchKey fields from the intent extras of the
 * same names. ARouter's inject call at the start of that activity's init runs it, before either
 * field is read.
 */
package ai.solvovex.app.akeeta.scene.timer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierTimerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierTimerListActivity substitute = (CarrierTimerListActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.switchKey = substitute.getIntent().getStringExtra("switchKey");
  }
}
