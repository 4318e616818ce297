/*
 * Enumerates three network states, WIFI, GPRS and NONE, with no fields or methods.
 */
package ai.solvovex.app.akeeta.networksdk;

public enum NetWorkState {
    WIFI, GPRS, NONE
}
