/*
 * Shows one member order. The constructor inflates the order layout, and initView reads the order
 * type and status from the launching intent to decide which sections and which action button
 * appear. bindMerchantOrder later fills the texts and the product image, and builds a table of
 * line items from the order's four product lists. The one action button opens the refund screen
 * for a paid order, and for an order awaiting payment it runs the payment on a background thread
 * that posts its result to mHandler. The order field is set only by bindMerchantOrder, so clicks
 * and payment results depend on it having run with a non-null order.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.OrderDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.OrderRefundActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.alipay.Result;
import cn.com.zalvidor.android.leziyou_res.alipay.ZalvidorPay;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.zhangwu.R;

import com.alipay.android.app.sdk.AliPay;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends FunctionView<OrderDetailActivity> implements View.OnClickListener {
	private static final String TAG = "OrderDetail";
	private static final long serialVersionUID = 1L;

	/**
	 * Loader used only for the QR code in initView; imageLoader is a separate loader created on
	 * each bind for the product picture, and it is the only one cleared in onDestroy.
	 */
	private AsyncImageLoader asyncImageLoader;
	private ImageView barcode_img;
	private AsyncImageLoader imageLoader;
	private LinearLayout layoutPros;
	/**
	 * Flattened line items, cleared and rebuilt on each bindMerchantOrder call from the package,
	 * relax, room and goods lists, in that order.
	 */
	private List<XjProduct> pros = new ArrayList<XjProduct>();
	private ImageView img;
	private TextView name;
	private TextView price;
	private Button btnOrder;

	private View xfmm_view;
	private View xfmm_linear;

	private TextView orderCheck;
	private TextView orderNo;
	private TextView orderTime;
	private TextView tel;

	private TextView tv_title;
	private MerchantOrder order;
	/**
	 * Order group code from the intent extra "orderType", 0 when absent. initView and onClick both
	 * test it against MemberOrder's paid, waiting and useless groups in that order, so a code
	 * found in several groups takes the first match.
	 */
	private int orderType;

	private String pic;

	public OrderDetail(OrderDetailActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.order_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		asyncImageLoader = new AsyncImageLoader(activity, false);
		img = (ImageView) view.findViewById(R.id.ItemImage);
		name = (TextView) view.findViewById(R.id.text_titleName_id);
		price = (TextView) view.findViewById(R.id.price);
		btnOrder = (Button) view.findViewById(R.id.btn_order);

		xfmm_view = view.findViewById(R.id.xiaofeimima_view);
		xfmm_view.setVisibility(View.GONE);
		xfmm_linear = view.findViewById(R.id.xiaofeimima_linear);
		xfmm_linear.setVisibility(View.GONE);

		orderCheck = (TextView) view.findViewById(R.id.order_pwd);
		orderNo = (TextView) view.findViewById(R.id.order_no_other);
		orderTime = (TextView) view.findViewById(R.id.order_time_other);
		tel = (TextView) view.findViewById(R.id.order_phone_other);

		layoutPros = (LinearLayout) view.findViewById(R.id.corder_content_linear);

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("订单详情");

		orderType = activity.getIntent().getIntExtra("orderType", 0);

		// Paid orders reveal the check-password section and the QR code; the button becomes a
		// refund button only when the intent's status is 2.
		if (MemberOrder.PAYEDSTR.contains(orderType + "")) {

			xfmm_view.setVisibility(View.VISIBLE);
			xfmm_linear.setVisibility(View.VISIBLE);

			// A missing status extra yields -100, which falls into the hidden-button branch.
			int status = activity.getIntent().getIntExtra("status", -100);
			Out.println("haha OrderDdetail order status:"+status);
			if (status == 2) {
				btnOrder.setVisibility(View.VISIBLE);
				btnOrder.setText("退款");
			} else {
				btnOrder.setVisibility(View.GONE);
			}

			barcode_img = (ImageView) view.findViewById(R.id.barcode_img);
			barcode_img.setVisibility(View.VISIBLE);

			String qrCode = activity.getIntent().getStringExtra("qrCode");

			if (!AppMethod.isEmpty(qrCode)) {
				Bitmap bitmap = asyncImageLoader.loadDrawable("http://www.app-host.example/" + qrCode,
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
								if (imageDrawable != null) {
									barcode_img.setImageBitmap(imageDrawable);
									barcode_img.setVisibility(View.VISIBLE);
								}
								Out.println(TAG, "loadDrawable bitmap:" + imageDrawable + ",imageUrl" + imageUrl);

							}
						});
				// A non-null return is shown at once. On null the image is hidden until the
				// callback above delivers a bitmap and makes it visible again.
				if (bitmap != null) {
					barcode_img.setImageBitmap(bitmap);
				} else {
					barcode_img.setVisibility(View.GONE);
				}
				Out.println(TAG, "initView bitmap:" + bitmap);

			}
		} else if (MemberOrder.WAITSTR.contains(orderType + "")) {
			btnOrder.setVisibility(View.VISIBLE);
			btnOrder.setText("付款");
		} else if (MemberOrder.USELESSSTR.contains(orderType + "")) {
			btnOrder.setVisibility(View.GONE);
		}

		// The listener is set for every order type, but onClick acts only for the paid and waiting
		// groups.
		btnOrder.setOnClickListener(this);

	}

	/**
	 * Does nothing for a null order. Otherwise it stores the order for onClick and mHandler, loads
	 * the picture named by the intent's "pic" extra, fills the header fields and then builds the
	 * item table.
	 */
	public void bindMerchantOrder(MerchantOrder order) {
		if (order != null) {
			pros.clear();
			pic = activity.getIntent().getStringExtra("pic");

			Out.println(TAG, "pic:" + pic);
			imageLoader = new AsyncImageLoader(activity);
			this.order = order;

			if (!AppMethod.isEmpty(pic)) {

				Bitmap bitmap = imageLoader.loadDrawable("http://www.app-host.example/" + pic,
						new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
						if (imageDrawable != null) {
							img.setImageBitmap(imageDrawable);
						}

					}
				});
				// A ready bitmap is shown now; otherwise a placeholder is set, and the callback
				// replaces it if a bitmap arrives later.
				if (bitmap != null) {
					img.setImageBitmap(bitmap);
				} else {
					img.setImageResource(R.drawable.img_none);
				}
			}

			name.setText(activity.getIntent().getStringExtra("hotspotName"));

			price.setText(order.getAmount() + "元");
			orderCheck.setText(order.getCheckNo());
			orderNo.setText(order.getOrderNo() + "");
			// Every letter T is deleted, not replaced, so the date and time parts of the text run
			// together with no space between them.
			orderTime.setText(order.getCreateDate().replace("T", ""));
			if (order.getMember() != null) {
				tel.setText(order.getMember().getUserName() + "");
			}

			Out.println(TAG, " hotspotName:" + order.getHotspotName());

			List<SalesInfo> infos = order.getPrivilegePackageList();
			if (infos != null && infos.size() > 0) {
				for (SalesInfo salesInfo : infos) {
					pros.add(new XjProduct(salesInfo));
				}
			}

			List<Relax> relaxs = order.getRelaxList();
			if (relaxs != null && relaxs.size() > 0) {
				for (Relax relax : relaxs) {
					pros.add(new XjProduct(relax));
				}
			}

			List<RoomType> rooms = order.getStayTypeList();
			if (rooms != null && rooms.size() > 0) {
				for (RoomType roomType : rooms) {
					pros.add(new XjProduct(roomType));
				}
			}

			List<Goods> goods = order.getGoodsList();
			if (goods != null && goods.size() > 0) {
				for (Goods good : goods) {
					pros.add(new XjProduct(good));
				}
			}

			// The table is rebuilt only when there is at least one item: a header row, one row per
			// item, then a total row, all at full width.
			if (pros.size() > 0) {
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutPros.removeAllViews();
				View tagView = activity.getLayoutInflater().inflate(R.layout.order_pro_tag, null);
				layoutPros.addView(tagView, llp);

				float tprice = 0;
				for (XjProduct xjProduct : pros) {
					View addView = activity.getLayoutInflater().inflate(R.layout.order_pro_item, null);
					TextView name = (TextView) addView.findViewById(R.id.order_name);
					TextView count = (TextView) addView.findViewById(R.id.order_count);
					TextView price = (TextView) addView.findViewById(R.id.order_price);

					// Names shorter than four characters get four spaces appended to pad the
					// column; for example, a two-character name is shown as that name followed by
					// four spaces.
					if (xjProduct.getName().length() < 4) {
						name.setText(xjProduct.getName() + "    ");
					} else {
						name.setText(xjProduct.getName());
					}

					count.setText(xjProduct.getCount() + "");
					price.setText(xjProduct.getPrice() + "");

					layoutPros.addView(addView, llp);
					// Running total of count times price; for example, items (2, 15.5) and (1, 9)
					// give 2×15.5 + 1×9 = 40.0, shown as "40.0元". The total is computed from the
					// rows, not taken from the order's amount.
					tprice += xjProduct.getCount() * Float.valueOf(xjProduct.getPrice());
				}
				View priceView = activity.getLayoutInflater().inflate(R.layout.order_pro_price, null);
				TextView tvT = (TextView) priceView.findViewById(R.id.order_price);
				tvT.setText(tprice + "元");
				layoutPros.addView(priceView, llp);

			}
		}
	}

	@Override
	public void onDestroy() {
		// Only the product image loader is released; it stays null if bindMerchantOrder never ran
		// with an order.
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order:
			// Refund passes the order id as text under "orderId", which OrderRefund reads from its
			// own intent, together with the amount. The order must already be bound.
			if (MemberOrder.PAYEDSTR.contains(orderType + "")) {
				// 退款
				Intent intent = new Intent(activity, OrderRefundActivity.class);
				intent.putExtra("orderId", order.getId() + "");
				intent.putExtra("orderAmount", order.getAmount());
				activity.startActivityForResult(intent, 257);
			} else if (MemberOrder.WAITSTR.contains(orderType + "")) {
				// 付款
				String payInfo = ZalvidorPay.getNewOrderInfo(order.getMerchant().getHotspotName(), order.getOrderNo(),
						"0.01");
				payByAlipay(payInfo);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	/**
	 * AliPay.pay is called on a new thread, and its result string is sent to mHandler with what
	 * set to RQF_PAY so that the UI work happens there.
	 */
	private void payByAlipay(String orderInfo) {
		final String info = orderInfo;
		Thread p = new Thread() {
			public void run() {
				// 构造AliPay对象
				AliPay pay = new AliPay(activity, mHandler);
				// 调用pay(String data)方法实现支付
				String result = pay.pay(info);

				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		p.start();
	}

	private static final int RQF_PAY = 1;
	/**
	 * Created as a field during construction, so it handles messages on the thread that built this
	 * view and called setContentView.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The raw result goes into Result's shared static field before any branch; getCode and
			// getResult are then called with no argument.
			Result.sResult = (String) msg.obj;
			switch (msg.what) {
			case RQF_PAY:
				String code;
				code = Result.getCode();
				// Only this code takes the success path, which shows a toast and passes the order
				// id and number to OrderDetailActivity.paySuc. The result text is toasted for
				// every outcome.
				if ("9000".equals(code)) {
					showToast("支付成功");
					((OrderDetailActivity) activity).paySuc(order.getId() + "", order.getOrderNo());
				}
				Toast.makeText(activity, Result.getResult(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
