/*
 * Copies the "account" and "verificationCode" string extras of the launching Intent into the
 * matching fields of a CarrierRegisterActivity when ARouter injects it, which the activity
 * triggers in init before passing those fields to its view model.
 */
package ai.solvovex.app.akeeta.account.ui.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierRegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierRegisterActivity substitute = (CarrierRegisterActivity)target;
    substitute.account = substitute.getIntent().getStringExtra("account");
    substitute.verificationCode = substitute.getIntent().getStringExtra("verificationCode");
  }
}
