/*
 * Carries no data, so a subscriber learns only that an event of this type was posted.
 */
package ai.solvovex.app.akeeta.events;

public class DevicesFetchEvent {
}
