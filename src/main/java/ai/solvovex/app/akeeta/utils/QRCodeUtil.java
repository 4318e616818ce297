/*
 * Encodes a string as a QR code with ZXing and renders it into an ARGB_8888 bitmap of the
 * requested size. Empty content, a non-positive size or an encoding failure returns null. The
 * short overload uses UTF-8, error correction H, margin 0, and black on white.
 */
package ai.solvovex.app.akeeta.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;

public class QRCodeUtil {

    /**
     * create qr code with default settings
     */
    @javax.annotation.Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // Margin "0" drops the quiet zone, so the code fills the whole bitmap.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    }

    /**
     * create qr code
     */
    @javax.annotation.Nullable
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            @javax.annotation.Nullable String character_set, @javax.annotation.Nullable String error_correction, @javax.annotation.Nullable String margin,
                                            int color_black, int color_white) {
        // 防止崩溃:IllegalArgumentException: Width and height must be > 0
        if (TextUtils.isEmpty(content)) {
            // Empty content or a non-positive size returns null before any encoding is attempted.
            return null;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            HashMap<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width,
                    height, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set matrix bits take the dark color and clear bits take the light color.
                    if (matrix.get(x, y)) {//判断是否需要填充颜色
                        pixels[y * width + x] = color_black;     //填充颜色
                    } else {
                        pixels[y * width + x] = color_white;     //填充颜色
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row is packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // A WriterException is logged and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
