package ai.solvovex.app.akeeta.devices.gateway;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends queued datagrams to the gateway's LAN address, one after another, from its own thread.
 * The socket it sends from is shared with the receive thread, so the gateway's replies to the
 * sending port are read there. The gateway's port is the system property argrace.gateway.port
 * (default 8266).
 */
public class UDPSendThread extends Thread {

    /**
     * Read once when the thread object is built, so the property must be set before that.
     */
    private final int targetPort = Integer.getInteger("argrace.gateway.port", 8266);

    /**
     * Unbounded, so offer never refuses data.
     */
    private final BlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();

    private volatile boolean running = true;

    private UDPSendCallback sendCallback;

    private String targetIp;

    /**
     * Opened lazily and closed by stopThread; both paths lock on this.
     */
    private DatagramSocket broadcastSocket;

    public UDPSendThread() {
        super("UDPSendThread");
    }

    public void setSendCallback(UDPSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    /**
     * Opens the socket on first use, bound to any free local port; null if it cannot be opened.
     */
    public synchronized DatagramSocket getBroadcastSocket() {
        if (broadcastSocket == null) {
            try {
                broadcastSocket = new DatagramSocket();
                // Allows targetIp to be a broadcast address.
                broadcastSocket.setBroadcast(true);
            } catch (SocketException e) {
                if (sendCallback != null) {
                    sendCallback.onSendInstructionFailed(e);
                }
            }
        }
        return broadcastSocket;
    }

    /**
     * Queues the bytes; they go out in the order queued once the thread runs.
     */
    public void sendBroadcast(byte[] data) {
        // Null data and data queued after stop are dropped without notice.
        if (data != null && running) {
            sendQueue.offer(data);
        }
    }

    @Override
    public void run() {
        if (sendCallback != null) {
            sendCallback.onStart();
        }
        // If the socket cannot be opened, the loop is skipped and onClosed follows onStart.
        DatagramSocket socket = getBroadcastSocket();
        while (running && socket != null) {
            byte[] data;
            try {
                // Blocks until data arrives. The interrupt from stopThread ends the wait.
                data = sendQueue.take();
            } catch (InterruptedException e) {
                break;
            }
            // Checked again so that data taken after stop is not sent.
            if (!running) {
                break;
            }
            try {
                // Resolved on every send. A target that cannot be resolved reports
                // onSendInstructionFailed, and the loop goes on with the next item.
                InetAddress address = InetAddress.getByName(targetIp);
                socket.send(new DatagramPacket(data, data.length, address, targetPort));
                if (sendCallback != null) {
                    sendCallback.onSendInstructionSuccess(targetIp);
                }
            } catch (Exception e) {
                if (sendCallback != null) {
                    sendCallback.onSendInstructionFailed(e);
                }
            }
        }
        if (sendCallback != null) {
            sendCallback.onClosed();
        }
    }

    /**
     * Ends the thread and closes the shared socket, which also ends the receive thread's wait.
     */
    public void stopThread() {
        running = false;
        // Wakes a take that is waiting on an empty queue.
        interrupt();
        // Same lock as getBroadcastSocket, so closing cannot interleave with the lazy open.
        synchronized (this) {
            if (broadcastSocket != null) {
                broadcastSocket.close();
            }
        }
    }
}
