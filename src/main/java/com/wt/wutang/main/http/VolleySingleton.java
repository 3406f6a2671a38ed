/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader backed by LruImageCache, both
 * created on the first getInstance call.
 */
package com.wt.wutang.main.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private static VolleySingleton instance = null;
    private static Context appContext;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        // Storing the application context keeps the static field from holding on to an Activity
        // passed in by a caller.
        appContext = context.getApplicationContext();
        // requestQueue is still null at this point, so getRequestQueue creates the queue before
        // the ImageLoader needs it.
        requestQueue = getRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new LruImageCache(this));
    }

    /**
     * synchronized so that concurrent first calls build only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }

        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> requestToAdd) {
        getRequestQueue().add(requestToAdd);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

}
