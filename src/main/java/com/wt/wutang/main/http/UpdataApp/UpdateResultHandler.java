/*
 * Receives the parsed update entity, closes the wait dialog and stores the entity on the checker.
 * A weight other than "0" goes on to notifyResult, while weight "0" only reports being current,
 * and only in checks the user started.
 */
package com.wt.wutang.main.http.UpdataApp;

import com.wt.wutang.main.entity.UpdateBean;
import com.wt.wutang.main.http.HttpCallbacks;

class UpdateResultHandler implements HttpCallbacks.SuccessListener {
    final UpdateChecker checker;
    UpdateResultHandler(UpdateChecker checker){this.checker = checker;}

    @Override
    public <T> void onSuccess(T t) {
        checker.dismissWaitDialog();
        checker.updateBean = (UpdateBean) t;
        if (!checker.updateBean.getWeight().equals("0")) {
            checker.notifyResult();
        } else if (checker.showProgress) {
            checker.showLatestNotice();//已经是新版本了
        }
    }
}
