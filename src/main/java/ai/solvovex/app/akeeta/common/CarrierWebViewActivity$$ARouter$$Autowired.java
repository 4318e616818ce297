/*
 * Copies the "title" and "url" string extras and the "bundle" parcelable extra from the launching
 * intent into the fields of the CarrierWebViewActivity it receives. The activity triggers this
 * through ARouter's inject call. Extras that are absent leave the matching field null.
 */
package ai.solvovex.app.akeeta.common;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes ARouter passes the activity itself; any other target type throws
    // ClassCastException.
    CarrierWebViewActivity substitute = (CarrierWebViewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.bundle = (android.os.Bundle)substitute.getIntent().getParcelableExtra("bundle");
  }
}
