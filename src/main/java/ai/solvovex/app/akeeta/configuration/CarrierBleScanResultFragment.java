/*
 * Shows the BLE scan results held by the activity-scoped CarrierZigbeeConnectViewModel and lets
 * the user pick a device to configure. init resolves the shared view model and reads the Wi-Fi
 * credentials from the arguments. setupListener then copies the scan list once into mBleList,
 * which the adapter and its holders read directly. Tapping a row starts
 * CarrierDeviceConnectProgressActivity with the credentials and the chosen device, then signals
 * the parent to close. The rescan button hands rescanning back to the parent by posting to its
 * rescan state.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragementBleScanResultBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CarrierBleScanResultFragment extends BoneMvvmFragment<BoneSubViewModel, FragementBleScanResultBinding> {
    private BleAdapter mBleAdapter;
    private List<ScanResult> mBleList;
    private String mWifiName;
    private String mPassword;
    /**
     * Shared with the host activity and set by ensureParentViewModel before anything else reads
     * it.
     */
    private CarrierZigbeeConnectViewModel zigbeeConnectViewModel;

    @Override
    protected int getContentViewId() {
        return R.layout.fragement_ble_scan_result;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // Must run first, because the rescan listener, gotoDevice and the list loading all go
        // through the parent view model.
        ensureParentViewModel();
        // Wi-Fi name and password come only from the arguments; without arguments
        // they stay null and are passed on as null.
        if (bundle != null) {
            mWifiName = bundle.getString("wifiName");
            mPassword = bundle.getString("password");
        }
        mBleAdapter = new BleAdapter();
        dataBinding.recyclerView.setAdapter(mBleAdapter);
        dataBinding.imgscan.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setScanResult(final int num) {
        // Zero results selects the empty-state text; otherwise the count is formatted into the
        // result string.
        String content = num != 0 ? getString(R.string.device_scan_result, num) : getString(R.string.un_scan_device);
        SpannableString spanString = new SpannableString("" +
                "" + content);
        //色彩渲染
        spanString.setSpan(new ForegroundColorSpan(getResColor(R.color.color_B5B5B5)), content.length(), content.length() + "".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dataBinding.txtDevicetitle.setText(spanString);
        // The empty state shows the scan image with a larger, darker title (17 sp, #333333); with
        // results the image is hidden and the title is 14 sp grey.
        if (num == 0) {
            dataBinding.imgscan.setVisibility(View.VISIBLE);
            dataBinding.txtDevicetitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            dataBinding.txtDevicetitle.setTextColor(Color.parseColor("#333333"));
        } else {
            dataBinding.imgscan.setVisibility(View.INVISIBLE);
            dataBinding.txtDevicetitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            dataBinding.txtDevicetitle.setTextColor(Color.parseColor("#7B7B7B"));
        }
    }

    private void gotoDevice(BluetoothDevice bleDevice) {
        Intent intent = new Intent(getContext(), CarrierDeviceConnectProgressActivity.class);
        intent.putExtra("wifiName", mWifiName);
        intent.putExtra("password", mPassword);
        // The progress screen receives mode 0 and the chosen BLE device under key_ble_device.
        intent.putExtra("mode", 0);
        intent.putExtra("key_ble_device", bleDevice);
        startActivity(intent);
        // After the progress screen has been started, this tells the parent to close through its
        // close LiveData.
        zigbeeConnectViewModel.getCloseActivity().postValue(true);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void setupListener() {
        dataBinding.rescan.setOnClickListener(view -> {
            dataBinding.imgscan.setVisibility(View.INVISIBLE);
            zigbeeConnectViewModel.getRescanstate().postValue(true);
        });
        // The title is first set to the empty state, then overwritten with the real count once the
        // list is loaded.
        setScanResult(0);
        // Read once from the parent's current LiveData value and not observed, so later changes
        // there don't refresh this list.
        mBleList = zigbeeConnectViewModel.getScanResult().getValue();
        // count only decides which rows get rounded corners; the item count itself comes from
        // mBleList.size().
        mBleAdapter.count = mBleList.size();
        mBleAdapter.notifyDataSetChanged();
        setScanResult(mBleList.size());
    }

    private class BleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text1;
        LinearLayout ll;
        /**
         * Set on each bind, so a click opens the device of the row currently shown.
         */
        ScanResult scanResult;

        BleHolder(View view) {
            super(view);
            text1 = (TextView) view.findViewById(R.id.tv_device_name);
            ll = (LinearLayout) view.findViewById(R.id.item_view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            gotoDevice(scanResult.getDevice());
        }
    }

    private class BleAdapter extends RecyclerView.Adapter<BleHolder> {
        public int count = 0;

        @Override
        public BleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_ble_gateway_device, viewGroup, false);
            return new BleHolder(itemView);
        }


        @Override
        public void onBindViewHolder(BleHolder holder, int position) {
            ScanResult scanResult = mBleList.get(position);
            holder.scanResult = scanResult;
            BluetoothDevice device = scanResult.getDevice();
            String name;
            if (device.getName() == null) {
                name = getString(R.string.blue_unknow_device);
            } else {
                name = device.getName();
            }
            holder.text1.setText(name);
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            ssb.append("Mac:")
                    .append(device.getAddress())
                    .append(" RSSI:").append(String.valueOf(scanResult.getRssi()));
            ForegroundColorSpan fcs = new ForegroundColorSpan(0xff9e9e9e);
            // The first 21 characters are "Mac:" (4) plus a colon-separated 17-character address
            // and are drawn grey; the " RSSI:" part after them is brown.
            ssb.setSpan(fcs, 0, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fcs = new ForegroundColorSpan(0xff8d6e63);
            ssb.setSpan(fcs, 21, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The rounded backgrounds form one card: the first row gets top corners, the last row
            // bottom corners, and a single row (position 0 with count 1) all four corners, while
            // middle rows are plain white.
            if (position == 0) {
                holder.ll.setBackgroundResource(R.drawable.bg_ffffff_top_corner_8);
                if (position == (count - 1)) holder.ll.setBackgroundResource(R.drawable.bg_ffffff_corner_8);
            } else {
                if (position == (count - 1)) {
                    holder.ll.setBackgroundResource(R.drawable.bg_ffffff_bottom_corner_8);
                } else holder.ll.setBackgroundResource(R.color.color_FFFFFFFF);
            }
        }

        @Override
        public int getItemCount() {
            return mBleList.size();
        }
    }

    private void ensureParentViewModel() {
        if (zigbeeConnectViewModel == null) {
            // Scoped to the activity, so this fragment shares one instance with the activity and
            // its other fragments.
            zigbeeConnectViewModel = new ViewModelProvider(getActivity()).get(CarrierZigbeeConnectViewModel.class);
        }
    }
}
