/*
 * Provides house, room, device, member, invite and defence operations through listener callbacks,
 * and passes the network work to a CarrierFamilyDataSource held by one shared instance. House
 * detail is fetched in two steps, detail first and then rooms with their devices, merged into one
 * ExArgHouseDetail and stored under a single cache key, so only one house's detail is cached at a
 * time. Four of the room and device queries reuse that cache when it matches the requested house,
 * then reshape it into sorted view models. The current house id and the master flag are shared
 * state, and setHouseId must run before the defence calls that take no house id.
 */
package ai.solvovex.app.akeeta.data;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.data.model.CarrierActionResultModel;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleFamilyModel;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeeta.data.model.argex.ExArgHouseDetail;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeHouseModel;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.utils.ConversionUtil;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceStatus;
import com.dorrovo.argracesdk.family.entity.ArgHouseDetail;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgHouseMember;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class CarrierFamilyRepository extends BaseRepository {
  /**
   * Defaults to false and changes only through setMaster or after setHouseId's detail query
   * succeeds, so it can be stale right after a house switch.
   */
  private boolean isMaster;

  /**
   * Lazily created singleton; the data source given on the first creating call is kept for the
   * app's lifetime.
   */
  private static CarrierFamilyRepository mInstance;

  private CarrierFamilyDataSource dataSource;
  private Application mApplication;
  /**
   * Current house id, null until setHouseId runs; queryDevices and loadDevicesRoomsMembers fall
   * back to it on an empty id, and the defence calls without a house argument always use it.
   */
  private String mHouseId;
  /**
   * Orders rooms by ascending sort value, e.g. sorts 3, 1, 2 become 1, 2, 3; Collections.sort is
   * stable, so rooms with equal sort values keep their received order.
   */
  private static Comparator<ArgRoomInfo> roomComparator = new Comparator<ArgRoomInfo>() {
    @Override
    public int compare(ArgRoomInfo argRoomInfo, ArgRoomInfo t1) {
      if (argRoomInfo.getSort() > t1.getSort()) {
        return 1;
      } else if (argRoomInfo.getSort() < t1.getSort()) {
        return -1;
      } else {
        return 0;
      }
    }
  };

  /**
   * Orders devices by the natural ordering of the type that getSort returns.
   */
  private static Comparator<ArgDevice> deviceComparator = new Comparator<ArgDevice>() {
    @Override
    public int compare(ArgDevice device, ArgDevice t1) {
      return device.getSort().compareTo(t1.getSort());
    }
  };

  /**
   * Returns the existing instance without building a data source; only the first call creates one.
   */
  public static CarrierFamilyRepository getInstance() {
    if (mInstance != null) {
      return mInstance;
    }

    return getInstance(new CarrierFamilyDataSource());
  }

  /**
   * Once an instance exists, the dataSource argument is ignored.
   */
  public static CarrierFamilyRepository getInstance(CarrierFamilyDataSource dataSource) {
    if (mInstance == null) {
      mInstance = new CarrierFamilyRepository(dataSource);
    }
    return mInstance;
  }

  private CarrierFamilyRepository(CarrierFamilyDataSource dataSource) {
    this.dataSource = dataSource;
  }

  public void  setApplication(Application application){
    this.mApplication=application;
  }

  public String getHouseId() {
    return mHouseId;
  }

  public void setHouseId(String houseId) {
    this.mHouseId = houseId;
    // Uses the cache, so if the cached detail already belongs to this house the master flag is
    // computed synchronously, before setHouseId returns.
    queryHouseDetail(houseId, true, new OnRepositoryListener<ExArgHouseDetail>() {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model==null){
          return ;
        }
        // Ownership is checked against the user name saved at login, not against the session.
        SPUtil spUtil=SPUtil.newInstance(MainApplication.getMainApplication(), "LOGIN_USER_CONFIG");
        String userName=spUtil.getString("LOGIN_USER_NAME");
        isMaster=model.isMyselfOwn(userName);
        Log.e("isMaster===",isMaster?"1":"0");
      }

      // A failed query leaves isMaster at its previous value, possibly that of another house.
      @Override
      public void onFailure(int errorNo, String errorMessage) {

      }
    });
  }

  public boolean isMaster() {
    return isMaster;
  }

  public void setMaster(boolean per) {
    isMaster = per;
  }

  /**
   * Returns null when there is no house data or no room list; otherwise a flat device list in
   * room-list order with each room's devices sorted, possibly empty.
   */
  private List<CarrierHomeDeviceModel> extractSortedDevices(ExArgHouseDetail modelReference) {
    if (modelReference == null || !modelReference.hasHouseData() || modelReference.getHouseDetail().getRoomList()==null) {
      return null;
    }
    ArgHouseDetail houseRef = modelReference.getHouseDetail();
    List<CarrierHomeDeviceModel> devices = new ArrayList<>();
    CarrierHomeDeviceModel model;
    for (ArgRoomInfo room : houseRef.getRoomList()) {
      List<ArgDevice> list = room.getDevices();
      if (list == null) {
        continue;
      }
      // Sorts the room's own device list in place, so the model passed in is reordered as a side
      // effect.
      Collections.sort(list, deviceComparator);
      for (ArgDevice device : list) {

        // The room id comes from the device and is converted to an int, while the room name comes
        // from the enclosing room.
        model = new CarrierHomeDeviceModel(device.getDeviceId(), device.getName())
            .setOnlineByString(device.getOnlineState())
            .setDeviceHolderID(device.getPlaceHolderId())
            .setIconUrl(device.getImage())
            .setRoomID(ConversionUtil.stringToInt(device.getRoomId()))
            .setRoomName(room.getName())
            .setProductKey(device.getProductKey())
            .setNodeType(device.getNodeType())
            .setModel(device.getModel());

        devices.add(model);
      }
    }

    return devices;
  }

  /**
   * Same as extractSortedDevices but keeps only the room whose id matches roomID ignoring case; an
   * unmatched id gives an empty list, not null, and roomID must not be null.
   */
  private List<CarrierHomeDeviceModel> extractSortedDevicesOfRoom(ExArgHouseDetail modelReference, String roomID) {
    if (modelReference == null || !modelReference.hasHouseData() || modelReference.getHouseDetail().getRoomList()==null) {
      return null;
    }
    ArgHouseDetail houseRef = modelReference.getHouseDetail();
    // Unlike extractSortedDevices, rooms are sorted here too, in place on the model's list.
    Collections.sort(houseRef.getRoomList(), roomComparator);
    List<CarrierHomeDeviceModel> devices = new ArrayList<>();

    CarrierHomeDeviceModel model;
    for (ArgRoomInfo room : houseRef.getRoomList()) {
      if (!roomID.equalsIgnoreCase(room.getRoomId())) {
        continue;
      }
      List<ArgDevice> list = room.getDevices();
      if (list == null) {
        continue;
      }
      Collections.sort(list, deviceComparator);
      for (ArgDevice device : list) {
        model = new CarrierHomeDeviceModel(device.getDeviceId(), device.getName())
            .setOnlineByString(device.getOnlineState())
            .setDeviceHolderID(device.getPlaceHolderId())
            .setIconUrl(device.getImage())
            .setRoomID(ConversionUtil.stringToInt(device.getRoomId()))
            .setRoomName(room.getName())
            .setProductKey(device.getProductKey())
            .setNodeType(device.getNodeType())
            .setModel(device.getModel());
        devices.add(model);
      }
    }

    return devices;
  }

  /**
   * Builds one card model per room, sorted by room sort, carrying device count and device icons in
   * device sort order.
   */
  private List<CarrierHomeRoomModel> extractSortedRooms(ExArgHouseDetail modelReference) {
    if (modelReference == null || !modelReference.hasHouseData() || modelReference.getHouseDetail().getRoomList()==null) {
      return null;
    }
    ArgHouseDetail houseRef = modelReference.getHouseDetail();
    Collections.sort(houseRef.getRoomList(), roomComparator);
    List<CarrierHomeRoomModel> rooms = new ArrayList<>();
    CarrierHomeRoomModel model;

    for (ArgRoomInfo room : houseRef.getRoomList()) {
      model = new CarrierHomeRoomModel(room.getRoomId(), room.getName());

      // 有的房间Id算出来是 默认房间，但是这个房间名字不是默认，就没必要抛弃这个房间
      boolean isDefault = TextUtils.equals(model.getRoomID(), "99");
      boolean isEmptyName = TextUtils.isEmpty(room.getName());
      // Only a room with id "99" and an empty name is left out: "99" with name "Hall" is kept, and
      // "5" with an empty name is kept.
      if (!isDefault || !isEmptyName) {
        rooms.add(model);
      }

      List<ArgDevice> list = room.getDevices();
      if (list == null) {
        continue;
      }
      // Count and icons are filled in after the add, which is fine because the list holds the same
      // model object.
      model.setDeviceCount(list.size());
      Collections.sort(list, deviceComparator);
      for (ArgDevice device : list) {
        model.addDeviceIcon(device.getImage());
      }
    }

    return rooms;
  }

  /**
   * Unlike extractSortedRooms, every room with id "99" is skipped whatever its name, and no icons
   * are gathered.
   */
  private List<CarrierSimpleRoomModel> extractSortedRoomsWithDeviceCount(ExArgHouseDetail modelReference) {
    if (modelReference == null || !modelReference.hasHouseData() || modelReference.getHouseDetail().getRoomList()==null) {
      return null;
    }
    ArgHouseDetail houseRef = modelReference.getHouseDetail();
    Collections.sort(houseRef.getRoomList(), roomComparator);
    List<CarrierSimpleRoomModel> rooms = new ArrayList<>();
    CarrierSimpleRoomModel model;
    for (ArgRoomInfo room : houseRef.getRoomList()) {
      // 默认房间 (RoomId == "99") 不放入此列表
      if (TextUtils.equals(room.getRoomId(), "99")) {
        continue;
      }

      model = new CarrierSimpleRoomModel(room.getRoomId(), room.getName());
      rooms.add(model);
      List<ArgDevice> list = room.getDevices();
      if (list == null) {
        continue;
      }
      // A room with a null device list is still listed, with its count left at the model's
      // default.
      model.setDeviceCount(list.size());
    }

    return rooms;
  }

  /**
   * The key does not include the house id, so every house shares one cache slot.
   */
  private String getKeyOfHouseDetail() {
    return getKeyOfCacheItem("HouseDetail");
  }

  /**
   * 清除缓存中的家庭详情数据；
   * 下次查询时会重新从网络获取数据
   */
  public void reset(){
    // Because all houses share one key, this drops whichever house is cached, not just the current
    // one.
    removeFromCache(getKeyOfHouseDetail());
  }

  /**
   * An empty or null name is replaced by the signed-in user's name from the session.
   */
  public void initNewHouse(String houseName, final OnRepositoryListener<Object> listener) {
    String name = houseName;
    if (TextUtils.isEmpty(name)) {
      name = ArgSessionManager.sharedInstance().getAuthorization().getUserName();
    }

    dataSource.initNewHouse(name, listener);
  }



  public void queryHouses(final OnRepositoryListener<List<CarrierHomeHouseModel>> listener) {
    // Maps each house to a model with only id and name; a null list is reported as failure -1 with
    // no message.
    dataSource.queryHouses(new InnerOnRepositoryListener<List<ArgHouseInfo>>(listener) {
      @Override
      public void onSuccess(List<ArgHouseInfo> list) {
        if (list != null) {
          if (listener != null) {
            List<CarrierHomeHouseModel> models = new ArrayList<>();
            CarrierHomeHouseModel model;
            for (ArgHouseInfo home : list) {
              model = new CarrierHomeHouseModel(home.getHouseId(), home.getName());
              models.add(model);
            }
            listener.onSuccess(models);
          }
        } else {
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }
      }
    });
  }

  /**
   * @param houseID  传 "" 或者 null 代表查询当前家庭
   */
  public void queryDevices(String houseID, OnRepositoryListener<List<CarrierHomeDeviceModel>> listener) {
    // An empty id means the current house, which is still null if setHouseId was never called.
    String id = houseID;
    if (TextUtils.isEmpty(houseID)) {
      id = this.mHouseId;
    }

    queryHouseDetail(id, true, new InnerOnRepositoryListener<ExArgHouseDetail>(listener) {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model != null) {
          if (listener != null) {
            listener.onSuccess(extractSortedDevices(model));
          }
        } else {
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }
      }
    });
  }

  /**
   * 虚拟设备创建权限
   */
  public void checkVirtualDeviceShow(Observer<BaseResponse<Object>> observer) {
    // Runs the request on the io scheduler; with no observeOn, the observer's callbacks arrive on
    // that background thread.
    ArgHTTPClient.userServiceClient().sServerInstance.checkDestroyAccountPermission("/api/oem_app/device/virtual_device/able", Collections.<String, String>emptyMap())
            .subscribeOn(Schedulers.io())
            .subscribe(observer);
  }

  public void queryDevicesOfRoom(String houseID, final String roomID, OnRepositoryListener<List<CarrierHomeDeviceModel>> listener) {
    // Unlike queryDevices, an empty houseID is not replaced by the current house.
    queryHouseDetail(houseID, true, new InnerOnRepositoryListener<ExArgHouseDetail>(listener) {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model != null) {
          if (listener != null) {
            listener.onSuccess(extractSortedDevicesOfRoom(model, roomID));
          }
        } else {
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }
      }
    });
  }

  public void queryRooms(String houseID, OnRepositoryListener<List<CarrierHomeRoomModel>> listener) {
    queryHouseDetail(houseID, true, new InnerOnRepositoryListener<ExArgHouseDetail>(listener) {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model != null) {
          if (listener != null) {
            listener.onSuccess(extractSortedRooms(model));
          }
        } else {
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }
      }
    });
  }

  public void loadDevicesRoomsMembers(String houseID,
                                      final OnRepositoryListener<List<CarrierHomeDeviceModel>> deviceListener,
                                      final OnRepositoryListener<List<CarrierHomeRoomModel>> roomsListener,
                                      final OnRepositoryListener<List<ArgHouseMember>> memberListener) {
    String id = houseID;
    if (TextUtils.isEmpty(houseID)) {
      id = this.mHouseId;
    }

    // This always refetches and refreshes the cache. Failures from the detail or rooms request,
    // and a null model, are reported to each of the three listeners below.
    queryHouseDetail(id, false, new InnerOnRepositoryListener<ExArgHouseDetail>(null) {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model != null) {
          if (deviceListener != null) {
            deviceListener.onSuccess(extractSortedDevices(model));
          }

          if (roomsListener != null) {
            roomsListener.onSuccess(extractSortedRooms(model));
          }

          // Members are delivered only when house detail is present; if it is null, memberListener
          // gets neither success nor failure.
          if (memberListener != null && model.getHouseDetail()!=null) {
            memberListener.onSuccess(model.getHouseDetail().getUserList());
          }
        } else {
          if (deviceListener != null) {
            deviceListener.onFailure(-1, null);
          }

          if (roomsListener != null) {
            roomsListener.onFailure(-1, null);
          }

          if (memberListener != null) {
            memberListener.onFailure(-1, null);
          }
        }
      }

      @Override
      public void onFailure(int errorNo, String errorMessage) {
        if (deviceListener != null) {
          deviceListener.onFailure(errorNo, errorMessage);
        }

        if (roomsListener != null) {
          roomsListener.onFailure(errorNo, errorMessage);
        }

        if (memberListener != null) {
          memberListener.onFailure(errorNo, errorMessage);
        }
      }
    });
  }

  public void querySimpleRooms(String houseID, OnRepositoryListener<List<CarrierSimpleRoomModel>> listener) {
    // Reuses the cache; the result leaves out the default room and gives room id, name and device
    // count.
    queryHouseDetail(houseID, true, new InnerOnRepositoryListener<ExArgHouseDetail>(listener) {
      @Override
      public void onSuccess(ExArgHouseDetail model) {
        if (model != null) {
          if (listener != null) {
            listener.onSuccess(extractSortedRoomsWithDeviceCount(model));
          }
        } else {
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }
      }
    });
  }

  public void querySimpleHouses(final String loginedUserMobile, final OnRepositoryListener<List<CarrierSimpleFamilyModel>> listener) {
    // Emits each house from the list request, then fetches every house's detail one at a time and
    // gathers them into one list for the listener. No scheduler is set, so the chain runs on the
    // threads the data source calls back on.
    Observable.create(new ObservableOnSubscribe<ArgHouseInfo>() {
      @Override
      public void subscribe(final ObservableEmitter<ArgHouseInfo> emitter) throws Exception {
        dataSource.queryHouses(new OnRepositoryListener<List<ArgHouseInfo>>() {
          @Override
          public void onSuccess(List<ArgHouseInfo> list) {
            if (list != null) {
              for (ArgHouseInfo info : list) {
                emitter.onNext(info);
              }
            }
            // A null list completes with no houses, so the listener still gets an empty model
            // list.
            emitter.onComplete();
          }

          @Override
          public void onFailure(int errorNo, String errorMessage) {
            emitter.onError(new Throwable(errorMessage));
          }
        });
      }
    })
        .concatMap(new Function<ArgHouseInfo, ObservableSource<ExArgHouseDetail>>() {
          // concatMap waits for each detail request to finish before starting the next, so details
          // keep the house list's order.
          @Override
          public ObservableSource<ExArgHouseDetail> apply(final ArgHouseInfo info) throws Exception {
            return dataSource.queryHouseDetail(info.getHouseId());
          }
        })
        .collect(new Callable<List<ExArgHouseDetail>>() {
          // collect emits one list only when all detail requests have completed.
          @Override
          public List<ExArgHouseDetail> call() throws Exception {
            return new ArrayList<>();
          }
        }, new BiConsumer<List<ExArgHouseDetail>, ExArgHouseDetail>() {
          @Override
          public void accept(List<ExArgHouseDetail> exArgHouseDetails, ExArgHouseDetail exArgHouseDetail) throws Exception {
            exArgHouseDetails.add(exArgHouseDetail);
          }
        })
        .subscribe(new Consumer<List<ExArgHouseDetail>>() {
          @Override
          public void accept(List<ExArgHouseDetail> detailList) throws Exception {
            List<CarrierSimpleFamilyModel> models = new ArrayList<>();
            CarrierSimpleFamilyModel model;
            for (ExArgHouseDetail detail : detailList) {
              // Null entries are skipped, so the result can be shorter than the house list.
              if (detail == null) {
                continue;
              }
              model = new CarrierSimpleFamilyModel();

              model.setId(detail.getHouseID());
              model.setName(detail.getHouseName());
              model.setRoomCount(detail.getRoomCount());
              // Ownership is judged against the mobile number passed in, not the stored login name
              // used by setHouseId.
              model.setMyselfOwn(detail.isMyselfOwn(loginedUserMobile));
              models.add(model);
            }

            listener.onSuccess(models);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Any failure, including one from the first house query, ends the whole chain and
            // yields a single failure with code -1.
            listener.onFailure(-1, throwable.getLocalizedMessage());
          }
        });
  }

  /**
   * With useCache, returns the cached detail synchronously when it has house detail and its id
   * equals houseID ignoring case; otherwise fetches detail, then rooms and devices, and caches the
   * merged result.
   */
  public void queryHouseDetail(final String houseID, boolean useCache, final OnRepositoryListener<ExArgHouseDetail> listener) {
    final String key = getKeyOfHouseDetail();
    if (useCache) {
      ExArgHouseDetail conditional = getValueFromCache(key, ExArgHouseDetail.class);
      if (conditional != null &&
          conditional.getHouseDetail() != null &&
          houseID.equalsIgnoreCase(conditional.getHouseID())) {
        if (listener != null) {
          listener.onSuccess(conditional);
        }
        return;
      }
    }

    // Result model shared by the two nested callbacks; its id is set up front so the cache check
    // above can match it later.
    final ExArgHouseDetail resultModel = new ExArgHouseDetail();
    resultModel.setHouseID(houseID);

    final InnerOnRepositoryListener<List<ArgRoomInfo>> roomsListener = new InnerOnRepositoryListener<List<ArgRoomInfo>>(listener) {
      @Override
      public void onSuccess(List<ArgRoomInfo> list) {
        if (listener != null) {
          // A null or empty room list keeps whatever room list came with the detail response.
          if (list != null && !list.isEmpty()) {
            resultModel.getHouseDetail().setRoomList(list);
          }

          // The cache is written only when a listener was given, so a null listener leaves the
          // cache unchanged.
          saveToCache(key, resultModel);
          listener.onSuccess(resultModel);
        }
      }
    };

    InnerOnRepositoryListener<ArgHouseDetail> detailListener = new InnerOnRepositoryListener<ArgHouseDetail>(listener) {
      @Override
      public void onSuccess(ArgHouseDetail model) {
        if (model != null) {
          // Detail is set before the rooms request, so getHouseDetail is non-null when the rooms
          // callback fills in the room list.
          resultModel.setHouseDetail(model);
          dataSource.queryHouseRoomsAndDevices(houseID, roomsListener);
        } else {
          // A null detail is reported as -1 with no message, and no rooms request is made.
          if (listener != null) {
            listener.onFailure(-1, null);
          }
        }

      }
    };

    this.dataSource.queryHouseDetail(houseID, detailListener);
  }

  public void deleteHouse(String houseID, OnRepositoryListener<CarrierActionResultModel> listener) {
    // The cached detail is not touched; call reset to make the next query refetch.
    dataSource.deleteHouse(houseID, new ActionResultRepositoryListener(listener));
  }

  public void editHouseName(String houseID, String name, String province,String cityName,String countyName,String address,String position,OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.editHouseName(houseID, name,province,cityName,countyName,address,position, new ActionResultRepositoryListener(listener));
  }

  public void editRoomName(String roomID, String name, OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.editRoomName(roomID, name, new ActionResultRepositoryListener(listener));
  }

  public void editMemberName(String memberUserName, String name, OnRepositoryListener<CarrierActionResultModel> listener) {

  }

  public void addHouse(String name, String province,String cityName,String countyName,String address,String position, final OnRepositoryListener<ArgHouseInfo> listener) {
    // Passes the created house through unchanged, including a null house.
    dataSource.addHouse(name,province,cityName,countyName,address,position, new InnerOnRepositoryListener<ArgHouseInfo>(listener) {
      @Override
      public void onSuccess(ArgHouseInfo house) {
        if (listener != null) {
          listener.onSuccess(house);
        }
      }

    });
  }

  public void addRoom(String houseID, final String name, OnRepositoryListener<ArgRoomInfo> listener) {
    dataSource.addRoom(houseID, name, new InnerOnRepositoryListener<ArgRoomInfo>(listener) {
      @Override
      public void onSuccess(ArgRoomInfo room) {
        if (listener != null) {
          // If the server returns the room without a name, the requested name is filled in before
          // it is passed on.
          if (room != null && TextUtils.isEmpty(room.getName())) {
            room.setName(name);
          }

          listener.onSuccess(room);
        }
      }
    });
  }

  public void addRoomsBatch(String houseId, String[] names, final OnRepositoryListener<List<ArgRoomInfo>> listener) {
    // Creates rooms one at a time, in array order, with a one-second delay before each request,
    // and reports them all as one list. For three names, the first result waits at least three
    // seconds plus request times; an empty array gives an empty list.
    Observable.fromArray(names)
        .concatMap(new Function<String, ObservableSource<String>>() {
          @Override
          public ObservableSource<String> apply(String s) throws Exception {
            // delay uses the computation scheduler by default, so the later steps and the
            // callbacks run there.
            return Observable.just(s).delay(1, TimeUnit.SECONDS);
          }
        })
        .concatMap(new Function<String, ObservableSource<ArgRoomInfo>>() {
          @Override
          public ObservableSource<ArgRoomInfo> apply(String s) throws Exception {
            // concatMap starts the next room only after the previous request completes; the first
            // error stops the rest.
            return dataSource.addRoomObservably(houseId, s);
          }
        })
        .collect(new Callable<List<ArgRoomInfo>>() {
          @Override
          public List<ArgRoomInfo> call() throws Exception {
            return new ArrayList<>();
          }
        }, new BiConsumer<List<ArgRoomInfo>, ArgRoomInfo>() {
          @Override
          public void accept(List<ArgRoomInfo> argRoomInfos, ArgRoomInfo argRoomInfo) throws Exception {
            argRoomInfos.add(argRoomInfo);
          }
        })
        .subscribe(new Consumer<List<ArgRoomInfo>>() {
          @Override
          public void accept(List<ArgRoomInfo> argRoomInfos) throws Exception {
            if (listener != null) {
              listener.onSuccess(argRoomInfos);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            if (listener != null) {
              // Rooms already created before the error are not reported; only the failure message
              // reaches the listener.
              listener.onFailure(-1, throwable.getLocalizedMessage());
            }
          }
        });
  }

  public void sortRoomsOfHouse(String houseId, List<CarrierSimpleRoomModel> rooms,
                               OnRepositoryListener<CarrierActionResultModel> listener) {
    // Sends the given room order for the house; the cached detail keeps its old order until it is
    // refetched.
    this.dataSource.sortRooms(houseId, rooms, new ActionResultRepositoryListener(listener));
  }

  public void deleteRoom(String roomID, OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.deleteRoom(roomID, new ActionResultRepositoryListener(listener));
  }

  public void deleteShareMember(String houseId, String userName, OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.deleteShareMember(houseId, userName, new ActionResultRepositoryListener(listener));
  }

  public void addShareMember(String houseId, String userName, String extra,OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.addShareMember(houseId, userName, extra, new ActionResultRepositoryListener(listener));
  }

  public void inviteShareMember(String houseId, String userName,
                                OnRepositoryListener<CarrierActionResultModel> listener) {
    // Both invite and add map to separate data source calls with the same result adapter.
    this.dataSource.inviteHouseUser(houseId, userName, new ActionResultRepositoryListener(listener));
  }

  public void acceptHouseInvite(String inviteId, OnRepositoryListener<CarrierActionResultModel> listener) {
    this.dataSource.acceptAddHouse(inviteId, new ActionResultRepositoryListener(listener));
  }

  public void pushReject(String pushId,OnRepositoryListener<CarrierActionResultModel> listener){
      dataSource.pushReject(pushId, new ActionResultRepositoryListener(listener));
  }


  // defence: getSceneDefenceStatus and getDefenceDevicesById take the house; the others act on the
  // current house (setHouseId)

  public void getSceneDefenceStatus(String houseId, OnRepositoryListener<ArgDefenceStatus> listener) {
    // Takes an explicit house id, so it works before setHouseId.
    dataSource.queryDefenceStatus(houseId, listener);
  }

  public void getDefenceDevicesById(String houseId, OnRepositoryListener<List<ArgDefenceDevices>> listener) {
    dataSource.queryDefenceDevices(houseId, listener);
  }

  public void getDefenceDevices(OnRepositoryListener<List<ArgDefenceDevices>> listener) {
    // Uses the current house id, null if setHouseId has not run.
    dataSource.queryDefenceDevices(getHouseId(), listener);
  }

  public void getDefenceListCanAdd(OnRepositoryListener<List<ArgDefenceDevices>> listener) {
    // Lists devices that can be added to defence in the current house.
    dataSource.queryDefenceDevicesCanAdd(getHouseId(), listener);
  }

  public void addDefenceDevices(String deviceId, OnRepositoryListener<Object> listener) {
    // Adds the device to the current house's defence list.
    dataSource.addDefenceDevice(getHouseId(), deviceId, listener);
  }

  public void deleteDefenceDevice(String deviceId, OnRepositoryListener<Object> listener) {
    dataSource.deleteDefenceDevice(getHouseId(), deviceId, listener);
  }

  public void setDefenceStatus(boolean enable, OnRepositoryListener<Object> listener) {
    // Switches defence on or off for the current house only.
    dataSource.setDefenceStatus(getHouseId(), enable, listener);
  }

}
