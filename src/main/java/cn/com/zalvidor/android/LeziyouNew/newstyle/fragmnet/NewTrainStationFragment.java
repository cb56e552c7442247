/*
 * Puts the view of NewTrainStation into a fragment: each onCreateView builds a new NewTrainStation
 * from the hosting activity and returns its view.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainStation;

public class NewTrainStationFragment extends BaseFragment {

	private NewTrainStation station;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		station = new NewTrainStation(getActivity());
		return station.getView();
	}

	/**
	 * Needs no arguments; all setup happens in onCreateView.
	 */
	public static NewTrainStationFragment newInstance() {
		return new NewTrainStationFragment();
	}

}
