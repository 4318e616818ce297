package ai.solvovex.app.akeetabone.api;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

public abstract class Utils {

    /**
     * The body as text (UTF-8), e.g. a form body gives "a=1&b=2"; no body gives "".
     */
    public static String requestBody2String(RequestBody requestBody) {
        if (requestBody == null) return "";
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            // If writing fails, whatever reached the buffer so far is returned, possibly "".
            e.printStackTrace();
        }
        return buffer.readUtf8();
    }
}
