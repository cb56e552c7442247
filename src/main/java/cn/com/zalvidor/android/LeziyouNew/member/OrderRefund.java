/*
 * Collects the account a refund should be paid to. The submit button trims the entered text and
 * rejects it when it is empty, or when AppMethod accepts it as neither an e-mail address nor a
 * phone number. Otherwise it hands the text, with the launching intent's "orderId" extra, to
 * OrderRefundActivity.refundOrder.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.OrderRefundActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @描述 退款申请
 */
public class OrderRefund extends FunctionView<OrderRefundActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 1L;

	private Button zfb_submit_btn;
	private EditText zfb_edit;
	private TextView tv_title;

	/**
	 * Inflates the refund layout, makes it the activity's content and wires the submit button; no
	 * data is loaded, and showData is left empty.
	 */
	public OrderRefund(OrderRefundActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.order_refund, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("申请退款");
		zfb_submit_btn = (Button) view.findViewById(R.id.zfb_submit_btn);
		zfb_submit_btn.setOnClickListener(this);
		zfb_edit = (EditText) view.findViewById(R.id.zfb_edit);

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zfb_submit_btn:
			// Surrounding whitespace is trimmed first, so an entry made only of spaces counts as
			// empty.
			String zfb = zfb_edit.getText().toString().trim();
			if (AppMethod.isEmpty(zfb)) {
				showToast("请输入您的支付宝账号");
			} else if (AppMethod.isEmail(zfb) || AppMethod.isPhone(zfb)) {
				Intent intent =  activity.getIntent();
				System.out.println("haha OrderRefund zfb:"+zfb);
				// orderId is the order id text that OrderDetail put into the intent; the refund
				// request itself is made by the activity.
				activity.refundOrder(intent.getStringExtra("orderId") ,zfb );
			} else {
				showToast("您输入的支付宝账号格式不正确");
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
	 * Returns true if the account looks like an e-mail address or a mobile number.
	 */
	public boolean isEmail(String account) {
		String str_email = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		String str_phone = "^((\\+86)|(86))?(13)\\d{9}$";
		Pattern p_email = Pattern.compile(str_email);
		Pattern p_phone = Pattern.compile(str_phone);
		Matcher m_email = p_email.matcher(account);
		Matcher m_phone = p_phone.matcher(account);
		System.out.println("haha OrderRefund m_email.matches():"+m_email.matches()+",m_phone.matches():"+m_phone.matches());
		return m_email.matches() || m_phone.matches();
	}

}
