/*
 * Hosts the AddOwnLine view and forwards its line-creation requests to TravelLineService, with
 * this activity as listener. The two entry points differ only in whether a list of hot spots goes
 * along. onClick and the listener callbacks do nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.TravelLineService;
import cn.com.zalvidor.android.LeziyouNew.travelLine.AddOwnLine;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 添加旅游线路
 */
public class AddTravalLineActivity extends BaseActivity implements
		View.OnClickListener, ZalvidorListener {
	private AddOwnLine addLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		addLine = new AddOwnLine(this);
		setContentView(addLine.getView());
	}

	@Override
	public void onClick(View v) {

	}

	/* 新建线路，（传Hot） */
	public void createLineByHot(List<Hotspot> list) {
		// The given hot spots are passed as they are to make the new line.
		TravelLineService.createLineByHots(activity, list, this);
	}

	/* 新建线路，(不传Hot) */
	public void createNewLine() {
		// Passes null where createLineByHot passes its list.
		TravelLineService.createNewLine(activity, null, this);
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
	}

	@Override
	public void onException(Exception e) {

	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}

}
