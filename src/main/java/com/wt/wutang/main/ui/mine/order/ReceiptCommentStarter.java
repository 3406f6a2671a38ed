/*
 * Opens the comment screen for a receipt row's button, passing the receipt id, gym name and course
 * name, and waits for a result under request code 111.
 */
package com.wt.wutang.main.ui.mine.order;

import android.content.Intent;

import com.wt.wutang.main.ui.adapter.ReceiptAdapter;
import com.wt.wutang.main.ui.home.comment.PackageReceiptCommentActivity;

class ReceiptCommentStarter implements ReceiptAdapter.OnButtonClickListener {
    final FinishFragment fragment;

    ReceiptCommentStarter(FinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickButton(String rid, String gymName, String courseName) {
        Intent intent = new Intent(fragment.fragment.getActivity(), PackageReceiptCommentActivity.class);
        // Each extra is built with + "", so a null argument arrives as the text "null".
        intent.putExtra("receiptID", rid + "");
        intent.putExtra("gymName", gymName + "");
        intent.putExtra("courseName", courseName + "");
        fragment.fragment.startActivityForResult(intent, 111);
    }
}
