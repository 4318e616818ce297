/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package ai.solvovex.app.akeeta.message.data.event;

public class InviteEvent {
}
