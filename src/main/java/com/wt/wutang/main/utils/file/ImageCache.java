package com.wt.wutang.main.utils.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The user's avatar kept as one file on external storage, fetched in the background.
 */
public class ImageCache {

    private File avatarFile() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/person_avator");
    }

    /**
     * Downloads url on a new thread and saves the picture as the avatar file.
     */
    public void downLoad_saveBitmap(String url) {
        new Thread(new UrlBitmapTask(this, url)).start();
    }

    /**
     * The saved avatar, or null when there is none.
     */
    public Bitmap loadBitmap() {
        File file = avatarFile();
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    byte[] getUrlData(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    void saveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(avatarFile());
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
