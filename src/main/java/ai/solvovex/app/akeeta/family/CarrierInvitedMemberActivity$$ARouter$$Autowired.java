/*
 * Copies the launching intent's extras into the four @Autowired fields of
 * CarrierInvitedMemberActivity. String extras come back null when they are absent.
 */
package ai.solvovex.app.akeeta.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierInvitedMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierInvitedMemberActivity substitute = (CarrierInvitedMemberActivity)target;
    // Each key must match the name used when the activity is started. A mismatched key leaves the
    // field null.
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    // If there is no "qrCode" extra, the field keeps its current value as the default, which is
    // false for a new activity.
    substitute.qrCode = substitute.getIntent().getBooleanExtra("qrCode", substitute.qrCode);
  }
}
