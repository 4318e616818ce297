/*
 * Sectioned-list row whose header is a SpannableString, so the header text can keep styling spans.
 * The item constructor stores only the T value and leaves isHeader false and header null, and
 * isHeader reports that flag to the adapter.
 */
package ai.solvovex.app.akeeta.data.model;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AkeetaSpannableStringSectionEntity<T> extends JSectionEntity {

    private boolean isHeader;
    public SpannableString header;
    public T t;

    public AkeetaSpannableStringSectionEntity(boolean isHeader, SpannableString header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public AkeetaSpannableStringSectionEntity(T t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
