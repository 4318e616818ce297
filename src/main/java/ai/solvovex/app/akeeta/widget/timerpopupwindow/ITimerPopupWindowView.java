/*
 * Callbacks a timer presenter uses to report fetch, add, update and delete results and errors.
 */
package ai.solvovex.app.akeeta.widget.timerpopupwindow;

import ai.solvovex.app.akeeta.scene.timer.TimerBean;

public interface ITimerPopupWindowView {
    void showFetchSuccess(TimerBean lastTimer);
    void showAddSuccess();
    void showUpdateSuccess();
    void showDeleteSuccess();
    void showToast(String msg);
}
