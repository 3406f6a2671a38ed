package com.wt.wutang.main.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Loads pictures from the network or from files into image views. The image loader is set up on
 * first use, since the application does not set it up at start.
 */
public class ImageLoader2 {
    /**
     * Shared instance returned by getDefault. Its monitor guards the one-time loader setup.
     */
    private static final ImageLoader2 DEFAULT = new ImageLoader2();

    public static ImageLoader2 getDefault() {
        return DEFAULT;
    }

    /**
     * The check and the init run under the lock, so two first loads on different threads cannot
     * both initialise the loader.
     */
    private ImageLoader loader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (this) {
            if (!loader.isInited()) {
                // Uses the application context so the loader's configuration does not keep a
                // reference to the calling activity.
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
        return loader;
    }

    /**
     * The placeholder shows while loading. The error image shows when the URI is empty or loading
     * fails.
     */
    private DisplayImageOptions.Builder options(int placeholder, int error) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(error)
                .showImageOnFail(error);
    }

    public void loadImage(Context context, ImageView view, String url) {
        // Passes 0 for both the placeholder and the error image.
        loadImage(context, view, url, 0, 0);
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder, int error) {
        loader(context).displayImage(url, view, options(placeholder, error).build());
    }

    public void loadImageCircle(Context context, ImageView view, String url, int placeholder) {
        // Uses the placeholder for loading, empty and failed states, drawn as a circle.
        loader(context).displayImage(url, view,
                options(placeholder, placeholder).displayer(new CircleBitmapDisplayer()).build());
    }

    public void loadImageCircleSDCard(Context context, ImageView view, String path) {
        loadImageCircle(context, view, "file://" + path, 0);
    }

    public void loadImagefitCenter(Context context, ImageView view, String url) {
        // The scale type is set before loading, so the placeholder is scaled the same way.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(context, view, url);
    }

    public void loadImageCenterCrop(Context context, ImageView view, String url, int placeholder) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(context, view, url, placeholder, placeholder);
    }

    public void loadImageCenterCropSDCard(Context context, ImageView view, String path) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // No placeholder or error image is passed, so both are 0.
        loadImage(context, view, "file://" + path);
    }

    /**
     * Shows the picture across the view's full width, keeping its proportions.
     */
    public void loadImageScreen(Context context, ImageView view, String url, int placeholder) {
        // With a wrap_content height, adjustViewBounds lets the view's height follow the picture's
        // aspect ratio at full width.
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(context, view, url, placeholder, placeholder);
    }
}
