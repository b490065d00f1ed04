package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Small replacement for the BGAQRCode scanner view (not served). The camera is a device: here it
 * is a plain stand-in that delivers no preview frames of its own. Each frame handed to
 * {@link #decodeQRCode(Bitmap)} while spotting is decoded and reported to the delegate.
 */
public abstract class QRCodeView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // In this stub this only sets a flag: no camera opens and no preview frames arrive.
        // BGAQRCode's startCamera, by contrast, opens the device camera and shows its preview.
        cameraOpen = true;
    }

    public void startSpot() {
        spotting = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOpen = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Decodes one camera frame; a code found while spotting goes to the delegate on the main
     * thread, and spotting stops.
     */
    public void decodeQRCode(Bitmap frame) {
        if (!cameraOpen || !spotting) return;
        String result = processBitmap(frame);
        if (result != null) {
            spotting = false;
            mainHandler.post(() -> {
                if (delegate != null) delegate.onScanQRCodeSuccess(result);
            });
        }
    }

    @Nullable
    protected abstract String processBitmap(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
