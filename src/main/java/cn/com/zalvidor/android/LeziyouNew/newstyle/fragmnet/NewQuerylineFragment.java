/*
 * Puts the bus line search form of NewQueryLine into a fragment and ties that form's teardown to
 * the fragment's destruction.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao.NewQueryLine;

public class NewQuerylineFragment extends BaseFragment {

	private NewQueryLine queryLine;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // Built only here, so onDestroy expects onCreateView to have run first.
		 queryLine=new NewQueryLine(getActivity());
		return queryLine.getView();
	}
	
	@Override
	public void onDestroy() {
		// Forwards destruction to the form before the base fragment cleans up.
		queryLine.onDestroy();
		super.onDestroy();
	}

	public static NewQuerylineFragment newInstance() {
		return new NewQuerylineFragment();
	}
	
}
