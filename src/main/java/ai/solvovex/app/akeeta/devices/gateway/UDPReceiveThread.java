package ai.solvovex.app.akeeta.devices.gateway;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * Reads datagrams from the given socket on its own thread and hands each one to the callback
 * until stopped or the socket is closed.
 */
public class UDPReceiveThread extends Thread {

    /**
     * The excess of a datagram longer than 4096 bytes is discarded, so longer replies arrive cut
     * short.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Volatile because stopThread clears it from another thread.
     */
    private volatile boolean running = true;

    private UDPReceiveCallback receiveCallback;

    private DatagramSocket server;

    public UDPReceiveThread() {
        super("UDPReceiveThread");
    }

    public void setReceiveCallback(UDPReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    public void setServer(DatagramSocket server) {
        this.server = server;
    }

    @Override
    public void run() {
        if (receiveCallback != null) {
            receiveCallback.onStart();
        }
        // One buffer is reused for every packet, so each payload must be copied out before the
        // next receive.
        byte[] buffer = new byte[BUFFER_SIZE];
        // setServer must be called before start. Otherwise the loop never runs and onClosed
        // follows onStart at once.
        while (running && server != null && !server.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                server.receive(packet);
                // Copies only the bytes this datagram filled, not the whole buffer.
                byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                        packet.getOffset() + packet.getLength());
                if (receiveCallback != null) {
                    receiveCallback.onReceiveDataSuccess(new UDPResult(packet.getAddress().getHostAddress(), data));
                }
            } catch (Exception e) {
                // Closing the socket on stop ends the wait with an exception that is no failure.
                if (running && receiveCallback != null) {
                    receiveCallback.onReceiveDataFailed(e);
                }
            }
        }
        if (receiveCallback != null) {
            receiveCallback.onClosed();
        }
    }

    public void stopThread() {
        // Cleared before the close, so the exception that close causes in receive is not reported
        // as a failure.
        running = false;
        if (server != null) {
            server.close();
        }
    }
}
