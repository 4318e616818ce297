/*
 * Copies the templateId and devicetype int extras from the launching Intent into the activity's
 * fields. Each field keeps its current value when its extra is missing. It also looks up a
 * SerializationService through ARouter.
 */
package ai.solvovex.app.akeeta.configuration;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierWifiActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierWifiActivity substitute = (CarrierWifiActivity)target;
    substitute.mTemplateId = substitute.getIntent().getIntExtra("templateId", substitute.mTemplateId);
    substitute.mDevicetype = substitute.getIntent().getIntExtra("devicetype", substitute.mDevicetype);
  }
}
