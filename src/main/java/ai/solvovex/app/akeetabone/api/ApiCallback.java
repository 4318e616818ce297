/*
 * Wraps a Retrofit callback so every result passes a shared check before reaching the caller. On
 * HTTP 200 with an AkeetaResponse body flagged as an error, the body goes to the error-code
 * handler. Responses and failures are then forwarded to the client callback, if one is set.
 */
package ai.solvovex.app.akeetabone.api;

import ai.solvovex.app.akeetabone.api.entity.AkeetaResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T> implements Callback<T> {

    /**
     * May be null, in which case results stop after the shared check.
     */
    private Callback<T> clientCallback;

    public static ApiCallback<AkeetaResponse> ofAkeetaResponse() {
        return new ApiCallback<>();
    }

    public static <Z> ApiCallback<Z> ofCustomResponse(Callback<Z> callback) {
        return new ApiCallback<>(callback);
    }

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(Callback<T> clientCallback) {
        this.clientCallback = clientCallback;
    }

    private void handleAkeetaErrorCode(AkeetaResponse akeetaResponse) {
        akeetaResponse.getCode();
    }

    /**
     * Returns this, so it can be chained after ofAkeetaResponse(), which starts with no client
     * callback.
     */
    public ApiCallback<T> setupClientCallback(Callback<T> clientCallback) {
        this.clientCallback = clientCallback;
        return this;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 200) {
            T t = response.body();
            if (t instanceof AkeetaResponse) {
                if (((AkeetaResponse) t).isError()) {
                    handleAkeetaErrorCode((AkeetaResponse) t);
                }
            }
        }
        if (clientCallback != null) {
            clientCallback.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (clientCallback != null) {
            clientCallback.onFailure(call, t);
        }
    }
}
