package com.wt.wutang.main.widget.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.wt.wutang.main.ui.home.view.scan.MipcaActivityCapture;
import com.wt.wutang.main.widget.camera.CameraManager;

import java.util.Vector;

/**
 * Drives the scan of the capture screen: starts the preview, has each preview frame decoded on the
 * decode thread, asks for the next frame while nothing is found and hands a found code
 * (DECODE_SUCCEEDED, obj = the zxing Result) to the screen.
 */
public final class CaptureActivityHandler extends Handler {

    /** To the decode thread: obj = a preview frame (Y plane first), arg1/arg2 = its width/height. */
    public static final int DECODE = 1;
    /** To this handler: obj = the Result read from a frame. */
    public static final int DECODE_SUCCEEDED = 2;
    /** To this handler: the frame held no code. */
    public static final int DECODE_FAILED = 3;
    /** To the decode thread: stop. */
    static final int QUIT = 4;

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private boolean scanning;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        scanning = true;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                scanning = false;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                if (scanning) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
        }
    }

    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
