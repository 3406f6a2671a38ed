/*
 * In-memory Bitmap cache for Volley's ImageLoader, keyed by URL.
 */
package com.wt.wutang.main.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

class LruImageCache implements ImageLoader.ImageCache {
    final VolleySingleton owner;
    private final LruCache<String, Bitmap> cache;

    LruImageCache(VolleySingleton owner) {
        this.owner = owner;
        // LruCache counts entries by default, since sizeOf is not overridden, so it keeps at most
        // 20 bitmaps and drops the least recently used one first.
        this.cache = new LruCache<String, Bitmap>(20);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return this.cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.cache.put(url, bitmap);
    }
}
