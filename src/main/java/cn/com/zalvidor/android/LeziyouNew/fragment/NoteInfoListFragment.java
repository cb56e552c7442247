/*
 * Shows one travel note as a list plus a map. The NoteInfoList view supplies the MapView that
 * BaseMapFragment drives, and the note intro comes from stored preferences. NoteService.detailList
 * loads the note's details with this fragment as listener. Both the database and the network
 * result fill the list and draw each located detail as a numbered marker, while errors and
 * cancellation only hide the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.NoteInfoList;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

public class NoteInfoListFragment extends BaseMapFragment implements ZalvidorListener {

	protected NoteInfoList infoList;

	private Handler handler = new Handler(Looper.getMainLooper());

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// activity and aMapView must be set before initView runs, because initView reads aMapView
		// and the note markers use activity.
		this.activity = getActivity();

		infoList = new NoteInfoList(activity);
		View view = infoList.getView();
		infoList.hideTitle();
		this.aMapView = infoList.getMapView();
		initView(savedInstanceState);

		ShareValue instance = ShareValue.getSharePreferenceInstance(getActivity());
		infoList.showNoteIntro(instance.getShareValue("note_des"), instance.getShareValue("note_date"));

		initData();
		return view;
	};

	public void initData() {
		ShareValue sharePreferenceInstance = ShareValue.getSharePreferenceInstance(getActivity());
		// The note id comes from the note_id preference, and the progress bar stays visible until
		// one of the listener callbacks hides it.
		String noteId = sharePreferenceInstance.getShareValue("note_id");
		infoList.showProgressBar();
		NoteService.detailList(noteId, this);
	}

	public static NoteInfoListFragment newInstance() {

		return new NoteInfoListFragment();
	}

	@Override
	public void onDbComplete(String method, Object values) {
		infoList.hideProgressBar();
		infoList.showData(values);

		if (values != null) {
			List<TravelDetailNote> details = (List<TravelDetailNote>) values;
			if (details != null && details.size() >0 ) {
				if (aMap!=null) {
					aMap.clear() ;
				}
				int position = 0;
				for (TravelDetailNote detail : details) {
					if (detail == null || AppMethod.isEmpty(detail.getLag()) || AppMethod.isEmpty(detail.getLng()))
						continue;
					position++;
					makerNoteDetail(detail, position);
				}
			}

		}

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		infoList.hideProgressBar();
		infoList.showData(values);

		if (values != null) {
			List<TravelDetailNote> details = (List<TravelDetailNote>) values;
			if (details != null && details.size() > 0 ) {
				markTravelNotedetails(details);
			}

		}

	}

	@Override
	public void onException(Exception e) {
		infoList.hideProgressBar();

	}

	@Override
	public void onError(Exception e) {
		infoList.hideProgressBar();

	}

	@Override
	public void onCancel() {
		infoList.hideProgressBar();

	};

}
