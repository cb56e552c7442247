/*
 * Collects feedback text and an email address and passes them to the wrapper's addFeedBack
 * operation. After the inherited common setup, initView looks up both fields and registers this
 * object on both buttons. onClick sends the submit button to submitFeedback and the back button to
 * finishing the activity.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/** 
 * @Description: 意见反馈  
 */
public class FeedBack extends FunctionView<Activity> implements View.OnClickListener {

	private static final long serialVersionUID = 64L;
	private EditText edtFeedback, edtEmail;
	private Button btnSubmit, btnCancel;

	/**
	 * @description 构造方法
	 * @param activityWrapper
	 */
	public FeedBack(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.feed_back, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		setTitle("意见反馈");
		edtFeedback = (EditText) view.findViewById(R.id.edt_feedBack);
		edtEmail = (EditText) view.findViewById(R.id.feed_mail);

		btnSubmit = (Button) view.findViewById(R.id.bt_submit);
		btnCancel = (Button) view.findViewById(R.id.bt_back);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_back) {
			activity.finish();
		} else if (v.getId() == R.id.bt_submit) {
			submitFeedback();

		}
	}

	/**
	 * @explain 提交反馈意见
	 */
	private void submitFeedback() {
		// Checks run in a fixed order and stop at the first failure with a toast. An empty email
		// is reported before its format is checked, and content is checked only once the email
		// passes, so an empty email with empty content shows only the email message.
		String email = edtEmail.getText().toString();
		String content = edtFeedback.getText().toString();
		if (AppMethod.isEmpty(email)) {
			showToast("请输入您的邮箱地址");
		} else if (!AppMethod.isEmail(email)) {
			showToast("请输入正确邮箱地址");
		} else if (AppMethod.isEmpty(content)) {
			showToast("请输入要反馈的内容");
		} else {
			// Arguments are passed in the order email, then content.
			activityWrapper.invoke("addFeedBack", email,content);
		}
	}

}
