/*
 * Runnable that fetches the bytes for one URL through ImageCache.getUrlData, decodes them into a
 * Bitmap and passes it to ImageCache.saveBitmap; any exception ends the task silently.
 */
package com.wt.wutang.main.utils.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class UrlBitmapTask
    implements Runnable
{

    UrlBitmapTask(ImageCache cache, String url)
    {
        this.cache = cache;
        this.url = url;
    }

    @Override
    public void run()
    {
        try
        {
            byte[] data = cache.getUrlData(url);
            // decodeByteArray returns null for data it cannot decode, and that null is passed on
            // to saveBitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            cache.saveBitmap(bitmap);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    final ImageCache cache;
    final String url;
}
