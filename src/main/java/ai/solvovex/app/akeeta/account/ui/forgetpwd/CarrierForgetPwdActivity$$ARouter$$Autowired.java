/*
 * Fills the forgot-password activity's fields from its launch intent. verifyAccount keeps its
 * current value when the extra is absent, and accountName is read as a string extra. The activity
 * must call this before using either field.
 */
package ai.solvovex.app.akeeta.account.ui.forgetpwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierForgetPwdActivity substitute = (CarrierForgetPwdActivity)target;
    substitute.verifyAccount = substitute.getIntent().getBooleanExtra("verifyAccount", substitute.verifyAccount);
    substitute.accountName = substitute.getIntent().getStringExtra("accountName");
  }
}
