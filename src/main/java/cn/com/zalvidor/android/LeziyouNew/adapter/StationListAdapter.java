package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;

import cn.com.zalvidor.android.LeziyouNew.domain.BusStation;
import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.NewStationListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stations of one bus line: numbered rows with the station names in the first column.
 */
public class StationListAdapter extends NewStationListAdapter {

	public StationListAdapter(List<BusStation> data, Activity activity) {
		super(data, new ArrayList<BusStation>(), activity);
	}
}
