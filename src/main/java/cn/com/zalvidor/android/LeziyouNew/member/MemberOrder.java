/*
 * Shows a member's orders in a pull-to-refresh list with three tabs: waiting for payment, paid,
 * and invalid. showList sorts a fetched order list into one bucket per tab by status, then copies
 * one bucket into the shared `data` list that the adapter draws. Tab clicks copy another bucket
 * into `data` without fetching again. A pull-to-refresh asks OrderService for the member's orders
 * again, passing the wrapping activity as the callback. The initial tab comes from the intent's
 * "type" extra; once a tab has been clicked, that choice wins on later refreshes.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberOrderListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.OrderDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.OrderListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class MemberOrder extends FunctionView<BaseActivity> implements AdapterView.OnItemClickListener, OnClickListener {
    /**
     * Status lists matched by substring, not by parsing. For example, status 4 gives "4", which is
     * found in "2,4", so the order is paid. A status found in none of the three strings, such as
     * 0, is dropped from every tab. The checks run in order, useless then paid then wait, so the
     * first match decides.
     */
    public static String USELESSSTR = "3,5,6,7,8,9";
    public static String PAYEDSTR = "2,4";
    public static String WAITSTR = "1";
    private static final long serialVersionUID = 53L;
    private OrderListAdapter adapter;
    public PullToRefreshListView refreshListView;
    private ListView listView;
    private List<MerchantOrder> data = new ArrayList<MerchantOrder>();
    private List<MerchantOrder> payedList = new ArrayList<MerchantOrder>();
    private List<MerchantOrder> uselessList = new ArrayList<MerchantOrder>();
    private List<MerchantOrder> waitList = new ArrayList<MerchantOrder>();
    private MemberOrderListActivity wraperActivity;
    private RadioButton rbWait, rbPayed, rbUseless;
    /**
     * Stays -1 until a tab is clicked, then holds 0, 1 or 2. showList copies it into `type` so a
     * refresh keeps the tab the user picked.
     */
    private int operater_status = -1;
    private int type;


    public MemberOrder(BaseActivity activity) {
        super(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.order_list_group, null);
        activity.setContentView(view);
        // 0 waiting, 1 paid, 2 invalid, matching the extras NewMemberMain sends. A missing extra
        // defaults to the waiting tab. A value outside 0..2 leaves `data` untouched in showList.
        type = activity.getIntent().getIntExtra("type", 0);
        initCommenView();
        initView(view);
        // The host must be a MemberOrderListActivity, or this cast throws. The refresh listener
        // passes this reference to OrderService.
        wraperActivity = (MemberOrderListActivity) activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_first:
                operater_status = 0;
                rbWait.setSelected(true);
                data.clear();
                if (waitList.size() > 0) data.addAll(waitList);
                else showToast("暂无待付款订单");
                adapter.notifyDataSetChanged();
                break;
            case R.id.radio_second:
                operater_status = 1;
                rbPayed.setSelectAllOnFocus(true);
                data.clear();
                if (payedList.size() > 0) data.addAll(payedList);
                else showToast("暂无已付款订单");
                adapter.notifyDataSetChanged();
                break;
            case R.id.radio_third:
                operater_status = 2;
                rbUseless.setSelectAllOnFocus(true);
                data.clear();
                if (uselessList.size() > 0) data.addAll(uselessList);
                else showToast("暂无失效订单");
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
                            long arg3) {
        // `position` indexes `data`, so this is the order in the tab currently shown. Status is
        // sent under both "orderType" and "status".
        MerchantOrder merchantOrder = data.get(position);
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", merchantOrder.getId());
        intent.putExtra("orderType", merchantOrder.getStatus());
        intent.putExtra("pic",
                merchantOrder.getHotPic());
        intent.putExtra("qrCode", merchantOrder.getQrCode());
        intent
                .putExtra("hotspotName", merchantOrder.getHotspotName());
        intent.putExtra("status", merchantOrder.getStatus());
        activity.startActivityForResult(intent, 257);
    }

    @Override
    public <T> void showData(T... t) throws Exception {
    }

    public void showList(List<MerchantOrder> list) {
        // On null or empty input the buckets and `data` keep their previous contents, so the list
        // still shows the last result.
        if (null == list || list.isEmpty()) {
            showToast("暂无数据");
            return;
        }

        uselessList.clear();
        payedList.clear();
        waitList.clear();
        data.clear();
        for (MerchantOrder merchantOrder : list) {
            if (USELESSSTR.contains("" + merchantOrder.getStatus())) {
                uselessList.add(merchantOrder);
            } else if (PAYEDSTR.contains("" + merchantOrder.getStatus())) {
                payedList.add(merchantOrder);
            } else if (WAITSTR.contains("" + merchantOrder.getStatus())) {
                waitList.add(merchantOrder);
            }
        }
        if (operater_status != -1) {
            type = operater_status;
        }

        // setChecked selects the radio button without firing its click listener. `data` is filled
        // here directly rather than through onClick.
        switch (type) {
            case 0:
                rbWait.setChecked(true);
                data.clear();
                if (waitList.size() > 0) data.addAll(waitList);
                else showToast("暂无待付款订单");
                adapter.notifyDataSetChanged();
                break;
            case 1:
                rbPayed.setChecked(true);
                data.clear();
                if (payedList.size() > 0) data.addAll(payedList);
                else showToast("暂无已付款订单");
                adapter.notifyDataSetChanged();
                break;
            case 2:
                rbUseless.setChecked(true);
                data.clear();
                if (uselessList.size() > 0) data.addAll(uselessList);
                else showToast("暂无失效订单");
                adapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void initView(View view) {

        title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("我的订单");
        rbWait = (RadioButton) view.findViewById(R.id.radio_first);
        rbPayed = (RadioButton) view.findViewById(R.id.radio_second);
        rbUseless = (RadioButton) view.findViewById(R.id.radio_third);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.list_id);
        refreshListView.setOnRefreshListener(new OnOrderRefreshListener());
        listView = refreshListView.getRefreshableView();
        // The adapter holds the same `data` instance that onClick and showList clear and refill.
        // It must not be reassigned, only mutated, or notifyDataSetChanged would redraw a stale
        // list.
        adapter = new OrderListAdapter(activity, listView, data);
        listView.setAdapter(adapter);

        rbWait.setOnClickListener(this);
        rbPayed.setOnClickListener(this);
        rbUseless.setOnClickListener(this);
        listView.setOnItemClickListener(this);

    }

    public void setType(int type) {
        this.type = type;
    }


    private class OnOrderRefreshListener implements PullToRefreshBase.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Reads the member id saved in shared preferences at login. It may be null when logged
            // out; OrderService gets it as-is.
            String mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
            OrderService.getMemberOrderList(mid, wraperActivity);
        }
    }
}
