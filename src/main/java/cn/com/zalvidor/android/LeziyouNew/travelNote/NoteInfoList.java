/*
 * Lists the entries of one travel note below an intro text, a map and a no-data view. showData
 * receives a list of TravelDetailNote: with type 1 it keeps the given order and blanks repeated
 * day numbers, otherwise initMemberNote and dealownNote build one or more rows per calendar day
 * and record the first day in createDateStr for the adapter. The adapter reads the same data list,
 * so each change is followed by a notifyDataSetChanged call.
 */
package cn.com.zalvidor.android.LeziyouNew.travelNote;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.adapter.TravelNoteDetailAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.maps.MapView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteInfoList extends FragFunctionView<Activity> {

	private static final long serialVersionUID = 98;
	private List<TravelDetailNote> data = new ArrayList<TravelDetailNote>();
	private ListView listView;
	private TravelNoteDetailAdapter mAdapter;
	private TextView noteDes;
	private TextView noteCreateDate;
	private MapView mapView;
	/**
	 * 1 selects the day-number mode in showData, any other value the per-calendar-day mode; set
	 * through setType before data arrives.
	 */
	private int type;
	/**
	 * Earliest create date found by dealownNote, passed to the adapter's
	 * notifyDataSetChanged(String).
	 */
	private String createDateStr;
	private View noDataView;


	public NoteInfoList(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.note_list_layout,
				null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("我的游记");
		noteDes = (TextView) view.findViewById(R.id.note_content_id);
		noteCreateDate = (TextView) view.findViewById(R.id.createDate_id);
		mapView = (MapView) view.findViewById(R.id.mapview_id);
		listView = (ListView) view.findViewById(R.id.list_id);
		noDataView = view.findViewById(R.id.no_data_view);
		
		// The adapter holds this very data list, so showData edits it in place instead of
		// replacing it.
		mAdapter = new TravelNoteDetailAdapter(data, activity, listView);

		listView.setAdapter(mAdapter);

	}

	public void hideTitle() {
		view.findViewById(R.id.top_title).setVisibility(View.GONE);
	}

	public void showNoteIntro(String des, String createdate) {
		
		if(!AppMethod.isEmpty(des)){
			noteDes.setText(des);
		}else{
			noteDes.setText("");
		}
		if(!AppMethod.isEmpty(createdate)){
			// Server timestamps separate date and time with T, shown here with a space.
			noteCreateDate.setText(createdate.replace("T", " "));
		}else{
			noteCreateDate.setText("");
		}
	}

	@Override
	public <T> void showData(T... t) {
		// Null input (no entries left) empties the list, shows the no-data view and hides the map.
		// An empty list leaves the current rows unchanged.
		if(t == null || t[0] == null){
			data.clear();
			mAdapter.notifyDataSetChanged();
			noDataView.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
			return;
		}
		List<TravelDetailNote> notelist = (List<TravelDetailNote>) t[0];
		if (notelist != null && notelist.size() > 0) {

			data.clear();
			noDataView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			if(type == 1){
				
				// Only the first entry of each run of equal day numbers keeps its number, later
				// ones become null, e.g. 1, 1, 2 becomes 1, null, 2; since dayNum starts at 0, a
				// leading day 0 is blanked too.
				int dayNum = 0;
				for (TravelDetailNote tnote : notelist) {
					if (tnote.getDayNum() != null) {
						if(tnote.getDayNum().intValue() == dayNum){
							tnote.setDayNum(null);
							continue;
						}
						dayNum = tnote.getDayNum();
						
					}
				}
				data.addAll(notelist);
			}else{

				List<TravelDetailNote> initNotes = initMemberNote(notelist);
				// 取出有记录的日期
				data.addAll(initNotes);


				
				if (!AppMethod.isEmpty(createDateStr)) {
					
					// createDateStr was just set inside dealownNote; an empty value falls back to
					// the plain refresh.
					mAdapter.notifyDataSetChanged(createDateStr);
				}else{
					mAdapter.notifyDataSetChanged();
				}
				
			}

			mAdapter.notifyDataSetChanged();
		}

	}

	private List<TravelDetailNote> initMemberNote(
			List<TravelDetailNote> notelist) {
		// 成员游记，按更新时间排序
		List<TravelDetailNote> listnote = new ArrayList<TravelDetailNote>();
		
		// Sorts the caller's list in place by update date, oldest first; a date that fails to
		// parse makes the pair compare as equal.
		Collections.sort(notelist, new Comparator<TravelDetailNote>() {
			
			@Override
			public int compare(TravelDetailNote lhs, TravelDetailNote rhs) {
				SimpleDateFormat spd;
				int flag = 0;
				try {
					spd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Long lTime = spd.parse(lhs.getUpdateDate().replace("T", " ")).getTime();
					Long rTime = spd.parse(rhs.getUpdateDate().replace("T", " ")).getTime();
					if(lTime > rTime){
						flag = 1;
					}else if(lTime < rTime){
						flag = -1;
					}else{
						flag = 0;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return flag;
			}
		});
		// The result is not null here, since showData passes only non-empty lists.
		List<TravelDetailNote> ownlist = dealownNote(notelist);
		String createDate = "";
		// Keeps the yyyy-MM-dd part of the date only on the first entry of each day and nulls it
		// on the rest, e.g. two entries of day D then one of day E give D, null, E.
		for(TravelDetailNote tnote: ownlist){
			if(tnote.getCreateDate() != null){
				String realDate;
				if(tnote.getCreateDate().length() > 10){
					realDate = tnote.getCreateDate().substring(0,10);
				}else{
					realDate = tnote.getCreateDate();
				}
				if(realDate.equals(createDate)){
					tnote.setCreateDate(null);
					continue;
				}else{
					createDate = realDate;
					
				}
				tnote.setCreateDate(createDate);
			}
		}
		listnote.addAll(ownlist);
		return listnote;
	}

	/**
	 * Builds one entry per calendar day from the earliest note's create date to the latest note's. Days
	 * with no note are filled with blank entries. Returns null for a null or empty list.
	 */
	protected List<TravelDetailNote> dealownNote(List<TravelDetailNote> notelist) {
		if(notelist == null || notelist.isEmpty()){
			return null;
		}
		List<TravelDetailNote> ownNotes = new ArrayList<TravelDetailNote>();
		TravelDetailNote tNote;

		Map<String, TravelDetailNote> map = new HashMap<String, TravelDetailNote>();
		try {
			// Dates are compared as strings, which orders yyyy-MM-dd style timestamps by time.
			String firstDate = notelist.get(0).getCreateDate();
			String lastDate = firstDate;
			for (TravelDetailNote n : notelist) {
				String d = n.getCreateDate();
				if (d.compareTo(firstDate) < 0) {
					firstDate = d;
				}
				if (d.compareTo(lastDate) > 0) {
					lastDate = d;
				}
			}
			createDateStr = firstDate;
			// The day count is inclusive: earliest and latest notes three days apart by getDistanceDays
			// give four days.
			long days = AppMethod.getDistanceDays(createDateStr, lastDate) + 1;
			// Day i, counted from 0, gets a blank entry keyed by getNextNDay of the first date;
			// any exception is printed and the days filled so far are still used.
			for (int i = 0; i < days; i++) {
				tNote = new TravelDetailNote();
				String date = AppMethod.getNextNDay(createDateStr,
						Integer.parseInt(i + ""));
				tNote.setCreateDate(date);
				map.put(date, tNote);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String ndate;
		// parse reads only the leading yyyy-MM-dd and ignores any time part after it.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Map<String, TravelDetailNote> realMap = new HashMap<String, TravelDetailNote>();

		// A note on the key's day is stored under that day plus a running index, so several notes
		// on one day stay separate. A day with no note keeps its blank entry under the bare day.
		for (String key : map.keySet()) {
			
			int simSize = 0;
			for (TravelDetailNote tnote : notelist) {

				ndate = tnote.getCreateDate().substring(0, 10);
				if (key.equals(ndate)) {
					
					// Removing the bare key drops a blank stored earlier in this loop, e.g. notes
					// [day E, day D] for key D first store D's blank, then replace it with D0.
					realMap.remove(key);
					realMap.put(ndate + simSize, tnote);

					simSize++;
				} else if (simSize == 0) {
					realMap.put(key, map.get(key));
				}
			}
		}
		TravelDetailNote tdNote;

		// HashMap order is arbitrary, so the list is sorted afterwards.
		for (String s : realMap.keySet()) {
			tdNote = realMap.get(s);

			ownNotes.add(tdNote);
		}
		
		// Sorts by day, oldest first; entries of the same day keep the order realMap gave them.
		Collections.sort(ownNotes, new Comparator<TravelDetailNote>() {
			@Override
			public int compare(TravelDetailNote lhs,
					TravelDetailNote rhs) {
				int flag = 0;
				try {
					
					long lTime = format.parse(lhs.getCreateDate()).getTime();
					long rTime = format.parse(rhs.getCreateDate()).getTime();
					if(lTime > rTime){
						flag = 1;
					}else if(lTime < rTime){
						flag = -1;
					}else{
						flag = 0;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				return flag;
			}
		});

		return ownNotes;
	}

	public void setType(int type) {
		this.type = type;
	}

	public MapView getMapView() {
		return mapView;
	}


	
	
}
