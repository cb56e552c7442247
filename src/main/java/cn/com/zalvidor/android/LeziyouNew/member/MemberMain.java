/*
 * Builds the member-centre grid from channels loaded by ChannelService and adds two local entries.
 * initView starts the load with the "cid" extra (0 when it is absent), and the result arrives
 * through this object's ZalvidorListener callbacks, each of which hides the progress bar. Both
 * completion callbacks replace the shared data list with the loaded channels followed by the login
 * and profile entries. Tapping the login/logout entry while a member id is stored clears the
 * session keys; any other tap is handed to the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberMainActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.MemberMainAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

public class MemberMain extends FunctionView<MemberMainActivity> implements ZalvidorListener,AdapterView.OnItemClickListener {
	public static final String LOGIN_OPERATE = "Login";
	public static final String ZHUXIAO_OPERATE = "Zhuxiao";
	public static final int LOGIN_REQUEST_CODE = 43;
	private static final long serialVersionUID = 53L;
	private List<Channel> data = new ArrayList<Channel>();
	/**
	 * Changed through setIsLogin or cleared by the logout tap; every keyed refresh passes it to
	 * the adapter.
	 */
	protected boolean isLogin;

	/**
	 * The operate code LOGIN_OPERATE is what onItemClick checks to decide whether a tap means
	 * logout.
	 */
	private Channel initLoginChannel() {
		Channel channel = new Channel();
		channel.setChannelCode("memberLogin");
		channel.setOperateCode(MemberMain.LOGIN_OPERATE);
		channel.setChannelType("1");
		channel.setChannelName("会员登录");
		return channel;
	}

	private Channel initInfoChannel() {
		Channel channel = new Channel();
		channel.setChannelCode("memberInfo");
		channel.setOperateCode("MERMER_INFO");
		channel.setChannelType("1");
		channel.setChannelName("个人资料");
		return channel;
	}

	private GridView gridView;
	private MemberMainAdapter mainAdapter;
	private Long channelId;

	public MemberMain(MemberMainActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_gridlayout,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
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
		channelId = activity.getIntent().getLongExtra("cid", 0);
		// Results arrive through this object's ZalvidorListener callbacks, which also hide the
		// progress bar.
		ChannelService.getChannelList(channelId, activity, this);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void onDbComplete(String method, Object values) {
		hideProgressBar();

		// A null database result still shows the two local entries, using the plain
		// notifyDataSetChanged without the login flag. An empty, non-null list leaves the grid as
		// it was.
		if (values == null) {
			data.clear();
			data.add(initLoginChannel());
			data.add(initInfoChannel());
			mainAdapter.notifyDataSetChanged();
		} else {
			List<Channel> list = (List<Channel>) values;

			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				data.add(initLoginChannel());
				data.add(initInfoChannel());
				mainAdapter.notifyDataSetChanged(isLogin);
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
		List<Channel> list = (List<Channel>) values;
		// An empty or null network result leaves the current items in place; otherwise the list is
		// rebuilt as the loaded channels plus the two local entries, e.g. 4 channels give 6 grid
		// cells.
		if (list != null && list.size() > 0) {
			data.clear();
			data.addAll(list);
			data.add(initLoginChannel());
			data.add(initInfoChannel());
			mainAdapter.notifyDataSetChanged(isLogin);
		}
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();

	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();

	}

	@Override
	public void onCancel() {
		hideProgressBar();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareValue sharePref = ShareValue
				.getSharePreferenceInstance(activity);
		String member_id = sharePref.getShareValue("member_id");
		Channel channel = data.get(position);
		// Logged in and the login/logout item was tapped: log out
		if (!AppMethod.isEmpty(member_id)
				&& !"-1".equals(member_id)
				&& (LOGIN_OPERATE.equals(channel.getOperateCode())||ZHUXIAO_OPERATE.equals(channel.getOperateCode()))) {
			sharePref.setShareValue("member_id", null);
			sharePref.setShareValue("note_id", null);
			sharePref.setShareValue("note_des", null);
			sharePref.setShareValue("note_date", null);
			isLogin=false;
			showToast("注销成功");
			
			setIsLogin(isLogin);
			return;
		}
		activity.startActivityByChannel(channel);
	}
	/**
	 * Stores the flag and redraws the grid with it. The null check skips the redraw if the adapter
	 * has not been created yet.
	 */
	public void setIsLogin(boolean isLogin){
		this.isLogin=isLogin;
		if (mainAdapter!=null) {
			mainAdapter.notifyDataSetChanged(isLogin);
		}
	}
}
