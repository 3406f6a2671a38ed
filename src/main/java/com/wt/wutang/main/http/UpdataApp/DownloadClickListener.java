/*
 * Click handler for the update dialog: it starts the download service with the package source URL
 * and title from the checker, then cancels the dialog.
 */
package com.wt.wutang.main.http.UpdataApp;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final UpdateChecker checker;

    DownloadClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker.openDownLoadService(checker.context, checker.updateBean.getPackageSourceUrl(), "无糖");
        checker.updateDialog.cancel();
    }
}
