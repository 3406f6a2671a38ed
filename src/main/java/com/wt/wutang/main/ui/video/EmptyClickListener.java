/*
 * Does nothing on click; set on VideoActivity's first-clip countdown overlay so that taps on it
 * are consumed without effect.
 */
package com.wt.wutang.main.ui.video;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final VideoActivity activity;

    EmptyClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
