package ai.solvovex.app.akeeta.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtil {

    /**
     * The activity a context belongs to, through any wrappers; null for an application context.
     */
    public static Activity getActivity(Context context) {
        // An application context is a wrapper but not an activity, so it unwraps to a plain base
        // and the loop ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // One layer is unwrapped per pass, such as a ContextThemeWrapper around an activity.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
