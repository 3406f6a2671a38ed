/*
 * Full-screen pager of the pictures passed in the "images" extra, opened at the "ID" index. The
 * page-change listener and the first setup both go through showIndex, which keeps the "n/total"
 * label matched to the visible page. Tapping any picture closes the screen.
 */
package com.wt.wutang.main.widget.album;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wt.wutang.R;
import com.wt.wutang.main.entity.SFImageEntity;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.utils.ImageLoader2;

import java.util.List;

/**
 * Shows the pictures of "images" (a list of SFImageEntity) one at a time, starting at "ID"; swipe
 * for the next, tap to close.
 */
public class PhotoActivity extends BaseActivity {

    private List<SFImageEntity> images;
    private TextView indexText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the extra is absent; getCount and showIndex both treat null as no pictures.
        images = (List<SFImageEntity>) getIntent().getSerializableExtra("images");
        indexText = findView(R.id.tv_index);
        ViewPager pager = findView(R.id.vp_photos);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int start = getIntent().getIntExtra("ID", 0);
        pager.setCurrentItem(start);
        // Called directly as well, so the label is set even if no page-change callback fires for
        // the starting page.
        showIndex(start);
    }

    private void showIndex(int position) {
        int count = images == null ? 0 : images.size();
        // Shown one-based: position 0 of 5 pictures reads "1/5". With no pictures the label is
        // blank.
        indexText.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so comparing identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoActivity.this);
            ImageLoader2.getDefault().loadImagefitCenter(PhotoActivity.this, imageView, images.get(position).getUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Pages are added when instantiated and removed in destroyItem, so the container holds
            // only the pages the pager keeps alive.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
