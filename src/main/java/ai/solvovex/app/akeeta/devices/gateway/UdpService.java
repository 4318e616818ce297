/*
 * Sends encrypted JSON messages over UDP and logs the decrypted replies. The constructor turns the
 * key string into key bytes and builds one BlufiAES in AES/CFB/NoPadding mode. It then sets up a
 * send thread aimed at the target IP, and a receive thread that reads from the send thread's own
 * broadcast socket, and starts both at the end. sendHeartBeat and sendDeviceCtrl serialize a
 * nested model class with Gson, encrypt it with that shared cipher and broadcast it, and incoming
 * packets are decrypted with the same cipher. stopService stops both threads.
 */
package ai.solvovex.app.akeeta.devices.gateway;

import ai.solvovex.app.akeeta.ble.security.BlufiAES;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.DatagramSocket;

public class UdpService {
    private static final String AES_TRANSFORMATION = "AES/CFB/NoPadding";
    private static final String AES_TRANSFORMATION_1 = "AES/CBC/PKCS5Padding";

    private String mAESKey = "";

    private byte[] aeskey = null;
    final UDPSendThread sendThread;
    final UDPReceiveThread receiveThread;

    private BlufiAES mBlufiAES;

    public UdpService(String aesKey, String targetIp) {
        this.mAESKey = aesKey;

        // The key string is converted once here, and these same bytes feed every cipher built in
        // this class.
        aeskey = ByteUtils.toBytes(mAESKey);

        // The IV comes from generateAESIV, so it is 0xAA followed by fifteen zero bytes; a peer
        // needs the same key, mode and IV to read these payloads.
        mBlufiAES = new BlufiAES(aeskey, AES_TRANSFORMATION, generateAESIV((byte) 0xAA));

        sendThread = new UDPSendThread();

        // The callback only logs thread lifecycle and send outcomes; nothing here retries a failed
        // send.
        sendThread.setSendCallback(new UDPSendCallback() {
            @Override
            public void onStart() {
                LogUtils.dTag("Morgan", "onStart ==== ");
            }

            @Override
            public void onClosed() {
                LogUtils.dTag("Morgan", "onClosed ==== ");
            }

            @Override
            public void onSendInstructionFailed(Throwable throwable) {
                LogUtils.dTag("Morgan", "onClosed ==== " + throwable.toString());
            }

            @Override
            public void onSendInstructionSuccess(String data) {
                LogUtils.dTag("Morgan", "instruction ==== " + data);
            }
        });

        sendThread.setTargetIp(targetIp);

        // The receiver is handed the sender's socket rather than a socket of its own, so replies
        // to a broadcast are read from the port the packets left from.
        DatagramSocket mServer = sendThread.getBroadcastSocket();

        receiveThread = new UDPReceiveThread();

        receiveThread.setReceiveCallback(new MyReceivedCallback(mBlufiAES));

        receiveThread.setServer(mServer);

        // Both threads start only after the callbacks, target IP and shared socket are set.
        sendThread.start();
        receiveThread.start();
    }

    /**
     * Static nested class that keeps its own reference to the cipher instead of the outer
     * instance, and decrypts each received payload only to log it.
     */
    private static class MyReceivedCallback extends UDPReceiveCallback {

        private BlufiAES mBlufiAES;

        public MyReceivedCallback(BlufiAES blufiAES) {
            this.mBlufiAES = blufiAES;
        }

        @Override
        public void onReceiveDataFailed(Throwable throwable) {
            LogUtils.eTag("Morgan", throwable.toString());
        }

        @Override
        public void onReceiveDataSuccess(UDPResult data) {
            // A null result is dropped silently, without a log entry.
            if (data == null) {
                return;
            }

            byte[] resultData = data.getResultData();

            // The decrypted bytes become a String in the platform default charset, while the
            // sending side encodes explicitly as UTF-8.
            LogUtils.dTag("Morgan", "result ==" + new String(mBlufiAES.decrypt(resultData)));
        }
    }

