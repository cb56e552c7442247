/*
 * Hosts the TrainNumber screen, built from the activity in onCreateView and returned as the
 * fragment's view; newInstance takes no arguments.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.train.TrainNumber;

public class TrainNumberFragment extends BaseFragment {
	private TrainNumber number;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		number = new TrainNumber(getActivity());
		return number.getView();
	}

	public static TrainNumberFragment newInstance() {
		return new TrainNumberFragment();
	}
}
