/*
 * Puts the station search form of NewQueryStation into a fragment, returning its view from
 * onCreateView without using the inflater or container.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao.NewQueryStation;

public class NewQueryStationFragment extends BaseFragment {

	private NewQueryStation queryStation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each view creation builds a new form, so an earlier query's results are not carried
		// over.
		queryStation = new NewQueryStation(getActivity());
		return queryStation.getView();
	}

	public static NewQueryStationFragment newInstance() {
		return new NewQueryStationFragment();
	}

}
