/*
 * Hosts the TrainS2s screen, built from the activity in onCreateView and returned as the
 * fragment's view; newInstance takes no arguments.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.train.TrainS2s;

public class TrainS2sFragment extends BaseFragment {
	private TrainS2s s2s;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		s2s = new TrainS2s(getActivity());
		return s2s.getView();
	}
	
	public static TrainS2sFragment newInstance(){
		return new TrainS2sFragment();
	}
}
