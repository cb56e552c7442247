/*
 * Hosts the QueryLine screen, which is built in onCreateView and told to clean up in onDestroy
 * before the fragment's own teardown, so the field must be set by the time the fragment is
 * destroyed.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.gongjiao.QueryLine;

public class QuerylineFragment extends BaseFragment {
	private QueryLine queryLine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		queryLine = new QueryLine(getActivity());
		return queryLine.getView();
	}
	
	@Override
	public void onDestroy() {
		queryLine.onDestroy();
		super.onDestroy();
	}

	public static QuerylineFragment newInstance() {
		return new QuerylineFragment();
	}
}
