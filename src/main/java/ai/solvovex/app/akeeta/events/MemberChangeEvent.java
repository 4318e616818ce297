package ai.solvovex.app.akeeta.events;

/**
 * Holds no fields, so its type alone carries the meaning.
 */
public class MemberChangeEvent {
    public MemberChangeEvent() {
    }
}
