// Stand-in for a BLE gateway's BluFi firmware, the device at the other end of the app's BlufiClient
// (ai.solvovex.app.akeeta.ble). There is no radio here: whoever carries the GATT traffic hands each frame
// the phone wrote to onWrite, and the device answers through its Notifier as notifications. It plays the
// device side of the protocol the client documents: Diffie-Hellman key negotiation, the security mode,
// AES/CFB frames with CRC-16 checksums, fragments, custom data, and the station settings. Custom data
// holding "random" is echoed back; custom data holding "token" is kept. On "connect" the device "joins"
// the router and registers with the cloud stand-in's device-side endpoint
// POST {argrace.cloud.url}standin/ble/join (form: deviceDiscoverKey = the first 14 hex digits of the
// lower-case MD5 of the token, productKey, name, ssid), then reports its Wi-Fi state.
package device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Plays the device side of a BluFi session over frames handed in and notified out. onWrite reads
 * each frame's header, decrypts it and checks its CRC when the control bits ask, gathers
 * fragments, then routes the whole payload to the control or data handler by the low two bits of
 * the type byte. aes relies on the key that negotiate derives. Every reply leaves through
 * notifyFrame with a rising sequence number, encrypted only once a security frame has arrived.
 */
public class BlufiDevice {

    /** Receives each frame the device notifies to the phone. */
    public interface Notifier {
        void notify(byte[] frame);
    }

    private static final int CTRL = 0, DATA = 1;
    private static final int CTRL_SECURITY = 0x01, CTRL_OP_MODE = 0x02, CTRL_CONNECT = 0x03;
    private static final int DATA_NEGOTIATE = 0x00, DATA_STA_SSID = 0x02;
    private static final int DATA_WIFI_STATUS = 0x0F, DATA_ERROR = 0x12, DATA_CUSTOM = 0x13;
    private static final int ENCRYPTED = 0x01, CHECKSUM = 0x02, TO_PHONE = 0x04, FRAG = 0x10;
    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");

    private final String name;
    private final String productKey;
    private final String cloudBaseUrl;
    private final Notifier notifier;

    private int sendSequence;
    private byte[] aesKey;
    private boolean secured;
    private ByteArrayOutputStream fragments;
    private int opMode;
    private String token;
    private String staSsid;

    public BlufiDevice(String name, String productKey, String cloudBaseUrl, Notifier notifier) {
        this.name = name;
        this.productKey = productKey;
        this.cloudBaseUrl = cloudBaseUrl;
        this.notifier = notifier;
    }

    /** The Wi-Fi the phone told the device to join, or null before it did. */
    public synchronized String getStaSsid() {
        return staSsid;
    }

    public synchronized void onWrite(byte[] frame) {
        int type = frame[0] & 0xFF, ctrl = frame[1] & 0xFF, seq = frame[2] & 0xFF, length = frame[3] & 0xFF;
        byte[] content = Arrays.copyOfRange(frame, 4, 4 + length);
        if ((ctrl & ENCRYPTED) != 0) {
            content = aes(Cipher.DECRYPT_MODE, seq, content);
        }
        if ((ctrl & CHECKSUM) != 0) {
            byte[] crc = crc(seq, content);
            if (frame[4 + length] != crc[0] || frame[5 + length] != crc[1]) {
                notifyData(DATA_ERROR, new byte[]{1});
                return;
            }
        }
        if (fragments == null) {
            fragments = new ByteArrayOutputStream();
        }
        if ((ctrl & FRAG) != 0) {
            fragments.write(content, 2, content.length - 2);
            return;
        }
        fragments.write(content, 0, content.length);
        byte[] data = fragments.toByteArray();
        fragments = null;
        if ((type & 0x03) == CTRL) {
            onCtrl(type >> 2, data);
        } else {
            onData(type >> 2, data);
        }
    }

    private void onCtrl(int subType, byte[] data) {
        switch (subType) {
            case CTRL_SECURITY:
                // Any security-mode frame turns on encryption and checksums for every later reply,
                // unlike ESP BluFi firmware, which reads the requested modes from the frame's data
                // byte.
                secured = true;
                break;
            case CTRL_OP_MODE:
                opMode = data[0];
                break;
            case CTRL_CONNECT:
                boolean joined = staSsid != null && token != null && joinCloud();
                notifyData(DATA_WIFI_STATUS, new byte[]{(byte) opMode, (byte) (joined ? 0 : 1), 0});
                break;
        }
    }

