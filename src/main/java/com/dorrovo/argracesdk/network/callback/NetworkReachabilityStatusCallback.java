package com.dorrovo.argracesdk.network.callback;

/**
 * Handed to ArgHTTPClient.startMonitorNetwork.
 */
public interface NetworkReachabilityStatusCallback {
}
