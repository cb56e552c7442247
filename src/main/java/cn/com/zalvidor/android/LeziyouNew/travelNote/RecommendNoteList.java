/*
 * Shows recommended notes in a list with a no-data view and opens a tapped note in
 * NoteDetailActivity. showData refills the data list that the adapter reads, then refreshes it.
 */
package cn.com.zalvidor.android.LeziyouNew.travelNote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.NoteDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.TravelNoteAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐游记列表
 */
public class RecommendNoteList extends FragFunctionView<Activity> implements AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 100;
	private List<Note> data = new ArrayList<Note>();
	private TravelNoteAdapter adapter;
	private ListView listView;
	private View noData;
	public RecommendNoteList(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.notitle_list_layout,
				null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		noData = view.findViewById(R.id.no_data_view);
		listView = (ListView) view.findViewById(R.id.list_id);

		adapter = new TravelNoteAdapter(data, activity, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}

	@Override
	public <T> void showData(T... t) {
		// Cleared first, so null or empty input leaves no rows and the no-data view shown.
		data.clear();
		if(t == null || t[0] == null){
			noData.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			return;
		}
		List<Note> notelist = (List<Note>) t[0];
		if (notelist != null && notelist.size() > 0) {
			noData.setVisibility(View.GONE);
			data.addAll(notelist);
		}else{
			
			noData.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly because the adapter draws its rows from the same list.
		Note note = data.get(position);
		Intent intent = new Intent(activity,NoteDetailActivity.class);
		
		intent.putExtra("noteId", note.getId());
		// Passes the note's id, description and create date with a fixed type of 1.
		intent.putExtra("type", 1);
		intent.putExtra("des", note.getDes());
		intent.putExtra("date", note.getCreateDate());
		activity.startActivity(intent);
	}


	
}