    private void onData(int subType, byte[] data) {
        switch (subType) {
            case DATA_NEGOTIATE:
                negotiate(data);
                break;
            case DATA_STA_SSID:
                // Other data subtypes, such as the station password, fall through this switch and
                // have no effect, unlike real firmware, which uses them to join the network.
                staSsid = new String(data, StandardCharsets.UTF_8);
                break;
            case DATA_CUSTOM:
                String text = new String(data, StandardCharsets.UTF_8);
                Matcher m = TOKEN.matcher(text);
                if (m.find()) {
                    token = m.group(1);
                } else if (text.contains("random")) {
                    notifyData(DATA_CUSTOM, data);
                }
                break;
        }
    }

    /** Reads P, G and the phone's key (each after a 2-byte length), answers with the device's key. */
    private void negotiate(byte[] data) {
        try {
            int i = 1;
            byte[][] parts = new byte[3][];
            for (int k = 0; k < 3; k++) {
                int len = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
                parts[k] = Arrays.copyOfRange(data, i + 2, i + 2 + len);
                i += 2 + len;
            }
            BigInteger p = new BigInteger(1, parts[0]), g = new BigInteger(1, parts[1]);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
            generator.initialize(new DHParameterSpec(p, g));
            KeyPair keyPair = generator.generateKeyPair();
            KeyAgreement agreement = KeyAgreement.getInstance("DH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("DH").generatePublic(
                    new DHPublicKeySpec(new BigInteger(1, parts[2]), p, g)), true);
            aesKey = MessageDigest.getInstance("MD5").digest(agreement.generateSecret());
            byte[] y = ((DHPublicKey) keyPair.getPublic()).getY().toByteArray();
            notifyFrame(DATA, DATA_NEGOTIATE, y[0] == 0 ? Arrays.copyOfRange(y, 1, y.length) : y, false);
        } catch (GeneralSecurityException e) {
            notifyData(DATA_ERROR, new byte[]{2});
        }
    }

    private boolean joinCloud() {
        try {
            String key = hex(MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8))).substring(0, 14);
            String form = "deviceDiscoverKey=" + key + "&productKey=" + URLEncoder.encode(productKey, "UTF-8")
                    + "&name=" + URLEncoder.encode(name, "UTF-8") + "&ssid=" + URLEncoder.encode(staSsid, "UTF-8");
            HttpURLConnection http = (HttpURLConnection) new URL(cloudBaseUrl
                    + (cloudBaseUrl.endsWith("/") ? "" : "/") + "standin/ble/join").openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8).contains("\"code\":200");
            }
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private void notifyData(int subType, byte[] data) {
        notifyFrame(DATA, subType, data, secured);
    }

    private void notifyFrame(int packageType, int subType, byte[] content, boolean secure) {
        int seq = sendSequence++ & 0xFF;
        byte[] crc = secure ? crc(seq, content) : new byte[0];
        byte[] body = secure ? aes(Cipher.ENCRYPT_MODE, seq, content) : content;
        byte[] frame = new byte[4 + body.length + crc.length];
        frame[0] = (byte) ((subType << 2) | packageType);
        frame[1] = (byte) (TO_PHONE | (secure ? ENCRYPTED | CHECKSUM : 0));
        frame[2] = (byte) seq;
        frame[3] = (byte) content.length;
        System.arraycopy(body, 0, frame, 4, body.length);
        System.arraycopy(crc, 0, frame, 4 + body.length, crc.length);
        notifier.notify(frame);
    }

    private byte[] aes(int mode, int seq, byte[] content) {
        try {
            byte[] iv = new byte[16];
            iv[0] = (byte) seq;
            Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(content);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-16/CCITT (polynomial 0x1021, from 0) of sequence, length and content, little-endian. */
    private static byte[] crc(int seq, byte[] content) {
        int crc = 0;
        byte[] covered = new byte[content.length + 2];
        covered[0] = (byte) seq;
        covered[1] = (byte) content.length;
        System.arraycopy(content, 0, covered, 2, content.length);
        for (byte b : covered) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b & 0xFF));
        }
        return s.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
