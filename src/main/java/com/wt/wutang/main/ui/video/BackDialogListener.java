/*
 * Answers the back-press dialog opened by BackClickListener, reaching VideoActivity through that
 * listener: submit toggles its playback and cancel closes it.
 */
package com.wt.wutang.main.ui.video;

import com.wt.wutang.main.widget.CustomDiaogBack;

class BackDialogListener implements CustomDiaogBack.Listener {

    final BackClickListener backClickListener;

    BackDialogListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    @Override
    public void submit() {
        backClickListener.activity.togglePlayPause();
    }

    @Override
    public void cancel() {
        backClickListener.activity.finish();
    }
}
