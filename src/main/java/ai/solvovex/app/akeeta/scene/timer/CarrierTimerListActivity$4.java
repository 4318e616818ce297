package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;

import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;

/**
 * Update result: a success reloads the list so it shows the state held on the server.
 */
class CarrierTimerListActivity$4 extends DefaultOnModelCallback<ArgScheduleDetail> {
  final CarrierTimerListActivity activity;

  CarrierTimerListActivity$4(final CarrierTimerListActivity activity) {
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