    /**
     * 发送心跳
     */
    public void sendHeartBeat() {
        String json = HeartBeat.getDefaultJson();
        try {
            // getBytes("UTF-8") declares UnsupportedEncodingException, but every Java platform
            // supports UTF-8, so the catch below is not expected to run.
            byte[] bytes = mBlufiAES.encrypt(json.getBytes("UTF-8"));

            // Decrypts the ciphertext again only to log the plaintext; the bytes sent are the
            // encrypted ones.
            byte[] decode = mBlufiAES.decrypt(bytes);
            LogUtils.dTag("Morgan", "decode ->" + new String(decode, "UTF-8"));

            sendThread.sendBroadcast(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson model whose SerializedName annotations give the wire keys Command and TimeStamp;
     * TimeStamp holds whole seconds, not milliseconds.
     */
    public static class HeartBeat {
        @SerializedName("Command")
        private String command = null;

        @SerializedName("TimeStamp")
        private Long timestamp = null;

        public HeartBeat() {

        }

        public HeartBeat(String command) {
            this.command = command;
            // Integer division truncates to whole seconds, so a clock reading of 1234567890 ms
            // becomes 1234567.
            this.timestamp = System.currentTimeMillis() / 1000;
        }

        /**
         * Uses the no-arg constructor plus setters, producing JSON with Command "heartbeat" and
         * TimeStamp set to the current time in seconds.
         */
        public static String getDefaultJson() {
            HeartBeat heartbeat = new HeartBeat();
            heartbeat.setCommand("heartbeat");
            heartbeat.setTimestamp(System.currentTimeMillis() / 1000);
            return GsonUtils.toJson(heartbeat);
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * Payload of a control message: one Key/Value pair for the given DeviceId, where key and value
     * stay null until their setters run.
     */
    public static class Properties {
        @SerializedName("Key")
        private String key;

        @SerializedName("Value")
        private String value;

        @SerializedName("DeviceId")
        private String deviceId;

        public Properties(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Extends HeartBeat, so its JSON carries Command and TimeStamp as well as MessageId and the
     * nested Data object.
     */
    public static class DeviceCtrl extends HeartBeat {
        @SerializedName("MessageId")
        private String messageId;

        @SerializedName("Data")
        private Properties data;

        /**
         * One counter shared by all instances; each constructor pre-increments it, so the first
         * message id is "1" and the second is "2".
         */
        private static int ids = 0x0;

        public DeviceCtrl(String command, Properties data) {
            super(command);
            this.data = data;
            setMessageId("" + (++ids));
        }

        /**
         * Same as the two-argument constructor, but with the command fixed to "ctrl".
         */
        public DeviceCtrl(Properties data) {
            super("ctrl");
            this.data = data;
            setMessageId("" + (++ids));
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public Properties getData() {
            return data;
        }

        public void setData(Properties data) {
            this.data = data;
        }
    }

    /**
     * Sends a fixed control message that sets self_checking to "1" for the given device id.
     */
    public void sendDeviceCtrl(String deviceId) {
        UdpService.Properties properties = new UdpService.Properties(deviceId);
        properties.setKey("self_checking");
        properties.setValue("1");

        UdpService.DeviceCtrl deviceCtrl = new UdpService.DeviceCtrl(properties);

        try {
            BlufiAES blufiAES = new BlufiAES(aeskey, AES_TRANSFORMATION, iv);

            // The serialized JSON nests Key, Value and DeviceId under Data, next to MessageId,
            // Command and TimeStamp, and is encrypted with the shared cipher.
            byte[] bytes = mBlufiAES.encrypt(GsonUtils.toJson(deviceCtrl).getBytes("UTF-8"));

            sendThread.sendBroadcast(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks both threads to stop; threads are created only in the constructor, so this instance
     * cannot send again afterwards.
     */
    public void stopService() {
        if (sendThread != null) {
            sendThread.stopThread();
        }

        if (receiveThread != null) {
            receiveThread.stopThread();
        }
    }

    private static final byte[] iv = new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,};

    /**
     * Returns a 16-byte IV, one AES block, with only the first byte set; an argument of 0xAA gives
     * 0xAA followed by fifteen zeros.
     */
    private byte[] generateAESIV(byte data) {
        byte[] iv = new byte[16];
        iv[0] = data;
        return iv;
    }
}
