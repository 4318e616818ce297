// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.zbar.ZBarView): the ZBar camera scanner. ZBar is native code,
// so the frames are decoded with the zxing core (QRCodeDecoder) instead.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String processFrame(Bitmap frame) {
        return QRCodeDecoder.syncDecodeQRCode(frame);
    }
}
