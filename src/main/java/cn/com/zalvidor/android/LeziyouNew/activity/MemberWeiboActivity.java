/*
 * Lets the member bind or unbind two weibo accounts, SINAWEIBO and QQWEIBO, through the cloudsdk
 * session store. Each checkbox mirrors whether SessionManager holds an unexpired session for its
 * media type. onResume re-reads both sessions; a click on a bound box removes its session, and a
 * click on an unbound box starts SocialOAuthActivity, whose listener re-reads the session when
 * authorisation completes. onClick tests the cached session fields, so initStatus or the callback
 * must refresh them before a click chooses between bind and unbind.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.zhangwu.R;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;
import com.baidu.cloudsdk.social.share.SocialShare;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberWeiboActivity extends BaseActivity implements View.OnClickListener {

	private Button btnBack;
	private CheckBox cbSina, cbQq;

	private SocialShare socialShare;
	private TextView title;

	private SessionManager manager;
	private SessionManager.Session sinaSession, qqSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_weibo_view);

		initView();
		// initStatus does nothing while socialShare is null, and manager stays unset until
		// initStatus runs; onCreate sets socialShare before the first onResume.
		socialShare = SocialShare.getInstance(this, SocialConfig.getInstance(this).getClientId(MediaType.BAIDU));
	}
	
	@Override
	protected void onResume() {
		// Re-reading on every resume picks up session changes made while the OAuth screen was in
		// front.
		initStatus();
		super.onResume();
	}
	
	private void initStatus() {
		
		if (socialShare != null) {
			manager = SessionManager.getInstance(MemberWeiboActivity.this);

			sinaSession = manager.get(MediaType.SINAWEIBO.toString());
			qqSession = manager.get(MediaType.QQWEIBO.toString());

			// A box is checked only when a session exists and has not expired. onClick and the
			// OAuth callback use the same test.
			if (sinaSession != null && !sinaSession.isExpired()) {
				cbSina.setChecked(true);
			}
			else {
				cbSina.setChecked(false);
			}

			if (qqSession != null && !qqSession.isExpired()) {
				cbQq.setChecked(true);
			}
			else {
				cbQq.setChecked(false);
			}
		}
	}

	private void initView() {
		cbSina = (CheckBox) findViewById(R.id.sina_cb);
		cbQq = (CheckBox) findViewById(R.id.qq_cb);

		title = (TextView) findViewById(R.id.tv_title);
		title.setText("微博设置");

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(this);

		cbSina.setOnClickListener(this);
		cbQq.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.sina_cb:
			// The click has already toggled the box, so the code sets the final state itself: an
			// unexpired session is removed and the box cleared; otherwise auth runs and its
			// completion sets the box.
			if (sinaSession != null && !sinaSession.isExpired()) {
				manager.remove(MediaType.SINAWEIBO.toString());
				sinaSession = null;
				cbSina.setChecked(false);
				return;
			}
			auth(MediaType.SINAWEIBO.toString(), cbSina);
			break;

		case R.id.qq_cb:
			if (qqSession != null && !qqSession.isExpired()) {
				manager.remove(MediaType.QQWEIBO.toString());
				qqSession = null;
				cbQq.setChecked(false);
				return;
			}
			auth(MediaType.QQWEIBO.toString(), cbQq);
			break;

		default:
			break;
		}

	}

	protected void auth(final String weiboType, final CheckBox cb) {
		Bundle bundle = new Bundle();
		// Both weibo types use the client id configured for the BAIDU media type; media_type
		// selects which account to authorise.
		bundle.putString("client_id", SocialConfig.getInstance(MemberWeiboActivity.this).getClientId(MediaType.BAIDU));
		bundle.putString("media_type", weiboType);
		Intent intent = new Intent(activity, SocialOAuthActivity.class);
		intent.putExtras(bundle);
		// The listener is registered on the SocialOAuthActivity class before the activity starts,
		// so it is in place when authorisation ends.
		SocialOAuthActivity.setListener(new IBaiduListener() {

			// Only this no-argument completion updates state: each branch fetches its session
			// again and checks the box only when that session exists and has not expired.
			public void onComplete() {
				
				if (weiboType.equals(MediaType.SINAWEIBO.toString())) {
					sinaSession = manager.get(weiboType);
					if (sinaSession != null && !sinaSession.isExpired()) {
						ToastMsg("微博绑定成功");
						cb.setChecked(true);
					}
					else {
						cb.setChecked(false);
					}
				}
				else if (weiboType.equals(MediaType.QQWEIBO.toString())) {
					qqSession = manager.get(MediaType.QQWEIBO.toString());
					if (qqSession != null && !qqSession.isExpired()) {
						ToastMsg("微博绑定成功");
						cb.setChecked(true);
					}
					else {
						cb.setChecked(false);
					}
				}
			}

			public void onComplete(JSONObject response) {

			}

			public void onComplete(JSONArray response) {

			}

			public void onError(BaiduException e) {
				ToastMsg("授权异常");
				e.printStackTrace();
			}

			public void onCancel() {

			}
		});

		activity.startActivity(intent);
	}

}
