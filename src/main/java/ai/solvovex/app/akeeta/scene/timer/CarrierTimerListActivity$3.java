package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;

import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;

/**
 * Add result: on success the whole list is fetched again and not patched locally.
 */
class CarrierTimerListActivity$3 extends DefaultOnModelCallback<ArgScheduleDetail> {
  final CarrierTimerListActivity activity;

  CarrierTimerListActivity$3(final CarrierTimerListActivity activity) {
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
  public void onSuccess(ArgScheduleDetail result) {
    this.activity.viewModel.fetchSchedule(this.activity.deviceId, this.activity.switchKey);
  }

  @Override
  public void onFailure(int code, String failReason) {
    ToastUtil.showToast(failReason);
  }
}
