/*
 * Password change form. Submit runs updatePwd, which checks the three fields in a fixed order and
 * shows one toast for the first failure. Only when all checks pass does it call
 * MemberUpdatePwdActivity.updatePwd with the old and new password; cancel closes the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberUpdatePwdActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

public class UpdatePwd extends FunctionView<MemberUpdatePwdActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 19L;

	private Button btnSubmit;
	private Button btnCancel;

	private EditText edtCurPwd;
	private EditText edtNewPwd;
	private EditText edtConPwd;

	public UpdatePwd(MemberUpdatePwdActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.member_modify_pwd, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
	}

	@Override
	public void initView(View view) {
		setTitle("密码修改");
		edtCurPwd = (EditText) view.findViewById(R.id.edt_curPwd);
		edtNewPwd = (EditText) view.findViewById(R.id.edt_newPwd);
		edtConPwd = (EditText) view.findViewById(R.id.edt_confirmPwd);
		btnSubmit = (Button) view.findViewById(R.id.btn_submit);
		btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			updatePwd();
			break;
		// Cancel finishes the activity and then runs into default, which only breaks.
		case R.id.btn_cancel: {
			activity.finish();
		}
		default:
			break;
		}
	}

	/**
	 * The checks stop at the first failure, in this order: empty current password, empty new
	 * password, empty confirmation, new password too short, mismatch.
	 */
	private void updatePwd() {
		String oldPwd = edtCurPwd.getText().toString();
		final String newPwd = edtNewPwd.getText().toString();
		final String conPwd = edtConPwd.getText().toString();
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
			activity.updatePwd(oldPwd, newPwd);
		}
	}

}
