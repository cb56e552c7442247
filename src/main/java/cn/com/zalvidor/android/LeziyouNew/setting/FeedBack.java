/*
 * Feedback form screen: the constructor inflates the layout and sets it as the activity's content,
 * then initView finds the fields and registers this object as the click listener for both buttons.
 * Submit checks that the email is filled, then that it is valid, then that the content is filled.
 * It shows a toast for the first check that fails and passes both values to the activity only when
 * every check passes. Back closes the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.LeziyouNew.activity.FeedBackActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

public class FeedBack extends FunctionView<FeedBackActivity> implements android.view.View.OnClickListener {

	private static final long serialVersionUID = 64L;
	
	private Button btnSubmit;
	private Button btnCancel;
	
	private EditText edtFeedback;
	private EditText edtEmail;

	public FeedBack(FeedBackActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.feed_back,
				null);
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
		edtFeedback=(EditText) view.findViewById(R.id.edt_feedBack);
		edtEmail=(EditText) view.findViewById(R.id.feed_mail);
		btnSubmit=(Button) view.findViewById(R.id.bt_submit);
		btnCancel=(Button) view.findViewById(R.id.bt_back);
		
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			submitFeedback();
			break;
		case R.id.bt_back:
			// The form input is dropped; nothing is saved before the activity finishes.
			activity.finish();
			break;
		default:
			break;
		}
	}

	private void submitFeedback() {
		String email=edtEmail.getText().toString();
		String content=edtFeedback.getText().toString();
		// Checks run in order and stop at the first failure; with an empty email and empty
		// content, only the email prompt appears.
		if (AppMethod.isEmpty(email)) {
			showToast("请输入您的邮箱地址");
		} else if(!AppMethod.isEmail(email)){
			showToast("请输入正确邮箱地址");
		}else if (AppMethod.isEmpty(content)) {
			showToast("请输入要反馈的内容");
		}else {
			activity.addFeedBack(email,content);
		}
	}

}
