/*
 * Turns a list of Note into travel_note_item rows, each showing the note's description and
 * creation date; the row position serves as the item id.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 游记列表适配器
 */
public class TravelNoteAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference; the adapter reads it on every call.
	 */
	private List<Note> data;
	private Activity activity;

	public TravelNoteAdapter(List<Note> data, Activity activity, ListView listView) {
		this.data = data;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.travel_note_item, null);
		}
		// Both fields are set on every call, so reused rows show the current note.
		Note note = data.get(position);
		//描述
		((TextView) convertView.findViewById(R.id.title)).setText(note.getDes());
		//日期
		((TextView) convertView.findViewById(R.id.date)).setText(note.getCreateDate());
		return convertView;
	}
}
