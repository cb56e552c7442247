/*
 * Runs the change-password screen. The submit button triggers updatePwd, which checks that all
 * three fields are present, that the new password is long enough and that it matches the
 * confirmation. Only then does it pass the old and new passwords to the wrapper's "updatePwd"
 * invoke.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/**
 * 密码修改控制器
 * 
 */
public class UpdatePwd extends FunctionView<Activity> implements View.OnClickListener {
	private EditText edtCurPwd;
	private Button btnSubmit;
	private EditText edtNewPwd;
	private EditText edtConPwd;
	private static final long serialVersionUID = 19L;

	public UpdatePwd(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.new_modify_pwd, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... data) {

	}

	@Override
	public void initView(View view) {
		setTitle("密码修改");
		edtCurPwd = (EditText) view.findViewById(R.id.edt_curPwd);
		edtNewPwd = (EditText) view.findViewById(R.id.edt_newPwd);
		edtConPwd = (EditText) view.findViewById(R.id.edt_confirmPwd);
		btnSubmit = (Button) view.findViewById(R.id.btn_login);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			updatePwd();
		}
	}

	private void updatePwd() {
		// Unlike login and registration, these values are not trimmed, so spaces are kept in what
		// gets sent.
		String oldPwd = edtCurPwd.getText().toString();
		String newPwd = edtNewPwd.getText().toString();
		String conPwd = edtConPwd.getText().toString();
		if (AppMethod.isEmpty(oldPwd)) {
			showToast("请输入初始密码");
		} else if (AppMethod.isEmpty(newPwd)) {
			showToast("请输入新密码");
		} else if (AppMethod.isEmpty(conPwd)) {
			showToast("请输入确认密码");
		} else if (newPwd.trim().length() < 6) {
			showToast("请输入至少6位数的新密码");
		} else if (!newPwd.equals(conPwd)) {
			showToast("两次密码输入不一致，请重试");
		} else {
			// The old password comes first and the new one second.
			activityWrapper.invoke("updatePwd", new Object[] { oldPwd, newPwd });

		}
	}

}
