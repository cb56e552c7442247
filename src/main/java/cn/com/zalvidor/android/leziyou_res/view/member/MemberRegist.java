/*
 * Runs the member registration screen. Only the register button is wired, and it checks the phone,
 * password and confirmation locally before calling the wrapper's "register" invoke. When the
 * result returns through showData(Object), the screen closes with RESULT_OK once a real member_id
 * has been stored.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/**
 * 注册界面
 * 
 */
public class MemberRegist extends FunctionView<Activity> implements
		View.OnClickListener {
	private EditText edtName;
	private EditText edtPwd;
	private EditText edtConf;
	private Button btnRegist;
	private static final long serialVersionUID = 27L;

	public MemberRegist(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.new_member_regist_view,null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... data) throws Exception {
	}

	/**
	 * The screen closes only when member_id is non-empty and not "-1" after trimming. A failed
	 * registration leaves the form open for another try.
	 */
	public void showData(Object t) throws Exception {
		String memberId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		if (!AppMethod.isEmpty(memberId) && !"-1".equals(memberId.trim())) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	@Override
	public void initView(View view) {
		setTitle("会员注册");
		btnRegist = (Button) view.findViewById(R.id.btn_regist);
		edtName = (EditText) view.findViewById(R.id.edt_member_phone);
		edtPwd = (EditText) view.findViewById(R.id.edt_memeber_pwd);
		edtConf = (EditText) view.findViewById(R.id.edt_confirm_pwd);
		btnRegist.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_regist) {
			register();

		}
	}

	private void register() {
		String name = edtName.getText().toString().trim();
		String pwd = edtPwd.getText().toString().trim();
		String conPwd = edtConf.getText().toString().trim();
		// The phone and password rules match the login screen: 10 to 13 characters for the phone,
		// and at least 6 for the password, both after trimming.
		if (name == null || name.length() < 10 || name.length() > 13) {
			showToast("请输入正确手机号码！");
		} else if (pwd == null || pwd.length() < 6) {
			showToast("请输入六位或六位以上的密码！");
		} else if (conPwd == null || conPwd.length() <= 0) {
			showToast("请输入确认密码！");
		} else if (!conPwd.equals(pwd)) {
			showToast("两次输入密码不一致，请重新输入！");
		} else {
			// No auth code on this screen: an empty one, then the phone and password.
			activityWrapper.invoke("register", new Object[] { "", name, pwd });

		}
	}

}
