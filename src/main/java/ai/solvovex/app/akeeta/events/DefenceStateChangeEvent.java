/*
 * Data-free event that the scene view model posts on EventBus after a defence switch change
 * succeeds.
 */
package ai.solvovex.app.akeeta.events;

public class DefenceStateChangeEvent {
}
