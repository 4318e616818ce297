/*
 * Shared constants for the API layer: the server base address, the signing key and secret, the
 * network timeouts and the separator used between form parameters.
 */
package ai.solvovex.app.akeetabone.api;

public abstract class Consts {

    public static final String SERVER_ADDRRESS = "http://203.0.113.10:8080";

    public static final String APP_KEY = "";
    public static final String APP_SECRET = "";

    public static final long CONNECTION_TIMEOUT = 30;
    public static final long READ_TIMEOUT = 60;

    public static final String URL_PARAM_CONNECTOR_FLAG = "&";

}
