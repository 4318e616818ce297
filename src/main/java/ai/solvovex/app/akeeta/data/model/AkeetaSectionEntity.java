/*
 * Sectioned-list row that is either a header with a title string or an item holding a T; the item
 * constructor leaves isHeader false, which is the flag isHeader reports to the adapter.
 */
package ai.solvovex.app.akeeta.data.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AkeetaSectionEntity<T> extends JSectionEntity {

    private boolean isHeader;
    public String header;
    public T t;

    public AkeetaSectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public AkeetaSectionEntity(T t) {
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
