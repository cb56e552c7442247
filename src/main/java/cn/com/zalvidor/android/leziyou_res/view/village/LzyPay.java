/*
 * Payment-choice screen for one order: the constructor shows the layout, and initView reads the
 * order and title from the launching Intent and sends clicks on six method labels and the pay
 * button to onClick. Each label click checks only its own box and records a numeric payType.
 * payOrder acts on type 2 by building an Alipay order string and calling AliPay.pay on a worker
 * thread. The result string comes back as a Message to mHandler, which parses it through Result's
 * static sResult and on success calls the wrapper's "paySuc" with the order's id and number.
 */
package cn.com.zalvidor.android.leziyou_res.view.village;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.alipay.Result;
import cn.com.zalvidor.android.leziyou_res.alipay.ZalvidorPay;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import com.alipay.android.app.sdk.AliPay;

public class LzyPay extends FunctionView<Activity> implements View.OnClickListener {
	private static final long serialVersionUID = 1L;
	private TextView caiPay,weixinPay, zfbClientPay, zfbWebPay, cardPay,
	unitPay;
	private CheckBox cbWeixin, cbZfbClient, cbZfbWeb, cbCard, cbUnit, cbCft;
	private Button btnPay;
	private TextView tvPrice, tvName;
	/**
	 * -1 means no method chosen yet, so payOrder answers with a toast until a label click sets a
	 * value from 0 to 5.
	 */
	private int payType = -1;
	/**
	 * Message.what tag for the Alipay result sent from the worker thread.
	 */
	private static final int RQF_PAY = 1;
	private ProgressDialog progressDialog;
	/**
	 * Read from the "order" Intent extra in initView.
	 */
	private MerchantOrder order;
	private String orderId;

	@Override
	public void showData(Object... t) throws Exception {

	}

	public LzyPay(ActivityWrapper activity) {
		super(activity);
		this.activity = activity.getActivity();
		// Inflated without a parent, so the root only joins the window through setContentView
		// below.
		view = this.activity.getLayoutInflater()
				.inflate(R.layout.lzy_pay, null);
		this.activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		order = (MerchantOrder) this.activity.getIntent().getSerializableExtra(
				"order");
		setTitle("确认支付");
		tvName = (TextView) view.findViewById(R.id.tv_name);
		String name = this.activity.getIntent().getStringExtra("title");
		if (!AppMethod.isEmpty(name))
			tvName.setText(name);
		weixinPay = (TextView) view.findViewById(R.id.weixin_pay);
		cbWeixin = (CheckBox) view.findViewById(R.id.weixinpay_check);
		zfbClientPay = (TextView) view.findViewById(R.id.zfb_client_pay);
		cbZfbClient = (CheckBox) view.findViewById(R.id.zfb_client_pay_check);
		zfbWebPay = (TextView) view.findViewById(R.id.zfb_web_pay);
		cbZfbWeb = (CheckBox) view.findViewById(R.id.zfb_web_check);
		cardPay = (TextView) view.findViewById(R.id.card_pay);
		cbCard = (CheckBox) view.findViewById(R.id.card_check);
		unitPay = (TextView) view.findViewById(R.id.unit_pay);
		cbUnit = (CheckBox) view.findViewById(R.id.unit_check);
		caiPay = (TextView) view.findViewById(R.id.cft_pay);
		cbCft = (CheckBox) view.findViewById(R.id.caipay_check);
		tvPrice = (TextView) view.findViewById(R.id.total_price);
		btnPay = (Button) view.findViewById(R.id.sub_order);

		// The price is shown only when the order and its amount are present; an amount of "58"
		// displays as "58元".
		if (order != null && !AppMethod.isEmpty(order.getAmount()))
			tvPrice.setText(order.getAmount() + "元");
		weixinPay.setOnClickListener(this);
		zfbClientPay.setOnClickListener(this);
		zfbWebPay.setOnClickListener(this);
		cardPay.setOnClickListener(this);
		unitPay.setOnClickListener(this);
		caiPay.setOnClickListener(this);
		btnPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weixin_pay) {
			setCheckedCb(cbWeixin);
			payType = 0;
		} else if(v.getId() == R.id.cft_pay){
			setCheckedCb(cbCft);
			payType = 1;
		} else if (v.getId() == R.id.zfb_client_pay) {
			setCheckedCb(cbZfbClient);
			payType = 2;
			// Choosing the Alipay client label starts payment at once, without waiting for the pay
			// button.
			payOrder();
		} else if (v.getId() == R.id.zfb_web_pay) {
			setCheckedCb(cbZfbWeb);
			payType = 3;
		} else if (v.getId() == R.id.card_pay) {
			setCheckedCb(cbCard);
			payType = 4;
		} else if (v.getId() == R.id.unit_pay) {
			setCheckedCb(cbUnit);
			payType = 5;
		} else if (v.getId() == R.id.sub_order) {
			payOrder();
		}
	}

	private void payOrder() {
		if (payType == -1) {
			showToast("请选择支付方式");
		} else {
			switch (payType) {
			case 2:
				// The order string is made by ZalvidorPay from the merchant's hotspot name and the
				// order number.
				String payInfo = ZalvidorPay.getNewOrderInfo(order.getMerchant()
						.getHotspotName(), order.getOrderNo(), "0.01");
				payByAlipay(payInfo);
				break;

			}
		}
	}

	private void payByAlipay(String orderInfo) {
		final String info = orderInfo;
		// AliPay.pay returns the result string directly, so it runs on a new thread and hands that
		// string to mHandler in a Message.
		new Thread() {
			public void run() {
				// 构造AliPay 对象
				AliPay alipay = new AliPay(LzyPay.this.activity, mHandler);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(info);

				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created in a field initializer, so it is bound to the Looper of the thread that builds this
	 * view; the toasts below run there.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// The raw string is stored in the static Result.sResult first, because getCode and
			// getResult read from that shared field.
			Result.sResult = (String) msg.obj;
			switch (msg.what) {
			case RQF_PAY:
				// A code of "9000" takes the success branch; any other code only shows the result
				// text.
				if ("9000".equals(Result.getCode())) {
					showToast("支付成功");
					LzyPay.this.activityWrapper.invoke("paySuc",order.getId()+"",order.getOrderNo()+"");
				} else
					orderId = null;

				// Runs for every result, so after a success the result text follows the success
				// toast.
				Toast.makeText(LzyPay.this.activity, Result.getResult(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Clears all six boxes and then checks the given one, so at most one method is ever shown as
	 * selected.
	 */
	private void setCheckedCb(CheckBox cb) {
		cbUnit.setChecked(false);
		cbWeixin.setChecked(false);
		cbCard.setChecked(false);
		cbCft.setChecked(false);
		cbZfbClient.setChecked(false);
		cbZfbWeb.setChecked(false);
		cb.setChecked(true);
	}

	/**
	 * Opens MemberOrderListActivity with type 1 and the order's hotel picture, then finishes this
	 * screen so Back does not return to it.
	 */
	public void startOrderList() {
		// 跳转到订单列表
		Intent itMemOrder = AppMethod.getIntentByClassName(this.activity,
				"MemberOrderListActivity");
		itMemOrder.putExtra("type", 1);
		itMemOrder.putExtra("pic", order.getHotPic());
		this.activity.startActivity(itMemOrder);
		this.activity.finish();

	}
}
