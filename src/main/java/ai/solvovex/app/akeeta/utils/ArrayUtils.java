/*
 * Null-safe emptiness check: a null list counts as empty, just like a list of size zero.
 */
package ai.solvovex.app.akeeta.utils;

import java.util.List;

public class ArrayUtils {

    public static boolean isEmpty(List<?> list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }

}
