package ai.solvovex.app.akeeta.data.model;

/**
 * Outcome of an action that returns no data: a code (0 on success) and an optional message.
 */
public class CarrierActionResultModel {

    private int code;

    private String message;

    public CarrierActionResultModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static CarrierActionResultModel ofSuccessful() {
        // A success carries code 0 and no message text.
        return new CarrierActionResultModel(0, null);
    }
}
