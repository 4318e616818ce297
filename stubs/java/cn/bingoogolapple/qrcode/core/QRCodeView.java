// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView): the scanner view. Its camera is a device
// stand-in: it opens when the app holds the CAMERA permission (else the delegate hears
// onScanQRCodeOpenCameraError), and the pictures in front of the lens reach it through onPreviewFrame(Bitmap).
// While spotting, each frame is decoded; the first code found stops spotting and goes to the delegate on the
// main thread.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * This stub never calls it, while the real view reports through it whether the camera sees
         * a dark scene.
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Delegate mDelegate;
    private boolean mCameraOpen;
    private volatile boolean mSpotting;
    private boolean mShowScanRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpotAndShowRect() {
        showScanRect();
        startSpot();
    }

    /** Opens the camera if needed and decodes the frames that follow. */
    public void startSpot() {
        if (!mCameraOpen) {
            startCamera();
        }
        mSpotting = mCameraOpen;
    }

    private void startCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCameraOpen = true;
        } else if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
        mCameraOpen = false;
    }

    /** The device stand-in has no torch. */
    public void openFlashlight() {
    }

    /**
     * Does nothing in this stub; the real view turns the camera's torch off.
     */
    public void closeFlashlight() {
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** The camera's frame: what is in front of the lens now. Ignored unless spotting. */
    public void onPreviewFrame(Bitmap frame) {
        if (!mSpotting || frame == null) {
            return;
        }
        String result = processFrame(frame);
        if (TextUtils.isEmpty(result) || !mSpotting) {
            return;
        }
        mSpotting = false;
        mMainHandler.post(() -> {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        });
    }

    /** Decodes one frame; null when it holds no code. */
    protected abstract String processFrame(Bitmap frame);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowScanRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mRectPaint);
        }
    }
}
