/*
 * Copies the longitude, latitude and weather code extras from the launching intent into a
 * CarrierWeatherDetailActivity when ARouter injects it. Assigning the fields directly works
 * because they are package-private and this class is in the same package.
 */
package ai.solvovex.app.akeeta.weather;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierWeatherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarrierWeatherDetailActivity substitute = (CarrierWeatherDetailActivity)target;
    // When an extra is absent, getDoubleExtra keeps the field's current value, which is 0.0 before
    // injection, while a missing weatherCode becomes null.
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.weatherCode = substitute.getIntent().getStringExtra("weatherCode");
  }
}
