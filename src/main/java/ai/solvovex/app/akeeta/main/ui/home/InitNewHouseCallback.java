/*
 * Records in the fragment's initNewHouseSuccess flag whether new-house initialization succeeded. A
 * failure also shows the improve-family dialog, and while the flag is false the fragment's onClick
 * blocks most clicks.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;

 class InitNewHouseCallback extends DefaultOnModelCallback<Object> {

     final CarrierHomeV1Fragment fragment;

     InitNewHouseCallback(CarrierHomeV1Fragment carrierHomeV1Fragment) {
         super();
         this.fragment = carrierHomeV1Fragment;
     }

     @Override
     public void onSuccess(Object result) {
         fragment.initNewHouseSuccess = true;
     }

     @Override
     public void onFailure(int code, String message) {
         fragment.initNewHouseSuccess = false;
         fragment.showImproveFamilyInfoDialog();
     }
 }
