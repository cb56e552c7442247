/*
 * Hosts the QueryExchange screen: onCreateView builds it from the activity and returns its view as
 * the fragment's content, and newInstance takes no arguments.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.gongjiao.QueryExchange;

public class QueryExchangeFragment extends BaseFragment {
	private QueryExchange queryExchange;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		queryExchange = new QueryExchange(getActivity());
		return queryExchange.getView();
	}
	
	public static QueryExchangeFragment newInstance() {
		return new QueryExchangeFragment();
	}

}
