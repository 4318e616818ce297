/*
 * Lists the Zigbee gateways or gateway child nodes that the pairing flow found, and lets the user
 * bind one to the current house. The lists are held in a CarrierZigbeeConnectViewModel scoped to
 * the host activity. init first shows whatever that view model already holds, and the observers in
 * setupListener redraw the list when it emits new gateway or node results. Both kinds of result
 * become ZigbeeDevice rows, so one ZigbeeDeviceAdapter renders them. Tapping a row's add control
 * builds an ArgCreateDevice, as a gateway when type is GATEWAY_CONFIG and as a node otherwise, and
 * passes it to the view model's bindDevice.
 */
package ai.solvovex.app.akeeta.configuration;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.FragmentZigbeeAddDeviceBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;

import java.util.ArrayList;
import java.util.List;

/**
 * CarrierZigbeeConnectActivity places this fragment in R.id.fcl_content when its connect state
 * reaches ZIGBE_NODE_CONFIG and its own type is not BLE_GATEWAY_CONFIG. It passes type, gatewayId
 * and productName as arguments.
 */
public class CarrierZigbeeAddDeviceFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentZigbeeAddDeviceBinding> {
    /**
     * 0 matches neither GATEWAY_CONFIG nor any other mode, so without a type argument the
     * fragment takes the node branch.
     */
    private int type = 0;
    private String gatewayId;
    private String productName;
    /**
     * Created in init; the observers in setupListener refill it through refreshData.
     */
    private   ZigbeeDeviceAdapter  deviceAdapter;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The arguments Bundle the activity passes is read here; without arguments, or without a
        // type key, type stays 0.
        if (bundle != null) {
            type = bundle.getInt("type");
            gatewayId = bundle.getString("gatewayId");
            productName = bundle.getString("productName");
        }
        // Must run before any zigbeeConnectViewModel use below, because that field starts out null
        // and is only assigned here.
        ensureParentViewModel();

        // The listener reads type when the tap happens, so one adapter serves both the gateway and
        // the node flows.
        deviceAdapter = new ZigbeeDeviceAdapter(getContext(), new AddDeviceListerner() {
            @Override
            public void onDeviceListerner(ZigbeeDevice device) {
                if (type == CarrierZigbeeConnectActivity.GATEWAY_CONFIG) {
                    createGateway(device);
                } else {
                    createNodeDevice(device);
                }
            }
        });
        dataBinding.rvDevices.setAdapter(deviceAdapter);

