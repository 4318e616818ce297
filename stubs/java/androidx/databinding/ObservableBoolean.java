// Stand-in for androidx.databinding:databinding-runtime's ObservableBoolean (the runtime is not
// served here): a boolean that tells its listeners (property id 0) when set to a new value.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
