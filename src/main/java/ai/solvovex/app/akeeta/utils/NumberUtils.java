package ai.solvovex.app.akeeta.utils;

import ai.solvovex.app.akeetabone.utils.ConversionUtil;

public class NumberUtils {

    /**
     * A text that is not a whole number gives 0.
     */
    public static int parseInt(String value) {
        // A result of 0 cannot tell "0" from unparsable text.
        return ConversionUtil.stringToInt(value);
    }
}
