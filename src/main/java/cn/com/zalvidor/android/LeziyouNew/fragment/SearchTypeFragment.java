/*
 * Hosts the SearchType screen: getInstance returns a new fragment, and onCreateView builds the
 * screen from the activity and returns its view.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.search.SearchType;

public class SearchTypeFragment extends BaseFragment {
	SearchType searchType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		searchType = new SearchType(getActivity());
		return searchType.getView();
	}
	
	public static SearchTypeFragment getInstance() {
		return new SearchTypeFragment();
	}
}
