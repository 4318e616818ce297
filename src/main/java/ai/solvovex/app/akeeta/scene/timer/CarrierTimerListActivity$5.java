package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;

/**
 * Delete result: the payload is ignored and the list is reloaded on success.
 */
class CarrierTimerListActivity$5 extends DefaultOnModelCallback<Object> {
  final CarrierTimerListActivity activity;

  CarrierTimerListActivity$5(final CarrierTimerListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoading() {
    super.onLoading();
    this.activity.showLoading();
  }

  @Override
  public void onComplete() {
    super.onComplete();
    this.activity.hideLoading();
  }

  @Override
  public void onSuccess(Object result) {
    this.activity.viewModel.fetchSchedule(this.activity.deviceId, this.activity.switchKey);
  }

  @Override
  public void onFailure(int code, String failReason) {
    ToastUtil.showToast(failReason);
  }
}
