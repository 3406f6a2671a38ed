package com.wt.wutang.main.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wt.wutang.main.utils.storage.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload.
 */
public class BitmapCompressor {
    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * Decodes the picture at path scaled down to about 480x800 and writes it as a JPEG into the
     * app's photo folder; returns the original file when it cannot be decoded or written.
     */
    public static File getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File source = new File(path);
        if (bitmap == null) {
            return source;
        }
        File out = new File(StorageUtils.getSD_PHOTOS(), "small_" + source.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static int sampleSize(int width, int height) {
        int size = 1;
        while (width / (size * 2) >= MAX_WIDTH && height / (size * 2) >= MAX_HEIGHT) {
            size *= 2;
        }
        return size;
    }
}
