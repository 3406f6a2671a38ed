/*
 * Lets the user choose or type a reason for cancelling a receipt and confirm it in a dialog.
 * onCreate restores the receipt id and price from saved state, then loadReceipt replaces them with
 * intent extras when "RECEIPT_ID" is present and fetches the cancel reasons through
 * ReceiptDetailRepository. submitCancel takes typed text first, then the selected list row, and
 * opens a confirmation dialog that shows the price. cancelReceipt then sends the receipt id and
 * the stored reason field through ReceiptRepository.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.api.ReceiptRepository;
import com.wt.wutang.main.api.ReceiptDetailRepository;
import com.wt.wutang.main.entity.CancelReasonEntity;
import com.wt.wutang.main.ui.adapter.CancelReasonAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.widget.CustomDiaog;

import java.util.ArrayList;
import java.util.List;

public class CancelReceiptActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout llBack;
    ListView reasonList;
    TextView commitText;
    EditText customReasonInput;
    /**
     * Backing list handed to the adapter in initViews.
     */
    List<CancelReasonEntity> reasons = new ArrayList<>();
    CancelReasonAdapter reasonAdapter;
    /**
     * -1 means no reason row is selected, so submitCancel will not read from the list.
     */
    int selectedPosition = -1;
    /**
     * Written by submitCancel and read later by cancelReceipt when the request is sent.
     */
    String reason;
    private CustomDiaog customDialog;
    private CancelReceiptActivity activity;
    Integer receiptId;
    private Double receiptPrice;

    /**
     * Created as the object is built, before onCreate, with this activity passed in.
     */
    private AdapterView.OnItemClickListener reasonItemClickListener = new CancelReasonItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before initViews, which hands it to the adapter, the listeners and the dialog.
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_receipt);
        initViews();
        // Saved values are restored first; loadReceipt runs after, so intent extras win when
        // "RECEIPT_ID" is present.
        if (savedInstanceState != null) {
            receiptId = savedInstanceState.getInt("receiptId");
            receiptPrice = savedInstanceState.getDouble("receiptPrice");
        }
        loadReceipt(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are written so they survive the activity being recreated.
        outState.putInt("receiptId", receiptId);
        outState.putDouble("receiptPrice", receiptPrice);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        receiptId = savedInstanceState.getInt("receiptId");
        receiptPrice = savedInstanceState.getDouble("receiptPrice");
        super.onRestoreInstanceState(savedInstanceState);
    }


    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        reasonList = (ListView) findViewById(R.id.lv_cancel_reason);
        customReasonInput = (EditText) findViewById(R.id.et_custom_reason);
        commitText = (TextView) findViewById(R.id.tv_commit);

        reasonAdapter = new CancelReasonAdapter(activity, reasons);
        reasonList.setAdapter(reasonAdapter);
        reasonList.setOnItemClickListener(reasonItemClickListener);

        llBack.setOnClickListener(activity);
        commitText.setOnClickListener(activity);
        customDialog = new CustomDiaog(activity);
    }

    private void loadReceipt(Intent intent) {
        if (intent.hasExtra("RECEIPT_ID")) {
            // Updated only when "RECEIPT_ID" is present; a missing "RECEIPT_PRICE" then gives 0.0.
            receiptId = (intent.getIntExtra("RECEIPT_ID", -1));
            receiptPrice = intent.getDoubleExtra("RECEIPT_PRICE", 0.0);
        }
        showLoading();
        // Loads the reason list with the loading indicator showing.
        new ReceiptDetailRepository(activity).fetch(new CancelReasonsListener(this), new CancelReasonsErrorListener(this));
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit:
                submitCancel();
                break;
        }
    }


    private void submitCancel() {
        reason = customReasonInput.getText().toString();
        // Typed text wins; a list row is used only when nothing was typed and a row is selected,
        // so empty input with row 2 selected takes row 2's reason.
        if ((reason == null || reason.equals("")) && selectedPosition != -1) {
            reason = ((CancelReasonEntity) reasonAdapter.getItem(selectedPosition)).reason;
        }
        // With neither typed text nor a selected row, a toast asks for a reason and no dialog
        // opens.
        if (reason == null || reason.equals("")) {
            showToast("请尽可能详细的说明拒绝原因。");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is set, so the findViewById calls below
        // find the dialog_cancel views.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_cancel);
        window.findViewById(R.id.tv_cancel).setOnClickListener(new CancelDialogCancelListener(this, dialog));
        window.findViewById(R.id.tv_sure).setOnClickListener(new CancelDialogSureListener(this, dialog));
        TextView priceText = (TextView) window.findViewById(R.id.tv_price);
        // The price is shown with the "颗" unit suffix.
        priceText.setText(receiptPrice + "颗");
    }


    final void cancelReceipt(String msg) {
        showLoading();
        // Sends the receipt id and the reason field set in submitCancel.
        new ReceiptRepository(activity).cancelReceipt(receiptId, reason, new CancelReceiptListener(this), new CancelReceiptErrorListener(this));
    }


}
