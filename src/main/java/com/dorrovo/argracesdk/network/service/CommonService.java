/*
 * Declares the HTTP calls the SDK makes to its backend, for Retrofit to implement: each method
 * describes one request and returns an RxJava Observable that emits the parsed reply. Nearly every
 * method takes the endpoint path as its first argument, placed unencoded into the "{xxxUrl}"
 * template and resolved against the Retrofit instance's base URL. The caller therefore chooses the
 * endpoint, while the method fixes only the verb, the body encoding and the type the reply is
 * parsed into. Most replies are wrapped in BaseResponse; getWeatherInfo and fetchOSSToken are
 * parsed bare, and getDevicesOfToken uses a fixed path. The interface holds no state.
 */
package com.dorrovo.argracesdk.network.service;

import com.dorrovo.argracesdk.ArgUser;
import com.dorrovo.argracesdk.common.entity.ArgCity;
import com.dorrovo.argracesdk.common.entity.ArgLanguageInfo;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;
import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;
import com.dorrovo.argracesdk.device.entity.ArgSingleCreateDeviceInfo;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.family.entity.ArgFrequentDevice;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseListInfo;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.login.ArgAuthorization;
import com.dorrovo.argracesdk.login.ArgOSSConfig;
import com.dorrovo.argracesdk.message.entity.ArgPushDeviceMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.network.entity.BaseResponse;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;
import com.dorrovo.argracesdk.product.entity.ArgCoverProductInfo;
import com.dorrovo.argracesdk.product.entity.ArgProductGuide;
import com.dorrovo.argracesdk.product.entity.ArgProductUIDownloadInfo;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataDetail;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * get请求
     * @param xxxUrl
     * @param fields
     * @return
     */
    @GET("{xxxUrl}")
    Observable<BaseResponse<Object>> getInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @QueryMap Map<String,String> fields);


    /**
     * 转发 post 请求 (React Native panels)
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> forwardHttpPostRequest(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,Object> fields);


    /**
     * 转发 get 请求 (React Native panels)
     */
    @GET("{xxxUrl}")
    Observable<BaseResponse<Object>> forwardHttpGetRequest(@Path(value="xxxUrl", encoded=true) String xxxUrl, @QueryMap Map<String,Object> fields);


    /**
     * post 请求
     * @param xxxUrl
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgUser>> updateUserInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Same form POST shape as updateUserInfo, with the payload parsed into ArgUser; only the path
     * and fields the caller passes tell the two apart.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgUser>> fetchUserInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    /**
     * post 请求
     * @param xxxUrl
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgAuthorization>> refreshToken(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    /**
     * 注销注销
     * @param xxxUrl
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> checkDestroyAccountPermission(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String, String> fields);


    /**
     * post 请求
     * @param xxxUrl
     * @return
     */
    @Multipart
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgUser>> uploadUserAvatar(@Path(value="xxxUrl", encoded=true) String xxxUrl, @Part MultipartBody.Part serviceId, @PartMap Map<String, RequestBody> covers);



    /**
     * Form POST whose payload is parsed into ArgAuthorization, the same reply type as refreshToken
     * and emailLogin.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgAuthorization>> login(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The form fields go out as application/x-www-form-urlencoded, one name=value pair per map
     * entry, and the payload is parsed as Boolean.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Boolean>> registerAuthCode(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is parsed as a plain String rather than an entity, as in resetPwd,
     * userEmailRegister and emailPasswordReset.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<String>> userRegister(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Boolean payload, like registerAuthCode and fetchEmailAuthCode.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Boolean>> resetPwdCode(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * String payload, with the same request shape as userRegister.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<String>> resetPwd(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a JSON array parsed into a list of ArgCity.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgCity>>> getAreaInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Goes through the backend path with the BaseResponse wrapper and WeatherInfo. getWeatherInfo
     * below instead calls a caller-given absolute URL and parses ArgWeatherInfo bare.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<WeatherInfo>> getWeatherCondition(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    /**
     * The caller passes the absolute URL of the weather service (a setting), so Retrofit ignores
     * the base URL here, and the reply is parsed straight into ArgWeatherInfo with no BaseResponse
     * wrapper. The key goes out as a plain query parameter, so it shows up in any logged request
     * URL.
     */
    @GET
    Observable<ArgWeatherInfo> getWeatherInfo(@Url String url, @Query("location") String cityName, @Query("lang") String lang, @Query("key") String key);


    /**
     * The payload is an array of ArgRoomInfo items; createNewRoom returns a single item of the
     * same type.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgRoomInfo>>> roomList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is declared as Object, so no entity class is bound to it; what it holds at
     * runtime depends on the converter configured on the Retrofit instance.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> roomModify(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    /**
     * Object payload, with the same form POST shape as roomModify.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyRoomSort(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgDeviceVersion entries.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgDeviceVersion>>> checkDeviceUpgradeList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Each subscription sends exactly one request, so watching progress means calling again or
     * resubscribing.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgDeviceUpgradeStatus>> checkDeviceUpgradeProgress(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> confirmDeviceUpgrade(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    /**
     * Object payload; it shares its request shape with modifyDeviceToUnFrequently.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyDeviceToFrequently(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyDeviceToUnFrequently(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Field values are typed String, so structured data such as an ordered list has to be turned
     * into text by the caller first.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyFrequentlyDeviceSort(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgProductGuide.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgProductGuide>>> fetchProductGuide(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgChildProduct.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgChildProduct>> fetchProductInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is one ArgCoverProductInfo object, not a list.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgCoverProductInfo>> fetchProductList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is parsed into ArgDevice.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgDevice>> reigsterDevice(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> deleteDevice(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyDeviceSort(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyDeviceInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);

    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> deleteRoom(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Unlike connectDeviceToService below, this call binds a typed payload,
     * ArgSingleCreateDeviceInfo.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgSingleCreateDeviceInfo>> connectSingleDeviceToService(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> connectDeviceToService(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Object payload; the two calls after it share the same shape.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> fetchDevicePropertyHistoryLog(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> fetchDevicePropertys(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> fetchDeviceTemHumHistoryLog(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgFrequentDevice.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgFrequentDevice>>> frequentlyUsedDevice(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgScheduleDetail; addSchedule and updateSchedule each return a
     * single entry of that type.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgScheduleDetail>>> fetchScheduleList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgScheduleDetail>> addSchedule(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgScheduleDetail>> updateSchedule(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Object payload.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> deleteSchedule(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgSceneDataDetail.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgSceneDataDetail>> fetchSceneDetailInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The map is String to Object. Retrofit turns each value into text with its string converter,
     * by default toString(), so a number or boolean can be passed directly; a null value still
     * throws.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgSceneDataInfo>>> fetchSceneList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,Object> fields);


    /**
     * Same Map<String,Object> handling and list payload as fetchSceneList.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgSceneDataInfo>>> fetchFrequentlySceneList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,Object> fields);


    /**
     * Object payload; the same holds for deleteScene and createNewScene.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> executeScene(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> deleteScene(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> createNewScene(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is one ArgHouseListInfo object, not a List.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgHouseListInfo>> fetchHouseList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgHouseInfo.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgHouseInfo>> createNewHouse(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> initNewHouse(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgHouseDetail.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgHouseDetail>> fetchHouseDetailInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> deleteHouse(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyHouseName(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is one ArgRoomInfo, the element type of roomList.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgRoomInfo>> createNewRoom(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgDeviceProperty.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgDeviceProperty>>> fetchProductPropertys(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgProductUIDownloadInfo.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgProductUIDownloadInfo>> fetchProductUIVersion(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is one ArgPushMessage object, not a list.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgPushMessage>> messagePushList(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgPushDeviceMessage.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgPushDeviceMessage>> messagePushDetail(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Object payload, with the same shape as removeHouseShareUser.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> addHouseShareUser(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> removeHouseShareUser(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * String payload, like userRegister.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<String>> userEmailRegister(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * ArgAuthorization payload, like login.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgAuthorization>> emailLogin(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * Boolean payload.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Boolean>> fetchEmailAuthCode(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * String payload.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<String>> emailPasswordReset(@Path(value="xxxUrl", encoded=true) String xxxUrl, @FieldMap Map<String,String> fields);


    /**
     * GET, so the map goes into the query string instead of a form body and its values appear in
     * the request URL. setUserLanguage below sends its fields as a POST form instead.
     */
    @GET("{xxxUrl}")
    Observable<BaseResponse<ArgLanguageInfo>> getUserLanguage(@Path(value="xxxUrl", encoded=true) String xxxUrl, @QueryMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> setUserLanguage(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> modifyDevicePropertys(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * GET whose body is parsed straight into ArgOSSConfig with no BaseResponse wrapper, so any
     * status the other calls read from BaseResponse must come from ArgOSSConfig itself.
     */
    @GET("{xxxUrl}")
    Observable<ArgOSSConfig> fetchOSSToken(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @QueryMap Map<String,String> fields);


    /**
     * The payload is a single ArgGateWayInfoModel.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgGateWayInfoModel>> getGatewayIpInfo(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * The payload is one ArgBleGateway object, not a list.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgBleGateway>> fetchBleGatewayList(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * The payload is a list of ArgGateWayCandidateNode.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<List<ArgGateWayCandidateNode>>> fetchCandidateList(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> startGateWayDeviceBinding(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> reigsterGatewayDevice(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgGateWayDetail.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgGateWayDetail>> fetchDeviceNodeList(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<Object>> updateScene(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * The payload is a single ArgTuyaDeviceConfig.
     */
    @FormUrlEncoded
    @POST("{xxxUrl}")
    Observable<BaseResponse<ArgTuyaDeviceConfig>> getDeviceConfigToken(@Path(value="xxxUrl", encoded=true) String xxxUrl,  @FieldMap Map<String,String> fields);


    /**
     * The only method with a fixed path template. Its leading slash makes it replace any path on
     * the base URL, keeping only the scheme, host and port. With encoded=true the token is
     * inserted without percent-escaping, so a "/" inside it becomes a path separator. The query
     * map adds any extra parameters.
     */
    @GET("/api/v1/device/paring/tokens/{token}")
    Observable<BaseResponse<ArgTuyaTokenDevices>> getDevicesOfToken(@Path(value="token", encoded=true) String token, @QueryMap Map<String,String> fields);
}
