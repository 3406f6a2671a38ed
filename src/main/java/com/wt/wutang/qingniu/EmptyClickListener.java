/*
 * Click handler whose onClick does nothing when the view is clicked.
 */
package com.wt.wutang.qingniu;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final QingNiuActivity activity;

    EmptyClickListener(QingNiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // empty
    }
}
