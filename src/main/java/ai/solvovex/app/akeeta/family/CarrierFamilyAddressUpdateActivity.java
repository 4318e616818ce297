/*
 * Lets the user edit a house's country, province and city, and detail address, then submit them
 * through the view model. init injects the intent extras and fills the views, and setupListener
 * wires the toolbar, a city picker and text watchers, and observes the view model's result. On
 * success the activity returns the chosen values to its caller with RESULT_OK and closes; on
 * failure it shows the error message as a toast. The province, city and code fields are shared
 * state: they start from the intent and are overwritten when the picker reports a selection.
 */
package ai.solvovex.app.akeeta.family;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.databinding.ActivityUpdateFamilyAddressBinding;
import ai.solvovex.app.akeeta.helper.Controller;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.weather.Interface.OnCityItemClickListener;
import ai.solvovex.app.akeeta.weather.bean.DistrictBean;
import ai.solvovex.app.akeeta.weather.style.cityjd.JDCityPicker;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.common.entity.IProvince;

public class CarrierFamilyAddressUpdateActivity extends BoneImmersiveMvvmActivity<CarrierFamilyAddressUpdateViewModal,
        ActivityUpdateFamilyAddressBinding> {
    @Autowired
    String houseId;
    @Autowired
    String houseName;
    @Autowired
    String country;
    @Autowired
    String province;
    @Autowired
    String city;
    @Autowired
    String address;
    @Autowired
    String code;


    private JDCityPicker mCityPicker;

    @Override
    protected void init(Bundle bundle) {
        // Must run before the fields are read below; until it runs, every injected field is still
        // null.
        ARouter.getInstance().inject(this);
        // Province and city are joined with no separator, so province "A" and city "B" show as
        // "AB". If both are empty, the hint string is shown instead.
        StringBuilder adds = new StringBuilder();
        if (!TextUtils.isEmpty(province)) {
            adds.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            adds.append(city);
        }
        String adore = adds.toString();
        if (!TextUtils.isEmpty(country)) {
            dataBinding.tvCountry.setText(country);
        } else {
            // When no country was passed, the field itself is set from Controller, so the later
            // submit and the result intent carry that value too.
            country = Controller.getCountryName();
            dataBinding.tvCountry.setText(country);
        }
        if (!TextUtils.isEmpty(adore)) {
            dataBinding.tvProvince.setText(adore);
        } else {
            dataBinding.tvProvince.setText(R.string.choose_country_area_hint);
        }
        if (!TextUtils.isEmpty(address)) {
            dataBinding.etDetailAddress.setText(address);
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current field values, including any picker changes, plus the detail
                // text as typed at the moment of the tap. houseId and houseName pass through
                // unchanged from the intent.
                viewModel.editHouseAddress(houseId, houseName, country, province, city, code, dataBinding.etDetailAddress.getText().toString());
            }
        });
        mCityPicker = new JDCityPicker();
        mCityPicker.init(this);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(IProvince province, IProvince city, DistrictBean area) {
                CarrierFamilyAddressUpdateActivity.this.province = province.getName();
                CarrierFamilyAddressUpdateActivity.this.city = city.getName();
                // The code is taken from the selected city's id; the district argument is not used
                // here.
                code = city.getCurrentId();
                dataBinding.tvProvince.setText(CarrierFamilyAddressUpdateActivity.this.province + CarrierFamilyAddressUpdateActivity.this.city);
            }
        });
        dataBinding.tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCityPicker.showCityPicker();
            }
        });
        TextWatcher nameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // One watcher is shared by three fields. Any non-empty change enables the option
            // button, and it is disabled only when all three watched fields are empty at once.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    dataBinding.tbToolbar.enableOptionView();
                }
                if (TextUtils.isEmpty(dataBinding.etProvince.getText().toString()) && TextUtils.isEmpty(dataBinding.etCity.getText().toString()) &&
                        TextUtils.isEmpty(dataBinding.etDetailAddress.getText().toString())) {
                    dataBinding.tbToolbar.disableOptionView();
                }
            }
        };
        dataBinding.etProvince.addTextChangedListener(nameTextWatcher);
        dataBinding.etCity.addTextChangedListener(nameTextWatcher);
        dataBinding.etDetailAddress.addTextChangedListener(nameTextWatcher);
        viewModel.getAddressResultModel().observe(this, new Observer<ResponseModel<CarrierActionResultModel>>() {
            @Override
            public void onChanged(ResponseModel<CarrierActionResultModel> resultModelResponseModel) {
                resultModelResponseModel.handle(new ResponseCallback<CarrierActionResultModel>() {
                    @Override
                    public void onSuccess(CarrierActionResultModel data) {
                        // The result intent carries the province and city as possibly updated by
                        // the picker, but not code, houseId or houseName.
                        Intent lastIntent = new Intent();
                        lastIntent.putExtra("country", country);
                        lastIntent.putExtra("province", province);
                        lastIntent.putExtra("city", city);
                        lastIntent.putExtra("address", dataBinding.etDetailAddress.getText().toString());
                        setResult(RESULT_OK, lastIntent);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
            }
        });
        // This is checked once after wiring. After that, the enabled state changes only through
        // the text watcher.
        if (TextUtils.isEmpty(country) && TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(address)) {
            dataBinding.tbToolbar.disableOptionView();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_update_family_address;
    }
}
