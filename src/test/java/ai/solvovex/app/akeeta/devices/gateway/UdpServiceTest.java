/*
 * A loopback DatagramSocket plays the gateway, and its port is published as the system property
 * argrace.gateway.port before UdpService is built with the network key and the loopback host. The
 * test sends a heartbeat and then the self-check order for "node-1". receive decrypts each
 * datagram with AES/CFB and a fixed IV and parses the JSON. tearDown stops the service, closes the
 * socket and clears the property.
 */
package ai.solvovex.app.akeeta.devices.gateway;

import static org.junit.Assert.assertEquals;

import ai.solvovex.app.akeeta.ble.security.BlufiAES;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gateway screen's LAN channel: the heartbeat and the self-check order reach the gateway over
 * UDP, encrypted with the gateway's network key.
 */
@RunWith(RobolectricTestRunner.class)
public class UdpServiceTest {

    /**
     * Its UTF-8 bytes are the AES key: 16 characters give a 16-byte AES-128 key.
     */
    private static final String NETWORK_KEY = "3f9a61c0d4e2b875";

    private DatagramSocket gateway;
    private UdpService service;

    @Before
    public void setUp() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        gateway = new DatagramSocket(0, loopback);
        // A 5 s timeout makes a missing datagram fail the test rather than hang it.
        gateway.setSoTimeout(5000);
        // Set before the service is built, so the service can take its gateway port from the
        // property.
        System.setProperty("argrace.gateway.port", String.valueOf(gateway.getLocalPort()));
        service = new UdpService(NETWORK_KEY, loopback.getHostAddress());
    }

    @After
    public void tearDown() {
        service.stopService();
        gateway.close();
        System.clearProperty("argrace.gateway.port");
    }

    @Test
    public void heartbeatAndSelfCheckReachTheGatewayEncrypted() throws Exception {
        service.sendHeartBeat();
        // The first datagram received must be the heartbeat.
        assertEquals("heartbeat", receive().get("Command").getAsString());

        service.sendDeviceCtrl("node-1");
        JsonObject order = receive();
        assertEquals("ctrl", order.get("Command").getAsString());
        JsonObject data = order.getAsJsonObject("Data");
        // The self-check fields sit under Data, and DeviceId names the node that was passed in.
        assertEquals("node-1", data.get("DeviceId").getAsString());
        assertEquals("self_checking", data.get("Key").getAsString());
        assertEquals("1", data.get("Value").getAsString());
    }

    /**
     * Takes one datagram, decrypts it with the network key and parses it as a JSON object.
     */
    private JsonObject receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        gateway.receive(packet);
        // A 16-byte IV whose first byte is 0xAA and the rest zero.
        byte[] iv = new byte[16];
        iv[0] = (byte) 0xAA;
        // Decrypts only the received length; CFB without padding keeps the lengths equal.
        byte[] plain = new BlufiAES(NETWORK_KEY.getBytes(StandardCharsets.UTF_8), "AES/CFB/NoPadding", iv)
                .decrypt(Arrays.copyOf(packet.getData(), packet.getLength()));
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
