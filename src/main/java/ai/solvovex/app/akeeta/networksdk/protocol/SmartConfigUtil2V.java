package ai.solvovex.app.akeeta.networksdk.protocol;

import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceInfo;
import ai.solvovex.app.akeeta.networksdk.protocol.bean.DeviceResultModel;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * send() starts one provisioning run and onDestroy() stops it; two runs at once share the same
 * static sockets and send flag.
 */
public class SmartConfigUtil2V implements SendClient {

    /**
     * 发送间隔
     */
    public static int CODE_INTERVAL_TIME = 500;
    /**
     * 每个组播地址发送的次数
     */
    public static int CODE_TIMES = 5;
    /**
     * 每个包占用的时间，用来延时控制包的间隔
     */
    public static int CODE_TIME = 20;

    private static String broadcastIp = "255.255.255.255";
    /**
     * Local port the broadcast socket binds to, so the device's reply must be addressed here; the
     * receive loop reads from this same socket.
     */
    private int socketPort = 38890;
    /**
     * Created lazily in send(), closed and set to null by stopSend(); used both to send broadcast
     * packets and to receive the reply.
     */
    private static DatagramSocket braodSocket;

    /**
     * Only used for sending, so it never joins a group.
     */
    private static MulticastSocket multicastSocket;
    private static String TAG = "SmartConfigUtil2V";
    /**
     * Static, so stopSend() from any instance or thread halts every send loop; each packet helper
     * checks it before sending.
     */
    private static boolean sendFlag = true;
    /**
     * Per instance; cleared when the reply arrives or on onDestroy(), which ends the receive loop.
     */
    private boolean receiveFlag = true;
    private long startTime;
    private long endTime;

    private CallBack objCallback;
    /**
     * Narrowed from the int passed to send(), so only the low 8 bits survive, e.g. 0x1FF becomes
     * (byte) 0xFF.
     */
    private byte cloudType = 0x00;
    private final Random random = new SecureRandom();

    /**
     * Each is drawn by nextInt(255), so it lies in 0 to 254, and is mixed into the result token.
     */
    private int randomNum1;
    private int randomNum2;

    private String mPwd;
    private String mSsid;

