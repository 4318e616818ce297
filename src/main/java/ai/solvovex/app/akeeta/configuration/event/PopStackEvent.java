/*
 * Carries a pop target to whoever receives the event: close everything, pop to the Wi-Fi step or
 * pop to the mode step. Each value is built by a static factory and read back through getPopState.
 */
package ai.solvovex.app.akeeta.configuration.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PopStackEvent {

    public static final int ALL = 0;
    public static final int POP_TO_WIFI = 1;
    /**
     * POP_TO_MODE is 1 << 1 = 2, so the three targets 0, 1 and 2 are distinct and a receiver can
     * compare getPopState with these constants.
     */
    public static final int POP_TO_MODE = POP_TO_WIFI << 1;


    private int mPopState;

    private PopStackEvent(int state) {
        mPopState = state;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public int getPopState() {
        return mPopState;
    }

    public static PopStackEvent closeAll() {
        return new PopStackEvent(ALL);
    }

    public static PopStackEvent popToWifi() {
        return new PopStackEvent(POP_TO_WIFI);
    }

    public static PopStackEvent popToMode() {
        return new PopStackEvent(POP_TO_MODE);
    }

}
