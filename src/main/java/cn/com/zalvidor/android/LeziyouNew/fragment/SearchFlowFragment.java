/*
 * Shows the hotspots of the city stored under the "cityId" shared preference. onCreateView builds
 * the SearchFlow view and starts the request with this fragment as listener. The network result is
 * shown, and any exception raised while showing it is only logged. On failure only onException
 * hides the spinner; onError and onCancel do nothing, and database results are ignored.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.search.SearchFlow;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class SearchFlowFragment extends BaseFragment implements ZalvidorListener{
	SearchFlow searchFlow;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		searchFlow = new SearchFlow(getActivity());
		initData();
		return searchFlow.getView();
	}
	private void initData() {
		searchFlow.showProgressBar();
		String cityId = ShareValue.getSharePreferenceInstance(getActivity()).getShareValue("cityId");
		HotspotService.getHotspotListByCityId(cityId,this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
		
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		searchFlow.hideProgressBar();
		try {
			// The spinner is already hidden, so an exception while rendering is logged and the
			// callback ends normally.
			searchFlow.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {
		searchFlow.hideProgressBar();
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onCancel() {
		
	}
	public static SearchFlowFragment getInstance() {
		return new SearchFlowFragment();
	}

}
