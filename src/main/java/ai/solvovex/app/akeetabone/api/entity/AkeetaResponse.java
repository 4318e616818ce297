package ai.solvovex.app.akeetabone.api.entity;

/**
 * The common part of every server response: its code is 200 when the request succeeded.
 */
public class AkeetaResponse {

    public static final int CODE_SUCCESS = 200;

    /**
     * Stays 0 when the response has no code, and 0 counts as an error.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public boolean isError() {
        return code != CODE_SUCCESS;
    }
}
