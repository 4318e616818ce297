/*
 * Text encoding helpers: an MD5 digest rendered as lowercase hex, and Base64 encoding and decoding
 * of strings with no line wrapping.
 */
package ai.solvovex.app.akeetabone.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class TextCodecUtil {

    private static final int MD5_LENGTH_256 = 256;

    private static final String METHOD_MD5 = "MD5";

    public static String encodeMD5(String data) {
        StringBuilder sb = new StringBuilder();
        try {
            // 将给定的字节数组更新到消息摘要
            MessageDigest instance = MessageDigest.getInstance(METHOD_MD5);
            // getBytes uses the platform default charset. A null data throws inside the try, is
            // caught, and the method returns an empty string.
            instance.update(data.getBytes());
            // 完成哈希计算并重置
            byte[] digest = instance.digest();
            for (int i = 0; i < digest.length; i++) {
                // & 用于将负数 转为0~255之间的正值
                int result = digest[i] & 0xff;
                // This branch yields the same value as the mask, e.g. byte -1 gives 255 either
                // way, so result stays within 0 to 255.
                if (digest[i] < 0) {
                    result = digest[i] + MD5_LENGTH_256;
                }
                // 不足两位时补0
                if (result < 0x10) {
                    // Padding keeps two hex digits per byte, e.g. 10 becomes "0a", so a successful
                    // 16-byte digest gives 32 characters.
                    sb.append("0");
                }

                sb.append(Integer.toHexString(result));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * 编码为Base64
     *
     * @param text 要编码的文本
     * @return 返回Base64编码后的数据
     */
    public static String encodeBase64(String text) {
        // Null or empty input is returned as is; otherwise the UTF-8 bytes are encoded without
        // line breaks.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 解码Base64数据
     *
     * @param text 要解码的Base64数据
     * @return 返回Base64原数据
     */
    public static String decodeBase64(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        // Decoded bytes are read with the platform default charset, whereas encodeBase64 writes
        // UTF-8.
        return new String(bytes);
    }

}
