/*
 * Puts the view built by QueryExchange into a fragment: onCreateView ignores the inflater,
 * container and saved state, and returns the view of a QueryExchange made from the hosting
 * activity.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.gongjiao.QueryExchange;

public class NewQueryExchangeFragment extends BaseFragment {

	private QueryExchange queryExchange;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Rebuilt on every view creation, so nothing from an earlier view is kept.
		queryExchange = new QueryExchange(getActivity());
		return queryExchange.getView();
	}

	public static NewQueryExchangeFragment newInstance() {
		return new NewQueryExchangeFragment();
	}

}
