/*
 * Page transformer that sets each page's alpha from its offset from center.
 */
package com.wt.wutang.main.utils.SliderImage.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        if(position < -1 || position > 1){
            ViewHelper.setAlpha(view,0.6f);
        } else if(position <= 0 || position <= 1){
            ViewHelper.setAlpha(view,position <= 0 ? position + 1 : 1 - position);
        } else if(position == 0){
            ViewHelper.setAlpha(view,1);
        }
    }
}
