/*
 * Runs the member login screen. The constructor inflates the layout and then wires six click
 * targets to the single onClick. That method either starts a Sina or QQ Weibo login through
 * AppMethod, opens the registration activity, returns, or checks the phone and password locally
 * before passing them to the wrapper's "login" invoke. When the result comes back through either
 * showData overload, the screen closes with RESULT_OK only if the shared preferences now hold a
 * real member_id.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.baidu.cloudsdk.social.core.MediaType;

/**
 * 登录界面
 * 
 */
public class MemberLogin extends FunctionView<Activity> implements
		View.OnClickListener {
	public static final int MEMBER_REGIST = 0;
	private Button btnLogin;
	private EditText edtName;
	private EditText edtPwd;
	private TextView txtTitle;
	private TextView txtRegister;
	private TextView findPwd;
	private Button btnBack;
	private View loginWeiboSina;
	private View loginWeiboQQ;
	private static final long serialVersionUID = 164L;

	/**
	 * The order matters: initView must run before initListener, because initListener calls
	 * setOnClickListener on the fields that initView assigns.
	 */
	public MemberLogin(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater().inflate(
				R.layout.new_member_login_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("会员登录");
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		loginWeiboSina = view.findViewById(R.id.layout_login_sina);
		loginWeiboQQ = view.findViewById(R.id.layout_login_tecent);

		edtName = (EditText) view.findViewById(R.id.edt_member_phone);
		edtPwd = (EditText) view.findViewById(R.id.edt_memeber_pwd);
		findPwd = (TextView) view.findViewById(R.id.login_forget);
		txtRegister = (TextView) view.findViewById(R.id.login_sign);
		btnLogin = (Button) view.findViewById(R.id.btn_login);
		btnBack = (Button) view.findViewById(R.id.btn_back);
	}

	private void initListener() {
		loginWeiboSina.setOnClickListener(this);
		loginWeiboQQ.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		findPwd.setOnClickListener(this);
		txtRegister.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener is fetched from the wrapper on every click, but only the two Weibo branches
		// use it, passing it to loginByWeibo to receive the third-party login result.
		ZalvidorListener listener = (ZalvidorListener) activityWrapper.invoke(
				"getZalvidorListener", (Object[]) null);
		if (v.getId() == R.id.layout_login_sina) {
			AppMethod.loginByWeibo(activity, MediaType.SINAWEIBO.toString(),
					listener);
		} else if (v.getId() == R.id.layout_login_tecent) {
			AppMethod.loginByWeibo(activity, MediaType.QQWEIBO.toString(),
					listener);
		} else if (v.getId() == R.id.btn_login) {
			doLogin();
		} else if (v.getId() == R.id.login_forget) {

		} else if (v.getId() == R.id.login_sign) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"MemberRegistActivity");
			// The request code 0 here equals MEMBER_REGIST, so the host can tell the registration
			// result apart in onActivityResult.
			activity.startActivityForResult(intent, 0);
		} else if (v.getId() == R.id.btn_back) {
			// Back also reports RESULT_OK, so the caller cannot tell a cancelled login from a
			// finished one by the result code alone.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	private void doLogin() {
		String name = edtName.getText().toString().trim();
		String pwd = edtPwd.getText().toString().trim();

		// The phone must be 10 to 13 characters after trimming. An 11-digit mobile number passes,
		// while 9 or 14 characters show the toast.
		if (name == null || name.length() < 10 || name.length() > 13) {
			showToast("请输入正确手机号码！");
		} else if (pwd == null || pwd.length() < 6) {
			showToast("请输入六位或六位以上的密码！");
		} else {
			// The arguments are the trimmed phone first, then the trimmed password, and the
			// wrapper's "login" handler depends on that order.
			activityWrapper.invoke("login", new Object[] { name, pwd });
		}
	}

	@Override
	public <T> void showData(T... data) {
		String memberId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		// A member counts as logged in only when member_id is non-empty and, once trimmed, is not
		// "-1". The screen closes only then, so a failed login leaves it open.
		if (!AppMethod.isEmpty(memberId) && !"-1".equals(memberId.trim())) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}

	}

	/**
	 * This single-object overload applies the same member_id check, so both callback forms close
	 * the screen in the same way.
	 */
	public void showData(Object t) {
		String memberId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		if (!AppMethod.isEmpty(memberId) && !"-1".equals(memberId.trim())) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}

	}

}
