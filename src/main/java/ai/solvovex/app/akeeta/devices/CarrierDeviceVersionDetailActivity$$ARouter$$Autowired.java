/*
 * When ARouter injects the version-detail activity, this copies its launch extras into the
 * activity's package-private fields. A String extra that is absent becomes null. An int extra that
 * is absent falls back to the field's current value, which is 0 for an int field never set; for
 * example, without a "size" extra, size stays 0. The fields are read when the activity fills its
 * views and builds the update route.
 */
package ai.solvovex.app.akeeta.devices;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceVersionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierDeviceVersionDetailActivity substitute = (CarrierDeviceVersionDetailActivity)target;
    substitute.deviceId = substitute.getIntent().getStringExtra("deviceId");
    substitute.upgrade_version = substitute.getIntent().getStringExtra("upgrade_version");
    substitute.current_version = substitute.getIntent().getStringExtra("current_version");
    substitute.size = substitute.getIntent().getIntExtra("size", substitute.size);
    substitute.upgrade_desc = substitute.getIntent().getStringExtra("upgrade_desc");
    substitute.module_type = substitute.getIntent().getIntExtra("module_type", substitute.module_type);
    substitute.upgrade_status = substitute.getIntent().getIntExtra("upgrade_status", substitute.upgrade_status);
    substitute.requestCode = substitute.getIntent().getIntExtra("requestCode", substitute.requestCode);
  }
}
