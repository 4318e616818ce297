/*
 * Callback base whose public call passes its varargs unchanged to the subclass's protected
 * callback.
 */
package ai.solvovex.app.akeeta.weather.style.citypickerview.widget;

/**
 * 控件回调接口
 */
public abstract class XCallbackListener {
    public void call(Object... args) {
        callback(args);
    }

    abstract protected void callback(Object... args);
}
