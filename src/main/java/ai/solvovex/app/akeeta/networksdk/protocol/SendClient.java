package ai.solvovex.app.akeeta.networksdk.protocol;

/**
 * One way of handing the router's Wi-Fi credentials to a device (softAP or smart config).
 */
public interface SendClient {

    /**
     * @param ssid      router SSID
     * @param pwd       router password
     * @param cloudType cloud region the device should use
     * @param callBack  progress and result
     */
    void send(String ssid, String pwd, int cloudType, CallBack callBack);

    /**
     * Stops sending and receiving and releases the sockets.
     */
    void onDestroy();
}
