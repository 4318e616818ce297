/*
 * Computes the signature that the sign interceptor attaches to form posts. signByFormBody collects
 * the form fields and sorts them by name. It then builds accessToken=…& (when a token is given),
 * appKey=…, each &name=value pair and &secret. It returns the lowercase hex MD5 of that string.
 */
package ai.solvovex.app.akeetabone.api.interceptor;

import ai.solvovex.app.akeetabone.api.Consts;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public abstract class CodeMachine {

    private static final String ENCODE_METHOD = "MD5";

    /**
     * Plain String ordering by UTF-16 code unit, so uppercase names sort before lowercase ones,
     * e.g. "Zone" before "age".
     */
    private static final Comparator<String> myComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    };

    /**
     * Encode the input content via MD5 method, to
     * generate a 32 character hex code
     */
    private static String generateMD5Code(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance(ENCODE_METHOD);
            // getBytes() uses the platform default charset, so for non-ASCII values the hash only
            // matches a server that encodes the same way.
            md.update(content.getBytes());
            byte[] bytes = md.digest();
            int i;
            for (int offset = 0; offset < bytes.length; offset++) {
                // Java bytes are signed, so adding 256 maps e.g. -1 to 255. The leading zero keeps
                // each byte at two digits, e.g. 10 becomes "0a", giving 32 characters for a
                // 16-byte digest.
                i = bytes[offset];
                if (i < 0) i += 256;
                if (i < 16) stringBuilder.append("0");
                stringBuilder.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            // The error is only printed; the method then returns whatever was built, which is an
            // empty string if the digest could not be created.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String signByFormBody(FormBody body, String accessToken) {
        if (body == null) return "";
        // A form with no fields gets an empty signature, not a hash of the key and secret alone.
        if (body.size() == 0) return "";

        // If a name occurs twice, the map keeps its last value but the key list holds the name
        // twice, so that pair is written twice with the last value.
        Map<String, String> postpars = new HashMap<>();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) {
            String key = body.name(i);
            keys.add(key);
            postpars.put(key, body.value(i));
        }

        Collections.sort(keys, myComparator);

        StringBuilder buffer = new StringBuilder();

        if (!TextUtils.isEmpty(accessToken)) {
            buffer.append("accessToken=");
            buffer.append(accessToken);
            buffer.append("&");
        }

        buffer.append("appKey=");
        buffer.append(Consts.APP_KEY);

        for (String key : keys) {
            buffer.append("&").append(key).append("=").append(postpars.get(key));
        }
        buffer.append("&").append(Consts.APP_SECRET);

        return generateMD5Code(buffer.toString());
    }
}
