/*
 * Shows recommended travel notes fetched through NoteService. onCreateView builds the
 * RecommendNoteList and starts the request with this fragment as listener. The network callback
 * hides the spinner and shows the result, while the exception, error and cancel callbacks only
 * hide the spinner, and database results are ignored.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.RecommendNoteList;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class RecommendNotesFragment extends BaseFragment implements ZalvidorListener{
	
	@Override
	public void onDbComplete(String method, Object values) {
		
	}
	@Override
	public void onNetWorkComplete(String method, Object values) {
		noteList.hideProgressBar();
		noteList.showData(values);
	}
	@Override
	public void onException(Exception e) {
		noteList.hideProgressBar();
	}
	@Override
	public void onError(Exception e) {
		noteList.hideProgressBar();
	}
	@Override
	public void onCancel() {
		noteList.hideProgressBar();
	}
	
	/**
	 * Set in onCreateView; the callbacks use it, so they assume the view was created first.
	 */
	protected RecommendNoteList noteList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		noteList = new RecommendNoteList(getActivity());
		initRecommendNotes();
		return noteList.getView();
	}
	
	protected void initRecommendNotes(){
		noteList.showProgressBar();
		// Results arrive later through onNetWorkComplete or one of the failure callbacks.
		NoteService.recommendList(this);
	}
	
	public static RecommendNotesFragment newInstance(){
		return new RecommendNotesFragment();
	}

	
}
