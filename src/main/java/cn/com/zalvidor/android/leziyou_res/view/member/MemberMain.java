/*
 * Runs the member centre home screen as a 3-column grid of Channel entries. Entries arrive through
 * showData(Object) or onNetWorkComplete, and each refresh replaces the list and then adds a
 * personal-info entry and a login entry at the end. A tap on the login entry, or on any entry with
 * the Zhuxiao operate code, logs the member out by clearing stored preference values when a
 * member_id is present. Any other tap goes to the wrapper's startActivityByChannel. The isLogin
 * flag is handed to the adapter on refresh, so it can draw that last entry to match the login
 * state.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.MemberMainAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员模块首页
 */
public class MemberMain extends FunctionView<Activity> implements
		ZalvidorListener, AdapterView.OnItemClickListener {
	public static final int LOGIN_REQUEST_CODE = 43;
	/**
	 * Entries with this operate code or with ZHUXIAO_OPERATE trigger a logout in onItemClick when
	 * a member is logged in.
	 */
	public static final String LOGIN_OPERATE = "Login";
	public static final String ZHUXIAO_OPERATE = "Zhuxiao";
	private static final long serialVersionUID = 53L;
	private List<Channel> data = new ArrayList<Channel>();
	private GridView gridView;
	private Long channelId;
	private MemberMainAdapter mainAdapter;
	/**
	 * Cleared on logout and set through setIsLogin. Its value reaches the adapter through
	 * notifyDataSetChanged(boolean).
	 */
	protected boolean isLogin;

	public MemberMain(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.simple_gridlayout,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		// Back is hidden because this is the module's top screen.
		backView.setVisibility(View.GONE);
	}

	private Channel initLoginChannel() {
		Channel channel2 = new Channel();
		channel2.setChannelCode("memberLogin");
		channel2.setOperateCode(LOGIN_OPERATE);
		channel2.setChannelType("1");
		channel2.setChannelName("会员登录");
		return channel2;
	}

	private Channel initInfoChannel() {
		Channel channel2 = new Channel();
		channel2.setChannelCode("memberInfo");
		channel2.setOperateCode("MERMER_INFO");
		channel2.setChannelType("1");
		channel2.setChannelName("个人资料");
		return channel2;
	}

	@Override
	public void initView(View view) {
		setTitle("个人中心");

		gridView = (GridView) view.findViewById(R.id.grid_id);
		gridView.setNumColumns(3);
		gridView.setHorizontalSpacing(20);
		gridView.setVerticalSpacing(15);
		mainAdapter = new MemberMainAdapter(activity, data, gridView);
		gridView.setAdapter(mainAdapter);
		gridView.setOnItemClickListener(this);
		// Becomes 0 when the launching intent has no "cid" extra.
		channelId = activity.getIntent().getLongExtra("cid", 0);
	}

	@Override
	public <T> void showData(T... data) {
	}

	@SuppressWarnings("unchecked")
	public void showData(Object t) {
		hideProgressBar();
		// A null result still shows the two fixed entries, but it refreshes through the plain
		// notifyDataSetChanged without passing isLogin.
		if (t == null) {
			data.clear();
			data.add(initInfoChannel());
			data.add(initLoginChannel());// 最后要显示的是退出或者登录选项
			mainAdapter.notifyDataSetChanged();

		} else {
			List<Channel> lhor = (List<Channel>) t;
			// An empty or null list leaves the current grid unchanged. Entries named "修改密码" are
			// skipped, so [A, 修改密码, B] becomes [A, B, info, login].
			if (lhor != null && lhor.size() > 0) {
				data.clear();
				for (int i = 0; i < lhor.size(); i++) {
					if("修改密码".equals(lhor.get(i).getChannelName())){
						continue;
					}
					data.add(lhor.get(i));
				}
				data.add(initInfoChannel());
				data.add(initLoginChannel());
				mainAdapter.notifyDataSetChanged(isLogin);
			}
		}
	}

	@Override
	public void onDbComplete(String method, Object value) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onNetWorkComplete(String method, Object value) {
		hideProgressBar();
		// Unlike showData, this path keeps every entry, including "修改密码", and ignores the method
		// name. A value that is not a List of Channel fails at the cast.
		List<Channel> lhor = (List<Channel>) value;
		if (lhor != null && lhor.size() > 0) {
			data.clear();
			data.addAll(lhor);
			data.add(initInfoChannel());
			data.add(initLoginChannel());// 最后要显示的是退出或者登录选项
			mainAdapter.notifyDataSetChanged(isLogin);
		}
	}

	@Override
	public void onException(Exception exception) {
		hideProgressBar();
	}

	@Override
	public void onError(Exception exception) {
		hideProgressBar();
	}

	@Override
	public void onCancel() {
		hideProgressBar();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareValue shareValue = ShareValue.getSharePreferenceInstance(activity);
		String mid = shareValue.getShareValue("member_id");
		Channel channel = data.get(position);
		// A logout happens only when member_id is non-empty and not "-1" and the tapped entry is a
		// login or Zhuxiao entry. Any other tap, including the login entry while logged out, opens
		// that channel instead.
		if (!AppMethod.isEmpty(mid) && !"-1".equals(mid)
				&& (LOGIN_OPERATE.equals(channel.getOperateCode()) || ZHUXIAO_OPERATE
						.equals(channel.getOperateCode()))) {
			// All four stored values are set to null, so later member_id checks in this module
			// read the user as logged out.
			shareValue.setShareValue("member_id", null);
			shareValue.setShareValue("note_id", null);
			shareValue.setShareValue("note_des", null);
			shareValue.setShareValue("note_date", null);
			isLogin=false;
			showToast("注销成功");
			setIsLogin(isLogin);
		} else {
				activityWrapper.startActivityByChannel(channel);
		}
	}

	/**
	 * The null check covers calls made before initView has created the adapter.
	 */
	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
		if(mainAdapter!=null){
			mainAdapter.notifyDataSetChanged(isLogin);
		}
	}

}
