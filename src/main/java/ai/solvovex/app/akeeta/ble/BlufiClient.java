/*
 * Drives BluFi provisioning of one Bluetooth LE device. connect() opens GATT; the inner callback
 * then discovers the BluFi service, enables notifications and reports readiness. The public steps
 * (negotiate, configure, custom data, close request) are queued to a single worker thread, where
 * post splits a message into frames and postFrame writes each one, blocking on a semaphore until
 * onCharacteristicWrite releases it. Notified frames arrive on the binder thread and are checked,
 * decrypted and reassembled in onFrameReceived, then dispatched by subtype to the BlufiCallback
 * or, for the device key, to a queue the negotiating worker waits on. The key and the security
 * flags are shared between the two threads under the instance lock.
 */
package ai.solvovex.app.akeeta.ble;

import ai.solvovex.app.akeeta.ble.params.BlufiConfigureParams;
import ai.solvovex.app.akeeta.ble.params.BlufiParameter;
import ai.solvovex.app.akeeta.ble.response.BlufiScanResult;
import ai.solvovex.app.akeeta.ble.response.BlufiStatusResponse;
import ai.solvovex.app.akeeta.ble.response.BlufiVersionResponse;
import ai.solvovex.app.akeeta.ble.security.BlufiAES;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Phone side of the BluFi protocol over the platform's GATT client: Wi-Fi provisioning of a device
 * through its BluFi service (see BlufiParameter).
 * <p>
 * Frame: type (low 2 bits package type, 0 control / 1 data; high 6 bits subtype), frame control
 * (0x01 encrypted, 0x02 checksum, 0x04 device-to-phone, 0x10 more fragments follow), sequence
 * (per direction, from 0), content length, content, then a CRC-16 of sequence, length and plain
 * content (little-endian) when the checksum bit is set. A fragment's content starts with the
 * little-endian count of content bytes still to come, its own included. Encrypted content is
 * AES/CFB/NoPadding with the negotiated key and an IV whose first byte is the frame's sequence.
 * <p>
 * Key negotiation: the phone sends data subtype 0x00 holding 0x01, then P, G and its Diffie-Hellman
 * public key, each preceded by a big-endian 2-byte length; the device answers data subtype 0x00
 * with its public key. The AES key is the MD5 of the shared secret. The phone then sets the
 * security mode (control 0x01): control frames checksummed, data frames checksummed and encrypted.
 * <p>
 * Protocol steps run one at a time on a worker thread, each frame written after the previous
 * write completed.
 */
public class BlufiClient {
    private static final String TAG = "BlufiClient";

    /**
     * Package type sits in the low two bits of the type byte.
     */
    private static final int PACKAGE_CTRL = 0x00;
    private static final int PACKAGE_DATA = 0x01;

    /**
     * Control subtypes are shifted left by two into the type byte, e.g. connect Wi-Fi 0x03 gives
     * type 0x0C.
     */
    private static final int CTRL_SET_SECURITY_MODE = 0x01;
    private static final int CTRL_SET_OP_MODE = 0x02;
    private static final int CTRL_CONNECT_WIFI = 0x03;
    private static final int CTRL_CLOSE_CONNECTION = 0x08;

    /**
     * A data frame's type is (subtype << 2) | 1, so custom data 0x13 gives 0x4D.
     */
    private static final int DATA_NEGOTIATE = 0x00;
    private static final int DATA_STA_SSID = 0x02;
    private static final int DATA_STA_PASSWORD = 0x03;
    private static final int DATA_WIFI_STATUS = 0x0F;
    private static final int DATA_VERSION = 0x10;
    private static final int DATA_WIFI_LIST = 0x11;
    private static final int DATA_ERROR = 0x12;
    private static final int DATA_CUSTOM = 0x13;

    /**
     * Bits of the frame control byte, written by postFrame and read back by onFrameReceived.
     */
    private static final int FRAME_ENCRYPTED = 0x01;
    private static final int FRAME_CHECKSUM = 0x02;
    private static final int FRAME_FRAG = 0x10;

    private static final int NEGOTIATE_ALL_DATA = 0x01;
    /**
     * Bits used in each nibble of the security mode byte: control in the high nibble and data in
     * the low one, so checksummed control with checksummed, encrypted data gives 0x13.
     */
    private static final int SECURITY_CHECKSUM = 0x01;
    private static final int SECURITY_ENCRYPT = 0x02;

