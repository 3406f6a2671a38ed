/*
 * Hands cache clearing to CacheCleaner and returns the internal cache size measured before
 * anything was deleted.
 */
package com.wt.wutang.main.utils.cache;

import android.content.Context;

import com.wt.wutang.main.utils.file.CacheCleaner;

public class CacheUtils {
    public static String clearCache(Context context) {
        return CacheCleaner.cleanInternalCache(context);
    }
}
