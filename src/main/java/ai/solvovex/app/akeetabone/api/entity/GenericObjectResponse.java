package ai.solvovex.app.akeetabone.api.entity;

/**
 * A class to get a response which has a single object.
 */
public class GenericObjectResponse<T> extends AkeetaResponse {

    /**
     * Null when the response carries no object field.
     */
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
