/*
 * Converts between the scene objects that callers use and the request and reply objects of the
 * ArgScene backend, for listing, reading, creating, updating, deleting and running scenes. Every
 * public method checks the caller's callback, then calls the matching ArgScene method with an
 * anonymous callback that reshapes the reply and passes it on. Failures from ArgScene always reach
 * the caller's failure method unchanged. On the way out, create and update flatten actions into a
 * JSON string and conditions into timer and device linkages with group ids. On the way back, the
 * detail read turns those linkages back into conditions.
 */
package com.dorrovo.argracesdk.scene;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;
import com.dorrovo.argracesdk.scene.entity.ArgSceneAction;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneCreateInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDetail;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;
import com.dorrovo.argracesdk.scene.entity.inner.ArgBaseScene;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneActionInfo;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneCreateData;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataDetail;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataInfo;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDataPoint;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneDetaillink;
import com.dorrovo.argracesdk.scene.entity.inner.ArgSceneUpdateSceneData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArgSceneManager {

    /**
     * Backend client that every public method calls. getInstance() sets it; a manager built with
     * the plain constructor keeps it null, and any call would then throw a NullPointerException.
     */
    ArgScene argScene = null;

    /**
     * 初始化
     *
     * @return
     */
    public static ArgSceneManager getInstance() {
        // Each call builds a new manager with its own ArgScene, so no instance or state is shared
        // between callers.
        ArgSceneManager argSceneManager = new ArgSceneManager();
        argSceneManager.argScene = new ArgScene();
        return argSceneManager;
    }

    /**
     * 拉取情景模式列表
     *
     * @param houseId
     * @param argHttpCallback
     */
    public void fetchSceneList(String houseId, ArgHttpCallback<List<ArgSceneInfo>> argHttpCallback) {

        // With no callback there is nowhere to report a result, so no request is sent at all.
        if (argHttpCallback == null) {
            return;
        }

        // Wraps the caller's callback so that the backend's ArgSceneDataInfo list becomes the
        // public ArgSceneInfo list before delivery.
        argScene.fetchSceneList(houseId, new ArgHttpCallback<List<ArgSceneDataInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgSceneDataInfo> argSceneDataInfos) {

                // A null or empty reply still yields a success callback with an empty list rather
                // than null.
                List<ArgSceneInfo> sceneInfoList = new ArrayList<>();
                if (argSceneDataInfos != null && argSceneDataInfos.size() > 0) {
                    // An exception while converting stops the loop. The scenes added before it are
                    // still delivered as a success, and the rest are dropped.
                    try {
                        for (ArgSceneDataInfo sceneDetailInfo : argSceneDataInfos) {
                            ArgSceneInfo sceneInfo = new ArgSceneInfo();
                            sceneInfo.setCommonScene(sceneDetailInfo.isCommonScene());
                            sceneInfo.setActionDeviceCount(sceneDetailInfo.getDeviceNumber());
                            // Only the exact string "1" enables the scene. Null, empty, "0" or any
                            // other text leaves it disabled.
                            if (!TextUtils.isEmpty(sceneDetailInfo.getEnable()) && sceneDetailInfo.getEnable().equals("1")) {
                                sceneInfo.setEnable(true);
                            } else {
                                sceneInfo.setEnable(false);
                            }

                            sceneInfo.setSceneId(sceneDetailInfo.getSceneId());
                            sceneInfo.setSceneImage(sceneDetailInfo.getPic());
                            sceneInfo.setSceneName(sceneDetailInfo.getSceneName());

                            // A type code that matches neither Auto nor Manual leaves the scene
                            // type unset, keeping whatever default ArgSceneInfo has.
                            if (sceneDetailInfo.getType() == ArgSceneInfo.ArgSceneType.Auto.getType()) {
                                sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Auto);
                            } else if (sceneDetailInfo.getType() == ArgSceneInfo.ArgSceneType.Manual.getType()) {
                                sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
                            }

                            sceneInfo.setSort(sceneDetailInfo.getSort());
                            // Actions are set only when the reply holds at least one. Otherwise
                            // setActions is never called.
                            if (sceneDetailInfo.getActions() != null && sceneDetailInfo.getActions().getAction() != null && sceneDetailInfo.getActions().getAction().size() > 0) {
                                List<ArgSceneActionInfo> list = new ArrayList<>();
                                for (ArgSceneAction argSceneAction : sceneDetailInfo.getActions().getAction()) {
                                    ArgSceneActionInfo info = new ArgSceneActionInfo();
                                    info.setDataJson(argSceneAction.getPropertyValues());
                                    info.setDataType(argSceneAction.getPropertyType());
                                    // The placeholder id fills both deviceId and placeHolderId,
                                    // and the product key fills both deviceKey and productKey.
                                    // Code reading either field sees the same value.
                                    info.setDeviceId(argSceneAction.getPlaceHolderId());
                                    info.setDeviceKey(argSceneAction.getProductKey());
                                    info.setDeviceName(argSceneAction.getDeviceName());
                                    info.setFunction(argSceneAction.getPropertyNameLabel());
                                    info.setImg(argSceneAction.getDeviceImage());
                                    info.setKey(argSceneAction.getPropertyName());
                                    info.setPlaceHolderId(argSceneAction.getPlaceHolderId());
                                    info.setProductKey(argSceneAction.getProductKey());
                                    info.setRoomId(argSceneAction.getRoomId());
                                    info.setRoomName(argSceneAction.getRoomName());
                                    info.setValue(argSceneAction.getPropertyValue());
                                    list.add(info);
                                }

                                sceneInfo.setActions(list);
                            }

                            sceneInfoList.add(sceneInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached for both full and partial conversions, so the caller gets a success
                // callback whenever the backend call succeeds.
                argHttpCallback.argHttpSuccessCallback(sceneInfoList);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                // Backend errors are forwarded as they are, without wrapping or retrying.
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 拉取常用情景模式列表
     *
     * @param houseId
     * @param argHttpCallback
     */
    public void fetchFrequentlySceneList(String houseId, ArgHttpCallback<List<ArgSceneInfo>> argHttpCallback) {

        if (argHttpCallback == null) {
            return;
        }

        // Same conversion as fetchSceneList; only the backend call differs. A change to one
        // mapping must be made in both.
        argScene.fetchFrequentlySceneList(houseId, new ArgHttpCallback<List<ArgSceneDataInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgSceneDataInfo> argSceneDataInfos) {

                // As in fetchSceneList, an empty or null reply becomes an empty list.
                List<ArgSceneInfo> sceneInfoList = new ArrayList<>();
                if (argSceneDataInfos != null && argSceneDataInfos.size() > 0) {
                    try {
                        for (ArgSceneDataInfo sceneDetailInfo : argSceneDataInfos) {
                            ArgSceneInfo sceneInfo = new ArgSceneInfo();
                            sceneInfo.setCommonScene(sceneDetailInfo.isCommonScene());
                            sceneInfo.setActionDeviceCount(sceneDetailInfo.getDeviceNumber());
                            // Enabled only when the value is exactly "1".
                            if (!TextUtils.isEmpty(sceneDetailInfo.getEnable()) && sceneDetailInfo.getEnable().equals("1")) {
                                sceneInfo.setEnable(true);
                            } else {
                                sceneInfo.setEnable(false);
                            }

                            sceneInfo.setSceneId(sceneDetailInfo.getSceneId());
                            sceneInfo.setSceneImage(sceneDetailInfo.getPic());
                            sceneInfo.setSceneName(sceneDetailInfo.getSceneName());

                            if (sceneDetailInfo.getType() == ArgSceneInfo.ArgSceneType.Auto.getType()) {
                                sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Auto);
                            } else if (sceneDetailInfo.getType() == ArgSceneInfo.ArgSceneType.Manual.getType()) {
                                sceneInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
                            }

                            sceneInfo.setSort(sceneDetailInfo.getSort());
                            // Action fields are copied one to one, with the same doubled ids as in
                            // fetchSceneList.
                            if (sceneDetailInfo.getActions() != null && sceneDetailInfo.getActions().getAction() != null && sceneDetailInfo.getActions().getAction().size() > 0) {
                                List<ArgSceneActionInfo> list = new ArrayList<>();
                                for (ArgSceneAction argSceneAction : sceneDetailInfo.getActions().getAction()) {
                                    ArgSceneActionInfo info = new ArgSceneActionInfo();
                                    info.setDataJson(argSceneAction.getPropertyValues());
                                    info.setDataType(argSceneAction.getPropertyType());
                                    info.setDeviceId(argSceneAction.getPlaceHolderId());
                                    info.setDeviceKey(argSceneAction.getProductKey());
                                    info.setDeviceName(argSceneAction.getDeviceName());
                                    info.setFunction(argSceneAction.getPropertyNameLabel());
                                    info.setImg(argSceneAction.getDeviceImage());
                                    info.setKey(argSceneAction.getPropertyName());
                                    info.setPlaceHolderId(argSceneAction.getPlaceHolderId());
                                    info.setProductKey(argSceneAction.getProductKey());
                                    info.setRoomId(argSceneAction.getRoomId());
                                    info.setRoomName(argSceneAction.getRoomName());
                                    info.setValue(argSceneAction.getPropertyValue());
                                    list.add(info);
                                }

                                sceneInfo.setActions(list);
                            }

                            sceneInfoList.add(sceneInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Delivered even if conversion stopped part way through.
                argHttpCallback.argHttpSuccessCallback(sceneInfoList);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 获取某个情景模式的详情
     *
     * @param sceneId
     * @param argHttpCallback
     */
    public void fetchSceneDetailInfo(String sceneId, ArgHttpCallback<ArgSceneBaseInfo> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        // Converts the backend detail into ArgSceneBaseInfo. Unlike the list methods, a conversion
        // error here becomes a failure callback.
        argScene.fetchSceneDetailInfo(sceneId, new ArgHttpCallback<ArgSceneDataDetail>() {
            @Override
            public void argHttpSuccessCallback(ArgSceneDataDetail argSceneDetailInfo) {
                // Built before the null check, but only delivered once the scene body is present.
                ArgSceneBaseInfo detailInfo = new ArgSceneBaseInfo();
                // A reply without a body or without its scene is reported as a failure, so the
                // caller always hears back.
                if (argSceneDetailInfo == null || argSceneDetailInfo.getScene() == null) {
                    argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, "scene not found"));
                    return;
                }

                if (argSceneDetailInfo != null) {
                    try {

                        // A condition type code matching neither ALL nor ANY leaves the condition
                        // type unset.
                        if (argSceneDetailInfo.getConditionType() == ArgSceneBaseInfo.ArgSceneConditionType.ALL.getType()) {
                            detailInfo.setConditionType(ArgSceneBaseInfo.ArgSceneConditionType.ALL);
                        } else if (argSceneDetailInfo.getConditionType() == ArgSceneBaseInfo.ArgSceneConditionType.ANY.getType()) {
                            detailInfo.setConditionType(ArgSceneBaseInfo.ArgSceneConditionType.ANY);
                        }

                        ArgBaseScene sceneInfo = argSceneDetailInfo.getScene();
                        if (sceneInfo != null) {
                            detailInfo.setSceneImage(sceneInfo.getPic());
                            detailInfo.setSceneName(sceneInfo.getName());
                            detailInfo.setCommonScene(sceneInfo.isCommonScene());

                            // Same type mapping as the list methods. Codes other than Auto and
                            // Manual leave the type unset.
                            if (sceneInfo.getType() == ArgSceneInfo.ArgSceneType.Auto.getType()) {
                                detailInfo.setSceneType(ArgSceneInfo.ArgSceneType.Auto);
                            } else if (sceneInfo.getType() == ArgSceneInfo.ArgSceneType.Manual.getType()) {
                                detailInfo.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
                            }

                            // Actions are read from the scene's action wrapper. An absent or empty
                            // list leaves both the count and the actions unset.
                            if (sceneInfo.getAction() != null && sceneInfo.getAction().getAction() != null && sceneInfo.getAction().getAction().size() > 0) {
                                // The device count comes from the size of the action list, not
                                // from a server field as in the list methods. For example, three
                                // actions give a count of 3, even if two of them target the same
                                // device.
                                detailInfo.setActionDeviceCount(sceneInfo.getAction().getAction().size());

                                // Reverses the field mapping used by the list methods: key becomes
                                // propertyName, value becomes propertyValue, function becomes
                                // propertyNameLabel, and dataJson becomes propertyValues.
                                List<ArgSceneAction> actions = new ArrayList<>();
                                for (ArgSceneActionInfo info : sceneInfo.getAction().getAction()) {
                                    ArgSceneAction action = new ArgSceneAction();
                                    action.setPlaceHolderId(info.getPlaceHolderId());
                                    action.setPropertyName(info.getKey());
                                    action.setPropertyValue(info.getValue());
                                    action.setDeviceImage(info.getImg());
                                    action.setDeviceName(info.getDeviceName());
                                    action.setProductKey(info.getProductKey());
                                    action.setPropertyNameLabel(info.getFunction());
                                    action.setPropertyType(info.getDataType());
                                    action.setPropertyValues(info.getDataJson());
                                    action.setRoomId(info.getRoomId());
                                    action.setRoomName(info.getRoomName());
                                    actions.add(action);
                                }
                                detailInfo.setActions(actions);
                            }

                            // Linkages are split by link type into timer and device conditions.
                            // The condition object is set only when at least one linkage exists,
                            // and then it holds both lists, even if one is empty.
                            if (argSceneDetailInfo.getSceneLinkage() != null && argSceneDetailInfo.getSceneLinkage().size() > 0) {
                                ArgSceneBaseInfo.ArgSceneCondition arr = new ArgSceneBaseInfo.ArgSceneCondition();
                                List<ArgSceneBaseInfo.ArgSceneDeviceCondition> deviceLinkages = new ArrayList<>();
                                List<ArgSceneBaseInfo.ArgSceneTimerCondition> timerLinkages = new ArrayList<>();
                                for (ArgSceneDetaillink link : argSceneDetailInfo.getSceneLinkage()) {
                                    // Only the exact strings "timer" and "device" are read. A
                                    // linkage with any other or a null link type is skipped.
                                    if (link.getLinkType() != null && link.getLinkType().equals("timer")) {
                                        ArgSceneBaseInfo.ArgSceneTimerCondition argSceneTimerLinkage = new ArgSceneBaseInfo.ArgSceneTimerCondition();
                                        // The timer's createTime is read from the linkage's
                                        // deviceKey. createNewScene and updateScene write
                                        // createTime into deviceKey, so the two sides match.
                                        argSceneTimerLinkage.setCreateTime(link.getDeviceKey());
                                        // The week string is parsed as a JSON int array. For
                                        // example, "[1, 3, 5]" as written by Arrays.toString on
                                        // save becomes {1, 3, 5}. A malformed string throws, and
                                        // the catch below turns that into a failure.
                                        argSceneTimerLinkage.setDaysOfWeek(new Gson().fromJson(link.getWeek(), new TypeToken<int[]>() {
                                        }.getType()));
                                        argSceneTimerLinkage.setTimer(link.getFixedTime());
                                        timerLinkages.add(argSceneTimerLinkage);
                                    } else if (link.getLinkType() != null && link.getLinkType().equals("device")) {
                                        ArgSceneBaseInfo.ArgSceneDeviceCondition argSceneDeviceCondition = new ArgSceneBaseInfo.ArgSceneDeviceCondition();
                                        argSceneDeviceCondition.setRoomName(link.getRoomName());
                                        argSceneDeviceCondition.setRoomId(link.getRoomId());
                                        argSceneDeviceCondition.setPropertyValues(link.getDataJson());
                                        // The field pairing mirrors the save side. alarm holds the
                                        // property value, deviceKey the property name, and action
                                        // the compare operator.
                                        argSceneDeviceCondition.setPropertyValue(link.getAlarm());
                                        argSceneDeviceCondition.setPlaceHolderId(link.getPlaceHolderId());
                                        argSceneDeviceCondition.setPropertyType(link.getDataType());
                                        argSceneDeviceCondition.setPropertyNameLabel(link.getFunction());
                                        argSceneDeviceCondition.setPropertyName(link.getDeviceKey());
                                        argSceneDeviceCondition.setPropertyCompare(link.getAction());
                                        argSceneDeviceCondition.setProductKey(link.getProductKey());
                                        argSceneDeviceCondition.setDeviceName(link.getDeviceName());
                                        argSceneDeviceCondition.setDeviceImage(link.getImg());
                                        // Start and stop times are copied unchanged, as the save
                                        // side sends them.
                                        argSceneDeviceCondition.setStartTime(link.getStartTime());
                                        argSceneDeviceCondition.setStopTime(link.getStopTime());
                                        deviceLinkages.add(argSceneDeviceCondition);
                                    }
                                }
                                arr.setDevice(deviceLinkages);
                                arr.setTimer(timerLinkages);
                                detailInfo.setCondition(arr);
                            }
                            // Success is reported only here, after all conversion has finished. A
                            // partly built detail is never delivered.
                            argHttpCallback.argHttpSuccessCallback(detailInfo);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The cause's message is preferred when one exists, such as the underlying
                        // parse error that Gson wraps. Otherwise the exception's own message is
                        // used, which may be null.
                        String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
                        argHttpCallback.argHttpFailureCallbak(new ArgHTTPError(-1, message));
                    }
                }
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 获取产品设备所支持的功能点
     *
     * @param productKey
     * @param argHttpCallback
     */
    public void fetchProductPropertys(String productKey, ArgHttpCallback<List<ArgDeviceProperty>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        // Passes the property list through unfiltered. The condition and action variants below use
        // the same backend call and then filter.
        argScene.fetchProductPropertys(productKey, new ArgHttpCallback<List<ArgDeviceProperty>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceProperty> argDeviceProperties) {

                argHttpCallback.argHttpSuccessCallback(argDeviceProperties);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 获取产品设备所支持的条件功能点
     *
     * @param productKey
     * @param argHttpCallback
     */
    public void fetchProductConditionPropertys(String productKey, ArgHttpCallback<List<ArgDeviceProperty>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        // Uses the same backend call as fetchProductPropertys. Only the filtering differs.
        argScene.fetchProductPropertys(productKey, new ArgHttpCallback<List<ArgDeviceProperty>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceProperty> argDeviceProperties) {

                List<ArgDeviceProperty> properties = new ArrayList<>();
                // Each product property keeps only the child entries that can serve as a
                // condition.
                for (ArgDeviceProperty property : argDeviceProperties) {
                    List<ArgDeviceChildProperty> childs = new ArrayList<>();
                    // The reply list and each property's child list are iterated directly. Null
                    // there would throw inside the callback.
                    for (ArgDeviceChildProperty property1 : property.getChildPropertyList()) {
                        // TextUtils.equals treats null as different from "1", so children with a
                        // missing linkEnable are dropped.
                        if (TextUtils.equals(property1.getLinkEnable(), "1")) {
                            childs.add(property1);
                        }
                    }
                    // The filtered list replaces the child list on the received property object
                    // itself, rather than on a copy. A property whose children all fail the filter
                    // stays in the result with an empty child list.
                    property.setChildPropertyList(childs);
                    properties.add(property);
                }
                // The order of properties and of surviving children follows the backend reply.
                argHttpCallback.argHttpSuccessCallback(properties);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 获取产品设备所支持的执行任务功能点
     *
     * @param productKey
     * @param argHttpCallback
     */
    public void fetchProductActionPropertys(String productKey, ArgHttpCallback<List<ArgDeviceProperty>> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        // Same backend call and filtering shape as the condition variant, keyed on actionEnable.
        argScene.fetchProductPropertys(productKey, new ArgHttpCallback<List<ArgDeviceProperty>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgDeviceProperty> argDeviceProperties) {

                List<ArgDeviceProperty> properties = new ArrayList<>();
                for (ArgDeviceProperty property : argDeviceProperties) {
                    List<ArgDeviceChildProperty> childs = new ArrayList<>();
                    for (ArgDeviceChildProperty property1 : property.getChildPropertyList()) {
                        // Only children whose actionEnable is exactly "1" are kept. Null or any
                        // other value drops the child.
                        if (TextUtils.equals(property1.getActionEnable(), "1")) {
                            childs.add(property1);
                        }
                    }
                    // As in the condition variant, the received property objects are changed in
                    // place.
                    property.setChildPropertyList(childs);
                    properties.add(property);
                }

                argHttpCallback.argHttpSuccessCallback(properties);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 创建一个情景模式
     *
     * @param argSceneCreateInfo
     * @param argHttpCallback
     */
    public void createNewScene(ArgSceneCreateInfo argSceneCreateInfo, ArgHttpCallback<Object> argHttpCallback) {

        if (argHttpCallback == null) {
            return;
        }

        // The request is built in full before any backend call. argSceneCreateInfo must not be
        // null, and its scene type must be set, or the lines below throw before anything is sent.
        ArgSceneDataPoint argSceneDataPoint = new ArgSceneDataPoint();
        ArgSceneCreateData secene = new ArgSceneCreateData();
        secene.setName(argSceneCreateInfo.getSceneName());
        secene.setCommonScene(argSceneCreateInfo.isCommonScene());
        secene.setPic(argSceneCreateInfo.getSceneImage());
        // The scene type's code is sent as a decimal string. For example, code 1 becomes "1". The
        // device count is sent the same way.
        int type = argSceneCreateInfo.getSceneType().getType();
        secene.setType(type + "");
        secene.setDeviceNumber(argSceneCreateInfo.getActionDeviceCount() + "");
        secene.setHouseId(argSceneCreateInfo.getHouseId());
        // These three values are fixed on every create and are not taken from the caller's info.
        secene.setExecutePosition("2");
        secene.setAppDisplay("1");
        secene.setVoiceControl("1");
        try {
            // Actions go out as one JSON string of the form
            // {"Action":[{"DeviceId":…,"Key":…,"Value":…}]}, using the placeholder id, property
            // name and property value. With no actions, the action field is never set.
            if (argSceneCreateInfo.getActions() != null && argSceneCreateInfo.getActions().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (ArgSceneAction action : argSceneCreateInfo.getActions()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("DeviceId", action.getPlaceHolderId());
                    jsonObject.put("Key", action.getPropertyName());
                    jsonObject.put("Value", action.getPropertyValue());
                    jsonArray.put(jsonObject);
                }
                JSONObject finalJsonObject = new JSONObject();
                finalJsonObject.put("Action", jsonArray);
                secene.setAction(finalJsonObject.toString());
            }
        } catch (JSONException e) {
            // On a JSON error the action field stays unset and the request is still sent with the
            // rest of the scene.
            e.printStackTrace();
        }
        argSceneDataPoint.setScene(secene);

        // Without a condition, no linkage list is attached at all. With a condition whose lists
        // are empty, an empty list is attached.
        ArgSceneBaseInfo.ArgSceneCondition condition = argSceneCreateInfo.getCondition();
        if (condition != null) {

            List<ArgSceneDataPoint.BaseSceneLinkage> links = new ArrayList<>();

            if (condition.getTimer() != null && condition.getTimer().size() > 0) {
                for (int i = 0; i < condition.getTimer().size(); i++) {

                    ArgSceneBaseInfo.ArgSceneTimerCondition timer = condition.getTimer().get(i);
                    ArgSceneDataPoint.TimerSceneLinkage timerSceneLinkage = new ArgSceneDataPoint.TimerSceneLinkage();
                    // The timer's createTime travels in deviceKey. fetchSceneDetailInfo reads it
                    // back from there.
                    timerSceneLinkage.setDeviceKey(timer.getCreateTime());
                    timerSceneLinkage.setFixedTime(timer.getTimer());
                    // Arrays.toString gives the form "[1, 3, 5]", which the detail read parses
                    // back with Gson. A null array is sent as the string "null".
                    timerSceneLinkage.setWeek(Arrays.toString(timer.getDaysOfWeek()));
                    timerSceneLinkage.setEnable("1");
                    // The condition type must be set once any timer exists. With type code 1,
                    // timers get their own group ids: for two timers, "1" and "2". With any other
                    // code, every timer shares group "1".
                    if (argSceneCreateInfo.getConditionType().getType() == 1) {
                        timerSceneLinkage.setGroupId("" + (1 + i));
                    } else {
                        timerSceneLinkage.setGroupId("1");
                    }
                    timerSceneLinkage.setLinkType("timer");
                    links.add(timerSceneLinkage);
                }
            }

            if (condition.getDevice() != null && condition.getDevice().size() > 0) {
                for (int i = 0; i < condition.getDevice().size(); i++) {
                    ArgSceneBaseInfo.ArgSceneDeviceCondition device = condition.getDevice().get(i);
                    ArgSceneDataPoint.DeviceSceneLinkage deviceSceneLinkage = new ArgSceneDataPoint.DeviceSceneLinkage();
                    deviceSceneLinkage.setStartTime(device.getStartTime());
                    deviceSceneLinkage.setStopTime(device.getStopTime());
                    deviceSceneLinkage.setEnable("1");
                    // Here code 0 puts every device condition into group "1". Any other code
                    // numbers devices after the timers. For example, with two timers and three
                    // devices the devices get "3", "4" and "5". With no timers they get "1", "2"
                    // and "3".
                    if (argSceneCreateInfo.getConditionType().getType() == 0) {
                        deviceSceneLinkage.setGroupId("1");
                    } else {
                        if (condition.getTimer() != null && condition.getTimer().size() > 0) {
                            deviceSceneLinkage.setGroupId((condition.getTimer().size() + 1 + i) + "");
                        } else {
                            deviceSceneLinkage.setGroupId((1 + i) + "");
                        }
                    }
                    // The property value travels as alarm, the compare operator as action, and the
                    // property name as deviceKey. This is the pairing that fetchSceneDetailInfo
                    // reverses.
                    deviceSceneLinkage.setAlarm(device.getPropertyValue());
                    deviceSceneLinkage.setAction(device.getPropertyCompare());
                    deviceSceneLinkage.setDeviceId(device.getPlaceHolderId());
                    // The placeholder id fills both deviceId and placeHolderId of the linkage.
                    deviceSceneLinkage.setPlaceHolderId(device.getPlaceHolderId());
                    deviceSceneLinkage.setDeviceKey(device.getPropertyName());
                    deviceSceneLinkage.setDeviceName(device.getDeviceName());
                    deviceSceneLinkage.setRoomName(device.getRoomName());
                    deviceSceneLinkage.setFunction(device.getPropertyNameLabel());
                    deviceSceneLinkage.setProductKey(device.getProductKey());
                    deviceSceneLinkage.setDataType(device.getPropertyType());
                    deviceSceneLinkage.setImg(device.getDeviceImage());
                    deviceSceneLinkage.setLinkType("device");
                    deviceSceneLinkage.setDataJson(device.getPropertyValues());
                    links.add(deviceSceneLinkage);
                }
            }

            // Timer linkages come first and device linkages after them, matching the group
            // numbering above.
            argSceneDataPoint.setSceneLinkage(links);
        }

        // The backend result object is forwarded untouched. Its type depends on ArgScene.
        argScene.createNewScene(argSceneDataPoint, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                argHttpCallback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 删除情景模式
     *
     * @param sceneId
     * @param argHttpCallback
     */
    public void deleteScene(String sceneId, ArgHttpCallback<Object> argHttpCallback) {
        if (argHttpCallback == null) {
            return;
        }

        // Pure pass-through. The scene id is forwarded without any check, and the result and error
        // are relayed unchanged.
        argScene.deleteScene(sceneId, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                argHttpCallback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 更新情景模式
     *
     * @param argSceneInfo
     * @param argHttpCallback
     */
    public void updateScene(ArgSceneDetail argSceneInfo, ArgHttpCallback<Object> argHttpCallback) {

        if (argHttpCallback == null) {
            return;
        }

        ArgSceneDataPoint argSceneDataPoint = new ArgSceneDataPoint();
        // Builds the same request as createNewScene, except that the scene payload carries the
        // scene id instead of a house id.
        ArgSceneUpdateSceneData secene = new ArgSceneUpdateSceneData();
        secene.setName(argSceneInfo.getSceneName());
        secene.setCommonScene(argSceneInfo.isCommonScene());
        secene.setPic(argSceneInfo.getSceneImage());
        // The scene type must be set, or this line throws before any request is sent.
        int type = argSceneInfo.getSceneType().getType();
        secene.setType(type + "");
        secene.setDeviceNumber(argSceneInfo.getActionDeviceCount() + "");
        // The scene id tells the backend which scene to replace. No house id is sent on update.
        secene.setSceneId(argSceneInfo.getSceneId());
        // The same fixed values as on create are sent again on every update.
        secene.setExecutePosition("2");
        secene.setAppDisplay("1");
        secene.setVoiceControl("1");
        try {
            // Same action JSON shape as createNewScene. With no actions the field is left unset.
            if (argSceneInfo.getActions() != null && argSceneInfo.getActions().size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (ArgSceneAction action : argSceneInfo.getActions()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("DeviceId", action.getPlaceHolderId());
                    jsonObject.put("Key", action.getPropertyName());
                    jsonObject.put("Value", action.getPropertyValue());
                    jsonArray.put(jsonObject);
                }
                JSONObject finalJsonObject = new JSONObject();
                finalJsonObject.put("Action", jsonArray);
                secene.setAction(finalJsonObject.toString());
            }
        } catch (JSONException e) {
            // A JSON error leaves the action field unset, and the update is still sent.
            e.printStackTrace();
        }
        argSceneDataPoint.setScene(secene);

        // Without a condition, no linkage list is sent with the update.
        ArgSceneBaseInfo.ArgSceneCondition condition = argSceneInfo.getCondition();
        if (condition != null) {

            List<ArgSceneDataPoint.BaseSceneLinkage> links = new ArrayList<>();

            if (condition.getTimer() != null && condition.getTimer().size() > 0) {
                for (int i = 0; i < condition.getTimer().size(); i++) {

                    ArgSceneBaseInfo.ArgSceneTimerCondition timer = condition.getTimer().get(i);
                    ArgSceneDataPoint.TimerSceneLinkage timerSceneLinkage = new ArgSceneDataPoint.TimerSceneLinkage();
                    // As on create, createTime is carried in deviceKey and the week as an
                    // Arrays.toString string.
                    timerSceneLinkage.setDeviceKey(timer.getCreateTime());
                    timerSceneLinkage.setFixedTime(timer.getTimer());
                    timerSceneLinkage.setWeek(Arrays.toString(timer.getDaysOfWeek()));
                    timerSceneLinkage.setEnable("1");
                    // With type code 1, timers are numbered "1", "2" and so on. Any other code
                    // puts them all in group "1".
                    if (argSceneInfo.getConditionType().getType() == 1) {
                        timerSceneLinkage.setGroupId("" + (1 + i));
                    } else {
                        timerSceneLinkage.setGroupId("1");
                    }
                    timerSceneLinkage.setLinkType("timer");
                    links.add(timerSceneLinkage);
                }
            }

            if (condition.getDevice() != null && condition.getDevice().size() > 0) {
                for (int i = 0; i < condition.getDevice().size(); i++) {
                    ArgSceneBaseInfo.ArgSceneDeviceCondition device = condition.getDevice().get(i);
                    ArgSceneDataPoint.DeviceSceneLinkage deviceSceneLinkage = new ArgSceneDataPoint.DeviceSceneLinkage();
                    deviceSceneLinkage.setStartTime(device.getStartTime());
                    deviceSceneLinkage.setStopTime(device.getStopTime());
                    deviceSceneLinkage.setEnable("1");
                    // Here both timers and devices decide on code 1 alone. With code 1, devices
                    // follow the timers, so one timer and two devices give devices "2" and "3".
                    // With any other code, every device shares group "1".
                    if (argSceneInfo.getConditionType().getType() == 1) {
                        if (condition.getTimer() != null && condition.getTimer().size() > 0) {
                            deviceSceneLinkage.setGroupId((condition.getTimer().size() + 1 + i) + "");
                        } else {
                            deviceSceneLinkage.setGroupId((1 + i) + "");
                        }
                    } else {
                        deviceSceneLinkage.setGroupId("1");
                    }

                    // Same field pairing as createNewScene: value as alarm, compare operator as
                    // action, property name as deviceKey.
                    deviceSceneLinkage.setAlarm(device.getPropertyValue());
                    deviceSceneLinkage.setAction(device.getPropertyCompare());
                    deviceSceneLinkage.setDeviceId(device.getPlaceHolderId());
                    deviceSceneLinkage.setPlaceHolderId(device.getPlaceHolderId());
                    deviceSceneLinkage.setDeviceKey(device.getPropertyName());
                    deviceSceneLinkage.setDeviceName(device.getDeviceName());
                    deviceSceneLinkage.setRoomName(device.getRoomName());
                    deviceSceneLinkage.setFunction(device.getPropertyNameLabel());
                    deviceSceneLinkage.setProductKey(device.getProductKey());
                    deviceSceneLinkage.setDataType(device.getPropertyType());
                    deviceSceneLinkage.setImg(device.getDeviceImage());
                    deviceSceneLinkage.setLinkType("device");
                    deviceSceneLinkage.setDataJson(device.getPropertyValues());
                    links.add(deviceSceneLinkage);
                }
            }

            // Timers come before devices in the list sent, in line with the numbering.
            argSceneDataPoint.setSceneLinkage(links);
        }

        // The update result and any error are relayed unchanged.
        argScene.updateScene(argSceneDataPoint, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                argHttpCallback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }

    /**
     * 执行情景模式
     *
     * @param sceneId
     * @param argHttpCallback
     */
    public void executeScene(String sceneId, ArgHttpCallback<Object> argHttpCallback) {

        if (argHttpCallback == null) {
            return;
        }

        // Pure pass-through. The scene id goes to the backend unchecked, and the result or error
        // is relayed unchanged.
        argScene.executeScene(sceneId, new ArgHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                argHttpCallback.argHttpSuccessCallback(o);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                argHttpCallback.argHttpFailureCallbak(argHTTPError);
            }
        });
    }
}
