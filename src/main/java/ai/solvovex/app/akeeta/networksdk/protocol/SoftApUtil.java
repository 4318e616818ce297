/*
 * Runs a three-stage UDP exchange with a device and collects its identity before handing over
 * router credentials. A send thread and a receive thread share one DatagramSocket and the stage
 * flags isGetRandom, isGetDevIfon and isGetNetInfo. The send thread repeats the current stage's
 * framed request every two seconds, and the receive thread advances the flags when a matching
 * framed reply arrives. The first stage is keyed by MD5Utils.encryptBackByte of the device SSID
 * plus a fixed suffix. Later stages use key and IV bytes cut from the random string the device
 * returns. A final reply code of "0" stops the socket and passes the collected DeviceResultModel
 * to onSuccess.
 */
package ai.solvovex.app.akeeta.networksdk.protocol;

import ai.solvovex.app.akeeta.networksdk.protocol.bean.DevCallBack;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceInfo;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceInfoGetCmd;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceResultModel;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.RandomClass;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.SendDataToDevice;
import ai.solvovex.app.akeeta.networksdk.utils.WifiUtils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * send starts a run, and stopUdp or onDestroy ends it. Both worker threads read and write this
 * object's fields directly, so a run's state lives in the instance.
 */
public class SoftApUtil implements SendClient {
    private static final String TAG = "SoftApUtil";
    private Context mContext = null;
    private DatagramSocket theSocket = null;
    /**
     * Local port the socket binds to, where replies must arrive; requests go out to sendPort
     * instead.
     */
    private int socketPort = 38899;
    private int sendPort = 38880;
    /**
     * Loop conditions for SendThread and ReceiveThread. stopUdp clears both, and init sets both
     * back to true before starting a new pair of threads.
     */
    private boolean sendFlag = true;
    private boolean receiveFlag = true;
    Object lock = new Object();
    private String mSsid = null;
    /**
     * Random string from the device's first reply. getKeyAndIv cuts the later keys and IVs from
     * it, and SendThread waits for it to be non-null before sending the device-info request.
     */
    private String devInfoKey = null;
    private String mPwd = null;
    private String mBssid = null;
    private String mDevSsid = null;
    /**
     * Collects the random sent with Apconfig and the device ID, product key, code and cloud value
     * from the stage-two reply; it is passed to onSuccess.
     */
    private DeviceResultModel deviceResultModel = new DeviceResultModel();
    private static final String GET_RANDOM = "{\"Command\":\"Random\"}";
    private static Random random = null;
    /**
     * Measured from starTime. ReceiveThread keeps retrying after socket errors only while less
     * time than this has passed.
     */
    private static final long TIMEOUT = 1000 * 60 * 2;// 设置超时时间为2分钟
    private static final byte randomByte = (byte) 0x01;// 获取随机数
    private static final byte devInfoByte = (byte)0x02;// 获取设备信息
    private static final byte netInfoByte = (byte) 0x03;// 发送给路由器的账号和密码
    private static final byte answerByte = (byte) 0x80;// 设备回执

    /**
     * The transitions below keep at most one flag true at a time, in the order random, device
     * info, network info. ReceiveThread advances them and SendThread reads them to choose what to
     * send.
     */
    private boolean isGetRandom = true;
    private boolean isGetDevIfon = false;
    private boolean isGetNetInfo = false;
    private CallBack callBackInfa;
    /**
     * Set once per connection attempt; endTime is recorded on each receive error and compared
     * against it.
     */
    private long starTime;
    private long endTime;
    /**
     * Sent as cloudType in the device-info request; replaced from moduleType on each connection.
     */
    private String cloudType = "0";//云厂商
    /**
     * 构造器
     *
     * @param context 上下文
     */
    public SoftApUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 将路由器的SSID和PWD发送到设备(APSoftAP/UDP)
     */
    @Override
    public void send(String routerSsid, String routerPwd, int moduleType, CallBack callBack) {
        // The BSSID WifiUtils reports at call time is used as the router's BSSID.
        String bssid = WifiUtils.getWifiBssid(mContext);
        connectWifiDeviceBySoftAP(mContext, routerSsid, routerPwd, bssid, moduleType, callBack);
    }

