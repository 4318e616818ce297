/*
 * Copies the "nickName" intent extra into the nickName field of a CarrierModifyNickActivity when
 * ARouter injects it.
 */
package ai.solvovex.app.akeeta.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierModifyNickActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CarrierModifyNickActivity, or the cast throws.
    CarrierModifyNickActivity substitute = (CarrierModifyNickActivity)target;
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
