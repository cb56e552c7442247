/*
 * Puts the view of NewTrainS2s into a fragment, building a fresh NewTrainS2s from the hosting
 * activity on each view creation and returning its view.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainS2s;

public class NewTrainS2sFragment extends BaseFragment {

	private NewTrainS2s s2s;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		s2s = new NewTrainS2s(getActivity());
		return s2s.getView();
	}

	/**
	 * Passes no arguments to the fragment.
	 */
	public static NewTrainS2sFragment newInstance() {
		return new NewTrainS2sFragment();
	}

}