    /**
     * 记录路由器信息并开始与设备通信
     */
    private void connectWifiDeviceBySoftAP(Context context, String routerSsid,
                                          String routerPwd, String routerBssid, int moduleType, CallBack callBack) {

        // Kept in fields because both worker threads read these values later.
        callBackInfa = callBack;
        mSsid = routerSsid;
        mPwd = routerPwd;
        //去掉bssid中的冒号
        if (routerBssid.contains(":")) {
            routerBssid = routerBssid.replaceAll(":", "");
        }
        mBssid = routerBssid;
        // The int is narrowed to one byte before conversion, so only its low eight bits affect
        // cloudType.
        cloudType = String.valueOf(HexAStrUtils.byteToInt((byte) moduleType));
        Log.d(TAG, "cloudType1 "+cloudType);
        starTime = System.currentTimeMillis();
        // This SSID gates the start and also seeds the first-stage key in getInitKeyData. Null,
        // empty or "unknown id" ends the attempt with only a step notice, without calling
        // onFailed.
        mDevSsid = WifiUtils.getWIFISSID(context);
        if (mDevSsid != null && !"".equals(mDevSsid)
                && !"unknown id".equals(mDevSsid)) {
            Log.d(TAG, "路由器Wi-Fi：" + "ssid = " + mSsid
                    + "; bssid = " + mBssid);
            Log.d(TAG, "设备Wi-Fi：" + "DevSsid = " + mDevSsid);
            init();
        } else {
            // device's wifi ssid is invalid
            callBackInfa.onStepNotify("mDevSsid is invalid");
        }
    }

    /**
     * 初始化
     */
    private void init() {

        try {
            // The broadcast address is only checked for null here; SendThread resolves it again
            // for its packets.
            String broadCastIP = getWifiIp(true);
            Log.d(TAG, "broadCastIP="+broadCastIP);
            if (broadCastIP != null) {
                // The socket is created once and reused across repeated init calls until stopUdp
                // closes and nulls it. If binding the fixed port fails, control lands in the catch
                // and onFailed is called.
                if (theSocket == null) {
                    callBackInfa.onStepNotify("初始化Socket");
                    theSocket = new DatagramSocket(socketPort);
                    // The 3 second timeout makes receive throw periodically, which drives
                    // ReceiveThread's retry and timeout handling.
                    theSocket.setSoTimeout(3000);
                    callBackInfa.onStepNotify("初始化Socket OK");
                }
                // 初始化后，发送命令给设备
                isGetRandom = true;
                isGetDevIfon = false;
                isGetNetInfo = false;
                sendFlag = true;
                receiveFlag = true;

                new SendThread().start();
                new ReceiveThread().start();
            } else {
                Log.d(TAG, "ip地址为空");
                if (callBackInfa != null)
                    callBackInfa.onFailed();
            }
        } catch (Exception e) {
            callBackInfa.onStepNotify("Exception when init: "
                    + e.getLocalizedMessage());
            e.printStackTrace();
            if (callBackInfa != null)
                callBackInfa.onFailed();
        }

    }

    /**
     * The stage it sends is chosen only by the flags ReceiveThread flips. It keeps resending until
     * stopUdp clears sendFlag.
     */
    private class SendThread extends Thread {