    /**
     * Statuses passed to BlufiCallback; ERROR_INVALID_FRAME goes to onError when a received frame
     * or a device error payload cannot be read.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_WRITE_FAILED = 1;
    private static final int STATUS_NEGOTIATE_FAILED = 2;
    private static final int STATUS_INVALID_PARAMS = 3;
    private static final int ERROR_INVALID_FRAME = -1;

    /**
     * With the default 20-byte limit, a checksummed frame carries 20 - 4 - 2 = 14 content bytes.
     */
    private static final int HEADER_LENGTH = 4;
    private static final int CHECKSUM_LENGTH = 2;
    private static final int MAX_CONTENT_LENGTH = 255;
    /**
     * How long postFrame waits for a write confirmation and negotiate waits for the device key
     * before each reports failure.
     */
    private static final long WRITE_TIMEOUT_MS = 5000;
    private static final long NEGOTIATE_TIMEOUT_MS = 10000;
    private static final String AES_TRANSFORMATION = "AES/CFB/NoPadding";

    /**
     * 1024-bit safe prime of the Oakley group 2 (RFC 2409), generator 2.
     */
    private static final BigInteger DH_P = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
                    + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
                    + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF", 16);
    private static final BigInteger DH_G = BigInteger.valueOf(2);

    private final Context mContext;
    private final BluetoothDevice mDevice;
    /**
     * A single thread, so queued steps run in call order and never overlap, and frames of
     * different steps cannot interleave.
     */
    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    /**
     * Released by onCharacteristicWrite for the write characteristic; postFrame drains it before
     * each write and waits on it afterwards.
     */
    private final Semaphore mWriteDone = new Semaphore(0);
    /**
     * Carries the device's negotiation reply from the binder thread to the worker blocked in
     * negotiate.
     */
    private final LinkedBlockingQueue<byte[]> mNegotiateData = new LinkedBlockingQueue<>();

    private BluetoothGattCallback mUserGattCallback;
    private BlufiCallback mUserBlufiCallback;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteChar;

    /**
     * Volatile because onMtuChanged writes it on the binder thread while post reads it on the
     * worker.
     */
    private volatile int mPackageLengthLimit = 20;
    /**
     * Set before the semaphore release, so postFrame reads this write's result after acquiring.
     */
    private volatile boolean mWriteSucceeded;
    /**
     * Used only by postFrame; only its low byte goes on the wire, so frame 256 carries sequence 0
     * again.
     */
    private int mSendSequence;
    /**
     * Set by negotiate and read by onFrameReceived under the instance lock.
     */
    private byte[] mAESKey;
    /**
     * All three flags stay false until the security-mode frame has been written, so that frame and
     * every earlier one goes out plain and without a checksum.
     */
    private boolean mEncryptData;
    private boolean mChecksumData;
    private boolean mChecksumCtrl;
    /**
     * Holds the content of fragments received so far; onFrameReceived resets it to null once a
     * complete message is handed on.
     */
    private ByteArrayOutputStream mFragments;

    public BlufiClient(Context context, BluetoothDevice device) {
        mContext = context;
        mDevice = device;
    }

    /**
     * Receives every GATT event after the client has handled it.
     */
    public void setGattCallback(BluetoothGattCallback callback) {
        mUserGattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        mUserBlufiCallback = callback;
    }

    /**
     * Largest number of bytes written in one frame, header and checksum included. After a
     * successful MTU change it follows the MTU.
     */
    public void setPostPackageLengthLimit(int lengthLimit) {
        mPackageLengthLimit = lengthLimit;
    }

