package com.dorrovo.argracesdk.network.interceptor;

import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Signs a request's parameters: the common parameters (accessToken, appKey) first, then the
 * form fields, each group in key order, joined as k=v with '&', followed by '&' and the app
 * secret; the sign is the MD5 hex of that text.
 */
public abstract class CodeMachine {

    private static final String ENCODE_METHOD = "MD5";

    /**
     * Plain case-sensitive String order, so "Z" sorts before "a".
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
            md.update(content.getBytes("UTF-8"));
            byte[] bytes = md.digest();
            int i;
            for (int offset = 0; offset < bytes.length; offset++) {
                i = bytes[offset];
                // Maps a signed byte to 0..255; for example, -1 becomes 255, which is "ff".
                if (i < 0) i += 256;
                // Pads to two hex digits, for example 10 gives "0a", so a 16-byte digest yields 32
                // characters.
                if (i < 16) stringBuilder.append("0");
                stringBuilder.append(Integer.toHexString(i));
            }
        } catch (Exception e) {
            // Only getInstance and getBytes can throw, both before any digit is appended, so a
            // failure yields an empty sign.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * @param body         the form fields, may be null
     * @param commonParams accessToken and appKey; empty values are left out
     */
    public static String signByFormBody(FormBody body, Map<String, String> commonParams) {
        boolean noBody = body == null || body.size() == 0;
        boolean noCommon = commonParams == null || commonParams.isEmpty();
        // With nothing to sign, the secret is not used and the sign is "".
        if (noBody && noCommon) return "";

        List<String> buffer = new ArrayList<>();

        if (!noCommon) {
            List<String> commonKeys = new ArrayList<>(commonParams.keySet());
            Collections.sort(commonKeys, myComparator);
            for (String key : commonKeys) {
                // Empty common values are skipped, but form fields are signed even when their
                // value is empty.
                if (!TextUtils.isEmpty(commonParams.get(key))) {
                    buffer.add(key + "=" + commonParams.get(key));
                }
            }
        }

        if (!noBody) {
            // A repeated name keeps only its last value in the map, but every occurrence stays in
            // keys. For example, a=1 and a=2 are signed as a=2&a=2.
            Map<String, String> postpars = new HashMap<>();
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < body.size(); i++) {
                String key = body.name(i);
                keys.add(key);
                postpars.put(key, body.value(i));
            }
            Collections.sort(keys, myComparator);
            for (String key : keys) {
                // Uses decoded values, so the sign covers the decoded text, not the URL-encoded
                // form that is sent.
                buffer.add(key + "=" + postpars.get(key));
            }
        }

        ArgSystemSettings settings = ArgSessionManager.sharedInstance().systemSettings;
        // The secret goes last and has no name, e.g. "accessToken=t&appKey=k&b=2&S". Without
        // settings the text ends in "&".
        buffer.add(settings == null || settings.appSecret == null ? "" : settings.appSecret);

        return generateMD5Code(TextUtils.join("&", buffer));
    }
}
