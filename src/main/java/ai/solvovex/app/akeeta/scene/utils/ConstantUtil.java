/*
 * Holds a single public string constant for use by other scene code.
 */
package ai.solvovex.app.akeeta.scene.utils;

public class ConstantUtil {

    public static final String CLOSE_ACTIVITY = "activity.close";

}
