/*
 * Puts the view of NewTrainNumber into a fragment: onCreateView builds it from the hosting
 * activity and returns its view, leaving the inflater and container unused.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainNumber;

public class NewTrainNumberFragment extends BaseFragment {

	private NewTrainNumber number;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		number = new NewTrainNumber(getActivity());
		return number.getView();
	}

	/**
	 * Carries no arguments Bundle; the fragment needs no input to build its view.
	 */
	public static NewTrainNumberFragment newInstance() {
		return new NewTrainNumberFragment();
	}

}
