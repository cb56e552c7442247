/*
 * Order-submission screen: products handed over under the AppCache key "products" are shown in a
 * list through ProductXjListAdapter, which also receives orderList and the total-price view. The
 * buyer is either the member whose id and name are stored in ShareValue, or a phone number
 * confirmed with a code. sendAudicode asks the wrapper to send the code and starts a countdown
 * driven by handler. subOrder validates the input, turns orderList into a "type,id,count" string
 * joined by ";" and passes merchantId, the phone and that string to the wrapper's "submitOrder".
 */
package cn.com.zalvidor.android.leziyou_res.view.village;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ProductXjListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class OrderProductList extends FunctionView<Activity> implements
		View.OnClickListener {
	private static final long serialVersionUID = 1L;
	private static final String TAG="OrderProductList";
	/**
	 * Shared by reference with the adapter; nothing in this class adds to it, and subOrder reads
	 * the chosen items from it.
	 */
	private List<XjProduct> orderList = new ArrayList<XjProduct>();
	/**
	 * Backs the list view; filled once in initData.
	 */
	private List<XjProduct> products = new ArrayList<XjProduct>();
	private TextView priceView;
	private Button subOrder;
	private int orderType;
	private float totalPrice;
	private ProductXjListAdapter adapter;
	private TextView tvName;
	private String merchantId;
	private EditText authEdit;
	private TextView audicodeBt;
	/**
	 * Countdown tick message; REQUEST_CODE tags the login activity started from onClick.
	 */
	private static final int FRESH_TIME = 0x11;
	public static final int REQUEST_CODE = 0x101;
	/**
	 * Seconds left before the send-code button comes back.
	 */
	private int second;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Each tick restores the button at 0, or else counts down one and schedules the next tick
		// 1000 ms later. With second = 59 set by sendAudicode, the first tick at 1 s shows 58, the
		// tick at 59 s shows 0, and the tick at 60 s enables the button.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case FRESH_TIME:
				if (second == 0) {
					audicodeBt.setText("重新获取");
					audicodeBt.setEnabled(true);
					return;
				}
				second--;
				audicodeBt.setText(second + "秒后重新获取");
				handler.sendEmptyMessageDelayed(FRESH_TIME, 1000);
				break;

			default:
				break;
			}
		}
	};

	public OrderProductList(ActivityWrapper activity) {
		super(activity);
		this.activity = activity.getActivity();
		view = this.activity.getLayoutInflater().inflate(
				R.layout.product_order_list, null);
		this.activity.setContentView(view);
		// Passed unchanged to "submitOrder".
		merchantId = this.activity.getIntent().getStringExtra("merchantId");
		initCommenView();
		setTitle("提交订单");
		initView(view);
		// Must follow initView, because initData calls notifyDataSetChanged on the adapter that
		// initView creates.
		initData();
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		List<XjProduct> listtemp = (List<XjProduct>) AppCache.get("products");
		// The cache entry is removed once read, so the same product list is used by a single
		// screen; a null or empty list leaves the screen empty with a toast.
		AppCache.remove("products");
		if (listtemp != null && !listtemp.isEmpty()) {
			products.addAll(listtemp);
			adapter.notifyDataSetChanged();
		} else {
			showToast("暂无商品");
		}

	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	private ListView listView;

	@Override
	public void initView(View view) {
		priceView = (TextView) view.findViewById(R.id.total_price);
		subOrder = (Button) view.findViewById(R.id.sub_order);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		// 未登录
		noLoginView = (RelativeLayout) view.findViewById(R.id.layout_no_bind);
		// 未登录相关
		edtPhone = (EditText) view.findViewById(R.id.edt_phone);
		noLoginTag = (TextView) view.findViewById(R.id.no_login_tag);
		loginTv = (TextView) view.findViewById(R.id.login_tv);
		// 已登录
		haveLoginView = (RelativeLayout) view
				.findViewById(R.id.layout_have_login);
		cancelLogin = (TextView) view.findViewById(R.id.cancel_login);

		listView = (ListView) view.findViewById(R.id.hotspot_list);
		// The adapter gets the product list, the selection list, the current total and the price
		// view together.
		adapter = new ProductXjListAdapter(activity, listView, products,
				orderList, totalPrice, priceView);
		listView.setAdapter(adapter);
		edtPhone = (EditText) view.findViewById(R.id.edt_phone);
		tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		cancelLogin = (TextView) view.findViewById(R.id.cancel_login);
		String title = this.activity.getIntent().getStringExtra("title");
		if (!AppMethod.isEmpty(title))
			tvName.setText(title);

		subOrder.setOnClickListener(this);
		loginTv.setOnClickListener(this);
		cancelLogin.setOnClickListener(this);
		authEdit = (EditText) view.findViewById(R.id.edt_memeber_confirm);
		audicodeBt = (TextView) view.findViewById(R.id.tv_get_confrim);
		audicodeBt.setOnClickListener(this);

		// Runs last because it writes to tvPhone, which is only looked up above.
		checkLogin();
	}

	private TextView loginTv, cancelLogin;
	private TextView noLoginTag;
	private RelativeLayout haveLoginView, noLoginView;
	private EditText edtPhone;
	private TextView tvPhone;

	/**
	 * With a non-empty stored member_id, the have-login layout is shown with the stored
	 * member_name; otherwise the phone-and-code layout is shown.
	 */
	public void checkLogin() {
		ShareValue share = ShareValue
				.getSharePreferenceInstance(this.activity);
		String id = share.getShareValue("member_id");
		if (!AppMethod.isEmpty(id)) {
			String mobile = share.getShareValue("member_name");
			tvPhone.setText(mobile);
			view.findViewById(R.id.layout_no_bind).setVisibility(View.GONE);
			view.findViewById(R.id.layout_have_login).setVisibility(
					View.VISIBLE);
		} else {
			view.findViewById(R.id.layout_no_bind).setVisibility(View.VISIBLE);
			view.findViewById(R.id.layout_have_login).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		ShareValue share = ShareValue
				.getSharePreferenceInstance(this.activity);
		if (view.getId() == R.id.login_tv) {
			String id = share.getShareValue("member_id");
			// An already stored member only switches layouts; otherwise the login screen starts
			// for a result tagged REQUEST_CODE.
			if (!AppMethod.isEmpty(id)) {
				String mobile = share.getShareValue("member_name");
				tvPhone.setText(mobile);
				this.view.findViewById(R.id.layout_no_bind).setVisibility(
						View.GONE);
				this.view.findViewById(R.id.layout_have_login).setVisibility(
						View.VISIBLE);
			} else {
				Intent loginIntent = AppMethod.getIntentByClassName(
						this.activity, "MemberLoginActivity");
				this.activity.startActivityForResult(loginIntent,REQUEST_CODE);
			}
		} else if (view.getId() == R.id.cancel_login) {
			// Only the layouts change and the stored member values are kept, so subOrder then asks
			// for a phone and a code.
			this.view.findViewById(R.id.layout_no_bind).setVisibility(
					View.VISIBLE);
			this.view.findViewById(R.id.layout_have_login).setVisibility(
					View.GONE);
		} else if (view.getId() == R.id.no_login_tag) {
		} else if (view.getId() == R.id.tv_get_confrim) {
			sendAudicode();
		} else if (view.getId() == R.id.sub_order) {
			subOrder();
		}
	}

	private void subOrder() {
		if(orderList==null||orderList.isEmpty())
		{
			showToast("请选择商品");			
			return;
		}
		String memTel;
		// The visible layout decides the buyer: in no-bind mode the typed phone must pass
		// isPhoneNum and the code must match; otherwise the shown member name is used as the
		// phone.
		if (view.findViewById(R.id.layout_no_bind).getVisibility() == View.VISIBLE) {
			memTel = edtPhone.getText().toString();
			if (AppMethod.isEmpty(memTel)) {
				showToast("请输入您的手机号码");
				return;
			} else if (!AppMethod.isPhoneNum(memTel)) {
				showToast("请输入正确手机号码");
				return;
			}
		// 验证码
			String authcode = authEdit.getText().toString();
		if (AppMethod.isEmpty(authcode)) {
			showToast("请输入验证码");
			return;
		}
		if(!checkAuthcode(authcode))
		{
		showToast("您输入的验证码有误");
		return;
		}
		}
		else{
			memTel=tvPhone.getText().toString();
		}
		StringBuffer orderDetail=new StringBuffer();
		XjProduct p;
		// Two items (type 1, id 5, count 2) and (type 2, id 9, count 1) give "1,5,2;2,9,1".
		for(int i=0;i<orderList.size();i++){
			p=orderList.get(i);
			if(i==0){
				orderDetail.append(p.getType()).append(",").append(p.getId()).append(",").append(p.getCount());
			}
			else{
				orderDetail.append(";").append(p.getType()).append(",").append(p.getId()).append(",").append(p.getCount());
			}
		}


		activityWrapper.invoke("submitOrder",merchantId,memTel,orderDetail.toString());
	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}

	// 发送验证码
	public void sendAudicode() {
		String telEdit = edtPhone.getText().toString();
		// Only the length is checked here, 10 to 13 characters, which is looser than the
		// isPhoneNum test in subOrder.
		if (telEdit == null || telEdit.length() < 10 || telEdit.length() > 13) {
			showToast("请输入正确手机号码！");
		} else {
			// The button stays disabled until handler's countdown reaches 0.
			audicodeBt.setEnabled(false);
			second = 59;
			handler.sendEmptyMessageDelayed(FRESH_TIME, 1000);
			activityWrapper.invoke("sendAuthcode",telEdit);

		}
	}
	private boolean checkAuthcode(String aucode){
		// The wrapper's value goes through String.valueOf and must equal the typed code exactly.
		String wrapper_authcode=String.valueOf(activityWrapper.invoke("getAuthcode", null));
		if(wrapper_authcode.equals(aucode))
		{
			return true;
		}		
		return false;
	}
}
