/*
 * Runs a looper thread whose DecodeHandler does the decoding away from the UI thread. The
 * constructor turns the optional format list and character set into zxing hints. run creates the
 * handler on the new thread, and getHandler waits until that has happened.
 */
package com.wt.wutang.main.widget.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that reads codes out of preview frames, off the UI thread.
 */
final class DecodeThread extends Thread {

    private final CaptureActivityHandler activityHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
    /**
     * Counted down once the handler exists, so getHandler blocks any caller that arrives before
     * run has set it up.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandler activityHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activityHandler = activityHandler;
        // A null or empty list leaves POSSIBLE_FORMATS unset, and no format restriction is passed
        // to the reader.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // On interrupt, the flag is restored and the current field value is returned.
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before the handler is created on this thread; loop then blocks until
        // QUIT stops it.
        Looper.prepare();
        handler = new DecodeHandler(activityHandler, hints);
        handlerReady.countDown();
        Looper.loop();
    }
}
