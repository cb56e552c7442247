/*
 * Hosts the TrainStation screen, built from the activity in onCreateView and returned as the
 * fragment's view; newInstance takes no arguments.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.train.TrainStation;

public class TrainStationFragment extends BaseFragment {
	private TrainStation station;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		station = new TrainStation(getActivity());
		return station.getView();
	}
	
	public static TrainStationFragment newInstance(){
		return new TrainStationFragment();
	}
}
