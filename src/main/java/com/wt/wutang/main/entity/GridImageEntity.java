package com.wt.wutang.main.entity;

import android.graphics.Bitmap;

/**
 * One picture in a comment's image grid: the thumbnail and the file it came from.
 */
public class GridImageEntity {
    private Bitmap gridBitmap;
    private String imagePath;

    public Bitmap getGridBitmap() {
        return gridBitmap;
    }

    public void setGridBitmap(Bitmap gridBitmap) {
        this.gridBitmap = gridBitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
