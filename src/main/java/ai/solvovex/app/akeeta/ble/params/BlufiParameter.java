package ai.solvovex.app.akeeta.ble.params;

import java.util.UUID;

/**
 * GATT layout of a BluFi device: one service with a characteristic the phone writes frames to and
 * one the device notifies frames on.
 */
public class BlufiParameter {
    /**
     * Each UUID is a 16-bit value on the Bluetooth base UUID: service 0xffff, write 0xff01 and
     * notify 0xff02.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    /**
     * Client characteristic configuration descriptor, written to turn notifications on.
     */
    public static final UUID UUID_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
