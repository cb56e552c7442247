/*
 * Hosts the QueryStation screen: onCreateView builds it from the activity and returns its view as
 * the fragment's content, and newInstance takes no arguments.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.gongjiao.QueryStation;

public class QueryStationFragment extends BaseFragment {

	private QueryStation queryStation;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		queryStation = new QueryStation(getActivity());
		return queryStation.getView();
	}
	
	public static QueryStationFragment newInstance() {
		return new QueryStationFragment();
	}

}