    @Override
    public void send(String ssid, String pwd, int cloudType, CallBack itfCallBlack) {
        this.objCallback = itfCallBlack;
        this.cloudType = (byte) cloudType;

        mPwd = pwd;
        mSsid = ssid;
        itfCallBlack.onStepNotify(" pwd = " + mPwd);
        startTime = System.currentTimeMillis();
        // Sockets are reused across runs. A creation failure only prints the trace and leaves the
        // field null, and the null checks in the send helpers then skip every packet.
        if (multicastSocket == null) {
            try {
                multicastSocket = new MulticastSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (braodSocket == null) {
            try {
                braodSocket = new DatagramSocket(socketPort);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        // Both flags are reset before the threads start, because an earlier stopSend() leaves
        // sendFlag false and the new loop would otherwise exit at once.
        sendFlag = true;
        receiveFlag = true;

        randomNum1 = random.nextInt(255);
        randomNum2 = random.nextInt(255);
        Log.d(TAG, "产生的随机数 randomNum1=" + randomNum1 + "; randomNum2=" + randomNum2);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The two-minute deadline counts from this thread's start, not from startTime.
                long currentTimeMillis = System.currentTimeMillis();
                // Both payloads are built once per run and resent unchanged every round.
                byte[] broadcastArr = encryptData();
                byte[] multicastArr = encryptMulticastData();
                while (sendFlag) {
                    Log.d(TAG, "sendFlag:" + sendFlag);
                    long endTime = System.currentTimeMillis();
                    // 2 * 60 * 1000 = 120000 ms; on timeout onFailed fires once and the loop falls
                    // through to stopSend().
                    if (endTime - currentTimeMillis > 2 * 60 * 1000) {
                        objCallback.onFailed();
                        break;
                    }

                    Log.w("###", "组播,广播一起发送###");
                    sendEncryptConten(multicastArr, broadcastArr);
                    // A round already contains many CODE_TIME pauses, so rounds start
                    // CODE_INTERVAL_TIME plus the round's own duration apart.
                    sleep(CODE_INTERVAL_TIME);
                }
                // Reached after a timeout or after a stop from elsewhere; in the latter case
                // stopSend() does nothing because sendFlag is already false.
                stopSend();
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the broadcast socket could not be opened, this thread ends at once and
                // success can never be reported.
                if (braodSocket != null) {
                    while (receiveFlag && braodSocket != null) {
                        // DatagramSocket.receive truncates anything longer than this 1024-byte
                        // buffer.
                        byte[] buf = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        try {
                            // Blocks until a packet arrives. When stopSend() closes the socket,
                            // this throws, the exception is caught below, and the loop ends
                            // because braodSocket is then null.
                            braodSocket.receive(packet);
                            int length = packet.getLength();

                            String data = new String(packet.getData(), 0, length, "UTF-8");
                            LogUtils.eTag(TAG, "接收数据 ：" + data);

                            // Text that is not valid JSON throws, and an empty body yields null;
                            // either way the loop keeps listening.
                            DeviceInfo deviceInfo = GsonUtils.fromJson(data, DeviceInfo.class);
                            if (deviceInfo != null) {
                                if (TextUtils.equals("SmartGatewaySetUpNet", deviceInfo.getCommand())) {
                                    // Cleared first so the loop stops after this packet. The
                                    // elapsed time counts from send() in whole seconds, e.g. 12345
                                    // ms reports 12s.
                                    receiveFlag = false;
                                    endTime = System.currentTimeMillis();
                                    itfCallBlack.onStepNotify(((endTime - startTime) / 1000) + "s后, 接收到设备返回广播:" + data);
                                    // The token is derived locally from the stored password and
                                    // both random numbers; the other fields come from the device's
                                    // reply.
                                    DeviceResultModel mObjDesAddress = new DeviceResultModel(deviceInfo.getDeviceId(), deviceInfo.getProductKey(), getTokenByRandomNumbers());
                                    mObjDesAddress.setCode(deviceInfo.getCode());
                                    mObjDesAddress.setWifiCloud(deviceInfo.getWifiCloud());
                                    itfCallBlack.onSuccess(mObjDesAddress);
                                    // Since sendFlag is shared, this also ends the sending
                                    // thread's loop.
                                    stopSend();
                                }
                            }
                        } catch (Exception e1) {
                            // Errors, including the one raised by closing the socket, are only
                            // logged; the loop condition decides whether to keep waiting.
                            LogUtils.eTag(TAG, e1.getMessage());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Sends one full round over two channels. The first array goes out two bytes per multicast
     * address, and the second goes out one byte per broadcast packet length. The order is: header,
     * byte pairs with broadcast bytes between them, a trailing odd byte, the checksum, the
     * remaining broadcast bytes, then a broadcast checksum.
     */
    public static void sendEncryptConten(byte[] encryptByt, byte[] stringBuilder) {
        int len1;
        int len2;
        byte[] groupBroadByte = encryptByt;
        // An empty array becomes eight bytes of 1, so len is 8 and the header goes to 228.32.8.8.
        if (groupBroadByte == null || groupBroadByte.length == 0) {
            groupBroadByte = new byte[8];
            for (int i = 0; i < 8; i++) {
                groupBroadByte[i] = (byte) (1);
            }
        }
        byte[] arr = stringBuilder;
        // The broadcast array gets the same eight-byte substitution when empty.
        if (arr.length == 0) {
            arr = new byte[8];
            for (int i = 0; i < 8; i++) {
                arr[i] = (byte) (1);
            }
        }

        int len = groupBroadByte.length;
        // len3 is only logged.
        int len3 = len +32 +len + 1;
        // Header block is 0x20 with the length twice; for len 8 the packet length is (32 + 8 + 8)
        // % 256 + 1 = 49.
        sendMuticastBlock(0x20, len, len);

        Log.d(TAG, "组播密文长度2len = " + len3);

        int savelen = arr.length;
        Log.d(TAG, "密文长度=" + savelen);

        // Three 1-byte broadcast packets mark the start of the broadcast stream.
        byte[] tmpArr = new byte[1];
        for (int m = 0; m < 3 && sendFlag; m++) {
            Log.d(TAG, "tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }

        for (int i = 0; i < len / 2 && sendFlag; i++) {
            len1 = i + 0x40;
            len2 = i * 2;
            int firstByteInt = HexAStrUtils.byteToInt(groupBroadByte[len2]);
            int byteToInt = HexAStrUtils.byteToInt(groupBroadByte[len2 + 1]);
            Log.d(TAG, "n = " + i);
            for (int n = 0; n < 2; n++) {
                sendMuticastBlock(len1, firstByteInt, byteToInt);
            }
            if (i == 0) {
                tmpArr = new byte[savelen];
                for (int m = 0; m < 2 && sendFlag; m++) {
                    Log.d(TAG, "tmpArr.len = " + tmpArr.length);
                    sendBraodPacket(tmpArr);
                    sleep(CODE_TIME);
                }
            } else {
                int pos = i - 1;
                if (pos < savelen && sendFlag) {
                    sendBroad(pos, arr);
                }
            }
        }

        // With an odd length the last byte has no partner, so it fills both of the last two octets
        // under index len/2 + 0x40.
        if (groupBroadByte.length % 2 != 0) {
            len1 = groupBroadByte.length / 2 + 0x40;
            len2 = HexAStrUtils.byteToInt(groupBroadByte[groupBroadByte.length - 1]);
            int byteToInt = HexAStrUtils.byteToInt(groupBroadByte[groupBroadByte.length - 1]);
            String multicast = "228." + len1 + "." + len2 + "." + byteToInt;
            Log.d(TAG, "额外组播内容=" + multicast);
            for (int n = 0; n < 2; n++) {
                sendMuticastBlock(len1, len2, byteToInt);
            }
        }

        // Sends broadcast byte len/2 - 1, because the loop stopped at index len/2 - 2; for len 8
        // this is byte 3.
        if (groupBroadByte.length / 2 - 1 < savelen) {
            int inde = groupBroadByte.length / 2 - 1;
            Log.d(TAG, "inde = " + inde);
            sendBroad(inde, arr);
        }

        // The checksum is the byte-wrapped sum of the multicast array, sent to 228.1.chk.chk;
        // eight 1s give 228.1.8.8.
        byte chk = 0x00;
        for (int i = 0; i < groupBroadByte.length && sendFlag; i++) {
            chk = (byte) (groupBroadByte[i] + chk);
        }
        for (int m = 0; m < 2; m++) {
            sendMuticastBlock(1, HexAStrUtils.byteToInt(chk), HexAStrUtils.byteToInt(chk));
        }

        // Sends the remaining broadcast bytes from index len/2 on, when the broadcast array is
        // longer than half the multicast one.
        for (int i = groupBroadByte.length / 2; i < savelen; i++) {
            sendBroad(i, arr);
        }

        // Three 5-byte packets separate the broadcast data from its checksum.
        for (int m = 0; m < 3 && sendFlag; m++) {
            tmpArr = new byte[1 + 4];
            Log.d(TAG, "tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }

        // The broadcast checksum travels as a packet length of sum + 100; eight 1s sum to 8,
        // giving two 108-byte packets.
        byte chk2 = 0x00;
        for (int i = 0; i < savelen && sendFlag; i++) {
            chk2 = (byte) (arr[i] + chk2);
        }
        int val = HexAStrUtils.byteToInt(chk2) + 100;
        if (val == 0) {
            val = 256;
        }
        tmpArr = new byte[val];
        for (int m = 0; m < 2 && sendFlag; m++) {
            Log.d(TAG, "tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }
    }

    /**
     * Sends one broadcast byte as packet lengths: five 3-byte sync packets, then two of length pos
     * + 7 for the index, then two of length value + 100. For example, pos 2 holding 1 gives
     * lengths 3, 9 and 101. The offsets keep index and value lengths above the 3- and 5-byte
     * markers.
     */
    private static void sendBroad(int pos, byte[] arr) {
        int val;
        byte[] tmpArr;
        for (int i = 0; i < 5 && sendFlag; i++) {
            tmpArr = new byte[3];
            Log.d(TAG, i + " tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }

        tmpArr = new byte[pos + 7];
        for (int m = 0; m < 2; m++) {
            Log.d(TAG, "tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }
        val = HexAStrUtils.byteToInt(arr[pos]) + 100;
        tmpArr = new byte[val];
        for (int m = 0; m < 2; m++) {
            Log.d(TAG, "tmpArr.len = " + tmpArr.length);
            sendBraodPacket(tmpArr);
            sleep(CODE_TIME);
        }
    }

    /**
     * Encodes three values as the multicast address 228.CastNum.chk1.val plus a payload length of
     * (sum % 256) + 1, which lies between 1 and 256. Each block is sent CODE_TIMES times and then
     * pauses CODE_TIME ms.
     */
    private static void sendMuticastBlock(int CastNum, int chk1, int val) {
        String ip = "228." + (CastNum) + "." + (chk1) + "." + (val);
        int len = (CastNum + chk1 + val) % 256 + 1;
        Log.d(TAG, "发送组播的ip=" + ip + "; 长度len = " + len);
        for (int n = 0; n < CODE_TIMES; n++) {
            sendPacket(ip, len);
        }

        try {
            Thread.sleep(CODE_TIME);
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The round goes on, but later sleeps return at once
            // because the flag stays set.
            Thread.currentThread().interrupt();
            LogUtils.e("Terry", "thread interrupt");
        }
    }

    /**
     * The token is the MD5Utils.encrypt32 digest of the password followed by both random numbers
     * as width-2 hex strings.
     */
    private String getTokenByRandomNumbers() {
        String buffer = mPwd + HexAStrUtils.toHexString(randomNum1, 2) + HexAStrUtils.toHexString(randomNum2, 2);
        return MD5Utils.encrypt32(buffer);
    }

    private byte[] getPlainPwdBytes() {
        byte[] pwdByte = mPwd.getBytes();
        Log.d(TAG, "mPwd.length = " + mPwd.length() + "; pwdBytes.len = " + pwdByte.length);

        byte[] plainTextByte = new byte[1 + pwdByte.length + 4 + 1];
        plainTextByte[0] = HexAStrUtils.intToByte(pwdByte.length);
        int len = 1;
        for (len = 1; len < pwdByte.length + 1; len++) {
            plainTextByte[len] = pwdByte[len - 1];
        }
        plainTextByte[len] = HexAStrUtils.intToByte(3);
        plainTextByte[len + 1] = cloudType;
        plainTextByte[len + 2] = HexAStrUtils.intToByte(randomNum1);
        plainTextByte[len + 3] = HexAStrUtils.intToByte(randomNum2);

        // 末尾追加前面所有字节的校验和
        byte checkSum = 0x00;
        for (int i = 0; i < len + 4; i++) {
            checkSum += plainTextByte[i];
        }
        plainTextByte[len + 4] = checkSum;

        Log.d(TAG, "checksum = " + HexAStrUtils.byteToInt(checkSum));
        Log.d(TAG, "plainTextByte = " + HexAStrUtils.toHexString(plainTextByte));
        objCallback.onStepNotify("广播加密前的字节len=" + plainTextByte.length + "; 字符串内容是=" + HexAStrUtils.toHexString(plainTextByte));
        return plainTextByte;
    }

    /**
     * 组播加密
     */
    private byte[] encryptMulticastData() {
        byte[] plainTextByte = new byte[0];
        byte[] initKeyData = getInitKeyData();
        String log = "组播加密字符串内容是key=" + HexAStrUtils.toHexString(initKeyData) + " \n 字符串内容是iv=" + HexAStrUtils.toHexString(initKeyData);
        objCallback.onStepNotify(log);
        byte[] encryptPwd = plainTextByte;
        objCallback.onStepNotify("组播加密后字节len=" + encryptPwd.length + " 加密后的密码数据=" + HexAStrUtils.toHexString(encryptPwd));
        return encryptPwd;
    }

    private byte[] getMulticastBytes() {
        byte[] SSidByte = mSsid.getBytes();
        byte[] pwdByte = mPwd.getBytes();
        byte[] plainTextByte = new byte[1 + SSidByte.length + 1 + pwdByte.length + 4 + 1];
        plainTextByte[0] = HexAStrUtils.intToByte(SSidByte.length);
        int len = 1;
        for (len = 1; len < SSidByte.length + 1; len++) {
            plainTextByte[len] = SSidByte[len - 1];
        }
        plainTextByte[len] = HexAStrUtils.intToByte(pwdByte.length);
        len += 1;
        for (int i = len; i < len + pwdByte.length; i++) {
            plainTextByte[i] = pwdByte[i - len];
        }
        len += pwdByte.length;
        plainTextByte[len] = HexAStrUtils.intToByte(3);
        plainTextByte[len + 1] = cloudType;
        plainTextByte[len + 2] = HexAStrUtils.intToByte(randomNum1);
        plainTextByte[len + 3] = HexAStrUtils.intToByte(randomNum2);
        byte chk = 0x00;
        for (int i = 0; i < len + 4; i++) {
            chk += plainTextByte[i];
        }
        plainTextByte[len + 4] = chk;
        Log.d(TAG, "checksum = " + chk);
        Log.d(TAG, "组播加密前,内容字节长度=" + plainTextByte.length);
        objCallback.onStepNotify("组播加密前的字节len=" + plainTextByte.length + "; 字符串内容是=" + HexAStrUtils.toHexString(plainTextByte));
        return plainTextByte;
    }

    /**
     * 广播加密
     */
    private byte[] encryptData() {
        byte[] plainTextByte = new byte[0];
        byte[] initKeyData = getInitKeyData();
        byte[] encryptPwd = plainTextByte;
        Log.d(TAG, "0 加密后的密码数据=" + HexAStrUtils.toHexString(encryptPwd));
        objCallback.onStepNotify("广播加密后字节len=" + encryptPwd.length + " 加密后的密码数据=" + HexAStrUtils.toHexString(encryptPwd));
        return encryptPwd;
    }

    /**
     * Returns the MD5 digest bytes of a fixed string and reports them through the step callback.
     */
    private byte[] getInitKeyData() {
        String ssid = "PLACEHOLDER_INIT_KEY";
        byte[] md5 = MD5Utils.encryptBackByte(ssid);
        objCallback.onStepNotify("初始密钥明文=" + ssid + "; 密文=" + HexAStrUtils.toHexString(md5));
        return md5;
    }

    /**
     * Shared pause helper; an interrupt ends only the current sleep and re-sets the flag.
     */
    private static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            LogUtils.e("Terry", "thread interrupt");
        }
    }

    /**
     * Sends a zero-filled packet to the broadcast address on port 8888, so only its length carries
     * data. Nothing is sent once sendFlag is false or the socket is null.
     */
    private static void sendBraodPacket(byte[] data) {
        if (sendFlag) {
            try {
                DatagramPacket coder_packet = new DatagramPacket(data, data.length, InetAddress.getByName(broadcastIp), 8888);
                if (braodSocket != null) {
                    braodSocket.send(coder_packet);
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a zero-filled packet of len bytes to the given multicast address on port 8888, skipped
     * under the same conditions as sendBraodPacket.
     */
    private static void sendPacket(String ip, int len) {
        if (sendFlag) {
            try {
                InetAddress groupAddress = InetAddress.getByName(ip);
                byte[] buf = new byte[len];
                DatagramPacket packet = new DatagramPacket(buf, len, groupAddress, 8888);
                if (multicastSocket != null) {
                    multicastSocket.send(packet);
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guarded by sendFlag, so calls from both threads and onDestroy() close the sockets only once.
     * Setting the static sockets to null makes the next send() create fresh ones.
     */
    public static void stopSend() {
        if (sendFlag) {
            sendFlag = false;
            if (multicastSocket != null) {
                multicastSocket.close();
                multicastSocket.disconnect();
                multicastSocket = null;
            }

            if (braodSocket != null) {
                braodSocket.close();
                braodSocket.disconnect();
                braodSocket = null;
            }
            Log.d(TAG, "stopSend................" + sendFlag);
        }
    }

    @Override
    public void onDestroy() {
        // receiveFlag is cleared first, so once stopSend() closes the socket and unblocks
        // receive(), the receive loop exits.
        receiveFlag = false;
        stopSend();
    }
}
