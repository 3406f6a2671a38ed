/*
 * Shows every order of one package lesson at one gym, upcoming and finished together, in a sorted
 * list under a one-line summary. onCreate builds the views, the empty list and its adapter before
 * loadReceipts starts the request, because the success callback fills that same list and sets the
 * summary text. filterReceipts narrows the response to the gym and package ids from the intent.
 * The result is then sorted, buildSummary describes it from its first and last entries, and its
 * contents are put into the list handed to the adapter.
 */
package com.wt.wutang.main.ui.mine.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.wt.wutang.R;
import com.wt.wutang.main.api.PackageLessonLoader;
import com.wt.wutang.main.entity.ModelDataEntity;
import com.wt.wutang.main.entity.PackageLessonReceiptEntity;
import com.wt.wutang.main.entity.PackageLessonReceiptWrapperEntity;
import com.wt.wutang.main.entity.ReceiptSortEntity;
import com.wt.wutang.main.entity.SFReceiptEntity;
import com.wt.wutang.main.ui.adapter.ReceiptAdapter;
import com.wt.wutang.main.ui.base.BaseActivity;
import com.wt.wutang.main.util.DateFormatter;
import com.wt.wutang.main.util.ExtrasHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 套餐课程订单进度页
 */

public class ReceiptProgressActivity extends BaseActivity implements View.OnClickListener{

    private ReceiptProgressActivity activity;

    //关联视图
    private TextView summaryText;
    private ListView receiptList;

    //ListView配置
    private ReceiptAdapter receiptAdapter;
    /**
     * Backing list handed to the adapter in initViews; showReceipts refills this same object so
     * the adapter sees the new rows.
     */
    private List<SFReceiptEntity> receipts;

    //数据加载器
    private PackageLessonLoader receiptLoader;

    /**
     * Filter keys taken from the intent; each stays -1 when its extra is missing, and then only an
     * id of -1 would match.
     */
    private int gymId = -1;
    private int receiptId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_progress);
        activity = this;
        // initViews must run first, because loadReceipts and its callback use the loader, the list
        // and the views that it creates.
        initViews();
        loadReceipts();
    }

    private void initViews(){

        receiptLoader = new PackageLessonLoader(activity);
        receipts = new ArrayList<>();

        summaryText = (TextView)findViewById(R.id.tv_receipt_info);
        receiptList = (ListView)findViewById(R.id.lv_receipt);

        receiptAdapter = new ReceiptAdapter(activity, receipts);
        receiptList.setAdapter(receiptAdapter);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    private void loadReceipts(){
        gymId = getIntent().getIntExtra("GYMID", -1);
        receiptId = getIntent().getIntExtra("RECEIPT_ID", -1);
        // The request is keyed by this lesson id alone; gymId and receiptId are only used
        // afterwards to filter the response.
        int lessonId = ExtrasHelper.getInt(activity, "id", -1);

        // The dialog is dismissed in both the success callback and the error callback.
        showProgressDialog();
        receiptLoader.loadPackageLessonReceipts(lessonId,
                new Response.Listener<ModelDataEntity<List<PackageLessonReceiptWrapperEntity>>>() {
                    @Override
                    public void onResponse(ModelDataEntity<List<PackageLessonReceiptWrapperEntity>> lessonReceiptsParsedEntity) {
                        List<PackageLessonReceiptWrapperEntity> lessonReceipts = lessonReceiptsParsedEntity.data;
                        showReceipts(lessonReceipts);
                        dismissDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the list stays as it was, which is empty on the first load,
                        // and the summary text is not set.
                        dismissDialog();
                    }
                });
    }

    private void showReceipts(List<PackageLessonReceiptWrapperEntity> lessonReceipts){
        List<SFReceiptEntity> filteredReceipts = filterReceipts(lessonReceipts);

        // Sorting must happen before buildSummary, which takes the begin time from the first entry
        // and the end time from the last.
        Collections.sort(filteredReceipts, new ReceiptSortEntity());

        //显示摘要信息
        summaryText.setText(buildSummary(filteredReceipts));

        //显示列表
        receipts.clear();
        // The contents are replaced in place rather than assigning a new list, then the adapter is
        // notified.
        receipts.addAll(filteredReceipts);
        receiptAdapter.notifyDataSetChanged();
    }

    private String buildSummary(List<SFReceiptEntity> receipts){
        StringBuilder builder = null;

        // Null or empty input yields an empty string, so the summary view is cleared when nothing
        // matches.
        if(receipts != null && receipts.size() > 0){
            SFReceiptEntity firstReceipt = receipts.get(0);
            SFReceiptEntity lastReceipt = receipts.get(receipts.size() - 1);

            //用Lesson对象 获取时间..
            String beginTime = firstReceipt.getLesson().getBeginTime();
            String endTime = lastReceipt.getLesson().getEndTime();

            builder = new StringBuilder();
            // For example, three sorted receipts give 该课程一共3课时, followed by the first lesson's
            // formatted begin time, ~, and the last lesson's formatted end time.
            builder.append("该课程一共")
                    .append(receipts.size())
                    .append("课时,")
                    .append(DateFormatter.formatTime(beginTime, 4, 8))
                    .append("~")
                    .append(DateFormatter.formatTime(endTime, 4, 8));
        }
        return builder == null ? "" : builder.toString();
    }

    //课程筛选
    private List<SFReceiptEntity> filterReceipts(List<PackageLessonReceiptWrapperEntity> lessonReceipts){
        // A new local list, separate from the receipts field; every return path hands back this
        // list, so the caller never gets null.
        List<SFReceiptEntity> receipts = new ArrayList<>();

        //原表数据不为空
        if(lessonReceipts != null && lessonReceipts.size() != 0) {
            //查询指定场馆ID
            for (PackageLessonReceiptWrapperEntity wrapperEntity : lessonReceipts) {
                //首先根据场馆对象判断, 只查找第一个匹配的场馆
                if(wrapperEntity.getGym() != null && wrapperEntity.getGym().getId() == gymId) { //场馆ID 等于获取的值
                    //查询指定套餐ID
                    if(wrapperEntity.getPackageLessonReceipts() != null
                            && wrapperEntity.getPackageLessonReceipts().size() > 0) {
                        // Within the matching gym, the first package receipt is taken whose
                        // package lesson id equals receiptId and whose booked and finished lists
                        // both exist. Booked orders are added before finished ones, and
                        // showReceipts sorts the combined list.
                        for (PackageLessonReceiptEntity lessonReceipt : wrapperEntity.getPackageLessonReceipts()) {
                            if(lessonReceipt != null
                                    && lessonReceipt.getPackageLesson() != null
                                    && lessonReceipt.getPackageLesson().getId() == receiptId //课程ID 等于获取的值
                                    && lessonReceipt.getBookedReceipts() != null
                                    && lessonReceipt.getFinishedReceipts() != null) {
                                //查询这个套餐下的所有订单(已结束的 & 待上课的)
                                receipts.addAll(lessonReceipt.getBookedReceipts()); //待上课
                                receipts.addAll(lessonReceipt.getFinishedReceipts()); //已结束
                                return receipts;
                            }
                        }
                    }
                    // The first wrapper with the requested gym decides the result: if none of its
                    // package receipts match, an empty list is returned and later wrappers are not
                    // checked. For example, with gymId 5 and receiptId 12, wrappers for gyms 3 and
                    // 5, where gym 5 holds lessons 10 and 12, yield the booked and finished orders
                    // of lesson 12.
                    return receipts;
                }
            }
            // No wrapper had the requested gym, so the list is empty.
            return receipts;
        }else return receipts;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The back area closes the screen; other clicks are ignored.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
