/*
 * Decodes camera preview frames on the decode thread's looper and reports each outcome to
 * CaptureActivityHandler. DECODE_SUCCEEDED carries the Result. DECODE_FAILED carries nothing and
 * leads that handler to request another frame. QUIT stops this looper, which ends
 * DecodeThread.run.
 */
package com.wt.wutang.main.widget.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Runs on the decode thread: reads a code out of one preview frame and reports the result to the
 * capture handler.
 */
final class DecodeHandler extends Handler {

    private final CaptureActivityHandler activityHandler;
    /**
     * One reader is reused for every frame, so the hints set in the constructor apply to all
     * decodes.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(CaptureActivityHandler activityHandler, Map<DecodeHintType, Object> hints) {
        this.activityHandler = activityHandler;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case CaptureActivityHandler.QUIT:
                // Looper.myLooper is the decode thread's own looper, because this handler was
                // created there.
                Looper.myLooper().quit();
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Uses the whole frame as the scan area, at offset 0,0 with full width and height,
            // without mirroring. Only luminance is read, from the leading Y bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state after every attempt, found or not, before it is reused for
            // the next frame.
            reader.reset();
        }
        if (result != null) {
            Message.obtain(activityHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            Message.obtain(activityHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
