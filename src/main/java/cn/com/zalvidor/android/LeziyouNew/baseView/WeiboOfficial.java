/*
 * Shows a pull-to-refresh list of Weibo posts with follower, following and post counts, and can
 * send a follow request for an account. The owning WeiboOfficialActivity keeps the page number:
 * onRefresh sets it and calls initData, and results arrive through showData, which appends when
 * the page is above 1 and replaces the list otherwise. The list in data is the one handed to
 * WeiboAdapter, so each change is made in place and followed by notifyDataSetChanged. Following
 * uses a stored access token, or starts authorization when none is stored.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.WeiboOfficialActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.WeiboAdapter;
import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.common.WeiboTool;
import cn.com.zalvidor.android.leziyou_res.domain.WeiboInfo;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.weibo.AccessToken;
import cn.net.torsalix.android.api.weibo.AsyncWeiboRunner;
import cn.net.torsalix.android.api.weibo.Oauth2AccessTokenHeader;
import cn.net.torsalix.android.api.weibo.Utility;
import cn.net.torsalix.android.api.weibo.Weibo;
import cn.net.torsalix.android.api.weibo.WeiboException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//微博
public class WeiboOfficial extends FunctionView<WeiboOfficialActivity> 
implements PullToRefreshBase.OnRefreshListener,View.OnClickListener {

	private static final long serialVersionUID = 43L;
	private PullToRefreshListView refreshListView;
	private WeiboAdapter adapter;//微博数据adapter
	private TextView noData;//没有数据显示
	/**
	 * Handed to WeiboAdapter in initView; showData only clears and fills it in place, so the
	 * adapter keeps working on the same list.
	 */
	private List<WeiboStatus> data=new ArrayList<WeiboStatus>();
	private TextView noticeC,fansC,weiboC;//信息显示
	private Button btnNotice;//关注
	/**
	 * view is assigned before initView runs because initView finds every child widget inside it.
	 */
	public WeiboOfficial(WeiboOfficialActivity activity) {
		super(activity);
		view=activity.getLayoutInflater().inflate(R.layout.weibo_freshlist_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);		
	}

	@Override
	public void initView(View view) {
		setTitle("官方微博");//标题
		noData=(TextView)view.findViewById(R.id.no_data_view);//无数据显示
		noData.setText("暂无官方微博");
		noticeC=(TextView)view.findViewById(R.id.notice_count);//关注
		fansC=(TextView)view.findViewById(R.id.fans_count);//粉丝
		weiboC=(TextView)view.findViewById(R.id.weibo_count);//微博
		btnNotice=(Button)view.findViewById(R.id.btn_notice);
		btnNotice.setOnClickListener(this);
		btnNotice.setVisibility(View.GONE);
		//微博显示list
		refreshListView=(PullToRefreshListView)view.findViewById(R.id.list_id);
        adapter=new WeiboAdapter(data,activity,refreshListView.getRefreshableView());
		refreshListView.getRefreshableView().setAdapter(adapter);		
		refreshListView.setOnRefreshListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// A page above 1 means load more, so new items are appended: page 2 returning 10 posts
		// after 20 gives 30. A null or empty result changes nothing, but the refresh indicator is
		// still closed.
		if(activity!=null&&activity.getPage()>1){//加载更多
			if(t!=null&&t[0]!=null){
				List<WeiboStatus> list=(List<WeiboStatus>)t[0];				
				if(list!=null&&list.size()>0){
					data.addAll(list);
					adapter.notifyDataSetChanged();
					noData.setVisibility(View.GONE);
				}
			}
			refreshListView.onRefreshComplete();
		}else{
			// This branch covers page 1 or no activity. The list is cleared first so a refresh
			// replaces old posts, and a null or empty result leaves it empty and shows the no-data
			// text.
			data.clear();
			if(t!=null&&t[0]!=null){
				List<WeiboStatus> list=(List<WeiboStatus>)t[0];
				if(list!=null&&list.size()>0){
					data.addAll(list);
					adapter.notifyDataSetChanged();
					noData.setVisibility(View.GONE);
					
				}else{
					adapter.notifyDataSetChanged();
					noData.setVisibility(View.VISIBLE);
				}
				refreshListView.onRefreshComplete();
			}else{
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
				refreshListView.onRefreshComplete();
			}			
		}
	}
	//微博相关统计信息
	public void setWeiboInfo(WeiboInfo info){
		// Each count is shown as the number, a line break and its label, so 120 followers reads
		// 120 over 粉丝. A null count blanks that field, and a null info leaves all three unchanged.
		if(info!=null){
			 if(info.getFollowersCount()!=null){
				 fansC.setText(info.getFollowersCount()+"");
				 fansC.append("\n粉丝");
			 }else{
				 fansC.setText(""); 
			 }
			 if(info.getFriendsCount()!=null){
				 noticeC.setText(info.getFriendsCount()+"");
				 noticeC.append("\n关注");
			 }else{
				 noticeC.setText("");
			 }
			 if(info.getStatusesCount()!=null){
				 weiboC.setText(info.getStatusesCount()+"");
				 weiboC.append("\n微博");				
			 }else{
				 weiboC.setText(""); 
			 }
		}
	}

	@Override
	public void onRefresh() {
		if(activity!=null){
				// A pull with the list at its top (first visible position 0) reloads from page 1.
				// Otherwise the page is advanced, so page 3 becomes 4, and initData fetches the
				// page just set.
				if(refreshListView.getRefreshableView().getFirstVisiblePosition()==0){
					activity.setPage(1);
					activity.initData();
				}else{
					activity.setPage(activity.getPage()+1);
					activity.initData();
				}		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_notice:
			// Shown before the request; the follow callbacks hide it again on success and on each
			// failure.
			progressBar.setVisibility(View.VISIBLE);
			createFriendShip();
			
			break;		
		default:
			break;
		}
	}
	//关注官方微博
	private void createFriendShip(){
		ShareValue value=ShareValue.getSharePreferenceInstance(activity);
		String accessToken = value.getShareValue("sina_accestoken");
		// With no stored token, Weibo authorization starts through WeiboTool, which gets the
		// progress bar. Otherwise the shared WeiboTool instance gets a token rebuilt from the
		// stored token and expiry, plus the app key and secret, before the request.
		if(AppMethod.isEmpty(accessToken)){
			WeiboTool.getInstance().getAuthor(activity,progressBar);
		}else{
			WeiboTool instance=WeiboTool.getInstance();
			AccessToken token=new AccessToken(accessToken, Weibo.APP_SECRET);
			String expiresIn = value.getShareValue("sina_expires_in");
			token.setExpiresIn(expiresIn);
			instance.setAccessToken(token);
			instance.setupConsumerConfig(Weibo.APP_KEY, Weibo.APP_SECRET);
			instance.setRedirectUrl("http://api.travel.example/app-web/download.html");
			// Selects the OAuth2 access-token header for the request that follows.
			Utility.setAuthorization(new Oauth2AccessTokenHeader());
			AppMethod.addRelationOfSina(instance, Weibo.APP_KEY, "1688832137",new AsyncWeiboRunner.RequestListener(){
				@Override
				public void onComplete(String response) {
					progressBar.setVisibility(View.GONE);
					Toast.makeText(activity, "关注成功", Toast.LENGTH_LONG).show();
					
				}
	
				@Override
				public void onIOException(IOException e) {
					e.printStackTrace();
					Toast.makeText(activity, "关注失败,请稍后再试！", Toast.LENGTH_LONG).show();
					progressBar.setVisibility(View.GONE);
				}
	
				@Override
				public void onError(WeiboException e) {
					e.printStackTrace();	
					// An already-followed error is reported as 你已关注 instead of a failure.
					if(e.getMessage().contains("already followed")){
						Toast.makeText(activity, "你已关注", Toast.LENGTH_LONG).show();
						progressBar.setVisibility(View.GONE);
					}else{
						Toast.makeText(activity, "关注失败,请稍后再试！", Toast.LENGTH_LONG).show();
						progressBar.setVisibility(View.GONE);
					}
				}			
			},activity);
		}
	}

}
