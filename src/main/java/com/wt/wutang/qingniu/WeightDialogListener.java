/*
 * Answer handler for the large-change weight dialog. Submit saves and applies the held reading
 * just like the accepted path in QingNiuBleCallback, while cancel does nothing and leaves the
 * previous stored weight.
 */
package com.wt.wutang.qingniu;

import com.torvavio.ble.QNData;
import com.wt.wutang.main.widget.ChoiceDialog;
import com.wt.wutang.qingniu.storage.PersonPrefs;

class WeightDialogListener implements ChoiceDialog.Listener {

    final QingNiuBleCallback outer;
    final QNData data;

    WeightDialogListener(QingNiuBleCallback outer, QNData data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void submit() {
        //保存体重信息
        PersonPrefs.saveWeight(outer.activity.context, data.getWeight() + "");
        outer.activity.applyWeightData(data);
    }

    @Override
    public void cancel() {

    }
}
