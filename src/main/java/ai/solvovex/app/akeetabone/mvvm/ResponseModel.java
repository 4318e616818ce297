/*
 * Carries one step of an asynchronous result as a state code plus the fields that state uses: data
 * for success, a code and message for failure, a Throwable for error, and byte counts with a
 * derived percent for progress. The static factories pick the matching constructor, so each state
 * fills only its own fields and the rest keep Java defaults (null or 0). Consumers call handle,
 * which passes the state to one OnModelCallback method. For every state other than loading and
 * progress, handle then also calls onComplete.
 */
package ai.solvovex.app.akeetabone.mvvm;

public class ResponseModel<T> {

    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILURE = 3;
    public static final int STATE_ERROR = 4;

    public static final int STATE_PROGRESS = 5;
    public static final int STATE_COMPLETE = 6;

    public static final int ERROR_CODE_NO_PERMISSION = 1000;

    public static final int ERROR_CODE_NO_LOCATION = 16038;

    public static final int ERROR_CODE_NO_FAIL = 16039;

    public static <T> ResponseModel<T> ofLoading() {
        return new ResponseModel<>(STATE_LOADING);
    }

    public static <T> ResponseModel<T> ofSuccess(T data) {
        return new ResponseModel<>(STATE_SUCCESS, data);
    }

    public static <T> ResponseModel<T> ofFailure(int errorCode, String errorMsg) {
        return new ResponseModel<>(STATE_FAILURE, errorCode, errorMsg);
    }

    public static <T> ResponseModel<T> ofFailureNoPermission() {
        // Failure with the permission code and a null message, so onFailure receives a null
        // errorMsg.
        return new ResponseModel<>(STATE_FAILURE, ERROR_CODE_NO_PERMISSION, null);
    }

    public static <T> ResponseModel<T> ofError(Throwable error) {
        return new ResponseModel<>(STATE_ERROR, error);
    }

    public static <T> ResponseModel<T> ofProgress(long total, long progress) {
        return new ResponseModel<>(STATE_PROGRESS, total, progress);
    }

    public static <T> ResponseModel<T> ofComplete() {
        return new ResponseModel<>(STATE_COMPLETE);
    }

    private int state;

    private T data;

    private Throwable error;

    private int errorCode;

    private String errorMsg;

    private long total;

    private long progress;

    private int percent;

    public ResponseModel(int state) {
        this.state = state;
    }

    public ResponseModel(int state, T data) {
        this.state = state;
        this.data = data;
    }

    public ResponseModel(int state, Throwable error) {
        this.state = state;
        this.error = error;
    }

    public ResponseModel(int state, int errorCode, String errorMsg) {
        this.state = state;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ResponseModel(int state, long total, long progress) {
        this.state = state;
        this.total = total;
        this.progress = progress;
        // A zero total counts as finished (100) and also avoids division by zero. Otherwise the
        // percent is truncated by integer division, e.g. progress 250 of total 1000 gives 25 and
        // 999 of 1000 gives 99.
        if (total == 0) {
            this.percent = 100;
        } else {
            this.percent = (int) (progress * 100 / total);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Changing total or progress after construction does not recompute percent; only the progress
     * constructor derives it.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    /**
     * Dispatches on state: e.g. a success model calls onSuccess(data) then onComplete, a progress
     * model calls only onProgress, and an unknown state code falls to default and gets just
     * onComplete.
     */
    public void handle(OnModelCallback<T> callback) {
        switch (state) {
            case STATE_LOADING:
                callback.onLoading();
                break;
            case STATE_SUCCESS:
                callback.onSuccess(data);
                break;
            case STATE_FAILURE:
                callback.onFailure(errorCode, errorMsg);
                break;
            case STATE_ERROR:
                callback.onError(error);
                break;
            case STATE_PROGRESS:
                callback.onProgress(percent, progress, total);
                break;
            case STATE_COMPLETE:
            default:
                break;
        }
        // Loading and progress skip onComplete; success, failure, error, complete and any
        // unrecognised state code all end with it, after their own callback if they have one.
        if (this.state != STATE_LOADING && this.state != STATE_PROGRESS){
            callback.onComplete();
        }
    }

}
