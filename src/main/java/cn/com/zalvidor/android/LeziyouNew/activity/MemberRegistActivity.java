/*
 * Handles registration through a view created by reflection: onCreate instantiates the named
 * MemberRegist class with invokeInstanceMethod, and every later call on that view goes through
 * invokeMethod by method name. register shows the progress bar and sends the request with this
 * activity as listener. The completion shows the result text or a failure message, then hands the
 * value to showData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class MemberRegistActivity extends BaseActivity implements ZalvidorListener {

	private Object memberRegist ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// If creation throws, the exception is printed and memberRegist keeps its default
			// null, which later invokeMethod calls receive as it is.
			memberRegist = invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.member.MemberRegist",new ActivityWrapper(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户注册
	 * 
	 * @param authcode
	 * @param phone
	 * @param pwd
	 */
	public void register(final String authcode, final String phone,
			final String pwd) {
		invokeMethod(memberRegist, "showProgressBar", null);
		MemberService.memberRegister(MemberRegistActivity.this, authcode, phone,
				pwd, this);
	}

	
	public void onNetWorkComplete(String method, Object values) {
		invokeMethod(memberRegist, "hideProgressBar", null);
		if (method.equals("memberRegister")) {
			if (values != null) {
				ToastMsg(values.toString());
			}
			else {
				ToastMsg("注册失败,请稍后再试");
			}
		}
		try {
			invokeMethod(memberRegist, "showData", values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	public void onException(Exception e) {
		invokeMethod(memberRegist, "hideProgressBar", null);
	}

	
	public void onError(Exception e) {
		invokeMethod(memberRegist, "hideProgressBar", null);
	}

	
	public void onDbComplete(String method, Object values) {
	}

	
	/**
	 * Cancelling also hides the progress bar, as the exception and error callbacks do.
	 */
	public void onCancel() {
		invokeMethod(memberRegist, "hideProgressBar", null);
	}

	
}
