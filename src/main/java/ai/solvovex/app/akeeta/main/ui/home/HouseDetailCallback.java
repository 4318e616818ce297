/*
 * Handles house-detail responses for the home fragment. A result with a house model becomes the
 * current house: its id is saved, a scene-list refresh is posted and all of the house's data is
 * reloaded. A missing model, a failure or an error only ends the pull-to-refresh indicator.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseDetailModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;

import org.greenrobot.eventbus.EventBus;

 class HouseDetailCallback extends DefaultOnModelCallback<CarrierHomeHouseDetailModel> {

     final CarrierHomeV1Fragment fragment;

     HouseDetailCallback(CarrierHomeV1Fragment carrierHomeV1Fragment) {
         super();
         this.fragment = carrierHomeV1Fragment;
     }

     @Override
     public void onSuccess(CarrierHomeHouseDetailModel data) {
         if (null != data && null != data.getHomeHouseModel()) {
             // Saved first so that doReloadData and later refreshes read this house id.
             fragment.getSpUtil().putString("CURRENT_HOUSE_ID",
                     data.getHomeHouseModel().getId());

             EventBus.getDefault().post("refresh_scene_list");

             // The refresh indicator stays on here; the rooms observer in the fragment ends it
             // once the reload delivers rooms.
             fragment.doReloadData(data.getHomeHouseModel().getId());
             fragment.dataBinding.setHomeName(data.getHomeHouseModel().getName());
             fragment.dataBinding.tbToolbar.helloAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_house_name_arrow, 0);
         } else {
             // With no house model there is nothing to reload, so the indicator is ended here.
             fragment.dataBinding.refreshLayout.finishRefresh();
         }
     }

     @Override
     public void onFailure(int code, String msg) {
         fragment.dataBinding.refreshLayout.finishRefresh();
     }

     @Override
     public void onError(Throwable e) {
         fragment.dataBinding.refreshLayout.finishRefresh();
     }

 }
