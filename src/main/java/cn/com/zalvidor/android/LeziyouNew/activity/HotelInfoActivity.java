/*
 * Shows a hotel's detail screen. onCreate builds a HotelInfoVieW and reads the Hotel from the
 * intent extra "hotel", then asks HotspotService for that hotel's info. Replies come back through
 * the ZalvidorListener callbacks, which pick a branch by the method name and pass the data to the
 * view. showRoom and addFav start more requests that return the same way. When no one is logged
 * in, addFav calls requireLogin instead, and onLoginSuccess runs it again.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelInfo;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.LeziyouNew.newstyle.hotspot.HotelInfoVieW;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

public class HotelInfoActivity extends BaseActivity implements ZalvidorListener {
	private HotelInfoVieW hotelInfo;
	
	private Hotel hotel;
	/**
	 * 会员id
	 */
	private String mid;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		hotelInfo = new HotelInfoVieW(this);
		// The hotelId of this Hotel keys both the info query in initData and the room query in
		// showRoom.
		hotel = (Hotel)getIntent().getSerializableExtra("hotel");
		initData();
		initComment();
	}
	private void initData() {
		hotelInfo.showProgressBar();
		HotspotService.getHotelInfoByHotelID(String.valueOf(hotel.getHotelId()),activity, this);
	}
	
	protected void initComment() {
		hotelInfo.showProgressBar();
	}


	/**
	 * Saves the favourite under hotel.getId(), a different getter from the hotelId that the info
	 * and room queries use. Without a login it calls requireLogin instead.
	 */
	public void addFav() {
		if (AppMethod.isLogin(this)) {
			hotelInfo.showProgressBar();
			mid = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_id");
			MemberService.saveFav(hotel.getId() + "", mid, this);
		} else {
			requireLogin();
		}
	}
	public void showRoom(){
		hotelInfo.showProgressBar();
		HotspotService.getHotelRoomByHotelID(hotel.getHotelId()+"", activity, this);
	}
	@Override
	public void onDbComplete(String method, Object values) {
		// Every request showed the progress bar before it started, so each callback hides it first
		// and then branches on the method name.
		hotelInfo.hideProgressBar();
		if (method.equals("getHotspotById")) {
			hotelInfo.showData(values);
		} else if (method.equals("getSublist")) {
			if (values != null) {
				@SuppressWarnings("unused")
				List spots = (List) values;
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onNetWorkComplete(String method, Object values) {
		hotelInfo.hideProgressBar();
		// A favourite reply is shown as a toast only when its text is non-empty.
		if ("saveFav".equals(method)) {
			if (values != null && !"".equals(values.toString())) {
				ToastMsg(values.toString());
			}
		} else if ("commentByHotId".equals(method)) {
			if (values != null) {
				List<Comment> comments = (List<Comment>) values;
				if (comments != null && comments.size() > 0) {
				}
			}
		} else if ("getHotspotById".equals(method)) {
			hotelInfo.showData(values);
		} else if (method.equals("getSublist")) {
			if (values != null) {
				@SuppressWarnings("unused")
				List spots = (List) values;
			}
		}else if ("getHotelInfoByHotelID".equals(method)) {
			// The view gets an Object[] that pairs the info list with the Hotel itself. The
			// getHotspotById branch, by contrast, passes the raw result.
			List<HotelInfo> list = (List<HotelInfo>) values;
			hotelInfo.showData(new Object[] { list,hotel });
		}else if ("getHotelRoomByHotelID".equals(method)) {
			List<HotelRoom> list = (List<HotelRoom>) values;
			hotelInfo.ShowHotelRoom(list);
		}
	}



	@Override
	protected void onLoginSuccess() {
		// Runs addFav again, so a favourite asked for before login is saved once the login
		// succeeds.
		addFav();
		super.onLoginSuccess();
	}

	@Override
	public void onException(Exception e) {
		hotelInfo.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		hotelInfo.hideProgressBar();

	}

	@Override
	public void onCancel() {
		hotelInfo.hideProgressBar();

	}
	@Override
	protected void onDestroy() {
		// The view is destroyed before the activity's own teardown in super.onDestroy.
		hotelInfo.onDestroy();
		super.onDestroy();
	}

	public int getNavigatType() {
		return 1;
	}


}
