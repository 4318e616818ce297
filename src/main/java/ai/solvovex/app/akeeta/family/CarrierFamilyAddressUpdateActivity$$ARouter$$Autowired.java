/*
 * Fills the address-update activity's fields from its launch intent: inject casts the target,
 * reads seven string extras keyed by the field names and assigns them directly, so a missing extra
 * leaves its field null. It also looks up the SerializationService through ARouter on each call.
 */
package ai.solvovex.app.akeeta.family;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierFamilyAddressUpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call and kept in this field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierFamilyAddressUpdateActivity substitute = (CarrierFamilyAddressUpdateActivity)target;
    substitute.houseId = substitute.getIntent().getStringExtra("houseId");
    substitute.houseName = substitute.getIntent().getStringExtra("houseName");
    substitute.country = substitute.getIntent().getStringExtra("country");
    substitute.province = substitute.getIntent().getStringExtra("province");
    substitute.city = substitute.getIntent().getStringExtra("city");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
