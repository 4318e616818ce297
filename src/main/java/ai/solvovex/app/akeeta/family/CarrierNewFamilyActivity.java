/*
 * Runs the screen for creating a family with a name, a province and city, optional rooms and a
 * detail address. Typing a name or picking a city calls the view model's checkInput, and its
 * inputEnable result turns the toolbar option on or off. Pressing that option gathers the form and
 * calls addHouseAndRooms. The view model's added-result LiveData then drives a loading state, a
 * toast, and on success an OK result and finish. The province, city and code fields are shared
 * between the picker callback in init and the submit step.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyAddBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.weather.Interface.OnCityItemClickListener;
import ai.solvovex.app.akeeta.weather.bean.DistrictBean;
import ai.solvovex.app.akeeta.weather.style.cityjd.JDCityPicker;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrovo.argracesdk.common.entity.IProvince;

import java.util.ArrayList;
import java.util.List;

public class CarrierNewFamilyActivity extends BoneImmersiveMvvmActivity<CarrierNewFamilyViewModal, ActivityFamilyAddBinding>
        implements View.OnClickListener {
    /**
     * Built and wired in init, and opened only from the province text view's click.
     */
    private JDCityPicker cityPicker;
    /**
     * province, city and code stay null until the picker reports a selection, then all three are
     * set together and sent with the submit.
     */
    private String province;
    private String city;
    /**
     * Holds the selected city's current id, not the province's.
     */
    private String code ;

    /**
     * Built from the application context, so no activity is needed to create it; a caller that
     * starts it for a result sees the RESULT_OK set after a successful add.
     */
    public static Intent buildStartIntent() {
        return new Intent(MainApplication.getAppContext(), CarrierNewFamilyActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_family_add;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, true, v -> finish());
        dataBinding.tbToolbar.setOptionOnClickListener(this);
        // Starts disabled so the form cannot be submitted until checkInput reports a non-empty
        // name and province.
        dataBinding.tbToolbar.disableOptionView();
        // Each watcher reads both fields again instead of using s, so an edit to either one
        // rechecks the pair; trimming means a name of only spaces keeps the option disabled.
        dataBinding.cetNewFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.checkInput(dataBinding.cetNewFamilyName.getText().toString().trim(),dataBinding.tvProvince.getText().toString().trim());
            }

        });
        // Fires when the picker callback writes the chosen province and city, which is what can
        // enable submission.
        dataBinding.tvProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.checkInput(dataBinding.cetNewFamilyName.getText().toString().trim(),dataBinding.tvProvince.getText().toString().trim());
            }

        });
        // Read back from this view at submit time as the country argument.
        dataBinding.tvCountry.setText(Controller.getCountryName());
        dataBinding.tvProvince.setOnClickListener(this);
        dataBinding.clNewFamilyRoomsItem1.setOnClickListener(this);
        dataBinding.clNewFamilyRoomsItem2.setOnClickListener(this);
        dataBinding.clNewFamilyRoomsItem3.setOnClickListener(this);
        dataBinding.etDetailAddress.setOnClickListener(this);
        // The observers use the activity as lifecycle owner, so results are delivered only while
        // it is active.
        initObserveCallback();
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override public void onSelected(IProvince province, IProvince city, DistrictBean district) {
                CarrierNewFamilyActivity.this.province=province.getName();
                CarrierNewFamilyActivity.this.city=city.getName();
                code=city.getCurrentId();
                // Names are joined with no separator, so province A and city B show as AB; this
                // text is only for display, and the stored fields are what get sent.
                dataBinding.tvProvince.setText(province.getName()+city.getName());
            }
        });
    }

    private void initObserveCallback() {
        viewModel.getAddedResultModel().observe(this, this::doAddedResult);
        // aBoolean is unboxed here, which holds because checkInput only ever posts true or false.
        viewModel.getInputEnable().observe(this, aBoolean -> {
            if (aBoolean) {
                dataBinding.tbToolbar.enableOptionView();
            } else {
                dataBinding.tbToolbar.disableOptionView();
            }
        });
    }

    /**
     * Maps each response state to the UI: loading shows the spinner, and every end state hides it
     * before showing a toast.
     */
    private void doAddedResult(ResponseModel<CarrierActionResultModel> carrierActionResultModelResponseModel) {
        carrierActionResultModelResponseModel.handle(new ResponseCallback<CarrierActionResultModel>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(CarrierActionResultModel data) {
                hideLoading();
                ToastUtil.showToast(R.string.common_action_result_success);
                // Reports the add as done to a caller that started this screen for a result, then
                // closes it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading();
                // 16027: a family with this name already exists
                if(errorCode==16027){
                    ToastUtil.showCustomToast(ToastUtil.ToastType.HINT,getString(R.string.new_family_same_name));
                }else {
                    ToastUtil.showCustomToast(ToastUtil.ToastType.HINT,getString(R.string.common_action_result_failure));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // onError covers thrown exceptions rather than server error codes, and always
                // shows the generic failure text.
                hideLoading();
                String s = getString(R.string.common_action_result_failure);
                ToastUtil.showCustomToast(ToastUtil.ToastType.HINT,s);
            }
        });
    }

    /**
     * Builds room names from whichever check icons are visible, in the fixed order bedroom, second
     * bedroom, kitchen; with items 1 and 3 checked the array is the bedroom and kitchen texts.
     * With none checked the array is empty and the view model skips the room request.
     */
    private void doAddFamilyData() {
        List<String> roomNameList = new ArrayList();
        boolean rooms1 = dataBinding.ivNewFamilyRoomsChecked1.getVisibility() == View.VISIBLE;
        if (rooms1) {
            roomNameList.add(getText(R.string.new_family_room_name_bedroom).toString());
        }
        boolean rooms2 = dataBinding.ivNewFamilyRoomsChecked2.getVisibility() == View.VISIBLE;
        if (rooms2) {
            roomNameList.add(getText(R.string.second_bed_room).toString());
        }
        boolean rooms3 = dataBinding.ivNewFamilyRoomsChecked3.getVisibility() == View.VISIBLE;
        if (rooms3) {
            roomNameList.add(getText(R.string.new_family_room_name_kitchen).toString());
        }
            // Sized to the list so toArray fills this array instead of allocating another.
            String[] roomArray = new String[roomNameList.size()];
        String country = dataBinding.tvCountry.getText().toString();
        String address=dataBinding.etDetailAddress.getText().toString();
        // province, city and code come from the picker fields, which are still null if no city was
        // picked.
        viewModel.addHouseAndRooms(dataBinding.cetNewFamilyName.getText().toString(),country,province,city,code,address,roomNameList.toArray(roomArray));
    }

    @Override
    public void onClick(View view) {
        // Java matches the listed cases first even though default is written first, so only views
        // without a case submit.
        switch (view.getId()) {
            // any other view, i.e. the toolbar option, submits the form
            default:
                doAddFamilyData();
                break;
            // Each room item toggles its check icon between GONE and VISIBLE; that visibility is
            // the only record of the choice, and it is read at submit.
            case R.id.cl_new_family_rooms_item1:
                boolean rooms1 = dataBinding.ivNewFamilyRoomsChecked1.getVisibility() == View.VISIBLE;
                dataBinding.ivNewFamilyRoomsChecked1.setVisibility(rooms1 ? View.GONE : View.VISIBLE);
                break;
            case R.id.cl_new_family_rooms_item2:
                boolean rooms2 = dataBinding.ivNewFamilyRoomsChecked2.getVisibility() == View.VISIBLE;
                dataBinding.ivNewFamilyRoomsChecked2.setVisibility(rooms2 ? View.GONE : View.VISIBLE);
                break;
            case R.id.cl_new_family_rooms_item3:
                boolean rooms3 = dataBinding.ivNewFamilyRoomsChecked3.getVisibility() == View.VISIBLE;
                dataBinding.ivNewFamilyRoomsChecked3.setVisibility(rooms3 ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_province:
                // The selection comes back through the listener set in init.
                cityPicker.showCityPicker();
                break;
            case R.id.et_detail_address:
                // The dialog is seeded with the current address, and its callback overwrites the
                // field with whatever text it returns.
                new CommonDialog<String>(dataBinding.etDetailAddress.getText().toString(), null, CommonDialog.DIALOG_ADD_FAMILY_ADDRESS, this, new CommonDialog.DialogCallBack<String>() {
                    @Override
                    public void callback(String address) {
                        dataBinding.etDetailAddress.setText(address+"");
                    }
                }).show(getSupportFragmentManager(), "family_address");
                break;
        }
    }
}