    public void connect() {
        // autoConnect false makes a direct connection attempt; from API 23 the LE transport is
        // requested explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mGatt = mDevice.connectGatt(mContext, false, new InnerGattCallback(), BluetoothDevice.TRANSPORT_LE);
        } else {
            mGatt = mDevice.connectGatt(mContext, false, new InnerGattCallback());
        }
    }

    /**
     * Asks the device to close the connection from its side.
     */
    public void requestCloseConnection() {
        // Empty content; like every step it is queued, so it runs after any step already waiting.
        execute(() -> post(PACKAGE_CTRL, CTRL_CLOSE_CONNECTION, new byte[0]));
    }

    public void close() {
        // shutdownNow interrupts a step blocked on a write or on the key wait; those waits turn
        // the interrupt into a failure result.
        mWorker.shutdownNow();
        if (mGatt != null) {
            // After this, postFrame finds no GATT and fails at once.
            mGatt.close();
            mGatt = null;
        }
    }

    public void negotiateSecurity() {
        // The status from negotiate reaches the callback on the worker thread.
        execute(() -> onNegotiateSecurityResult(negotiate()));
    }

    public void postCustomData(byte[] data) {
        execute(() -> {
            // Sent with whatever security is in force at that moment: encrypted and checksummed
            // after a successful negotiation, plain before it.
            boolean posted = post(PACKAGE_DATA, DATA_CUSTOM, data);
            BlufiCallback callback = mUserBlufiCallback;
            if (callback != null) {
                callback.onPostCustomDataResult(this, posted ? STATUS_SUCCESS : STATUS_WRITE_FAILED, data);
            }
        });
    }

    /**
     * Station mode only: sets the op mode, sends the SSID and password, then tells the device to
     * connect.
     */
    public void configure(BlufiConfigureParams params) {
        execute(() -> {
            int status;
            // Only op mode 1 (station) is accepted; any other mode, or a missing SSID, reports
            // invalid params without writing anything.
            if (params.getOpMode() != 1 || params.getStaSSIDBytes() == null) {
                status = STATUS_INVALID_PARAMS;
            } else {
                // A null password is sent as an empty data frame.
                String password = params.getStaPassword() == null ? "" : params.getStaPassword();
                // The && chain stops at the first failed write, so the device never gets the
                // connect command after a failed SSID or password frame.
                boolean posted = post(PACKAGE_CTRL, CTRL_SET_OP_MODE, new byte[]{(byte) params.getOpMode()})
                        && post(PACKAGE_DATA, DATA_STA_SSID, params.getStaSSIDBytes())
                        && post(PACKAGE_DATA, DATA_STA_PASSWORD, password.getBytes(StandardCharsets.UTF_8))
                        && post(PACKAGE_CTRL, CTRL_CONNECT_WIFI, new byte[0]);
                status = posted ? STATUS_SUCCESS : STATUS_WRITE_FAILED;
            }
            BlufiCallback callback = mUserBlufiCallback;
            if (callback != null) {
                callback.onPostConfigureParams(this, status);
            }
        });
    }

    /**
     * Steps asked for after close() are dropped.
     */
    private void execute(Runnable step) {
        // Checked first because execute on a shut-down executor throws RejectedExecutionException.
        if (!mWorker.isShutdown()) {
            mWorker.execute(step);
        }
    }

    private void onNegotiateSecurityResult(int status) {
        BlufiCallback callback = mUserBlufiCallback;
        if (callback != null) {
            callback.onNegotiateSecurityResult(this, status);
        }
    }

    /**
     * Runs on the worker: Diffie-Hellman exchange, then the security mode.
     */
    private int negotiate() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
            generator.initialize(new DHParameterSpec(DH_P, DH_G));
            KeyPair keyPair = generator.generateKeyPair();
            // BigInteger.toByteArray adds a zero sign byte when the top bit is set;
            // toUnsignedBytes strips it, so P goes out as 128 bytes and G as the single byte 0x02.
            byte[] p = toUnsignedBytes(DH_P);
            byte[] g = toUnsignedBytes(DH_G);
            byte[] publicKey = toUnsignedBytes(((DHPublicKey) keyPair.getPublic()).getY());

            // Payload: 0x01, then length-prefixed P, G and the key. With a 128-byte key that is 1
            // + (2+128) + (2+1) + (2+128) = 263 bytes, more than 255, so post fragments it.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(NEGOTIATE_ALL_DATA);
            writeWithLength(out, p);
            writeWithLength(out, g);
            writeWithLength(out, publicKey);
            // Cleared before sending, so a stale reply from an earlier attempt is not taken as
            // this device's key.
            mNegotiateData.clear();
            if (!post(PACKAGE_DATA, DATA_NEGOTIATE, out.toByteArray())) {
                return STATUS_WRITE_FAILED;
            }
            // Blocks the worker up to the timeout while onDataReceived offers the key from the
            // notification thread.
            byte[] devicePublicKey = mNegotiateData.poll(NEGOTIATE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (devicePublicKey == null || devicePublicKey.length == 0) {
                return STATUS_NEGOTIATE_FAILED;
            }
            // Key bytes are read as a positive big-endian number (signum 1), the same form the
            // phone used for its own key.
            PublicKey deviceKey = KeyFactory.getInstance("DH")
                    .generatePublic(new DHPublicKeySpec(new BigInteger(1, devicePublicKey), DH_P, DH_G));
            KeyAgreement agreement = KeyAgreement.getInstance("DH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(deviceKey, true);
            byte[] secret = agreement.generateSecret();
            // MD5 gives 16 bytes, an AES-128 key.
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(secret);

            synchronized (this) {
                // Known before the device can answer the security mode with encrypted frames.
                mAESKey = aesKey;
            }
            // The security byte is (1 << 4) | 3 = 0x13. The frame itself still goes out plain and
            // without a checksum, because the flags below are set only after it is written.
            int ctrlSecurity = SECURITY_CHECKSUM;
            int dataSecurity = SECURITY_CHECKSUM | SECURITY_ENCRYPT;
            if (!post(PACKAGE_CTRL, CTRL_SET_SECURITY_MODE, new byte[]{(byte) ((ctrlSecurity << 4) | dataSecurity)})) {
                return STATUS_WRITE_FAILED;
            }
            // Flags switch only after the mode frame was written, so later posts use the security
            // the device was just told about.
            synchronized (this) {
                mChecksumCtrl = true;
                mChecksumData = true;
                mEncryptData = true;
            }
            return STATUS_SUCCESS;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return STATUS_NEGOTIATE_FAILED;
        } catch (Exception e) {
            Log.w(TAG, "negotiate security failed", e);
            return STATUS_NEGOTIATE_FAILED;
        }
    }

    private static void writeWithLength(ByteArrayOutputStream out, byte[] bytes) {
        // Two-byte big-endian length, e.g. 128 bytes becomes 0x00 0x80.
        out.write((bytes.length >> 8) & 0xFF);
        out.write(bytes.length & 0xFF);
        out.write(bytes, 0, bytes.length);
    }

    private static byte[] toUnsignedBytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // Only a leading zero sign byte is dropped; a one-byte zero value is kept as is.
        if (bytes.length > 1 && bytes[0] == 0) {
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return bytes;
    }

    /**
     * Sends one message, split into fragments when it does not fit one frame. Runs on the worker.
     */
    private boolean post(int packageType, int subType, byte[] data) {
        boolean encrypt;
        boolean checksum;
        synchronized (this) {
            // Read under the lock shared with negotiate. Only data frames are encrypted, while the
            // checksum flag is chosen per package type.
            encrypt = packageType == PACKAGE_DATA && mEncryptData;
            checksum = packageType == PACKAGE_DATA ? mChecksumData : mChecksumCtrl;
        }
        // E.g. data subtype 0x02 (SSID) gives (0x02 << 2) | 1 = 0x09.
        int type = (subType << 2) | packageType;
        // The length field is one byte.
        int maxContent = Math.min(mPackageLengthLimit - HEADER_LENGTH - (checksum ? CHECKSUM_LENGTH : 0), MAX_CONTENT_LENGTH);
        int offset = 0;
        // Each fragment fills maxContent bytes, two of them the remaining count, so it carries
        // maxContent - 2 data bytes. E.g. 30 bytes with maxContent 14 give fragments of 12 and 12
        // (remaining 30, then 18), and a last frame with the final 6.
        while (data.length - offset > maxContent) {
            int remaining = data.length - offset;
            int chunk = maxContent - 2;
            byte[] content = new byte[maxContent];
            // The remaining count is little-endian and includes this fragment's own data bytes.
            content[0] = (byte) (remaining & 0xFF);
            content[1] = (byte) ((remaining >> 8) & 0xFF);
            System.arraycopy(data, offset, content, 2, chunk);
            if (!postFrame(type, encrypt, checksum, true, content)) {
                return false;
            }
            offset += chunk;
        }
        // The last piece goes out without the fragment bit; empty data becomes one frame with no
        // content.
        return postFrame(type, encrypt, checksum, false, Arrays.copyOfRange(data, offset, data.length));
    }

    private boolean postFrame(int type, boolean encrypt, boolean checksum, boolean frag, byte[] content) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic writeChar = mWriteChar;
        // Before service discovery or after close() there is nothing to write to, so the frame
        // fails without using a sequence number.
        if (gatt == null || writeChar == null) {
            return false;
        }
        int sequence = mSendSequence++ & 0xFF;
        int frameCtrl = (encrypt ? FRAME_ENCRYPTED : 0) | (checksum ? FRAME_CHECKSUM : 0) | (frag ? FRAME_FRAG : 0);
        // The CRC covers the plain content and is computed before encryption; the receiver checks
        // it after decrypting.
        byte[] crc = checksum ? crc16Bytes(sequence, content) : new byte[0];
        // The transformation is a stream mode without padding, so the ciphertext has the content's
        // length and the length byte fits both.
        byte[] body = encrypt ? new BlufiAES(mAESKey, AES_TRANSFORMATION, sequenceIV(sequence)).encrypt(content) : content;

        byte[] frame = new byte[HEADER_LENGTH + body.length + crc.length];
        frame[0] = (byte) type;
        frame[1] = (byte) frameCtrl;
        frame[2] = (byte) sequence;
        // Length of the plain content; it fits one byte because post keeps content at most 255.
        frame[3] = (byte) content.length;
        System.arraycopy(body, 0, frame, HEADER_LENGTH, body.length);
        System.arraycopy(crc, 0, frame, HEADER_LENGTH + body.length, crc.length);

        // Drains any stray release, such as a late confirmation of a timed-out write, so only this
        // write's callback can end the wait below.
        mWriteDone.drainPermits();
        mWriteSucceeded = false;
        // The default write type asks for a write response, which produces the
        // onCharacteristicWrite callback waited for below.
        writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        writeChar.setValue(frame);
        // false when the stack does not accept the write, e.g. while another GATT operation is
        // pending; then no callback will come.
        if (!gatt.writeCharacteristic(writeChar)) {
            return false;
        }
        try {
            // Success needs both a callback within the timeout and a GATT_SUCCESS status from that
            // callback.
            return mWriteDone.tryAcquire(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS) && mWriteSucceeded;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Only the first byte varies and the other fifteen stay zero, so sequence 5 gives the IV 05 00
     * ... 00.
     */
    private static byte[] sequenceIV(int sequence) {
        byte[] iv = new byte[16];
        iv[0] = (byte) sequence;
        return iv;
    }

    private static byte[] crc16Bytes(int sequence, byte[] content) {
        // Covered bytes are sequence, length and content; the two CRC bytes go out low byte first.
        byte[] covered = new byte[content.length + 2];
        covered[0] = (byte) sequence;
        covered[1] = (byte) content.length;
        System.arraycopy(content, 0, covered, 2, content.length);
        int crc = crc16(covered);
        return new byte[]{(byte) (crc & 0xFF), (byte) ((crc >> 8) & 0xFF)};
    }

    /**
     * CRC-16/CCITT: polynomial 0x1021, initial value 0.
     */
    private static int crc16(byte[] bytes) {
        // Each byte is xored into the high byte, then shifted out MSB first, xoring 0x1021
        // whenever the top bit falls out; an empty input gives 0.
        int crc = 0;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /**
     * Reads one notified frame; returns after the message is handed on when it is complete.
     */
    private void onFrameReceived(byte[] frame) {
        // Shorter than the four header bytes, so nothing can be read.
        if (frame == null || frame.length < HEADER_LENGTH) {
            onError(ERROR_INVALID_FRAME);
            return;
        }
        int type = frame[0] & 0xFF;
        int frameCtrl = frame[1] & 0xFF;
        int sequence = frame[2] & 0xFF;
        int length = frame[3] & 0xFF;
        boolean checksum = (frameCtrl & FRAME_CHECKSUM) != 0;
        // The declared length, plus two CRC bytes when flagged, must fit in what arrived; extra
        // trailing bytes are ignored.
        if (frame.length < HEADER_LENGTH + length + (checksum ? CHECKSUM_LENGTH : 0)) {
            onError(ERROR_INVALID_FRAME);
            return;
        }
        byte[] content = Arrays.copyOfRange(frame, HEADER_LENGTH, HEADER_LENGTH + length);
        if ((frameCtrl & FRAME_ENCRYPTED) != 0) {
            byte[] key;
            synchronized (this) {
                // Read under the lock because negotiate sets the key on the worker thread.
                key = mAESKey;
            }
            // A missing key, or a null from decrypt, ends in an invalid-frame error.
            content = key == null ? null : new BlufiAES(key, AES_TRANSFORMATION, sequenceIV(sequence)).decrypt(content);
            if (content == null) {
                onError(ERROR_INVALID_FRAME);
                return;
            }
        }
        if (checksum) {
            // Checked on the decrypted content, the same bytes the sender's CRC covered.
            byte[] expected = crc16Bytes(sequence, content);
            if (frame[HEADER_LENGTH + length] != expected[0] || frame[HEADER_LENGTH + length + 1] != expected[1]) {
                onError(ERROR_INVALID_FRAME);
                return;
            }
        }

        // One buffer per message; it lives across calls until a frame without the fragment bit
        // arrives.
        if (mFragments == null) {
            mFragments = new ByteArrayOutputStream();
        }
        if ((frameCtrl & FRAME_FRAG) != 0) {
            // The first two bytes of a fragment are the remaining count and are skipped, so only
            // its data is kept.
            mFragments.write(content, 2, content.length - 2);
            return;
        }
        mFragments.write(content, 0, content.length);
        // The complete message is the fragments plus this last frame, e.g. 12 + 12 + 6 = 30 bytes.
        byte[] data = mFragments.toByteArray();
        mFragments = null;

        // Control frames from the device are checked but not handed on; only data frames reach
        // onDataReceived.
        int packageType = type & 0x03;
        int subType = type >> 2;
        if (packageType == PACKAGE_DATA) {
            onDataReceived(subType, data);
        }
    }

    private void onDataReceived(int subType, byte[] data) {
        BlufiCallback callback = mUserBlufiCallback;
        switch (subType) {
            case DATA_NEGOTIATE:
                // Handed to the worker waiting in negotiate; with nobody waiting, it stays queued
                // until the next negotiate clears the queue.
                mNegotiateData.offer(data);
                break;
            case DATA_CUSTOM:
                if (callback != null) {
                    callback.onReceiveCustomData(this, STATUS_SUCCESS, data);
                }
                break;
            case DATA_WIFI_STATUS:
                // Needs at least two bytes, both read as unsigned values; shorter payloads are
                // dropped without a callback.
                if (callback != null && data.length >= 2) {
                    callback.onDeviceStatusResponse(this, STATUS_SUCCESS,
                            new BlufiStatusResponse(data[0] & 0xFF, data[1] & 0xFF));
                }
                break;
            case DATA_VERSION:
                if (callback != null && data.length >= 2) {
                    callback.onDeviceVersionResponse(this, STATUS_SUCCESS,
                            new BlufiVersionResponse(data[0] & 0xFF, data[1] & 0xFF));
                }
                break;
            case DATA_WIFI_LIST:
                if (callback != null) {
                    callback.onDeviceScanResult(this, STATUS_SUCCESS, parseScanResults(data));
                }
                break;
            case DATA_ERROR:
                // The first byte is the device's error code; an empty payload is reported as
                // ERROR_INVALID_FRAME. Any subtype not listed here is ignored.
                onError(data.length > 0 ? data[0] & 0xFF : ERROR_INVALID_FRAME);
                break;
        }
    }

    /**
     * Each entry: length (the RSSI byte plus the SSID), signed RSSI, SSID bytes.
     */
    private static List<BlufiScanResult> parseScanResults(byte[] data) {
        List<BlufiScanResult> results = new ArrayList<>();
        int i = 0;
        // Stops at the first entry that is truncated or has length 0, keeping the entries before
        // it. E.g. 05 C4 followed by the four bytes of home gives SSID home at RSSI -60, since the
        // byte stays signed.
        while (i + 2 <= data.length) {
            int length = data[i] & 0xFF;
            if (length < 1 || i + 1 + length > data.length) {
                break;
            }
            int rssi = data[i + 1];
            String ssid = new String(data, i + 2, length - 1, StandardCharsets.UTF_8);
            results.add(new BlufiScanResult(ssid, rssi));
            i += 1 + length;
        }
        return results;
    }

    private void onError(int errCode) {
        BlufiCallback callback = mUserBlufiCallback;
        if (callback != null) {
            callback.onError(this, errCode);
        }
    }

    /**
     * Handles GATT events for the client and forwards each one to the user's GATT callback when
     * one is set.
     */
    private class InnerGattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Discovery starts only on a successful connect; disconnects and failures are just
            // forwarded.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            }
            if (mUserGattCallback != null) {
                mUserGattCallback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = null;
            BluetoothGattCharacteristic writeChar = null;
            BluetoothGattCharacteristic notifyChar = null;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                service = gatt.getService(BlufiParameter.UUID_SERVICE);
                if (service != null) {
                    writeChar = service.getCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC);
                    notifyChar = service.getCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC);
                }
            }
            // Set even when null, so after a failed discovery postFrame has nothing to write to.
            mWriteChar = writeChar;
            if (mUserGattCallback != null) {
                mUserGattCallback.onServicesDiscovered(gatt, status);
            }
            // On failure, the user learns of it only through the forwarded GATT callback, and
            // onGattPrepared is not called.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            // Prepared once notifications are on, so the next GATT request does not meet the
            // descriptor write still pending.
            if (writeChar != null && notifyChar != null) {
                gatt.setCharacteristicNotification(notifyChar, true);
                BluetoothGattDescriptor descriptor = notifyChar.getDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // When the descriptor write is accepted, readiness waits for
                    // onDescriptorWrite; otherwise it is reported now, without the descriptor
                    // enabled.
                    if (gatt.writeDescriptor(descriptor)) {
                        return;
                    }
                }
            }
            // Reached when a characteristic or the descriptor is missing or its write did not
            // start; any null is passed on as is.
            onGattPrepared(gatt, service, writeChar, notifyChar);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (mUserGattCallback != null) {
                mUserGattCallback.onDescriptorWrite(gatt, descriptor, status);
            }
            BluetoothGattCharacteristic notifyChar = descriptor.getCharacteristic();
            // Fires for this descriptor whatever its write status; the user sees that status
            // through the forwarded callback.
            if (descriptor.getUuid().equals(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR)
                    && notifyChar.getUuid().equals(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC)) {
                onGattPrepared(gatt, notifyChar.getService(), mWriteChar, notifyChar);
            }
        }

        private void onGattPrepared(BluetoothGatt gatt, BluetoothGattService service,
                                    BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
            if (mUserBlufiCallback != null) {
                mUserBlufiCallback.onGattPrepared(BlufiClient.this, gatt, service, writeChar, notifyChar);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // E.g. an MTU of 517 gives 514-byte frames, and post still caps their content at 255.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Three bytes of each ATT packet are its own header.
                mPackageLengthLimit = mtu - 3;
            }
            if (mUserGattCallback != null) {
                mUserGattCallback.onMtuChanged(gatt, mtu, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only writes to the BluFi write characteristic wake postFrame.
            if (characteristic.getUuid().equals(BlufiParameter.UUID_WRITE_CHARACTERISTIC)) {
                mWriteSucceeded = status == BluetoothGatt.GATT_SUCCESS;
                mWriteDone.release();
            }
            if (mUserGattCallback != null) {
                mUserGattCallback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        /**
         * Android 13 and later deliver the value here; earlier versions call the two-argument form.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onNotified(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Older versions leave the notified value on the characteristic object.
            onNotified(gatt, characteristic, characteristic.getValue());
        }

        private void onNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Only the notification characteristic carries frames; other notifications are just
            // forwarded.
            if (characteristic.getUuid().equals(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC)) {
                onFrameReceived(value);
            }
            if (mUserGattCallback != null) {
                // Forwarded in the form the running Android version delivers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mUserGattCallback.onCharacteristicChanged(gatt, characteristic, value);
                } else {
                    mUserGattCallback.onCharacteristicChanged(gatt, characteristic);
                }
            }
        }
    }
}
