/*
 * Shows a search box above a KeywordsFlow of up to ten hotspot names. showData keeps at most ten
 * hotspots from the given list and feeds their names into the flow. Tapping a name looks it up in
 * that kept list and opens HotspotInfoActivity with its id. The search button instead opens
 * SearchListActivity with the typed key in a "data" bundle, or shows a toast when the key is
 * empty.
 */
package cn.com.zalvidor.android.LeziyouNew.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SearchListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.baseView.KeywordsFlow;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SearchFlow extends FragFunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 43;

	private EditText edtName;
	private Button btnSearch;
	private KeywordsFlow keywordsFlow;
	/**
	 * Hotspots currently shown as keywords; null until showData receives a non-empty list.
	 */
	private List<Hotspot> list;

	public SearchFlow(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.search_keywords,
				null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		edtName = (EditText) view.findViewById(R.id.search_et);

		btnSearch = (Button) view.findViewById(R.id.search_submit_bt);

		keywordsFlow = (KeywordsFlow) view.findViewById(R.id.flow_id);

		keywordsFlow.setDuration(500L);

		// Keyword taps arrive in onClick as views other than the search button.
		keywordsFlow.setOnItemClickListener(this);

		btnSearch.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_submit_bt) {
			String searchKey = edtName.getText().toString();
			if (AppMethod.isEmpty(searchKey)) {
				showToast("请输入搜索关键字");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("searchKey", searchKey);
				Intent intent = new Intent(activity, SearchListActivity.class);
				intent.putExtra("data", bundle);
				activity.startActivity(intent);
			}
		} else {
			// Keywords are matched by their text, so when two hotspots share a name, the first one
			// in the list wins.
			if (v instanceof TextView) {
				String name = ((TextView) v).getText().toString();
				Hotspot hotspot = getHotspotByName(name);
				if (hotspot != null) {
					Intent intent = new Intent(activity,
							HotspotInfoActivity.class);
					intent.putExtra("hotspotId", hotspot.getId());
					activity.startActivity(intent);
				}
			}
		}
	}

	private Hotspot getHotspotByName(String name) {
		if (name == null || list == null || list.isEmpty()) {
			return null;
		}
		for (Hotspot hots : list) {
			if (name.equals(hots.getName())) {
				return hots;
			}
		}
		return null;
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		// A null or empty list leaves the previous keywords and the lookup list unchanged.
		if (t != null && t[0] != null) {
			List<Hotspot> list = (List<Hotspot>) t[0];
			if (list != null && list.size() > 0) {
				List<Hotspot> hotspots = new ArrayList<Hotspot>();
				// Lists of up to ten are kept whole. With 11 or more, the set is exactly the
				// indices 0 to 9, so the first ten items are kept; for example, 25 hotspots keep
				// positions 0 to 9.
				if (list.size() < 11) {
					hotspots.addAll(list);
				} else {
					HashSet<Integer> set = getRandomUnrepeatNum(10);
					Iterator<Integer> iterator = set.iterator();
					for (int i = 0; i < 10; i++) {
						hotspots.add(list.get(iterator.next()));
					}
				}
				this.list = hotspots;
				// The kept names, so that every keyword shown resolves on a tap.
				feedKeywordsFlow(keywordsFlow, this.list);
			}
		}
	}

	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
			List<Hotspot> arr) {
		// arr holds at most ten items, so the set covers every index and each kept name is fed
		// once; the loop's bound of ten never cuts it short.
		HashSet<Integer> set = getRandomUnrepeatNum(arr.size());
		Iterator<Integer> iterator = set.iterator();
		for (int i = 0; i < 10 && iterator.hasNext(); i++) {
			String tmp = arr.get(iterator.next())
					.getName();
			keywordsFlow.feedKeyword(tmp);
		}
	}

	/** Returns min(tmp, 21) distinct random indices in [0, min(tmp, 21)). */
	private static HashSet<Integer> getRandomUnrepeatNum(int tmp) {
		// Draws random indices until the set holds num distinct values, so the time taken varies.
		// Callers here always pass at least one.
		int num = tmp < 21 ? tmp : 21;
		boolean flag = true;
		HashSet<Integer> set = new HashSet<Integer>();
		while (flag == true) {
			set.add((int) (Math.random() * num));
			if (set.size() == num) {
				flag = false;
			}
		}
		return set;
	}
}
