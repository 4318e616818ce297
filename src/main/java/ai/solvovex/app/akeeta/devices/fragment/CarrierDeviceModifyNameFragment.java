/*
 * Lets the user rename a device inside a screen whose save button and save-enabled flag live in a
 * view model shared with the host activity. init reads the current name and placeholder id from
 * the arguments, fills the text field and limits what can be typed. setupListener sends the typed
 * name on each save click and enables save only while the field has text. The listeners use
 * mRootViewModel, so init must have run before them.
 */
package ai.solvovex.app.akeeta.devices.fragment;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.SimpleTextWatcher;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModifyNameBinding;
import ai.solvovex.app.akeeta.devices.CarrierDeviceModifyViewModel;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

public class CarrierDeviceModifyNameFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentDeviceModifyNameBinding> {

    CarrierDeviceModifyViewModel mRootViewModel;
    String deviceName;
    String placeHolderId;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        if (bundle != null) {
            deviceName = bundle.getString("deviceName");
            placeHolderId = bundle.getString("placeHolderId");
        }
        // Scoped to the activity, so this fragment gets the same instance as the host and any
        // sibling fragments that drive the shared save button.
        mRootViewModel = new ViewModelProvider(getActivity()).get(CarrierDeviceModifyViewModel.class);
        dataBinding.deviceName.setText(deviceName);
        InputFilter standardEmojisFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Input that is exactly one newline is replaced by empty text, so the name stays
                // on one line; returning null below keeps any other input as typed.
                if (source.toString().contentEquals("\n")){
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so newline removal happens before the 20-character cap is
        // checked.
        InputFilter.LengthFilter lFilter = new InputFilter.LengthFilter(20);
        dataBinding.deviceName.setFilters(new InputFilter[]{standardEmojisFilter,lFilter});
    }


    @Override
    protected void setupListener() {
        mRootViewModel.bindSaveBtnOnClick().observe(this,integer -> {
            // placeHolderId stays null when no arguments were passed.
            mRootViewModel.modifyDeviceName(placeHolderId,dataBinding.deviceName.getText().toString());
        });
        dataBinding.deviceName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // postValue delivers the flag on the main thread later rather than at once.
                mRootViewModel.bindSaveEnableState().postValue(!TextUtils.isEmpty(charSequence));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_device_modify_name;
    }
}
