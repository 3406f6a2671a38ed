/*
 * Shows the user's bean balance and received coupons. initViews calls loadSugarBalance, which sets
 * the balance text on success or error and then calls loadCoupons, so the coupon request always
 * follows the balance reply. loadCoupons replaces the coupons list that the inner CouponAdapter
 * reads, and a RefreshEvent from EventBus repeats the whole sequence. Each row shows a coupon's
 * beans, gym and date range, or a placeholder that opens the recharge screen.
 */
package com.sf.manager.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sf.manager.base.BaseActivity;
import com.sf.manager.custom.MarqueeText;
import com.sf.manager.entity.ListResult;
import com.sf.manager.entity.SFCoupon;
import com.sf.manager.entity.SfGym;
import com.sf.manager.event.RefreshEvent;
import com.sf.manager.ui.me.ChargeSugarActvity;
import com.sf.manager.util.DateUtil;
import com.sf.manager.util.LoginUtil;
import com.sf.manager.util.api.BalanceApi;
import com.sf.manager.util.api.CouponApi;
import com.wt.wutang.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SugarBoxActivity extends BaseActivity implements View.OnClickListener {
    SugarBoxActivity activity;

    private MarqueeText titleView;
    TextView sugarCountView;
    private ListView listView;

    CouponAdapter adapter;

    /**
     * Null until the first loadCoupons call; each call replaces it with a new list, so rows from
     * an earlier load are dropped.
     */
    List<SFCoupon> coupons;

    /**
     * Row taps do nothing here; the row's own views carry the click handlers set in getView.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugarbox);
        activity = this;
        initViews();

        // Registered for RefreshEvent until the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RefreshEvent event) {
        // Reloads both balance and coupons, because loadSugarBalance ends in loadCoupons.
        loadSugarBalance();
    }


    private void initViews() {
        titleView = (MarqueeText) findViewById(R.id.title_center);
        TextView rightView = (TextView) findViewById(R.id.title_right);
        sugarCountView = (TextView) findViewById(R.id.mysugar);

        titleView.setText("糖豆盒子");
        rightView.setText("充值记录");
        rightView.setOnClickListener(activity);
        rightView.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.lv_box);

        adapter = new CouponAdapter();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        titleView.setOnClickListener(activity);
        findViewById(R.id.ll_back).setOnClickListener(activity);
        findViewById(R.id.chargesugar).setOnClickListener(activity);

        loadSugarBalance();
    }

    private void loadSugarBalance() {
        showLoading();
        BalanceApi api = new BalanceApi(this);
        api.loadBalance(new Response.Listener<BalanceApi.BalanceResult>() {

            @Override
            public void onResponse(BalanceApi.BalanceResult response) {
                hideLoading();
                // The balance text is shown exactly as returned, and a missing one falls back to
                // the zero text.
                if (response != null && response.getBalance() != null) {
                    sugarCountView.setText(response.getBalance());
                } else {
                    sugarCountView.setText("0颗糖豆");
                }

                // The coupon request starts only after the balance reply, on both the success and
                // the error path.
                loadCoupons();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoading();
                sugarCountView.setText("0颗糖豆");
                loadCoupons();
            }
        });
    }

    final void loadCoupons() {
        // A fresh list is assigned before the request, so until the reply arrives the adapter's
        // count is 0.
        coupons = new ArrayList<>();
        CouponApi api = new CouponApi(activity);
        api.loadCoupons(null, null, new Response.Listener<ListResult<SFCoupon>>() {

            @Override
            public void onResponse(ListResult<SFCoupon> response) {

                hideLoading();

                if (response != null) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        coupons.addAll(response.getData());
                    }
                }

                // The adapter is notified on every outcome, so the list redraws from the new,
                // possibly empty, coupons.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);

        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.chargesugar:
                intent = new Intent(activity, ChargeSugarActvity.class);
                startActivity(intent);
                break;
            case R.id.title_right:
                intent = new Intent(activity, ChargeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    class CouponAdapter extends BaseAdapter {
        /**
         * Takes activity as its context, which onCreate assigns before initViews builds this
         * adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(activity);

        private CouponAdapter() {}

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so each branch below must set every
            // visibility and text it relies on.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_sugarbox, null);

                holder.hasSugarLayout = (LinearLayout) convertView.findViewById(R.id.ll_hasSuagr);
                holder.sugarsView = (TextView) convertView.findViewById(R.id.sugars);
                holder.dateView = (TextView) convertView.findViewById(R.id.date);
                holder.gymNameView = (TextView) convertView.findViewById(R.id.gymName);
                holder.noSugarView = (TextView) convertView.findViewById(R.id.tv_nosugar);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (coupons != null && coupons.size() > 0) {
                SFCoupon coupon = coupons.get(position);

                // A null coupon, or one without an id, shows the recharge placeholder instead of
                // its details.
                if (coupon == null || coupon.getId() == null) {
                    holder.hasSugarLayout.setVisibility(View.GONE);
                    holder.noSugarView.setVisibility(View.VISIBLE);
                } else {
                    holder.noSugarView.setVisibility(View.GONE);
                    holder.hasSugarLayout.setVisibility(View.VISIBLE);

                    holder.sugarsView.setText(LoginUtil.formatNumber(coupon.getBeans()));

                    SfGym gym = coupon.getGym();
                    // A coupon with no gym shows an empty gym name.
                    if (gym != null)
                        holder.gymNameView.setText("仅限：" + gym.getName());
                    else
                        holder.gymNameView.setText("");
                    // Each date shows characters 4 to 8 of the received and expiry times, joined
                    // by a dash.
                    String strDate = "日期：" + DateUtil.substring(coupon.getReceivedTime(), 4, 8)
                            + " - " + DateUtil.substring(coupon.getExpiredTime(), 4, 8);
                    holder.dateView.setText(strDate);
                }
            } else {
                holder.hasSugarLayout.setVisibility(View.GONE);
                holder.noSugarView.setVisibility(View.VISIBLE);
            }

            // New handlers are set on every bind, so a recycled row never keeps an old one. Taps
            // on the details do nothing.
            holder.hasSugarLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // The placeholder opens the recharge screen.
            holder.noSugarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, ChargeSugarActvity.class));
                }
            });
            return convertView;
        }

    }

    /**
     * Caches a row's views in its tag, so getView skips findViewById when a row is recycled.
     */
    private static class ViewHolder {
        private LinearLayout hasSugarLayout;
        private TextView sugarsView;
        private TextView dateView;
        private TextView gymNameView;
        private TextView noSugarView;
    }
}
