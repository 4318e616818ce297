/*
 * Contract for widgets that can be hidden and can report whether they are shown.
 */
package ai.solvovex.app.akeeta.weather.style.citypickerview.widget;

public interface CanShow {
    void hide();

    boolean isShow();
}
