/*
 * Fetches product catalogue data from the backend and hands each result to an ArgHttpCallback: the
 * full category list, one product by pid, network setup guides by template id, and panel download
 * info. Each method builds a string parameter map, calls the shared HTTP client with a ServerUrl
 * path, subscribes on the io scheduler and forwards BaseObserver's success or failure to the
 * callback. Only the category list is cached, in a static field and in preferences under
 * "product_list". Its cached copy is reported before the network request, so that callback can
 * fire twice.
 */
package com.dorrovo.argracesdk.product;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.network.entity.BaseResponse;
import com.dorrovo.argracesdk.network.service.ServerUrl;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgCoverProductInfo;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;
import com.dorrovo.argracesdk.product.entity.ArgProductInfo;
import com.dorrovo.argracesdk.product.entity.ArgProductUIDownloadInfo;
import com.dorrovo.argracesdk.utils.PreferencesUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArgProductManager {

    /**
     * Shared by every instance because it is static. It is set only when a category list request
     * succeeds and is read first by fetchProductList; it is written from the network callback with
     * no locking.
     */
    public static List<ArgProductInfo> argProductInfoList;


    //获取所有的品类
    public void fetchProductList(Context context, String type, String timeStamp, ArgHttpCallback<List<ArgProductInfo>> argHttpCallback) {

        // With no callback nothing is sent at all, not even the network refresh.
        if (argHttpCallback == null) {
            return;
        }

        // Cache lookup order is memory first, then preferences; an empty list at either level
        // counts as a miss, and a miss reports nothing before the request.
        if (argProductInfoList != null && argProductInfoList.size() > 0) {

            argHttpCallback.argHttpSuccessCallback(argProductInfoList);

        } else {

            String productListString = PreferencesUtils.getString(context, "product_list");

            if (!TextUtils.isEmpty(productListString)) {

                Gson gson = new Gson();

                // Parses the stored JSON through a TypeToken so Gson keeps the element type; if
                // the stored string is not valid JSON, Gson throws here on the caller's thread.
                List<ArgProductInfo> tempProductList = gson.fromJson(PreferencesUtils.getString(context, "product_list"), new TypeToken<List<ArgProductInfo>>() {
                }.getType());

                if (tempProductList != null && tempProductList.size() > 0) {

                    argHttpCallback.argHttpSuccessCallback(tempProductList);
                }
            }
        }

        //取网络数据代码
        Map<String, String> parameters = new HashMap<>();
        // The request runs even after a cache hit, so one call can produce two success callbacks:
        // the cached list now and the fresh list when the response arrives.
        parameters.put("type", type);
        parameters.put("language", ArgSessionManager.sharedInstance().systemSettings.languageType.getValue());
        // timestamp is sent only when non-empty; a null or empty value leaves the key out of the
        // map entirely.
        if (!TextUtils.isEmpty(timeStamp)) {
            parameters.put("timestamp", timeStamp);
        }
        // No observeOn is applied in this method, so the callbacks below run on whatever thread
        // BaseObserver delivers on, not necessarily the thread that called fetchProductList.
        ArgHTTPClient.userServiceClient().sServerInstance.fetchProductList(ServerUrl.PRODUCT_CATEGORY_LIST,
                parameters).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<ArgCoverProductInfo>() {
            @Override
            public void onSuccess(ArgCoverProductInfo coverProductInfo) {

                // A null body ends silently: no success or failure callback is made and both
                // caches are left unchanged.
                if (coverProductInfo != null) {
                    // The memory and preference caches are overwritten with the same list, so the
                    // next call can answer from memory or, after a restart, from preferences.
                    argProductInfoList = coverProductInfo.getData();
                    //把获取到的数据转换成json串,存储起来
                    PreferencesUtils.putString(context, "product_list", new Gson().toJson(coverProductInfo.getData()));
                    argHttpCallback.argHttpSuccessCallback(coverProductInfo.getData());
                }
            }

            @Override
            public void onFailure(ArgHTTPError error) {

                argHttpCallback.argHttpFailureCallbak(error);
            }
        });
    }

    //根据pid获取产品信息
    public void fetchDeviceTemplate(String pid, ArgHttpCallback<ArgChildProduct> argHttpCallback) {

        // A null callback returns before any request is built.
        if (argHttpCallback == null) {
            return;
        }

        Map<String, String> parameters = new HashMap<>();
        // pid is passed as given, with no empty check, unlike the arguments of
        // fetchProductUIVersion.
        parameters.put("pid", pid);
        ArgHTTPClient.userServiceClient().sServerInstance.fetchProductInfo(

                ServerUrl.PRODUCT_GET_INFO,
                parameters
        ).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<ArgChildProduct>() {
            @Override
            public void onSuccess(ArgChildProduct childProduct) {

                argHttpCallback.argHttpSuccessCallback(childProduct);
            }

            @Override
            public void onFailure(ArgHTTPError error) {

                argHttpCallback.argHttpFailureCallbak(error);
            }
        });
    }


    //获取配网引导
    public void fetchProductGuide(String templateId, ArgHttpCallback<List<ArgProductGuide>> argHttpCallback) {

        if (argHttpCallback == null) {
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        parameters.put("templateId", templateId);
        // Guides are requested in the session's current language, read at call time.
        parameters.put("language", ArgSessionManager.sharedInstance().systemSettings.languageType.getValue());
        ArgHTTPClient.userServiceClient().sServerInstance.fetchProductGuide(
                ServerUrl.PRODUCT_NETWORK_LIST,
                parameters
        ).subscribeOn(Schedulers.io()).subscribe(new BaseObserver<List<ArgProductGuide>>() {
            @Override
            public void onSuccess(List<ArgProductGuide> argProductGuides) {

                argHttpCallback.argHttpSuccessCallback(argProductGuides);
            }

            @Override
            public void onFailure(ArgHTTPError error) {

                argHttpCallback.argHttpFailureCallbak(error);
            }
        });

    }

    //获取产品面板下载信息
    public void fetchProductUIVersion(String productKey, String mobileOS, ArgHttpCallback<ArgProductUIDownloadInfo> argHttpCallback){

        if(argHttpCallback == null){
            return;
        }

        // Both values are required; if either is null or empty, the callback gets an error with
        // code -1 and no request is made.
        if(TextUtils.isEmpty(productKey) || TextUtils.isEmpty(mobileOS)){

            argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, "\u53c2\u6570\u4e3a\u7a7a"));
        }
        else {

            Map<String, String> parameters = new HashMap<>();
            parameters.put("productKey", productKey);
            parameters.put("mobileOS", mobileOS);
            // Any stream error is replaced by an empty BaseResponse, so a failed request reaches
            // BaseObserver as an ordinary empty response rather than through the error path.
            ArgHTTPClient.userServiceClient().sServerInstance.fetchProductUIVersion(ServerUrl.PRODUCT_RN_DOWNLOAD, parameters).onErrorReturnItem(new BaseResponse<>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<ArgProductUIDownloadInfo>() {
                        @Override
                        public void onSuccess(ArgProductUIDownloadInfo argProductUIDownloadInfo) {

                            argHttpCallback.argHttpSuccessCallback(argProductUIDownloadInfo);
                        }

                        @Override
                        public void onFailure(ArgHTTPError error) {

                            argHttpCallback.argHttpFailureCallbak(error);
                        }
                    });
        }
    }
}
