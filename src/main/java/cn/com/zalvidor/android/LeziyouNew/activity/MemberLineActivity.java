/*
 * Hosts the member's own travel lines in a single fragment slot. After login, onLoginSuccess
 * checks the local database for lines of type 3 and shows either the line list fragment or the
 * add-line fragment. Results from other screens come back in onActivityResult, which reads a
 * hotspot list stored in AppCache under "list" and passes it to the matching fragment.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.fragment.AddOwnLineFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.OwnLinelistFragment;
import cn.com.zalvidor.android.LeziyouNew.member.MemberLine;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.sql.SQLException;
import java.util.List;

public class MemberLineActivity extends BaseFragmentActivity {
	private OwnLinelistFragment ownLinelistFragment;
	private AddOwnLineFragment addOwnLineFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		new MemberLine(this);
		requireLogin();
	}

	public void initOwnlistData() {
		if (this.ownLinelistFragment != null) {
			this.ownLinelistFragment.initData();
		}
	}
	public void setAddLineFragment() {
		addOwnLineFragment = AddOwnLineFragment.newInstance();
		// commitAllowingStateLoss lets the swap go through even after the activity's state has
		// been saved, where commit would throw.
		this.getSupportFragmentManager().beginTransaction()
		.replace(R.id.content_id, addOwnLineFragment)
		.commitAllowingStateLoss();
	}
	
	public void setOwnLinesFragment() {
		ownLinelistFragment = OwnLinelistFragment.newInstance();
		this.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_id, ownLinelistFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void onLoginSuccess() {
		TravelLine mLine = new TravelLine();
		mLine.setLineType(3);
		// mLine is the match template for queryForMatchingArgs, so only its set fields filter
		// rows; a database error falls back to the add-line screen.
		try {
			List<TravelLine> list = this.getHelper().getTravelLineDao()
					.queryForMatchingArgs(mLine);
			if (list != null && !list.isEmpty()) {
				setOwnLinesFragment();
			} else {
				setAddLineFragment();
			}
		} catch (SQLException e) {
			e.printStackTrace();
			setAddLineFragment();
		}
		super.onLoginSuccess();
	}

	@Override
	protected void onLoginFail() {

		finish();
		super.onLoginFail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 274 needs addOwnLineFragment, which only setAddLineFragment assigns; the
		// cached list is removed once it has been passed on.
		if (requestCode == 274
				&& resultCode == RESULT_OK) {
			List<Hotspot> list = (List<Hotspot>) AppCache.get("list");
			this.addOwnLineFragment.createLine(list);
			AppCache.remove("list");
		}else if (requestCode == 299
				&& resultCode == RESULT_OK) {
			List<Hotspot> list = (List<Hotspot>) AppCache.get("list");
			Long dayLineId = data.getLongExtra("daylineId",-1);
			// -1 is the getLongExtra default, meaning no daylineId came back; the selection and
			// cached list are then cleared, and the method returns before super.onActivityResult.
			if(dayLineId == -1){
				AppCache.selectIds.clear();
				AppCache.remove("list");
				return;
			}else{
				// Needs ownLinelistFragment, which only setOwnLinesFragment assigns.
				this.ownLinelistFragment.addDayDetail(dayLineId,list);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}
