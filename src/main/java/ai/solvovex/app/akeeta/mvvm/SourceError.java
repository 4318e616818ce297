package ai.solvovex.app.akeeta.mvvm;

/**
 * An error reported by a data source, with the server's code and message.
 */
public class SourceError extends Throwable {

    /**
     * The server's code is kept apart from the message so callers can branch on it.
     */
    private final int code;

    public SourceError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
