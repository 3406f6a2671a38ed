/*
 * Click listener for one slide that opens the photo viewer at that slide, passing the slide index
 * and the slide show's image collection.
 */
package com.wt.wutang.main.widget;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.main.widget.album.PhotoActivity;

/**
 * Opens {@link PhotoActivity} at the clicked image
 */
class PagerClickListener implements View.OnClickListener {
    final SlideShowView.MyPagerAdapter adapter;
    /**
     * Index into the slide show's images, sent as the "ID" extra so the viewer starts at the
     * tapped image.
     */
    final int                          position;

    /**
     * @param adapter {@link com.wt.wutang.main.widget.SlideShowView.MyPagerAdapter}
     * @param position image array current position
     */
    PagerClickListener(SlideShowView.MyPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(adapter.slideShowView.context, PhotoActivity.class);
        intent.putExtra("ID", position);
        intent.putExtra("images", adapter.slideShowView.images);
        // Starts the viewer from the slide show view's stored context.
        adapter.slideShowView.context.startActivity(intent);
    }
}
