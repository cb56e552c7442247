/*
 * Runs the room payment screen. onCreate sets the pay layout and builds a RoomPayVieW over it.
 * addOrder shows that view's progress bar and hands the order to HotspotService, with this
 * activity as the listener. A network reply hides the bar and passes the result to the view.
 * Exception and error replies hide the bar and show a failure toast, and cancel only hides it.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.RoomOder;
import cn.com.zalvidor.android.LeziyouNew.newstyle.hotspot.RoomPayVieW;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class RoomPayActivity extends BaseActivity implements ZalvidorListener
{
	private RoomPayVieW roomPayVieW;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_layout);
		roomPayVieW = new RoomPayVieW(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	public void addOrder(RoomOder room)
	{
		roomPayVieW.showProgressBar();
		// The result arrives later through one of the listener callbacks, and each of them except
		// onDbComplete hides the progress bar shown above.
		HotspotService.addOrderByRoom(room, activity, this);
	}

	@Override
	public void onDbComplete(String method, Object values)
	{

	}

	@Override
	public void onNetWorkComplete(String method, Object values)
	{
		this.roomPayVieW.hideProgressBar();
		// The reply must be a String; any other type throws ClassCastException here.
		String result = (String) values;
		roomPayVieW.showData(result);
	}

	@Override
	public void onException(Exception e)
	{
		this.roomPayVieW.hideProgressBar();
		ToastMsg("提交失败");
	}

	@Override
	public void onError(Exception e)
	{
		this.roomPayVieW.hideProgressBar();
		ToastMsg("提交失败");
	}

	@Override
	public void onCancel()
	{
		this.roomPayVieW.hideProgressBar();
	}

}
