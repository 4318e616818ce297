package ai.solvovex.app.akeeta.account.data;

/**
 * Result of a data source call: a Success with its data or a Failure with its error.
 */
public class CarrierResult<T> {

    /**
     * The constructor is private, so Success and Failure are the only subclasses and callers can
     * branch on those two.
     */
    private CarrierResult() {
    }

    public static final class Success<T> extends CarrierResult<T> {
        private T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Failure<T> extends CarrierResult<T> {
        private Object error;

        public Failure(Object error) {
            this.error = error;
        }

        public Object getError() {
            return error;
        }
    }
}
