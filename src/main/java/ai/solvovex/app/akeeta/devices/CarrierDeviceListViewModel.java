/*
 * Holds three LiveData streams for a device-list screen: a filtered product catalogue, a sectioned
 * right-hand list built from one catalogue entry, and the gateways of a house. fetchProductList
 * posts a loading state, then posts the filtered result or the failure once the repository
 * answers. showRightProductList flattens one ArgProductInfo, such as an entry from that menu, into
 * header rows each followed by their child rows. fetchGatewayList keeps only devices whose node
 * type is "1". Every result is delivered with postValue, so callbacks may run on any thread, and
 * the accessors hand out the mutable holders themselves.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyDataSource;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.model.AkeetaSectionEntity;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.utils.ArrayUtils;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgParentProduct;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc    : 设备
 */
public class CarrierDeviceListViewModel extends BoneViewModel {

    private CarrierDeviceRepository mDeviceRepository;
    private CarrierFamilyRepository familyRepository;

    /**
     * Each holder is created once in the constructor, so observers bound early keep receiving
     * every later post.
     */
    private MutableLiveData<ResponseModel<List<ArgProductInfo>>> mProductMenuList;
    private MutableLiveData<List<AkeetaSectionEntity<ArgChildProduct>>> mProductRightMenuList;

    private MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> gatewayList;

    public CarrierDeviceListViewModel(@NonNull Application application) {
        super(application);

        mDeviceRepository = CarrierDeviceRepository.getInstance();
        familyRepository = CarrierFamilyRepository.getInstance(new CarrierFamilyDataSource());

        mProductMenuList = new MutableLiveData<>();
        mProductRightMenuList = new MutableLiveData<>();
        gatewayList = new MutableLiveData<>();
    }

    public MutableLiveData<ResponseModel<List<ArgProductInfo>>> bindMenuList() {
        return mProductMenuList;
    }

    public MutableLiveData<List<AkeetaSectionEntity<ArgChildProduct>>> bindRightMenuList() {
        return mProductRightMenuList;
    }

    public MutableLiveData<ResponseModel<List<CarrierHomeDeviceModel>>> getGatewayList() {
        return gatewayList;
    }

    /**
     * Only type 1 narrows the child products; any other value keeps every child and only drops
     * entries with no children left.
     */
    public void fetchProductList(int type) {
        mProductMenuList.postValue(ResponseModel.ofLoading());
        // onFailure logs and posts a failure, replacing the loading state posted just above.
        mDeviceRepository.fetchProductList(getApplication(), new OnRepositoryListener<List<ArgProductInfo>>() {
            @Override
            public void onSuccess(List<ArgProductInfo> argProductInfos) {
                LogUtils.d(GsonUtils.toJson(argProductInfos));

                // 处理enduser数据
                if (argProductInfos == null) {
                    argProductInfos = new ArrayList<>();
                }

                List<ArgProductInfo> resultList = new ArrayList<>();
                for (ArgProductInfo argProductInfo : argProductInfos) {
                    // Entries without parent categories are skipped here and never reach
                    // resultList.
                    if (ArrayUtils.isEmpty(argProductInfo.getCategoryDtoList())) {
                        continue;
                    }

                    // For type 1, each parent's child list is replaced in place by only the
                    // children whose protocol is "Zigbee", node type "0" and platform "TuYa"; this
                    // changes the received parent objects themselves.
                    if (type == 1) {
                        List<ArgParentProduct> parentProductList = argProductInfo.getCategoryDtoList();
                        for (ArgParentProduct parentProduct : parentProductList) {
                            if (!ArrayUtils.isEmpty(parentProduct.getCategoryDtoList())) {
                                List<ArgChildProduct> childProductList = new ArrayList<>();
                                for (ArgChildProduct childProduct : parentProduct.getCategoryDtoList()) {
                                    if (TextUtils.equals(childProduct.getProtocolType(), "Zigbee")
                                            && TextUtils.equals(childProduct.getNodeType(), "0")
                                            && TextUtils.equals(childProduct.getPlatform(), "TuYa")) {
                                        childProductList.add(childProduct);
                                    }
                                }

                                // A parent whose children all fail the test is left with an empty
                                // list, which the count below treats as empty.
                                parentProduct.setCategoryDtoList(childProductList);
                            }
                        }
                    }

                    // Example: an entry with 3 parents, 2 of them empty after filtering, gives a
                    // count of 2, which is not 3, so it is kept; with all 3 empty it is dropped.
                    int parentEmptyCount = 0;
                    for (ArgParentProduct parentProduct : argProductInfo.getCategoryDtoList()) {
                        if (ArrayUtils.isEmpty(parentProduct.getCategoryDtoList())) {
                            parentEmptyCount++;
                        }
                    }

                    if (parentEmptyCount != argProductInfo.getCategoryDtoList().size()) {
                        resultList.add(argProductInfo);
                    }
                }

                mProductMenuList.postValue(ResponseModel.ofSuccess(resultList));
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.e("errorCode: " + i + ", errorMsg: " + s);
                mProductMenuList.postValue(ResponseModel.ofFailure(i, s));
            }
        });
    }

    /**
     * 显示右侧的产品列表
     */
    public void showRightProductList(ArgProductInfo productInfo) {
        // Example: parents A (2 children), B (none) and C (1 child) give [header A, a1, a2, header
        // C, c1]; a parent without children gets no header. productInfo must not be null, and a
        // null category list posts an empty list.
        List<AkeetaSectionEntity<ArgChildProduct>> rightMenuSectionList = new ArrayList<>();
        if (productInfo.getCategoryDtoList() != null) {
            for (ArgParentProduct parentProduct : productInfo.getCategoryDtoList()) {
                if (parentProduct.getCategoryDtoList() == null || ArrayUtils.isEmpty(parentProduct.getCategoryDtoList())) {
                    continue;
                }

                // 设置parenttitle
                AkeetaSectionEntity<ArgChildProduct> parentSection = new AkeetaSectionEntity<>(true, parentProduct.getLabel());
                rightMenuSectionList.add(parentSection);
                // 设置parent下面的子产品列表
                for (ArgChildProduct argChildProduct : parentProduct.getCategoryDtoList()) {
                    AkeetaSectionEntity<ArgChildProduct> childSection = new AkeetaSectionEntity<>(argChildProduct);
                    rightMenuSectionList.add(childSection);
                }
            }
        }

        mProductRightMenuList.postValue(rightMenuSectionList);
    }

    /**
     * Unlike fetchProductList, no loading value is posted first, so observers only see a success
     * or a failure.
     */
    public void fetchGatewayList(String houseId) {
        familyRepository.queryDevices(houseId, new OnRepositoryListener<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> deviceList) {
                List<CarrierHomeDeviceModel> resultList = new ArrayList<>();
                for (CarrierHomeDeviceModel device : deviceList) {
                    // TextUtils.equals also handles null, so a device with no node type is
                    // excluded; node types ["0", "1", null] keep only the second device.
                    if (TextUtils.equals(device.getNodeType(), "1")) {
                        resultList.add(device);
                    }
                }

                gatewayList.postValue(ResponseModel.ofSuccess(resultList));
            }

            @Override
            public void onFailure(int code, String reason) {
                gatewayList.postValue(ResponseModel.ofFailure(code, reason));
            }
        });
    }

}