        @Override
        public void run() {
            if (theSocket == null)
                return;
            try {
                // Requests go to the subnet broadcast address from getWifiIp(true), on sendPort.
                InetAddress ip = InetAddress.getByName(getWifiIp(true));
                callBackInfa.onStepNotify("开始发送随机数");

                // Generated once per thread run, so every Apconfig resend carries the same value,
                // which is also stored in deviceResultModel.
                String randomCallBackDev = getRandomCallBackDev();
                callBackInfa.onStepNotify("randomCallBackDev="+randomCallBackDev);

                Log.d(TAG, "randomCallBackDev="+randomCallBackDev);
                while (sendFlag) {
                    //向设备发送随机字符串
                    if (isGetRandom) {
                        // The first stage uses the same bytes for key and IV, both derived from
                        // the device SSID.
                        byte[] initKeyData = getInitKeyData(mDevSsid);
                        Log.d(TAG, " key = " + initKeyData);
                        sendData(ip, randomByte, GET_RANDOM, initKeyData, initKeyData);
                        sleep(2000);
                    }

                    //向设备发送获取设备信息命令
                    if (isGetDevIfon && devInfoKey != null) {
                        byte[] key = getKeyAndIv("KEY", devInfoKey);
                        byte[] iv = getKeyAndIv("IV", devInfoKey);
                        Log.d(TAG, " key = " + key);
                        Log.d(TAG, " iv = " + iv);
                        DeviceInfoGetCmd getInfo = new DeviceInfoGetCmd();
                        getInfo.setCommand("Get");
                        getInfo.setCloudType(cloudType);
                        Log.d(TAG, "getInfo = " + GsonUtils.toJson(getInfo));
                        String content = GsonUtils.toJson(getInfo);
                        sendData(ip, devInfoByte, content, key, iv);
                        sleep(2000);
                    }

                    //向设备发送wifi账号和密码
                    if (isGetNetInfo) {
                        // devInfoKey is set here, because this stage is only entered after the
                        // random stage stored it.
                        byte[] key = getKeyAndIv("KEY", devInfoKey);
                        byte[] iv = getKeyAndIv("IV", devInfoKey);
                        SendDataToDevice sendData = new SendDataToDevice();
                        sendData.setCommand("Apconfig");
                        sendData.setSsid(mSsid);
                        sendData.setPassword(mPwd);
                        sendData.setBssid(mBssid);
                        sendData.setSsidGBK("GBK");
                        sendData.setRandom(randomCallBackDev);
                        sendData.setChannel("0");
                        deviceResultModel.setRandom(randomCallBackDev);
                        String content = GsonUtils.toJson(sendData);

                        sendData(ip, netInfoByte, content, key, iv);
                        sleep(2000);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送UDP数据包
     *
     * @param ip      目标地址
     * @param content 发送內容
     */
    private void sendData(InetAddress ip, byte subType, String content, byte[] key, byte[] iv) {
        // A null key means no packet goes out; getKeyAndIv returns one for a device random shorter
        // than 32 characters. The loop just tries again on its next pass.
        byte[] encryptData = null;
        if (key != null) {
            encryptData = getDataBytes(subType, key, content);
        }
        if (encryptData != null) {
            Log.d(TAG, "加密后zong的数据（16进制）="+HexAStrUtils.toHexString(encryptData));
            Log.d(TAG, "发送数据=" + Arrays.toString(encryptData)+";sendPort="+sendPort+"; 字节长度="+encryptData.length);

            DatagramPacket dataPacket = new DatagramPacket(encryptData, encryptData.length, ip, sendPort);

            // The other thread may already have closed and nulled the socket through stopUdp; the
            // packet is then dropped.
            if (theSocket != null) {
                try {
                    theSocket.send(dataPacket);
                    Log.d(TAG, "发送数据完成"+" receiveFlag ="+receiveFlag);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d(TAG, "生成加密数据失败");
        }

    }

    /**
     * Reads one datagram per pass and tests it against each active stage in order. Because flags
     * change inside the loop, a packet that completes one stage is also checked against the next
     * in the same pass, where its subtype byte fails the check.
     */
    private class ReceiveThread extends Thread {
        @Override
        public void run() {
            if (theSocket == null)
                return;

            try {
                while (receiveFlag) {
                    // A new 1024-byte buffer is used for each datagram. getData returns the whole
                    // buffer, so the parsers see 1024 bytes, zero-padded past the received length.
                    byte[] readData = new byte[1024];
                    DatagramPacket dataPacket = new DatagramPacket(readData, readData.length);
                    theSocket.receive(dataPacket);

                    if (isGetRandom) {
                        // A reply counts only if its subtype byte equals the one this stage sends.
                        boolean b = checkDataBytes(randomByte, dataPacket.getData());
                        if (b) {
                            byte[] initKeyData = getInitKeyData(mDevSsid);
                            String content = getDataByDev(dataPacket.getData(),
                                    initKeyData, initKeyData);
                            Log.d(TAG, "返回的随机数内容=" + content);

                            if (content != null) {
                                RandomClass randomCallBackDev = GsonUtils
                                        .fromJson(content, RandomClass.class);
                                // The device's random becomes devInfoKey, and every later key and
                                // IV is cut from it.
                                String random = randomCallBackDev.getRandom();
                                devInfoKey = random;
                                byte[] key = getKeyAndIv("KEY", devInfoKey);
                                byte[] iv = getKeyAndIv("IV", devInfoKey);
                                Log.d(TAG, "content = " + random);
                                callBackInfa.onStepNotify("收到随机数=" + random + "\n iv = " + HexAStrUtils.toHexString(iv) + "\n key"
                                        + HexAStrUtils.toHexString(key) + "\n并继续发送获取设备信息");
                                // 获取到随机数，就再发送获取设备信息命令
                                isGetRandom = false;
                                isGetDevIfon = true;
                            }
                        }
                    }

                    if (isGetDevIfon) {
                        boolean b = checkDataBytes(devInfoByte, dataPacket.getData());
                        if (b) {
                            byte[] key = getKeyAndIv("KEY", devInfoKey);
                            byte[] iv = getKeyAndIv("IV", devInfoKey);
                            String content = getDataByDev(dataPacket.getData(),
                                    key, iv);
                            Log.d(TAG, "返回的设备内容=" + content);
                            if (content != null) {
                                DeviceInfo resultDev = GsonUtils
                                        .fromJson(content, DeviceInfo.class);
                                // Stage-two results accumulate in deviceResultModel before the
                                // flags move on to the network stage.
                                String deviceId = resultDev.getDeviceId();
                                String productKey = resultDev.getProductKey();
                                deviceResultModel.setDeviceId(deviceId);
                                deviceResultModel.setProductKey(productKey);
                                deviceResultModel.setCode(resultDev.getCode());
                                deviceResultModel.setWifiCloud(resultDev.getWifiCloud());
                                callBackInfa
                                        .onStepNotify("收到设备信息;\n deviceId = "
                                                + deviceId + "\n productKey = "
                                                + productKey + "\n 并继续发送数据");
                                isGetRandom = false;
                                isGetDevIfon = false;
                                isGetNetInfo = true;
                            }
                        }
                    }

                    if (isGetNetInfo) {
                        boolean b = checkDataBytes(netInfoByte, dataPacket.getData());
                        if (b) {
                            byte[] key = getKeyAndIv("KEY", devInfoKey);
                            byte[] iv = getKeyAndIv("IV", devInfoKey);
                            String content = getDataByDev(dataPacket.getData(),
                                    key, iv);
                            Log.d(TAG, "返回的设备内容=" + content);
                            if (content != null) {
                                DevCallBack sendToDeviceInfo = GsonUtils
                                        .fromJson(content, DevCallBack.class);
                                callBackInfa.onStepNotify("收到设备信息;\n code = "
                                        + sendToDeviceInfo.getCode());
                                // Only code "0" finishes. Any other code leaves the stage in
                                // place, so SendThread keeps resending Apconfig until success or
                                // timeout.
                                if ("0"
                                        .equals(sendToDeviceInfo.getCode())) {
                                    isGetNetInfo = false;
                                    // stopUdp runs before onSuccess so both loops end. Because
                                    // receiveFlag is now false, this loop stops after the current
                                    // pass.
                                    stopUdp();
                                    callBackInfa.onSuccess(deviceResultModel);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception lands here, including the socket timeout every 3 seconds.
                Log.w(TAG, "Exception receiveFlag="+receiveFlag+", error:" + e.getLocalizedMessage());
                e.printStackTrace();


                // After stopUdp, the blocked receive fails on the closed socket; receiveFlag is
                // false then, so the thread exits without reporting failure.
                if (!receiveFlag) {
                    return;
                }
                endTime = System.currentTimeMillis();

                long timeDiff = endTime - starTime;
                // Within two minutes the loop restarts through a nested call to run(), so each
                // retry adds a stack frame. With a 3 second timeout that is roughly 38 nested
                // calls before the limit is reached.
                if (timeDiff < TIMEOUT) {
                    SystemClock.sleep(100);
                    run();
                } else {
                    // Past two minutes the socket is closed and onFailed is called; SendThread
                    // stops too, because sendFlag is cleared.
                    stopUdp();
                    callBackInfa.onFailed();
                }
            }
        } // run
    } // ReceiveThread;


    /**
     * 关闭UDP连接
     */
    public void stopUdp() {
        Log.d(TAG, "正在停止UDP" + " receiveFlag="+receiveFlag);
        // Flags are cleared before closing so that ReceiveThread, woken by the closed socket, sees
        // receiveFlag false and exits quietly.
        receiveFlag = false;
        sendFlag = false;
        if (theSocket != null) {
            theSocket.disconnect();
            theSocket.close();
            // Nulling the field lets a later init create a fresh socket on the same port.
            theSocket = null;
        }
    }

    /**
     * 获取ip
     *
     * @return ip
     */
    public String getWifiIp(boolean broadcast) {
        if (mContext != null) {
            WifiManager wifiManager = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            int ipaddr = wifiinfo.getIpAddress();
            int mask = ~dhcpInfo.netmask;
            int intip = ipaddr | mask;
            if (broadcast) {
                return Formatter.formatIpAddress(intip);
            }
            return Formatter.formatIpAddress(ipaddr);
        } else {
            // Null only when no context is held.
            return null;
        }

    }

    // 从设备获取数据
    private static String getDataByDev(byte[] bytes, byte[] key, byte[] iv) {
        // Bytes 0 to 8 are the header. Byte 7, or byte 8 when byte 7 reads below 1, gives the
        // payload length i. The payload is i bytes from offset 9, followed by a 16-byte checksum
        // at 9 + i.
        if (bytes == null || bytes.length < 1) {
            return null;
        }

        int length = bytes.length;
        if (length <= 8) {
            Log.d(TAG, "字节数据长度小于7, 不满足要求");
            return null;
        }

        // Example: i = 32 takes payload bytes 9 to 40 and checksum bytes 41 to 56.
        int i = HexAStrUtils.byteToInt(bytes[7]);
        if (i < 1) {
            i = HexAStrUtils.byteToInt(bytes[8]);
        }
        // 返回的数据内容长度（加密的）
        Log.d(TAG, "返回的数据内容长度(加密的)=" + i);

        // A zero length, or a packet no longer than 8 + i bytes, is rejected before any copy.
        if (length <= (8 + i) || i <= 0) {
            Log.d(TAG, "字节数据长度小于" + (8 + i) + ", 不满足要求");
            return null;
        }

        byte[] data = subBytes(bytes, 9, i);
        Log.d(TAG, "数据内容=" + HexAStrUtils.toHexString(data));
        if (length < (8 + i + 16) || data == null) {
            Log.d(TAG, "字节数据长度小于" + (8 + i + 16) + ", 不满足要求");
            return null;
        }

        byte[] md5 = subBytes(bytes, 8 + i + 1, 16);
        Log.d(TAG, "Md5内容=" + HexAStrUtils.toHexString(md5));

        // decryptData is returned only when the checksum, as uppercase hex from byteToString,
        // equals MD5Utils.encrypt32 of it. Otherwise the result is null, which leaves the caller's
        // stage unchanged.
        if (md5 != null && data != null) {
            String decryptData =  "";
            Log.d(TAG, "数据内容一致,解密后的数据内容是=" + decryptData);

            String md5String = MD5Utils.encrypt32(decryptData);
            if (byteToString(md5).equals(md5String)) {
                Log.d(TAG, "MD5校验合法");
                return decryptData;
            }
        }
        return null;
    }

    // 获取随机值
    private static String getRandomCallBackDev() {
        // Created lazily and, being static, shared by every instance.
        if (random == null) {
            random = new SecureRandom();
        }
        // A number in 0..9999 is turned into a string and passed through MD5Utils.encrypt32.
        String val = String.valueOf(random.nextInt(10000));
        return MD5Utils.encrypt32(val);
    }

    /**
     * Writes two uppercase hex digits per byte, padding with a leading zero, e.g. {0x0a, 0xff}
     * gives "0AFF". This is the form compared with the checksum in getDataByDev.
     */
    private static String byteToString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int num = bytes[i] & 0xFF;
            if (num < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(num));
        }
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * Decodes the whole array as UTF-8; returns null if the charset lookup throws.
     */
    private static String bytesToString(byte[] arr) {
        String str = null;
        try {
            str = new String(arr, 0, arr.length, "UTF-8");
            Log.d(TAG, "数据内容(字符串)=" + str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Copies length bytes from startIndex. System.arraycopy throws IndexOutOfBoundsException if
     * the source is too short.
     */
    private static byte[] subBytes(byte[] bytes, int startIndex, int length) {
        byte[] data = new byte[length];
        System.arraycopy(bytes, startIndex, data, 0, length);
        return data;
    }

    // 获取初始化Key的byte数组(DecWifiSSID+nm123##&的md5的byte数组)
    private static byte[] getInitKeyData(String ssId) {
        // Returns null for a null SSID, which makes sendData skip the packet.
        if (ssId == null) {
            return null;
        }
        // The SSID plus the fixed suffix is what MD5Utils.encryptBackByte turns into the stage-one
        // key and IV.
        String str = ssId + "nm123##&";
        return MD5Utils.encryptBackByte(str);
    }

    // 获取key和iv
    private static byte[] getKeyAndIv(String name, String str) {
        // KEY takes the last 32 characters, and only when the string has at least 32. IV always
        // takes the first 32, so a shorter string throws StringIndexOutOfBoundsException. Any
        // other name gives null. For a string of exactly 32 characters, both come from the same
        // span.
        if ("KEY".equals(name) && str.length() >= 32) {
            return HexAStrUtils.hexToByteArray(str.substring(str.length() - 32,
                    str.length()));
        } else if ("IV".equals(name)) {
            return HexAStrUtils.hexToByteArray(str.substring(0, 0 + 32));
        }
        return null;
    }

    private static String getKeyData(String str, int bt, int bt1) {
        // Returns str from index bt up to but not including bt1, or null for a null str.
        if (str == null) {
            return null;
        }
        return str.substring(bt, bt1);
    }

    // 校验从硬件发回的数据

    /**
     * 校验数据合法性
     *
     * @return 验证结果
     */
    private static boolean checkDataBytes(byte type, byte[] result) {
        // Only header positions are checked: bytes 0 and 1 must be 0x5a, byte 3 the expected
        // subtype, and byte 4 answerByte; byte 2 is not checked. An empty array yields false, and
        // any array that passes those positions yields true.
        boolean flag = false;
        for (int i = 0; i < result.length; i++) {
            byte data = result[i];
            if (i < 2 && data != (byte) 0x5a) {
                flag = false;
                break;
            }

            if (i == 3 && data != type) {
                flag = false;
                break;
            }

            if (i == 4 && data != answerByte) {
                flag = false;
                break;
            }

            flag = true;
        }
        Log.d(TAG, "flag = " + (flag ? "验证通过" : "验证不通过"));
        return flag;
    }

    // 数据格式：5a5a(类型：1字节移动范围)(子类型)(协议版本:)(数据分包:)(加密方式:)(数据内容长度:)()(数据内容)(md5)
    /**
     *
     * @param subType
     *            第四个字节
     * @param key
     *            数据内容
     * @param content
     *            用于计算md5的内容
     * @return 字节数组
     */
    private static byte[] getDataBytes(byte subType, byte[] key, String content) {
        // The key bytes fill the payload section, and MD5Utils.encryptBackByte of content fills
        // the last 16 bytes. Byte 4 is 0x00 here, whereas replies accepted by checkDataBytes carry
        // answerByte there.
        byte[] contentByte = key;
        if (contentByte == null || contentByte.length == 0) {
            Log.d(TAG, "异常: 数据内容为null");
            return null;
        }
        int contentLengh = contentByte.length;

        byte[] md5Byte = MD5Utils.encryptBackByte(content);

        Log.d(TAG, "data = " + HexAStrUtils.toHexString(contentByte));
        Log.d(TAG, "md5 = " + HexAStrUtils.toHexString(md5Byte));

        // 总的字节长度
        int sumLength = 8 + 1 + contentLengh + 16;
        // Example: a 16-byte key gives 8 + 1 + 16 + 16 = 41 bytes, with the payload at 9 to 24 and
        // the MD5 at 25 to 40.
        byte[] sumBytes = new byte[sumLength];
        sumBytes[0] = (byte) 0x5a;
        sumBytes[1] = (byte) 0x5a;
        sumBytes[2] = (byte) 0x01; // 控制类型
        sumBytes[3] = subType; // 子类型
        sumBytes[4] = (byte) 0x00; // 协议版本号
        sumBytes[5] = (byte) 0x01; // 分包标识
        sumBytes[6] = (byte) 0x00; // 加密标识
        // A single byte holds the payload length, converted by HexAStrUtils.intToByte; byte 8
        // stays 0.
        sumBytes[7] = HexAStrUtils.intToByte(contentLengh);
        sumBytes[8] = 0x00;
        int flag = 9;
        for (int i = flag; i < 8 + 1 + contentLengh; i++) {
            sumBytes[i] = contentByte[i - flag];
        }
        flag = 8 + 1 + contentLengh;
        // This loop reads md5Byte[0] through md5Byte[15], so the MD5 result must have at least 16
        // bytes.
        for (int i = flag; i < sumLength; i++) {
            sumBytes[i] = md5Byte[i - flag];
        }
        return sumBytes;
    }

    /**
     * String changed to 16 hex
     */
    public static String strTo16Hex(String data) {
        // Each char's code is appended in hex with no padding, so "A\n" gives "41" + "a" = "41a".
        String result = "";
        for (int i = 0; i < data.length(); i++) {
            int ch = data.charAt(i);
            String s4 = Integer.toHexString(ch);
            result = result + s4;
        }
        return result;

    }

    @Override
    public void onDestroy() {
        // Stopping from outside goes through stopUdp, which clears both loop flags and closes the
        // socket.
        stopUdp();
    }
}
