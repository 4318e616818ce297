/*
 * Fills the routed fields of a CarrierSystemDialogActivity from its launching Intent, reading each
 * string extra under the same name as the field it sets. ARouter hands the activity to inject as a
 * plain Object, so the cast fails for any other target.
 */
package ai.solvovex.app.akeeta.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierSystemDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierSystemDialogActivity substitute = (CarrierSystemDialogActivity)target;
    // An absent extra comes back as null.
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.houseName = substitute.getIntent().getStringExtra("houseName");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.subType = substitute.getIntent().getStringExtra("subType");
    substitute.messageId = substitute.getIntent().getStringExtra("messageId");
  }
}
