/*
 * Builds an InputFilter that blocks typing a lone space or newline.
 */
package ai.solvovex.app.akeeta.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtils {

    public static InputFilter getEditFilter() {
        InputFilter sourceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and null keeps it. Only an insertion equal
                // to exactly " " or "\n" is dropped, so pasted text that contains spaces still
                // gets through.
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        return sourceFilter;
    }
}
