/*
 * Turns an inflated Android layout into its typed data binding object, and answers the reverse
 * lookups the androidx data binding library asks of a mapper. A request by layout resource id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 103. That
 * id routes the request to one of three switch methods, where the root view's tag must equal the
 * layout's expected tag string before a binding class is built. getLayoutId maps tag strings back
 * to resource ids through InnerLayoutIdLookup, and convertBrIdToString maps bindable property ids
 * to names through InnerBrLookup. All tables are static and filled once at class initialisation,
 * and the instance holds no fields of its own.
 */
package ai.solvovex.app.akeeta;

import ai.solvovex.app.akeeta.databinding.ActivityChooseCountryBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityCodeLoginVerificationBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityCommonRenameBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityCommonWebviewBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeivceSetDefenceBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDestroyAccountBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceAboutBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceCheckSignalBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceConnectProgressBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceListBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceModeBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceModifyBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceNameBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceShareBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceSlowFlashWifiBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceUpdateBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceVersionDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceVirtualBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyAddBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyManageBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFamilyMemberBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFamilySettingsBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFeedbackBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityForgetPasswordBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityFragmentBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityGasLinkageBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayStep1BindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityGatewayStep2BindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityGuideBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityInvitedMemberBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityLoginBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityMeQrBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityMessageCenterBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityModifyListViewBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityModifyNickBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityModifyPasswordBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityMoreServiceBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityProductServiceBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityQuestionDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityRegisterBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityRoomAddBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityRoomDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityRoomManageBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityRoomSettingsBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityScanQrBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneBackgroundBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneConditionCategoryBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDeviceListBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDevicePropertyBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDevicePropertyListBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySceneEditBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySelectAddDefenceDevicesBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySelectAddDevicesBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySelectRoomBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySettingsBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySwitchFamilyBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivitySystemDialogBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityTimerBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityTimerListBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityTimerRepeatBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityUpdateFamilyAddressBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityUserCenterBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityWaterLinkageBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityWeatherDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityWifiBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityZigbeeConnectBindingImpl;
import ai.solvovex.app.akeeta.databinding.ActivityZigbeeGatewayDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.CommonNetworkErrorBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragementBleScanResultBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentAutoIntelligentBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentCarrierSceneBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentConnectErrorBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceGuideBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModeBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModifyNameBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentDeviceModifyRoomBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentDiscoverBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputAccountBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdInputCodeBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdModifyPasswordBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentForgetpwdVerifyAccountBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentGuideBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentHomeBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentHomeDevicesBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentHomeRoomsBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentHomeV1BindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentIntelligentBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentListBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentListToolbarBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentManualIntelligentBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentMeBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentRegisterInputAccountBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentSystemMessageDetailBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentWifiZigbeeScanBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentZigbeeAddDeviceBindingImpl;
import ai.solvovex.app.akeeta.databinding.FragmentZigbeeScanDeviceBindingImpl;
import ai.solvovex.app.akeeta.databinding.IncludeMeHeaderBindingImpl;
import ai.solvovex.app.akeeta.databinding.ItemSceneRightConditionBindingImpl;
import ai.solvovex.app.akeeta.databinding.ItemWifiModeMenuBindingImpl;
import ai.solvovex.app.akeeta.databinding.LayoutHomeToolbarBindingImpl;
import ai.solvovex.app.akeeta.databinding.ViewWeatherStatusBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout this mapper supports appears in four places that must agree: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method for its group, and a tag entry
 * in InnerLayoutIdLookup. Each omission breaks a different path. Without the put, getDataBinder
 * returns null for that resource id. Without the case, the group method falls through to its own
 * return null. Without the tag entry, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 103 with no gaps. 0 is never used, because the lookup below treats 0
   * as "not one of ours". getDataBinder also relies on the value to pick a group of 50.
   */
  private static final int LAYOUT_ACTIVITYCHOOSECOUNTRY = 1;

  /**
   * The value only has to be unique, positive and equal to its case label. It is never compared
   * with R.layout values, which stay on the key side of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ACTIVITYCODELOGINVERIFICATION = 2;

  private static final int LAYOUT_ACTIVITYCOMMONRENAME = 3;

  private static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYDESTROYACCOUNT = 5;

  private static final int LAYOUT_ACTIVITYDEVICEABOUT = 6;

  private static final int LAYOUT_ACTIVITYDEVICECONNECTPROGRESS = 7;

  /**
   * (8 - 1) / 50 = 7 / 50 = 0 by integer division, so activity_device_detail is resolved by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 9;

  private static final int LAYOUT_ACTIVITYDEVICEMODE = 10;

  /**
   * Switch case labels must be compile-time constants, which is why each internal id is a static
   * final int rather than a value read from a table.
   */
  private static final int LAYOUT_ACTIVITYDEVICEMODIFY = 11;

  private static final int LAYOUT_ACTIVITYDEVICENAME = 12;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 13;

  private static final int LAYOUT_ACTIVITYDEVICESLOWFLASHWIFI = 14;

  private static final int LAYOUT_ACTIVITYDEVICEUPDATE = 15;

  private static final int LAYOUT_ACTIVITYDEVICEVIRTUAL = 16;

  private static final int LAYOUT_ACTIVITYFAMILYADD = 17;

  private static final int LAYOUT_ACTIVITYFAMILYMANAGE = 18;

  private static final int LAYOUT_ACTIVITYFAMILYMEMBER = 19;

  private static final int LAYOUT_ACTIVITYFAMILYSETTINGS = 20;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 22;

  /**
   * Values must stay distinct. Two constants with one value would give two identical case labels
   * in the same switch method, which does not compile.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENT = 23;

  private static final int LAYOUT_ACTIVITYGATEWAYDETAIL = 24;

  private static final int LAYOUT_ACTIVITYGUIDE = 25;

  private static final int LAYOUT_ACTIVITYINVITEDMEMBER = 26;

  /**
   * Traced for activity_login: the value 27 gives (27 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 27;

  private static final int LAYOUT_ACTIVITYMEQR = 28;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 29;

  private static final int LAYOUT_ACTIVITYMODIFYLISTVIEW = 30;

  /**
   * (31 - 1) / 50 = 0, so this id stays in group 0 like every constant up to 50.
   */
  private static final int LAYOUT_ACTIVITYMODIFYNICK = 31;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 32;

  private static final int LAYOUT_ACTIVITYMORESERVICE = 33;

  private static final int LAYOUT_ACTIVITYPRODUCTSERVICE = 34;

  private static final int LAYOUT_ACTIVITYREGISTER = 35;

  private static final int LAYOUT_ACTIVITYROOMADD = 36;

  private static final int LAYOUT_ACTIVITYROOMDETAIL = 37;

  private static final int LAYOUT_ACTIVITYROOMMANAGE = 38;

  private static final int LAYOUT_ACTIVITYROOMSETTINGS = 39;

  private static final int LAYOUT_ACTIVITYSCANQR = 40;

  private static final int LAYOUT_ACTIVITYSCENEBACKGROUND = 41;

  private static final int LAYOUT_ACTIVITYSCENECONDITIONCATEGORY = 42;

  private static final int LAYOUT_ACTIVITYSCENEDEVICELIST = 43;

  private static final int LAYOUT_ACTIVITYSCENEDEVICEPROPERTY = 44;

  private static final int LAYOUT_ACTIVITYSCENEDEVICEPROPERTYLIST = 45;

  private static final int LAYOUT_ACTIVITYSCENEEDIT = 46;

  private static final int LAYOUT_ACTIVITYSELECTROOM = 47;

  private static final int LAYOUT_ACTIVITYSETTINGS = 48;

  private static final int LAYOUT_ACTIVITYSWITCHFAMILY = 49;

  /**
   * Highest id handled by internalGetViewDataBinding0, and its case is the last in that switch.
   * Moving it above 50 would also require moving its case to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSYSTEMDIALOG = 50;

  /**
   * Lowest id handled by internalGetViewDataBinding1. The group boundary lies between this
   * constant and ACTIVITYSYSTEMDIALOG, so a change that carries either value across it must carry
   * its case to the other switch method too.
   */
  private static final int LAYOUT_ACTIVITYTIMER = 51;

  private static final int LAYOUT_ACTIVITYTIMERLIST = 52;

  private static final int LAYOUT_ACTIVITYTIMERREPEAT = 53;

  private static final int LAYOUT_ACTIVITYUPDATEFAMILYADDRESS = 54;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 55;

  private static final int LAYOUT_ACTIVITYWEATHERDETAIL = 56;

  private static final int LAYOUT_ACTIVITYWIFI = 57;

  private static final int LAYOUT_ACTIVITYZIGBEECONNECT = 58;

  private static final int LAYOUT_ACTIVITYZIGBEEGATEWAYDETAIL = 59;

  /**
   * Ids 60 to 90 continue the alphabetical order of names used from 1. The common, fragement,
   * fragment, include, item, layout and view prefixes follow the activity names.
   */
  private static final int LAYOUT_COMMONNETWORKERROR = 60;

  private static final int LAYOUT_FRAGEMENTBLESCANRESULT = 61;

  private static final int LAYOUT_FRAGMENTAUTOINTELLIGENT = 62;

  private static final int LAYOUT_FRAGMENTCONNECTERROR = 63;

  private static final int LAYOUT_FRAGMENTDEVICEGUIDE = 64;

  private static final int LAYOUT_FRAGMENTDEVICEMODE = 65;

  private static final int LAYOUT_FRAGMENTDEVICEMODIFYNAME = 66;

  private static final int LAYOUT_FRAGMENTDEVICEMODIFYROOM = 67;

  private static final int LAYOUT_FRAGMENTDISCOVER = 68;

  private static final int LAYOUT_FRAGMENTFORGETPWDINPUTACCOUNT = 69;

  private static final int LAYOUT_FRAGMENTFORGETPWDINPUTCODE = 70;

  private static final int LAYOUT_FRAGMENTFORGETPWDMODIFYPASSWORD = 71;

  private static final int LAYOUT_FRAGMENTFORGETPWDVERIFYACCOUNT = 72;

  private static final int LAYOUT_FRAGMENTGUIDE = 73;

  /**
   * (74 - 1) / 50 = 73 / 50 = 1, so fragment_home is found in internalGetViewDataBinding1 even
   * though it sits in the middle of the fragment names.
   */
  private static final int LAYOUT_FRAGMENTHOME = 74;

  private static final int LAYOUT_FRAGMENTHOMEDEVICES = 75;

  private static final int LAYOUT_FRAGMENTHOMEROOMS = 76;

  private static final int LAYOUT_FRAGMENTHOMEV1 = 77;

  private static final int LAYOUT_FRAGMENTINTELLIGENT = 78;

  private static final int LAYOUT_FRAGMENTLIST = 79;

  private static final int LAYOUT_FRAGMENTLISTTOOLBAR = 80;

  private static final int LAYOUT_FRAGMENTMANUALINTELLIGENT = 81;

  private static final int LAYOUT_FRAGMENTME = 82;

  private static final int LAYOUT_FRAGMENTREGISTERINPUTACCOUNT = 83;

  private static final int LAYOUT_FRAGMENTWIFIZIGBEESCAN = 84;

  private static final int LAYOUT_FRAGMENTZIGBEEADDDEVICE = 85;

  private static final int LAYOUT_FRAGMENTZIGBEESCANDEVICE = 86;

  private static final int LAYOUT_INCLUDEMEHEADER = 87;

  private static final int LAYOUT_ITEMWIFIMODEMENU = 88;

  private static final int LAYOUT_LAYOUTHOMETOOLBAR = 89;

  /**
   * Last id of the first alphabetical run; the next constant starts a separate run.
   */
  private static final int LAYOUT_VIEWWEATHERSTATUS = 90;

  /**
   * Starts a second run, 91 to 103, sorted by name among itself but not merged into the run from 1
   * to 90. Lookups depend only on values, so this ordering has no effect on routing.
   */
  private static final int LAYOUT_ACTIVITYDEIVCESETDEFENCE = 91;

  private static final int LAYOUT_ACTIVITYDEVICECHECKSIGNAL = 92;

  private static final int LAYOUT_ACTIVITYDEVICEVERSIONDETAIL = 93;

  private static final int LAYOUT_ACTIVITYGASLINKAGE = 94;

  private static final int LAYOUT_ACTIVITYGATEWAYSTEP1 = 95;

  private static final int LAYOUT_ACTIVITYGATEWAYSTEP2 = 96;

  /**
   * (97 - 1) / 50 = 96 / 50 = 1, so activity_question_detail belongs to group 1 with the rest of
   * the second run up to 100.
   */
  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 97;

  private static final int LAYOUT_ACTIVITYSELECTADDDEFENCEDEVICES = 98;

  private static final int LAYOUT_ACTIVITYSELECTADDDEVICES = 99;

  /**
   * Highest id of group 1: (100 - 1) / 50 = 99 / 50, which truncates to 1.
   */
  private static final int LAYOUT_ACTIVITYWATERLINKAGE = 100;

  /**
   * First of the three ids in group 2; internalGetViewDataBinding2 handles only 101 to 103.
   */
  private static final int LAYOUT_FRAGMENTCARRIERSCENE = 101;

  private static final int LAYOUT_FRAGMENTSYSTEMMESSAGEDETAIL = 102;

  /**
   * Largest internal id. Group 2 has room up to 150, since (150 - 1) / 50 = 2. An id of 151 would
   * give 3, which getDataBinder does not test, so the request would end in return null.
   */
  private static final int LAYOUT_ITEMSCENERIGHTCONDITION = 103;

  /**
   * Capacity 103 matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);

  static {
    // Keys are R.layout resource ids and values are the internal ids above. It is the pairing, not
    // the line order, that decides routing. If two resource ids were paired with one internal id,
    // both layouts would reach the same case, and the tag check there would reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_choose_country, LAYOUT_ACTIVITYCHOOSECOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_code_login_verification, LAYOUT_ACTIVITYCODELOGINVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_common_rename, LAYOUT_ACTIVITYCOMMONRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_common_webview, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_destroy_account, LAYOUT_ACTIVITYDESTROYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_about, LAYOUT_ACTIVITYDEVICEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_connect_progress, LAYOUT_ACTIVITYDEVICECONNECTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_mode, LAYOUT_ACTIVITYDEVICEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_modify, LAYOUT_ACTIVITYDEVICEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_name, LAYOUT_ACTIVITYDEVICENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_slow_flash_wifi, LAYOUT_ACTIVITYDEVICESLOWFLASHWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_update, LAYOUT_ACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_virtual, LAYOUT_ACTIVITYDEVICEVIRTUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_family_add, LAYOUT_ACTIVITYFAMILYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_family_manage, LAYOUT_ACTIVITYFAMILYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_family_member, LAYOUT_ACTIVITYFAMILYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_family_settings, LAYOUT_ACTIVITYFAMILYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    // If a later put used the same resource id as an earlier one, SparseIntArray would keep only
    // the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_gateway_detail, LAYOUT_ACTIVITYGATEWAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_invited_member, LAYOUT_ACTIVITYINVITEDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_me_qr, LAYOUT_ACTIVITYMEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_modify_list_view, LAYOUT_ACTIVITYMODIFYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_modify_nick, LAYOUT_ACTIVITYMODIFYNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_more_service, LAYOUT_ACTIVITYMORESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_product_service, LAYOUT_ACTIVITYPRODUCTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_room_add, LAYOUT_ACTIVITYROOMADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_room_detail, LAYOUT_ACTIVITYROOMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_room_manage, LAYOUT_ACTIVITYROOMMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_room_settings, LAYOUT_ACTIVITYROOMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scan_qr, LAYOUT_ACTIVITYSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_background, LAYOUT_ACTIVITYSCENEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_condition_category, LAYOUT_ACTIVITYSCENECONDITIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_device_list, LAYOUT_ACTIVITYSCENEDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_device_property, LAYOUT_ACTIVITYSCENEDEVICEPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_device_property_list, LAYOUT_ACTIVITYSCENEDEVICEPROPERTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_scene_edit, LAYOUT_ACTIVITYSCENEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_select_room, LAYOUT_ACTIVITYSELECTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_switch_family, LAYOUT_ACTIVITYSWITCHFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_system_dialog, LAYOUT_ACTIVITYSYSTEMDIALOG);
    // First put whose value lands in group 1. The order of puts does not change the table, because
    // SparseIntArray keeps its keys sorted itself and finds them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_timer_list, LAYOUT_ACTIVITYTIMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_timer_repeat, LAYOUT_ACTIVITYTIMERREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_update_family_address, LAYOUT_ACTIVITYUPDATEFAMILYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_weather_detail, LAYOUT_ACTIVITYWEATHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_wifi, LAYOUT_ACTIVITYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_zigbee_connect, LAYOUT_ACTIVITYZIGBEECONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_zigbee_gateway_detail, LAYOUT_ACTIVITYZIGBEEGATEWAYDETAIL);
    // Value 60 is still in group 1, since 59 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.common_network_error, LAYOUT_COMMONNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragement_ble_scan_result, LAYOUT_FRAGEMENTBLESCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_auto_intelligent, LAYOUT_FRAGMENTAUTOINTELLIGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_connect_error, LAYOUT_FRAGMENTCONNECTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_device_guide, LAYOUT_FRAGMENTDEVICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_device_mode, LAYOUT_FRAGMENTDEVICEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_device_modify_name, LAYOUT_FRAGMENTDEVICEMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_device_modify_room, LAYOUT_FRAGMENTDEVICEMODIFYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_input_account, LAYOUT_FRAGMENTFORGETPWDINPUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_input_code, LAYOUT_FRAGMENTFORGETPWDINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_modify_password, LAYOUT_FRAGMENTFORGETPWDMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_verify_account, LAYOUT_FRAGMENTFORGETPWDVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_home_devices, LAYOUT_FRAGMENTHOMEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_home_rooms, LAYOUT_FRAGMENTHOMEROOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_home_v1, LAYOUT_FRAGMENTHOMEV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_intelligent, LAYOUT_FRAGMENTINTELLIGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_list_toolbar, LAYOUT_FRAGMENTLISTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_manual_intelligent, LAYOUT_FRAGMENTMANUALINTELLIGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_register_input_account, LAYOUT_FRAGMENTREGISTERINPUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_wifi_zigbee_scan, LAYOUT_FRAGMENTWIFIZIGBEESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_zigbee_add_device, LAYOUT_FRAGMENTZIGBEEADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_zigbee_scan_device, LAYOUT_FRAGMENTZIGBEESCANDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.include_me_header, LAYOUT_INCLUDEMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.item_wifi_mode_menu, LAYOUT_ITEMWIFIMODEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.layout_home_toolbar, LAYOUT_LAYOUTHOMETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.view_weather_status, LAYOUT_VIEWWEATHERSTATUS);
    // Puts for the second run of internal ids go into the same sorted table, so the split into two
    // alphabetical runs is invisible to the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_deivce_set_defence, LAYOUT_ACTIVITYDEIVCESETDEFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_check_signal, LAYOUT_ACTIVITYDEVICECHECKSIGNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_device_version_detail, LAYOUT_ACTIVITYDEVICEVERSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_gas_linkage, LAYOUT_ACTIVITYGASLINKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_gateway_step_1, LAYOUT_ACTIVITYGATEWAYSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_gateway_step_2, LAYOUT_ACTIVITYGATEWAYSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_select_add_defence_devices, LAYOUT_ACTIVITYSELECTADDDEFENCEDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_select_add_devices, LAYOUT_ACTIVITYSELECTADDDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.activity_water_linkage, LAYOUT_ACTIVITYWATERLINKAGE);
    // Values 101 to 103 from here on are routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_carrier_scene, LAYOUT_FRAGMENTCARRIERSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.fragment_system_message_detail, LAYOUT_FRAGMENTSYSTEMMESSAGEDETAIL);
    // Last of 103 puts, matching the initial capacity. That capacity only sizes the backing
    // arrays, and further puts would grow them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.solvovex.app.akeeta.R.layout.item_scene_right_condition, LAYOUT_ITEMSCENERIGHTCONDITION);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. It returns null
   * when the resource id is not listed here, and throws when the id is known but the root view has
   * no tag. Otherwise it delegates to a group method, which throws on a wrong tag. Traced for
   * activity_login: the lookup gives 27, (27 - 1) / 50 = 0, and internalGetViewDataBinding0
   * matches "layout/activity_login_0" and builds ActivityLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted resource id comes back as 0, the default that SparseIntArray.get uses for absent
    // keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test also excludes negative values, although the table holds only 1 to 103.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method compares the same object that
      // was tested for null.
      final Object tag = view.getTag();
      // Checked before routing, so a listed layout without a tag ends in this RuntimeException.
      // Without the check, the group method would raise an IllegalArgumentException reporting null
      // instead.
      if(tag == null) {
        // An unchecked exception, so getDataBinder needs no throws clause; it propagates to the
        // caller unchanged.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the internal ids into groups of 50 so each switch stays smaller. For example, id 1
      // gives (0)/50 = 0, id 50 gives 49/50 = 0, id 51 gives 50/50 = 1, and id 101 gives 100/50 = 2.
      int versionOffset = (localizedLayoutId - 1) / 50;
      // Offsets 0, 1 and 2 are the only ones tested. With ids from 1 to 103, the offset can take
      // no other value, so these three branches cover every id the lookup returns.
      if(versionOffset == 0) {
        // Group 0 receives ids 1 to 50, for example 27 for activity_login: 26 / 50 = 0.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if(versionOffset == 1) {
        // Group 1 receives ids 51 to 100, for example 74 for fragment_home: 73 / 50 = 1.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      if(versionOffset == 2) {
        // Group 2 receives ids 101 to 103, for example 102: 101 / 50 = 2.
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for resource ids outside this table, and would be reached for any offset above 2.
    return null;
  }

  /**
   * Resolves internal ids 1 to 50. Each case accepts exactly one tag string of the form
   * "layout/<name>_0", compared by calling String.equals on the literal. A tag of another type, or
   * a String with different text, fails the match and raises IllegalArgumentException naming the
   * layout and the received tag. A matching tag builds a new binding object on every call, and
   * this method keeps no reference to it.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids reaching here are all 1 to 50 because of the offset test in getDataBinder, and each of
    // them has a case below.
    switch(internalId) {
      // The trailing _0 is part of the exact string, so a tag such as
      // "layout/activity_choose_country" without it is rejected.
      case  LAYOUT_ACTIVITYCHOOSECOUNTRY: {
        if ("layout/activity_choose_country_0".equals(tag)) {
          return new ActivityChooseCountryBindingImpl(component, view);
        }
        // String concatenation with + uses the tag's toString. This line is reached for any
        // non-null tag that differs, including a tag that is not a String at all.
        throw new IllegalArgumentException("The tag for activity_choose_country is invalid. Received: " + tag);
      }
      // The literal must stay in step with the key "layout/activity_code_login_verification_0" in
      // InnerLayoutIdLookup; if only one of the two changed, getLayoutId and this check would
      // disagree about the same view.
      case  LAYOUT_ACTIVITYCODELOGINVERIFICATION: {
        if ("layout/activity_code_login_verification_0".equals(tag)) {
          return new ActivityCodeLoginVerificationBindingImpl(component, view);
        }
        // Through getDataBinder this is reached only after the null check, so the tag printed here
        // is non-null.
        throw new IllegalArgumentException("The tag for activity_code_login_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONRENAME: {
        if ("layout/activity_common_rename_0".equals(tag)) {
          return new ActivityCommonRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_rename is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONWEBVIEW: {
        if ("layout/activity_common_webview_0".equals(tag)) {
          return new ActivityCommonWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDESTROYACCOUNT: {
        if ("layout/activity_destroy_account_0".equals(tag)) {
          return new ActivityDestroyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_destroy_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEABOUT: {
        if ("layout/activity_device_about_0".equals(tag)) {
          return new ActivityDeviceAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONNECTPROGRESS: {
        if ("layout/activity_device_connect_progress_0".equals(tag)) {
          return new ActivityDeviceConnectProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_connect_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new ActivityDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELIST: {
        if ("layout/activity_device_list_0".equals(tag)) {
          return new ActivityDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEMODE: {
        if ("layout/activity_device_mode_0".equals(tag)) {
          return new ActivityDeviceModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEMODIFY: {
        if ("layout/activity_device_modify_0".equals(tag)) {
          return new ActivityDeviceModifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_modify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICENAME: {
        if ("layout/activity_device_name_0".equals(tag)) {
          return new ActivityDeviceNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHARE: {
        if ("layout/activity_device_share_0".equals(tag)) {
          return new ActivityDeviceShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESLOWFLASHWIFI: {
        if ("layout/activity_device_slow_flash_wifi_0".equals(tag)) {
          return new ActivityDeviceSlowFlashWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_slow_flash_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEUPDATE: {
        if ("layout/activity_device_update_0".equals(tag)) {
          return new ActivityDeviceUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEVIRTUAL: {
        if ("layout/activity_device_virtual_0".equals(tag)) {
          return new ActivityDeviceVirtualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_virtual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYADD: {
        if ("layout/activity_family_add_0".equals(tag)) {
          return new ActivityFamilyAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMANAGE: {
        if ("layout/activity_family_manage_0".equals(tag)) {
          return new ActivityFamilyManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEMBER: {
        if ("layout/activity_family_member_0".equals(tag)) {
          return new ActivityFamilyMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYSETTINGS: {
        if ("layout/activity_family_settings_0".equals(tag)) {
          return new ActivityFamilySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      // The tag literal differs from the fragment layouts' tags by its prefix, and equals compares
      // the whole string, so no fragment layout's tag satisfies this activity case.
      case  LAYOUT_ACTIVITYFRAGMENT: {
        if ("layout/activity_fragment_0".equals(tag)) {
          return new ActivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATEWAYDETAIL: {
        if ("layout/activity_gateway_detail_0".equals(tag)) {
          return new ActivityGatewayDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateway_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEDMEMBER: {
        if ("layout/activity_invited_member_0".equals(tag)) {
          return new ActivityInvitedMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invited_member is invalid. Received: " + tag);
      }
      // Second half of the activity_login trace: the tag must be exactly "layout/activity_login_0"
      // for ActivityLoginBindingImpl to be built.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEQR: {
        if ("layout/activity_me_qr_0".equals(tag)) {
          return new ActivityMeQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_me_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGECENTER: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYLISTVIEW: {
        if ("layout/activity_modify_list_view_0".equals(tag)) {
          return new ActivityModifyListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYNICK: {
        if ("layout/activity_modify_nick_0".equals(tag)) {
          return new ActivityModifyNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_nick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
        if ("layout/activity_modify_password_0".equals(tag)) {
          return new ActivityModifyPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESERVICE: {
        if ("layout/activity_more_service_0".equals(tag)) {
          return new ActivityMoreServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTSERVICE: {
        if ("layout/activity_product_service_0".equals(tag)) {
          return new ActivityProductServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMADD: {
        if ("layout/activity_room_add_0".equals(tag)) {
          return new ActivityRoomAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMDETAIL: {
        if ("layout/activity_room_detail_0".equals(tag)) {
          return new ActivityRoomDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMMANAGE: {
        if ("layout/activity_room_manage_0".equals(tag)) {
          return new ActivityRoomManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMSETTINGS: {
        if ("layout/activity_room_settings_0".equals(tag)) {
          return new ActivityRoomSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANQR: {
        if ("layout/activity_scan_qr_0".equals(tag)) {
          return new ActivityScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENEBACKGROUND: {
        if ("layout/activity_scene_background_0".equals(tag)) {
          return new ActivitySceneBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENECONDITIONCATEGORY: {
        if ("layout/activity_scene_condition_category_0".equals(tag)) {
          return new ActivitySceneConditionCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_condition_category is invalid. Received: " + tag);
      }
      // activity_scene_device_list, activity_scene_device_property and
      // activity_scene_device_property_list share the prefix activity_scene_device_. The
      // full-string match keeps each tag bound to one binding class.
      case  LAYOUT_ACTIVITYSCENEDEVICELIST: {
        if ("layout/activity_scene_device_list_0".equals(tag)) {
          return new ActivitySceneDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENEDEVICEPROPERTY: {
        if ("layout/activity_scene_device_property_0".equals(tag)) {
          return new ActivitySceneDevicePropertyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_device_property is invalid. Received: " + tag);
      }
      // This tag differs from the activity_scene_device_property tag only by _list before _0, and
      // the shorter tag never equals the longer one.
      case  LAYOUT_ACTIVITYSCENEDEVICEPROPERTYLIST: {
        if ("layout/activity_scene_device_property_list_0".equals(tag)) {
          return new ActivitySceneDevicePropertyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_device_property_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCENEEDIT: {
        if ("layout/activity_scene_edit_0".equals(tag)) {
          return new ActivitySceneEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scene_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTROOM: {
        if ("layout/activity_select_room_0".equals(tag)) {
          return new ActivitySelectRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_room is invalid. Received: " + tag);
      }
      // Three layouts end in settings: activity_family_settings, activity_room_settings and this
      // one. A tag ending in settings_0 matches only its own case.
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWITCHFAMILY: {
        if ("layout/activity_switch_family_0".equals(tag)) {
          return new ActivitySwitchFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_family is invalid. Received: " + tag);
      }
      // Final case of this group, id 50.
      case  LAYOUT_ACTIVITYSYSTEMDIALOG: {
        if ("layout/activity_system_dialog_0".equals(tag)) {
          return new ActivitySystemDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_dialog is invalid. Received: " + tag);
      }
    }
    // Only an id from 1 to 50 without a case would get here, and getDataBinder passes no other ids
    // to this method.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, with the same exact-tag rule as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The cases run from 51 to 100 in value order, although a switch matches by value regardless
    // of the order of its labels.
    switch(internalId) {
      // (51 - 1) / 50 = 1, so activity_timer is the first layout whose tag is checked here rather
      // than in group 0.
      case  LAYOUT_ACTIVITYTIMER: {
        if ("layout/activity_timer_0".equals(tag)) {
          return new ActivityTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMERLIST: {
        if ("layout/activity_timer_list_0".equals(tag)) {
          return new ActivityTimerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMERREPEAT: {
        if ("layout/activity_timer_repeat_0".equals(tag)) {
          return new ActivityTimerRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer_repeat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEFAMILYADDRESS: {
        if ("layout/activity_update_family_address_0".equals(tag)) {
          return new ActivityUpdateFamilyAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_family_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERDETAIL: {
        if ("layout/activity_weather_detail_0".equals(tag)) {
          return new ActivityWeatherDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_detail is invalid. Received: " + tag);
      }
      // activity_wifi, item_wifi_mode_menu and fragment_wifi_zigbee_scan all mention wifi. This
      // case accepts only the exact activity_wifi tag.
      case  LAYOUT_ACTIVITYWIFI: {
        if ("layout/activity_wifi_0".equals(tag)) {
          return new ActivityWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZIGBEECONNECT: {
        if ("layout/activity_zigbee_connect_0".equals(tag)) {
          return new ActivityZigbeeConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zigbee_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZIGBEEGATEWAYDETAIL: {
        if ("layout/activity_zigbee_gateway_detail_0".equals(tag)) {
          return new ActivityZigbeeGatewayDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zigbee_gateway_detail is invalid. Received: " + tag);
      }
      // First case whose tag does not begin with layout/activity_, id 60.
      case  LAYOUT_COMMONNETWORKERROR: {
        if ("layout/common_network_error_0".equals(tag)) {
          return new CommonNetworkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_network_error is invalid. Received: " + tag);
      }
      // The tag, constant, layout name and binding class all use the spelling fragement here, and
      // the exact match requires the tag to use it as well.
      case  LAYOUT_FRAGEMENTBLESCANRESULT: {
        if ("layout/fragement_ble_scan_result_0".equals(tag)) {
          return new FragementBleScanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragement_ble_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOINTELLIGENT: {
        if ("layout/fragment_auto_intelligent_0".equals(tag)) {
          return new FragmentAutoIntelligentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_intelligent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTERROR: {
        if ("layout/fragment_connect_error_0".equals(tag)) {
          return new FragmentConnectErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEGUIDE: {
        if ("layout/fragment_device_guide_0".equals(tag)) {
          return new FragmentDeviceGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMODE: {
        if ("layout/fragment_device_mode_0".equals(tag)) {
          return new FragmentDeviceModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMODIFYNAME: {
        if ("layout/fragment_device_modify_name_0".equals(tag)) {
          return new FragmentDeviceModifyNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_modify_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEMODIFYROOM: {
        if ("layout/fragment_device_modify_room_0".equals(tag)) {
          return new FragmentDeviceModifyRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_modify_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      // Four forgetpwd layouts follow with ids 69 to 72, each checked against its own full tag.
      case  LAYOUT_FRAGMENTFORGETPWDINPUTACCOUNT: {
        if ("layout/fragment_forgetpwd_input_account_0".equals(tag)) {
          return new FragmentForgetpwdInputAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgetpwd_input_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWDINPUTCODE: {
        if ("layout/fragment_forgetpwd_input_code_0".equals(tag)) {
          return new FragmentForgetpwdInputCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgetpwd_input_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWDMODIFYPASSWORD: {
        if ("layout/fragment_forgetpwd_modify_password_0".equals(tag)) {
          return new FragmentForgetpwdModifyPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgetpwd_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPWDVERIFYACCOUNT: {
        if ("layout/fragment_forgetpwd_verify_account_0".equals(tag)) {
          return new FragmentForgetpwdVerifyAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgetpwd_verify_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEDEVICES: {
        if ("layout/fragment_home_devices_0".equals(tag)) {
          return new FragmentHomeDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEROOMS: {
        if ("layout/fragment_home_rooms_0".equals(tag)) {
          return new FragmentHomeRoomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_rooms is invalid. Received: " + tag);
      }
      // The v1 in the layout name carries into the tag, so the expected tag ends in v1_0.
      case  LAYOUT_FRAGMENTHOMEV1: {
        if ("layout/fragment_home_v1_0".equals(tag)) {
          return new FragmentHomeV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTELLIGENT: {
        if ("layout/fragment_intelligent_0".equals(tag)) {
          return new FragmentIntelligentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intelligent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          return new FragmentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTTOOLBAR: {
        if ("layout/fragment_list_toolbar_0".equals(tag)) {
          return new FragmentListToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANUALINTELLIGENT: {
        if ("layout/fragment_manual_intelligent_0".equals(tag)) {
          return new FragmentManualIntelligentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manual_intelligent is invalid. Received: " + tag);
      }
      // fragment_me and include_me_header are separate layouts with separate cases, ids 82 and 87,
      // and neither tag matches the other's case.
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERINPUTACCOUNT: {
        if ("layout/fragment_register_input_account_0".equals(tag)) {
          return new FragmentRegisterInputAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_input_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWIFIZIGBEESCAN: {
        if ("layout/fragment_wifi_zigbee_scan_0".equals(tag)) {
          return new FragmentWifiZigbeeScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_zigbee_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZIGBEEADDDEVICE: {
        if ("layout/fragment_zigbee_add_device_0".equals(tag)) {
          return new FragmentZigbeeAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zigbee_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTZIGBEESCANDEVICE: {
        if ("layout/fragment_zigbee_scan_device_0".equals(tag)) {
          return new FragmentZigbeeScanDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zigbee_scan_device is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMEHEADER: {
        if ("layout/include_me_header_0".equals(tag)) {
          return new IncludeMeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_me_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWIFIMODEMENU: {
        if ("layout/item_wifi_mode_menu_0".equals(tag)) {
          return new ItemWifiModeMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_mode_menu is invalid. Received: " + tag);
      }
      // The tag begins layout/layout_ because the layout name itself starts with layout_.
      case  LAYOUT_LAYOUTHOMETOOLBAR: {
        if ("layout/layout_home_toolbar_0".equals(tag)) {
          return new LayoutHomeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERSTATUS: {
        if ("layout/view_weather_status_0".equals(tag)) {
          return new ViewWeatherStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_status is invalid. Received: " + tag);
      }
      // As with fragement, the tag must keep the spelling deivce used by the constant, the layout
      // name and the binding class.
      case  LAYOUT_ACTIVITYDEIVCESETDEFENCE: {
        if ("layout/activity_deivce_set_defence_0".equals(tag)) {
          return new ActivityDeivceSetDefenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deivce_set_defence is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECHECKSIGNAL: {
        if ("layout/activity_device_check_signal_0".equals(tag)) {
          return new ActivityDeviceCheckSignalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_check_signal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEVERSIONDETAIL: {
        if ("layout/activity_device_version_detail_0".equals(tag)) {
          return new ActivityDeviceVersionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_version_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGASLINKAGE: {
        if ("layout/activity_gas_linkage_0".equals(tag)) {
          return new ActivityGasLinkageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gas_linkage is invalid. Received: " + tag);
      }
      // The tag holds two numeric parts, the _1 from the layout name and the trailing _0 that
      // every tag checked here ends with.
      case  LAYOUT_ACTIVITYGATEWAYSTEP1: {
        if ("layout/activity_gateway_step_1_0".equals(tag)) {
          return new ActivityGatewayStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateway_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATEWAYSTEP2: {
        if ("layout/activity_gateway_step_2_0".equals(tag)) {
          return new ActivityGatewayStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateway_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
        if ("layout/activity_question_detail_0".equals(tag)) {
          return new ActivityQuestionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
      }
      // activity_select_add_defence_devices and activity_select_add_devices both end in devices_0,
      // but they are distinct strings matched by separate cases, ids 98 and 99.
      case  LAYOUT_ACTIVITYSELECTADDDEFENCEDEVICES: {
        if ("layout/activity_select_add_defence_devices_0".equals(tag)) {
          return new ActivitySelectAddDefenceDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_add_defence_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTADDDEVICES: {
        if ("layout/activity_select_add_devices_0".equals(tag)) {
          return new ActivitySelectAddDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_add_devices is invalid. Received: " + tag);
      }
      // Id 100, the last one this method handles.
      case  LAYOUT_ACTIVITYWATERLINKAGE: {
        if ("layout/activity_water_linkage_0".equals(tag)) {
          return new ActivityWaterLinkageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_water_linkage is invalid. Received: " + tag);
      }
    }
    // Reached only if an id in 51 to 100 has no case.
    return null;
  }

  /**
   * Handles internal ids 101 to 103, with the same exact-tag rule as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only three ids reach here, 101 to 103, each with its own case.
    switch(internalId) {
      // (101 - 1) / 50 = 2 sends fragment_carrier_scene here, even though it sorts next to other
      // fragment layouts that live in group 1.
      case  LAYOUT_FRAGMENTCARRIERSCENE: {
        if ("layout/fragment_carrier_scene_0".equals(tag)) {
          return new FragmentCarrierSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carrier_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSTEMMESSAGEDETAIL: {
        if ("layout/fragment_system_message_detail_0".equals(tag)) {
          return new FragmentSystemMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_message_detail is invalid. Received: " + tag);
      }
      // Id 103, the highest value in the whole table, and the last case of the last group.
      case  LAYOUT_ITEMSCENERIGHTCONDITION: {
        if ("layout/item_scene_right_condition_0".equals(tag)) {
          return new ItemSceneRightConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scene_right_condition is invalid. Received: " + tag);
      }
    }
    // Not reached for ids 101 to 103, the only ones getDataBinder routes to this method.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. For a layout listed here, it only checks that the first view is tagged,
   * throwing RuntimeException if not. No layout in this mapper is built from a view array, so
   * every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards views[0] below: an empty array would otherwise throw ArrayIndexOutOfBoundsException,
    // and a null one NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id lookup as the single-view overload, where 0 means the layout is not
    // listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later elements are not read.
      final Object tag = views[0].getTag();
      // The same precondition as the single-view overload: a listed layout must arrive with a tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for layouts not in the table and for listed layouts whose first view is
    // tagged.
    return null;
  }

  /**
   * The reverse of the tag check: given a tag string, it returns the R.layout id the tag belongs
   * to, or 0 when the tag is null or absent. Traced: "layout/activity_login_0" gives
   * R.layout.activity_login. Passing that id to getDataBinder gives internal id 27 and
   * ActivityLoginBindingImpl, provided the view carries that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key and, with no null key stored, would return null, which also
    // becomes 0 below. This test returns 0 without doing the lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initialises that nested class and fills
    // its table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name through InnerBrLookup. Ids 0 to 25 give a name, and
   * any other id gives null, the SparseArray default for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other packages, so the data binding library can consult them for
   * layouts this class does not list. Each call builds a new ArrayList holding new mapper
   * instances, and the capacity 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from the ai.solvovex.app.akeetabone package shares this class's simple name but
    // is a different class in another package, hence the fully qualified name.
    result.add(new ai.solvovex.app.akeetabone.DataBinderMapperImpl());
    // The mapper of the androidx base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the com.chad.library package, also written fully qualified because its simple
    // name matches this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of bindable properties by id. Because it is nested, Java initialises it on
   * first use, so its table is built only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 26 equals the puts below, for ids 0 through 25 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // The names are stored in alphabetical order, with "_all" sorting first, and ids follow that
      // order from 0.
      sKeys.put(0, "_all");
      // btnText and buttonText are separate properties with separate ids, 1 and 2, and each id
      // returns only its own name.
      sKeys.put(1, "btnText");
      sKeys.put(2, "buttonText");
      sKeys.put(3, "canSelectRoom");
      sKeys.put(4, "dataIsEmpty");
      sKeys.put(5, "detail");
      sKeys.put(6, "hasPermission");
      sKeys.put(7, "hint");
      sKeys.put(8, "homeName");
      sKeys.put(9, "houseCount");
      sKeys.put(10, "isCodeLogin");
      sKeys.put(11, "isWeatherLoading");
      sKeys.put(12, "isWeatherSuccess");
      sKeys.put(13, "loading");
      // nextBtnEnable and nextButtonEnable are, likewise, two distinct properties, ids 14 and 15.
      sKeys.put(14, "nextBtnEnable");
      sKeys.put(15, "nextButtonEnable");
      sKeys.put(16, "nickname");
      sKeys.put(17, "onClickListener");
      sKeys.put(18, "password");
      sKeys.put(19, "success");
      sKeys.put(20, "title");
      sKeys.put(21, "userInfo");
      sKeys.put(22, "userName");
      sKeys.put(23, "weather");
      sKeys.put(24, "wifiName");
      // Highest property id. Any id from 26 upward makes convertBrIdToString return null.
      sKeys.put(25, "wifiPassword");
    }
  }

  /**
   * Maps a tag string to an R.layout id and is read only by getLayoutId. Like InnerBrLookup, it is
   * filled when the nested class is first used, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 103 matches the entry count, so the map never resizes while the static block fills
     * it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // Each key is the same literal that the matching case compares against, so a key here and
      // its case tag must change together. The values are resource ids, not the internal ids.
      sKeys.put("layout/activity_choose_country_0", ai.solvovex.app.akeeta.R.layout.activity_choose_country);
      sKeys.put("layout/activity_code_login_verification_0", ai.solvovex.app.akeeta.R.layout.activity_code_login_verification);
      sKeys.put("layout/activity_common_rename_0", ai.solvovex.app.akeeta.R.layout.activity_common_rename);
      sKeys.put("layout/activity_common_webview_0", ai.solvovex.app.akeeta.R.layout.activity_common_webview);
      sKeys.put("layout/activity_destroy_account_0", ai.solvovex.app.akeeta.R.layout.activity_destroy_account);
      sKeys.put("layout/activity_device_about_0", ai.solvovex.app.akeeta.R.layout.activity_device_about);
      sKeys.put("layout/activity_device_connect_progress_0", ai.solvovex.app.akeeta.R.layout.activity_device_connect_progress);
      sKeys.put("layout/activity_device_detail_0", ai.solvovex.app.akeeta.R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_list_0", ai.solvovex.app.akeeta.R.layout.activity_device_list);
      sKeys.put("layout/activity_device_mode_0", ai.solvovex.app.akeeta.R.layout.activity_device_mode);
      sKeys.put("layout/activity_device_modify_0", ai.solvovex.app.akeeta.R.layout.activity_device_modify);
      sKeys.put("layout/activity_device_name_0", ai.solvovex.app.akeeta.R.layout.activity_device_name);
      sKeys.put("layout/activity_device_share_0", ai.solvovex.app.akeeta.R.layout.activity_device_share);
      sKeys.put("layout/activity_device_slow_flash_wifi_0", ai.solvovex.app.akeeta.R.layout.activity_device_slow_flash_wifi);
      sKeys.put("layout/activity_device_update_0", ai.solvovex.app.akeeta.R.layout.activity_device_update);
      sKeys.put("layout/activity_device_virtual_0", ai.solvovex.app.akeeta.R.layout.activity_device_virtual);
      sKeys.put("layout/activity_family_add_0", ai.solvovex.app.akeeta.R.layout.activity_family_add);
      sKeys.put("layout/activity_family_manage_0", ai.solvovex.app.akeeta.R.layout.activity_family_manage);
      sKeys.put("layout/activity_family_member_0", ai.solvovex.app.akeeta.R.layout.activity_family_member);
      sKeys.put("layout/activity_family_settings_0", ai.solvovex.app.akeeta.R.layout.activity_family_settings);
      sKeys.put("layout/activity_feedback_0", ai.solvovex.app.akeeta.R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_password_0", ai.solvovex.app.akeeta.R.layout.activity_forget_password);
      sKeys.put("layout/activity_fragment_0", ai.solvovex.app.akeeta.R.layout.activity_fragment);
      sKeys.put("layout/activity_gateway_detail_0", ai.solvovex.app.akeeta.R.layout.activity_gateway_detail);
      sKeys.put("layout/activity_guide_0", ai.solvovex.app.akeeta.R.layout.activity_guide);
      sKeys.put("layout/activity_invited_member_0", ai.solvovex.app.akeeta.R.layout.activity_invited_member);
      sKeys.put("layout/activity_login_0", ai.solvovex.app.akeeta.R.layout.activity_login);
      sKeys.put("layout/activity_me_qr_0", ai.solvovex.app.akeeta.R.layout.activity_me_qr);
      sKeys.put("layout/activity_message_center_0", ai.solvovex.app.akeeta.R.layout.activity_message_center);
      sKeys.put("layout/activity_modify_list_view_0", ai.solvovex.app.akeeta.R.layout.activity_modify_list_view);
      sKeys.put("layout/activity_modify_nick_0", ai.solvovex.app.akeeta.R.layout.activity_modify_nick);
      sKeys.put("layout/activity_modify_password_0", ai.solvovex.app.akeeta.R.layout.activity_modify_password);
      sKeys.put("layout/activity_more_service_0", ai.solvovex.app.akeeta.R.layout.activity_more_service);
      sKeys.put("layout/activity_product_service_0", ai.solvovex.app.akeeta.R.layout.activity_product_service);
      sKeys.put("layout/activity_register_0", ai.solvovex.app.akeeta.R.layout.activity_register);
      sKeys.put("layout/activity_room_add_0", ai.solvovex.app.akeeta.R.layout.activity_room_add);
      sKeys.put("layout/activity_room_detail_0", ai.solvovex.app.akeeta.R.layout.activity_room_detail);
      sKeys.put("layout/activity_room_manage_0", ai.solvovex.app.akeeta.R.layout.activity_room_manage);
      sKeys.put("layout/activity_room_settings_0", ai.solvovex.app.akeeta.R.layout.activity_room_settings);
      sKeys.put("layout/activity_scan_qr_0", ai.solvovex.app.akeeta.R.layout.activity_scan_qr);
      sKeys.put("layout/activity_scene_background_0", ai.solvovex.app.akeeta.R.layout.activity_scene_background);
      sKeys.put("layout/activity_scene_condition_category_0", ai.solvovex.app.akeeta.R.layout.activity_scene_condition_category);
      sKeys.put("layout/activity_scene_device_list_0", ai.solvovex.app.akeeta.R.layout.activity_scene_device_list);
      sKeys.put("layout/activity_scene_device_property_0", ai.solvovex.app.akeeta.R.layout.activity_scene_device_property);
      sKeys.put("layout/activity_scene_device_property_list_0", ai.solvovex.app.akeeta.R.layout.activity_scene_device_property_list);
      sKeys.put("layout/activity_scene_edit_0", ai.solvovex.app.akeeta.R.layout.activity_scene_edit);
      sKeys.put("layout/activity_select_room_0", ai.solvovex.app.akeeta.R.layout.activity_select_room);
      sKeys.put("layout/activity_settings_0", ai.solvovex.app.akeeta.R.layout.activity_settings);
      sKeys.put("layout/activity_switch_family_0", ai.solvovex.app.akeeta.R.layout.activity_switch_family);
      sKeys.put("layout/activity_system_dialog_0", ai.solvovex.app.akeeta.R.layout.activity_system_dialog);
      // The key for activity_timer, the layout at internal id 51, maps to its resource id just as
      // the group 0 entries above do; grouping plays no part in this map.
      sKeys.put("layout/activity_timer_0", ai.solvovex.app.akeeta.R.layout.activity_timer);
      sKeys.put("layout/activity_timer_list_0", ai.solvovex.app.akeeta.R.layout.activity_timer_list);
      sKeys.put("layout/activity_timer_repeat_0", ai.solvovex.app.akeeta.R.layout.activity_timer_repeat);
      sKeys.put("layout/activity_update_family_address_0", ai.solvovex.app.akeeta.R.layout.activity_update_family_address);
      sKeys.put("layout/activity_user_center_0", ai.solvovex.app.akeeta.R.layout.activity_user_center);
      sKeys.put("layout/activity_weather_detail_0", ai.solvovex.app.akeeta.R.layout.activity_weather_detail);
      sKeys.put("layout/activity_wifi_0", ai.solvovex.app.akeeta.R.layout.activity_wifi);
      sKeys.put("layout/activity_zigbee_connect_0", ai.solvovex.app.akeeta.R.layout.activity_zigbee_connect);
      sKeys.put("layout/activity_zigbee_gateway_detail_0", ai.solvovex.app.akeeta.R.layout.activity_zigbee_gateway_detail);
      sKeys.put("layout/common_network_error_0", ai.solvovex.app.akeeta.R.layout.common_network_error);
      // The key keeps the fragement spelling so that it equals the tag that case 61 accepts.
      sKeys.put("layout/fragement_ble_scan_result_0", ai.solvovex.app.akeeta.R.layout.fragement_ble_scan_result);
      sKeys.put("layout/fragment_auto_intelligent_0", ai.solvovex.app.akeeta.R.layout.fragment_auto_intelligent);
      sKeys.put("layout/fragment_connect_error_0", ai.solvovex.app.akeeta.R.layout.fragment_connect_error);
      sKeys.put("layout/fragment_device_guide_0", ai.solvovex.app.akeeta.R.layout.fragment_device_guide);
      sKeys.put("layout/fragment_device_mode_0", ai.solvovex.app.akeeta.R.layout.fragment_device_mode);
      sKeys.put("layout/fragment_device_modify_name_0", ai.solvovex.app.akeeta.R.layout.fragment_device_modify_name);
      sKeys.put("layout/fragment_device_modify_room_0", ai.solvovex.app.akeeta.R.layout.fragment_device_modify_room);
      sKeys.put("layout/fragment_discover_0", ai.solvovex.app.akeeta.R.layout.fragment_discover);
      sKeys.put("layout/fragment_forgetpwd_input_account_0", ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_input_account);
      sKeys.put("layout/fragment_forgetpwd_input_code_0", ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_input_code);
      sKeys.put("layout/fragment_forgetpwd_modify_password_0", ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_modify_password);
      sKeys.put("layout/fragment_forgetpwd_verify_account_0", ai.solvovex.app.akeeta.R.layout.fragment_forgetpwd_verify_account);
      sKeys.put("layout/fragment_guide_0", ai.solvovex.app.akeeta.R.layout.fragment_guide);
      sKeys.put("layout/fragment_home_0", ai.solvovex.app.akeeta.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_devices_0", ai.solvovex.app.akeeta.R.layout.fragment_home_devices);
      sKeys.put("layout/fragment_home_rooms_0", ai.solvovex.app.akeeta.R.layout.fragment_home_rooms);
      sKeys.put("layout/fragment_home_v1_0", ai.solvovex.app.akeeta.R.layout.fragment_home_v1);
      sKeys.put("layout/fragment_intelligent_0", ai.solvovex.app.akeeta.R.layout.fragment_intelligent);
      sKeys.put("layout/fragment_list_0", ai.solvovex.app.akeeta.R.layout.fragment_list);
      sKeys.put("layout/fragment_list_toolbar_0", ai.solvovex.app.akeeta.R.layout.fragment_list_toolbar);
      sKeys.put("layout/fragment_manual_intelligent_0", ai.solvovex.app.akeeta.R.layout.fragment_manual_intelligent);
      sKeys.put("layout/fragment_me_0", ai.solvovex.app.akeeta.R.layout.fragment_me);
      sKeys.put("layout/fragment_register_input_account_0", ai.solvovex.app.akeeta.R.layout.fragment_register_input_account);
      sKeys.put("layout/fragment_wifi_zigbee_scan_0", ai.solvovex.app.akeeta.R.layout.fragment_wifi_zigbee_scan);
      sKeys.put("layout/fragment_zigbee_add_device_0", ai.solvovex.app.akeeta.R.layout.fragment_zigbee_add_device);
      sKeys.put("layout/fragment_zigbee_scan_device_0", ai.solvovex.app.akeeta.R.layout.fragment_zigbee_scan_device);
      sKeys.put("layout/include_me_header_0", ai.solvovex.app.akeeta.R.layout.include_me_header);
      sKeys.put("layout/item_wifi_mode_menu_0", ai.solvovex.app.akeeta.R.layout.item_wifi_mode_menu);
      sKeys.put("layout/layout_home_toolbar_0", ai.solvovex.app.akeeta.R.layout.layout_home_toolbar);
      sKeys.put("layout/view_weather_status_0", ai.solvovex.app.akeeta.R.layout.view_weather_status);
      sKeys.put("layout/activity_deivce_set_defence_0", ai.solvovex.app.akeeta.R.layout.activity_deivce_set_defence);
      sKeys.put("layout/activity_device_check_signal_0", ai.solvovex.app.akeeta.R.layout.activity_device_check_signal);
      sKeys.put("layout/activity_device_version_detail_0", ai.solvovex.app.akeeta.R.layout.activity_device_version_detail);
      sKeys.put("layout/activity_gas_linkage_0", ai.solvovex.app.akeeta.R.layout.activity_gas_linkage);
      // Like the case for this layout, the key ends in _1_0.
      sKeys.put("layout/activity_gateway_step_1_0", ai.solvovex.app.akeeta.R.layout.activity_gateway_step_1);
      sKeys.put("layout/activity_gateway_step_2_0", ai.solvovex.app.akeeta.R.layout.activity_gateway_step_2);
      sKeys.put("layout/activity_question_detail_0", ai.solvovex.app.akeeta.R.layout.activity_question_detail);
      sKeys.put("layout/activity_select_add_defence_devices_0", ai.solvovex.app.akeeta.R.layout.activity_select_add_defence_devices);
      sKeys.put("layout/activity_select_add_devices_0", ai.solvovex.app.akeeta.R.layout.activity_select_add_devices);
      sKeys.put("layout/activity_water_linkage_0", ai.solvovex.app.akeeta.R.layout.activity_water_linkage);
      sKeys.put("layout/fragment_carrier_scene_0", ai.solvovex.app.akeeta.R.layout.fragment_carrier_scene);
      sKeys.put("layout/fragment_system_message_detail_0", ai.solvovex.app.akeeta.R.layout.fragment_system_message_detail);
      // Last of 103 entries, one for every layout in INTERNAL_LAYOUT_ID_LOOKUP, so every tag
      // accepted by a case here can also be resolved by getLayoutId.
      sKeys.put("layout/item_scene_right_condition_0", ai.solvovex.app.akeeta.R.layout.item_scene_right_condition);
    }
  }
}
