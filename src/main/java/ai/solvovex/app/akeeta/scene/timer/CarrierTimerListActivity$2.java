package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ToastUtil;

import android.view.View;

import java.util.List;

/**
 * Handles the schedule list: an empty or null result shows the empty hint instead of the list.
 */
class CarrierTimerListActivity$2 extends DefaultOnModelCallback<List<TimerBean>> {
  final CarrierTimerListActivity activity;

  CarrierTimerListActivity$2(final CarrierTimerListActivity activity) {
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
  public void onSuccess(List<TimerBean> result) {
    // The adapter is not cleared on empty, so it keeps its earlier rows while they are hidden.
    if (result == null || result.size() == 0) {
      this.activity.dataBinding.rvTimerList.setVisibility(View.GONE);
      this.activity.dataBinding.tvEmptyTiming.setVisibility(View.VISIBLE);
    }
    else {
      this.activity.dataBinding.rvTimerList.setVisibility(View.VISIBLE);
      this.activity.dataBinding.tvEmptyTiming.setVisibility(View.GONE);
      this.activity.adapter.refreshDataSource(result);
    }
  }

  @Override
  public void onFailure(int code, String failReason) {
    ToastUtil.showToast(failReason);
  }
}