        if (type == CarrierZigbeeConnectActivity.GATEWAY_CONFIG) {
            // Reads the list that the gateways observer stored through setArgDevices, so a list
            // found earlier shows without waiting for a new emission.
            List<ArgTuyaTokenDevices.ArgTuyaDevice> devices = zigbeeConnectViewModel.getTuyaDevices();
            // gatewayToCommonDeviceModel never returns null, so this is only an emptiness test.
            // Each call builds a fresh list; for example, a null or empty devices list gives an
            // empty list, then the empty view and a count of "0".
            if ( gatewayToCommonDeviceModel(devices)!=null && gatewayToCommonDeviceModel(devices).size() > 0) {
                deviceAdapter.refreshData(gatewayToCommonDeviceModel(devices));
                // devices.size() equals the converted list's size, because the conversion makes
                // exactly one row per element.
                dataBinding.tvDeviceCount.setText(getString(R.string.count,devices.size()+""));
                dataBinding.tvDevices.setText(R.string.scanned_gateway);
                dataBinding.rvDevices.setVisibility(View.VISIBLE);
                dataBinding.llEmptyView.setVisibility(View.GONE);
            } else {
                dataBinding.tvDeviceCount.setText(getString(R.string.count,"0"));
                dataBinding.rvDevices.setVisibility(View.GONE);
                dataBinding.llEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Reads the nodes that the candidate-node observer stored through setCandidateNodes.
            List<ArgGateWayCandidateNode> devices = zigbeeConnectViewModel.getCandidateNodes();
            // In the node branch the header is set before the emptiness test, so it shows even
            // when the list is empty. In the gateway branch it is set only when gateways are
            // found.
            dataBinding.tvDevices.setText(R.string.scanned_gateway_node);
            if (nodeToCommonDeviceModel(devices) != null && nodeToCommonDeviceModel(devices).size() > 0) {
                deviceAdapter.refreshData(nodeToCommonDeviceModel(devices));
                dataBinding.tvDeviceCount.setText(getString(R.string.count, devices.size() + ""));
                dataBinding.rvDevices.setVisibility(View.VISIBLE);
                dataBinding.llEmptyView.setVisibility(View.GONE);
            } else {
                dataBinding.tvDeviceCount.setText(getString(R.string.count, "0"));
                dataBinding.rvDevices.setVisibility(View.GONE);
                dataBinding.llEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing while the view model holds no Tuya devices. Otherwise it sends a request with
     * node type "1", and adds a token only when a device config is present.
     */
    private void createGateway(ZigbeeDevice device) {
        //绑定网关
        if (zigbeeConnectViewModel.getTuyaDevices() == null || zigbeeConnectViewModel.getTuyaDevices().size() == 0) {
            return;
        }
            ArgCreateDevice dataRequest = new ArgCreateDevice();
            dataRequest.setDeviceId(device.getDeviceId());
            dataRequest.setCommonDevice(false);
            dataRequest.setHouseId(CarrierFamilyRepository.getInstance().getHouseId());
            dataRequest.setName(device.getDeviceName());
            dataRequest.setNodeType("1");
            // The room is left empty here; after a successful bind the activity opens the room
            // selection page.
            dataRequest.setRoomId("");
            if (zigbeeConnectViewModel.getDeviceConfig() != null) {
                ArgTuyaDeviceConfig config = zigbeeConnectViewModel.getDeviceConfig();
                // Joins region, token and secret in that order, with no separator, into one
                // string.
                String tuyaToken = config.getRegion() + config.getToken() + config.getSecret();
                dataRequest.setToken(tuyaToken);
            }
            zigbeeConnectViewModel.bindDevice(dataRequest);
        
    }

    /**
     * Unlike createGateway, this has no guard and sets no token; it uses node type "0".
     */
    private void createNodeDevice(ZigbeeDevice device) {
        ArgCreateDevice dataRequest = new ArgCreateDevice();
        dataRequest.setDeviceId(device.getDeviceId());
        dataRequest.setCommonDevice(false);
        dataRequest.setHouseId(CarrierFamilyRepository.getInstance().getHouseId());
        dataRequest.setName(device.getDeviceName());
        dataRequest.setNodeType("0");
        dataRequest.setRoomId("");
        zigbeeConnectViewModel.bindDevice(dataRequest);

    }

    /**
     * Makes one ZigbeeDevice per gateway, in input order. A null or empty input gives an empty
     * list, never null.
     */
    private List<ZigbeeDevice> gatewayToCommonDeviceModel(List<ArgTuyaTokenDevices.ArgTuyaDevice> devices) {
        List<ZigbeeDevice> list = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            for (ArgTuyaTokenDevices.ArgTuyaDevice gatewayDevice : devices) {
                ZigbeeDevice zigbeeDevice = new ZigbeeDevice();
                zigbeeDevice.setDeviceId(gatewayDevice.getId());
                zigbeeDevice.setDeviceName(gatewayDevice.getName());
                zigbeeDevice.setIconUrl(gatewayDevice.getPicUrl());
                zigbeeDevice.setProductKey(gatewayDevice.getProductId());
                list.add(zigbeeDevice);
            }

        }
        return list;
    }

    /**
     * Same mapping for child nodes. A node with an empty product name gets the
     * R.string.device_detail text, so every row has a name.
     */
    private List<ZigbeeDevice> nodeToCommonDeviceModel(List<ArgGateWayCandidateNode> devices) {
        List<ZigbeeDevice> zigbeeDevices = new ArrayList<>();
        if (devices != null && devices.size() > 0) {
            for (ArgGateWayCandidateNode node : devices) {
                ZigbeeDevice device = new ZigbeeDevice();
                device.setDeviceId(node.getDeviceId());
                // getString needs the fragment to be attached to a context when this runs.
                device.setDeviceName(TextUtils.isEmpty(node.getProductName()) ? getString(R.string.device_detail) : node.getProductName());
                device.setProductKey(node.getProductKey());
                device.setIconUrl(node.getPicUrl());
                zigbeeDevices.add(device);
            }
        }
        return zigbeeDevices;
    }

    /**
     * Both observers are tied to this fragment's lifecycle through observe(this, ...).
     */
    @Override
    protected void setupListener() {
        zigbeeConnectViewModel.getGateways().observe(this, listResponseModel -> listResponseModel.handle(new ResponseCallback<List<ArgTuyaTokenDevices.ArgTuyaDevice>>() {
            @Override
            public void onSuccess(List<ArgTuyaTokenDevices.ArgTuyaDevice> response) {
                // The response is stored before the emptiness test, so even a null or empty result
                // replaces the list that init reads next time.
                zigbeeConnectViewModel.setArgDevices(response);

                if (response != null && response.size() > 0) {

                    dataBinding.rvDevices.setVisibility(View.VISIBLE);
                    dataBinding.llEmptyView.setVisibility(View.GONE);
                    deviceAdapter.refreshData(gatewayToCommonDeviceModel(response));
                } else {

                    dataBinding.rvDevices.setVisibility(View.GONE);
                    dataBinding.llEmptyView.setVisibility(View.VISIBLE);
                }
                // The count argument is the list size when a response is present, for example 3
                // for three gateways, and "0" when it is null.
                dataBinding.tvDeviceCount.setText(getString(R.string.count,response != null ? response.size() : "0"));
            }

            // Failures are ignored: the list, the empty view and the count keep their previous
            // state.
            @Override
            public void onFailure(int code, String msg) {
            }
        }));

        zigbeeConnectViewModel.getGatewayCandidateNodes().observe(this, new Observer<ResponseModel<List<ArgGateWayCandidateNode>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgGateWayCandidateNode>> listResponseModel) {
                listResponseModel.handle(new ResponseCallback<List<ArgGateWayCandidateNode>>() {
                    @Override
                    public void onSuccess(List<ArgGateWayCandidateNode> response) {
                        if (response != null && response.size() > 0) {
                            dataBinding.rvDevices.setVisibility(View.VISIBLE);
                            dataBinding.llEmptyView.setVisibility(View.GONE);
                            // Nodes are stored only when the result is non-empty, so an empty
                            // result keeps the earlier candidate nodes in the view model while the
                            // screen shows the empty view.
                            zigbeeConnectViewModel.setCandidateNodes(response);
                            deviceAdapter.refreshData(nodeToCommonDeviceModel(response));
                        } else {

                            dataBinding.rvDevices.setVisibility(View.GONE);
                            dataBinding.llEmptyView.setVisibility(View.VISIBLE);
                        }
                        dataBinding.tvDeviceCount.setText(getString(R.string.count,response != null ? response.size() : "0"));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }
        });


        // Passes GATEWAY_CONFIG to connectState. In the activity, a GATEWAY_CONFIG value from
        // getZigbeeConnectState replaces this fragment with the scan fragment.
        dataBinding.tvScanRetry.setOnClickListener(v -> {
            zigbeeConnectViewModel.connectState(CarrierZigbeeConnectActivity.GATEWAY_CONFIG);
        });
    }

    /**
     * Fetches the activity-scoped instance only once; later calls keep the existing one.
     * getActivity() must be non-null, so the fragment has to be attached.
     */
    private void ensureParentViewModel() {
        if (zigbeeConnectViewModel == null) {
            zigbeeConnectViewModel = new ViewModelProvider(getActivity()).get(CarrierZigbeeConnectViewModel.class);
        }
    }

    private CarrierZigbeeConnectViewModel zigbeeConnectViewModel;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_zigbee_add_device;
    }

    /**
     * A common row model that both Tuya gateways and candidate nodes are converted into, holding
     * only what the list row and the bind request use.
     */
    static class ZigbeeDevice {
        private String iconUrl;
        private String deviceName;
        private String productKey;
        private String deviceId;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }
    }

    /**
     * Backs the device list. refreshData swaps in a new list and notifies the view, so getCount
     * and getView always read the latest list.
     */
    public class ZigbeeDeviceAdapter extends BaseAdapter {
        private List<ZigbeeDevice> list = new ArrayList<>();
        private Context mContext;
        private AddDeviceListerner mAddDeviceListerner;

        public ZigbeeDeviceAdapter(Context context, AddDeviceListerner listerner) {
            mContext = context;
            mAddDeviceListerner = listerner;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses the holder stored in the recycled view's tag, so findViewById runs only when
            // a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zigbee_device_add, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ZigbeeDevice device = list.get(i);

            // On a load error Glide shows R.mipmap.ic_scan_device_default; with an empty URL no
            // load is started and the ImageView is left as it was.
            if (!TextUtils.isEmpty(device.getIconUrl())) {
                Glide.with(mContext).load(device.getIconUrl())
                        .error(R.mipmap.ic_scan_device_default).into(viewHolder.ivDeviceCover);
            }

            if (!TextUtils.isEmpty(device.getDeviceName())) {
                viewHolder.tvDeviceName.setText(device.getDeviceName());
            }
            // The click listener is set again for every bind, so a reused row reports the device
            // at its current position.
            viewHolder.addDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddDeviceListerner != null) {
                        mAddDeviceListerner.onDeviceListerner(device);
                    }
                }
            });
            return convertView;
        }

        /**
         * Keeps the given list itself as the adapter's data; callers here always pass a freshly
         * built list.
         */
        public void refreshData(List<ZigbeeDevice> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        class ViewHolder {

            ImageView ivDeviceCover;
            TextView tvDeviceName;

            TextView addDevice;

            public ViewHolder(View view) {
                ivDeviceCover = view.findViewById(R.id.iv_device_icon);
                tvDeviceName = view.findViewById(R.id.tv_device_name);
                addDevice = view.findViewById(R.id.iv_device_add);

            }
        }
    }

    /**
     * Callback from a row's add control to the fragment, carrying the tapped row's ZigbeeDevice.
     */
    interface AddDeviceListerner {
        void onDeviceListerner(ZigbeeDevice device);
    }
}
