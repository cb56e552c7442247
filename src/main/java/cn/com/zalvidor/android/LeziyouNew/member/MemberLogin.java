/*
 * Runs a combined phone login and registration screen. The constructor inflates the layout, finds
 * the views in initView and then wires them in initListener; that order matters because
 * initListener uses the fields that initView fills. onClick switches between SMS-code and password
 * login, shows or hides the registration panel, and dispatches to registration, login, the
 * auth-code request or Weibo login. Input is checked here, while the requests themselves go
 * through activity methods. showData treats a stored member_id as success and closes with
 * RESULT_OK.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberLoginActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.Member;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.baidu.cloudsdk.social.core.MediaType;

/**
 * 会员登录注册
 * 
 */
public class MemberLogin extends FunctionView<MemberLoginActivity> implements View.OnClickListener {
	public static final int MEMBER_REGIST = 43;
	private static final long serialVersionUID = 164L;
	private Button btnBack;
	private View loginWeiboSina, loginWeiboQQ;

	private TextView txtTitle;
	private Button btnLogin;
	private TextView findPwd;
	private TextView txtRegister;
	private RadioButton rbPwd,rbPhone;
	/**
	 * Callback for Weibo login. A non-null value is cast to Member, and its id and username are
	 * saved to shared preferences; a null value only shows a failure toast. The other callbacks
	 * are empty, so errors and cancellations show nothing.
	 */
	ZalvidorListener listener = new ZalvidorListener() {

		public void onNetWorkComplete(String method, Object value) {
			if (value != null) {
				Member m = (Member) value;
				if (m != null) {
					ShareValue sharePref = ShareValue
							.getSharePreferenceInstance(activity);
					sharePref.setShareValue("member_id", m.getId() + "");
					sharePref.setShareValue("member_name", m.getUserName());
					showToast("登录成功");
				}
			} else {
				showToast("登录失败,请稍候再试");
			}
			// showData runs on both outcomes. After a failure it finds no new member_id, so the
			// screen stays open unless an earlier login already stored a valid id.
			try {
				showData(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onException(Exception e) {
		}

		@Override
		public void onError(Exception e) {

		}

		@Override
		public void onDbComplete(String method, Object value) {

		}

		@Override
		public void onCancel() {

		}
	};
	private EditText edtName, edtPwd, confirmPwd;
	private EditText authEdit;
	private TextView audicodeBt;
	
	// 0 = login with SMS code, 1 = login with password
	private int showType;
	private RelativeLayout registLyout;

	public MemberLogin(MemberLoginActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_member_login_view,null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
		
	}


	@Override
	public void initView(View view) {
		setTitle("手机登录");
		rbPwd = (RadioButton) view.findViewById(R.id.pwd_login);
		rbPhone = (RadioButton) view.findViewById(R.id.phone_login);
		
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		loginWeiboSina = view.findViewById(R.id.layout_login_sina);
		loginWeiboQQ = view.findViewById(R.id.layout_login_tecent);
		edtName=(EditText)view.findViewById(R.id.edt_member_phone);
		edtPwd=(EditText)view.findViewById(R.id.edt_memeber_pwd);
		confirmPwd=(EditText)view.findViewById(R.id.edt_memebe_conf_pwd);
		findPwd = (TextView) view.findViewById(R.id.login_forget);
		txtRegister=(TextView)view.findViewById(R.id.login_sign);
		btnLogin = (Button) view.findViewById(R.id.btn_login);
		btnBack = (Button) view.findViewById(R.id.btn_back);
		registLyout=(RelativeLayout)view.findViewById(R.id.regist_layout);
		audicodeBt=(TextView)view.findViewById(R.id.tv_get_confrim);
		authEdit=(EditText)view.findViewById(R.id.edt_memeber_confirm);
	}

	private void initListener() {
		loginWeiboSina.setOnClickListener(this);
		loginWeiboQQ.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		findPwd.setOnClickListener(this);
		txtRegister.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		audicodeBt.setOnClickListener(this);
		rbPwd.setOnClickListener(this);
		rbPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.setResult(Activity.RESULT_OK,activity.getIntent());
			activity.finish();
			break;
		case R.id.phone_login:
			// Phone mode hides the password field and shows the code row, and password mode does
			// the reverse; showType records the choice for doLogin.
			showType=0;
			edtPwd.setVisibility(View.GONE);
			view.findViewById(R.id.layout_confirm_word).setVisibility(View.VISIBLE);
			break;
		case R.id.pwd_login:
			showType=1;
			edtPwd.setVisibility(View.VISIBLE);
			view.findViewById(R.id.layout_confirm_word).setVisibility(View.GONE);
			break;

		case R.id.btn_login:
			// The same button registers or logs in, depending on whether the registration panel is
			// visible; login_sign toggles that panel and relabels both buttons.
			if (registLyout.getVisibility() == View.VISIBLE) {
				resiter();
			} else {
				doLogin();
			}
			break;
		case R.id.login_sign:
			// Toggles the registration fields and relabels the buttons.
			if(registLyout.getVisibility() == View.VISIBLE) {
				registLyout.setVisibility(View.GONE);
				txtRegister.setText("免费注册");
				btnLogin.setText("登录");
			} else {
				
				registLyout.setVisibility(View.VISIBLE);
				txtRegister.setText("直接登录");
				btnLogin.setText("注册");
			}
			break;
		case R.id.layout_login_sina:
			AppMethod.loginByWeibo(activity, MediaType.SINAWEIBO.toString(),
					listener);
			break;
		case R.id.layout_login_tecent:
			AppMethod.loginByWeibo(activity, MediaType.QQWEIBO.toString(),
					listener);
			break;
		case R.id.tv_get_confrim:
			getAudicode();
			break;
		default:
			break;
		}
	}
	/**
	 * A phone number is accepted when its trimmed length is 10 to 13 characters, e.g. an 11-digit
	 * mobile number passes; the code request itself is left to the activity.
	 */
	public void getAudicode() {
		String phone = edtName.getText().toString().trim();
		if (phone == null || phone.length() < 10 || phone.length() > 13) {
			showToast("请输入正确手机号码！");
			return;
		}else {
			activity.getAuthcode(phone);
		}
	}
	/**
	 * The value named phone is the text of the password field. The checks run in order: the number
	 * length, a password of at least 6 characters, then the code and confirmation checks, and the
	 * confirmation must equal the password. The first failed check shows its toast and stops.
	 */
	private void resiter(){
		String name = edtName.getText().toString().trim();
		String phone = edtPwd.getText().toString().trim();
		String memeber_confirm_pwd = confirmPwd.getText().toString().trim();
		String auditCode=authEdit.getText().toString().trim();
		if (name == null || name.length() < 10 || name.length() > 13) {
			showToast("请输入正确手机号码！");
			return;
		}

		if (phone == null || phone.length() < 6) {
			showToast("请输入六位或六位以上的密码！");
			return;
		}
		if (auditCode == null) {
			showToast("请输入验证码！");
			return;
		}
		if (memeber_confirm_pwd == null || memeber_confirm_pwd.length() <= 0) {
			showToast("请输入确认密码！");
			return;
		}
		if (!memeber_confirm_pwd.equals(phone)) {
			showToast("两次输入密码不一致，请重新输入！");
			return;
		}
		// Arguments go in the order code, phone number, password.
		activity.register(auditCode,name, phone);
	}

	private void doLogin() {
		String name = edtName.getText().toString().trim();
		String phone = edtPwd.getText().toString().trim();
		String audicode=authEdit.getText().toString();

		if (name == null || name.length() < 10 || name.length() > 13) {
			showToast("请输入正确手机号码！");
			return;
		}
		// showType starts at 0, so login uses the SMS-code path until the password radio button is
		// tapped. Password mode passes null for the code, code mode passes null for the password,
		// and the code text is not trimmed.
		if (showType==1) {
			if (phone == null || phone.length() < 6) {
				showToast("请输入六位或六位以上的密码！");
				return;
			}
			activity.login(name, phone, null);
		}else {
			if (AppMethod.isEmpty(audicode)) {
				showToast("请输入验证码");
				return;
			}
			activity.login(name,  null,audicode);
		}
		
	}

	/**
	 * Ignores its arguments. A stored member_id that is non-empty and not "-1" counts as logged
	 * in; the activity then returns RESULT_OK with its original intent and closes.
	 */
	@Override
	public <T> void showData(T... t) {
		String member_id = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		if (!AppMethod.isEmpty(member_id)
				&& !"-1".equals(member_id.trim())) {
			activity.setResult(Activity.RESULT_OK,activity.getIntent());
			activity.finish();
		}
	}
}
