/*
 * Shows one travel note's detail entries both as a list and as map markers, once the user is
 * logged in. onCreate makes NoteInfoList the content, hands its map view to the inherited setup,
 * and shows the description and date from the intent. Login success loads the detail list. The
 * response goes to the list and, if it is non-empty, to markTravelNotedetails.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.NoteInfoList;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.amap.api.location.AMapLocation;

import java.util.List;

public class NoteDetailActivity extends NewAutoMapActivity implements
		ZalvidorListener {
	private NoteInfoList noteInfoList;
	private Long noteId;
	private int type = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		noteInfoList = new NoteInfoList(this);
		setContentView(noteInfoList.getView());
		// The map view has to be set before super.initView so the inherited setup uses the list's
		// map.
		this.aMapView = noteInfoList.getMapView();
		super.initView(savedInstanceState);
		// If the intent has no noteId, the value falls back to 16.
		noteId = getIntent().getLongExtra("noteId", 16);
		type = getIntent().getIntExtra("type", 0);
		String des = getIntent().getStringExtra("des") ;
		String date = getIntent().getStringExtra("date") ;
		noteInfoList.showNoteIntro(des,date);
		noteInfoList.setType(type);
		requireLogin();
	}

	protected void initData() {
		noteInfoList.showProgressBar();
		NoteService.detailList(noteId + "", this);
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		noteInfoList.hideProgressBar();
		try{
			// showData receives the raw result, even when it is null. Any exception from it or
			// from the list cast is logged and swallowed, which leaves the screen as is.
			noteInfoList.showData(values);
			
			if (values != null) {
				List<TravelDetailNote> listDetail = (List<TravelDetailNote>) values;
				if(listDetail!=null&&listDetail.size() > 0){
					markTravelNotedetails(listDetail);
				}
			} 
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onException(Exception e) {
		noteInfoList.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		noteInfoList.hideProgressBar();
	}

	@Override
	public void onCancel() {
		noteInfoList.hideProgressBar();
	}

	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

	@Override
	protected void onLoginSuccess() {
		// The detail request starts before the parent's login handling runs.
		initData();
		super.onLoginSuccess();
	}

	@Override
	protected void onNewLocation(Location amapLocation) {

	}

	@Override
	protected void noNewAmapLocation(AMapLocation location) {
		
	}
}
