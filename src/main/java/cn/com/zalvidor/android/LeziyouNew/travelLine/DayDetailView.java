/*
 * Shows one day of a travel line inside DayDetailActivity as a list of hotspots. It also has
 * previous and next day buttons whose handler the activity supplies through setOnClickListener.
 * showData refills the list the adapter was built on, then shows or hides the empty-day label.
 * Tapping a row opens the hotspot info screen, looked up by class name, passing that hotspot's id.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.DayDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.DayDetailAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class DayDetailView extends FunctionView<DayDetailActivity> implements
		AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 58L;
	private Button btnNextDay, btnPreDay;
	private TextView txtDay,noData;
	private ListView listView;
	private DayDetailAdapter adapter;
	private int tag;

	/**
	 * The adapter holds this same list, so it is only cleared and refilled, never replaced.
	 */
	private List<MyHotspot> data = new ArrayList<MyHotspot>();

	public DayDetailView(DayDetailActivity v) {
		super(v);
		view = v.getLayoutInflater().inflate(R.layout.line_day_detail, null);
		// The inflated view becomes the activity's content, so this view must be built before the
		// activity looks up anything in its layout.
		v.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		btnNextDay = (Button) view.findViewById(R.id.btn_next_day);
		btnPreDay = (Button) view.findViewById(R.id.btn_pre_day);
		txtDay = (TextView) view.findViewById(R.id.txt_day);
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("今天没有行程安排");
		listView = (ListView) view.findViewById(R.id.daydetail_list);
		adapter = new DayDetailAdapter(activity, data, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setDayText(String text) {
		// Empty text is ignored, which leaves the previous day label in place.
		if (!AppMethod.isEmpty(text)) {
			txtDay.setText(text);
		}
	}

	@Override
	public void setTitle(String text) {
		if (!AppMethod.isEmpty(text)) {
			title.setText(text);
		}
	}

	/**
	 * 设置监听器
	 * 
	 * @param l
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		btnNextDay.setOnClickListener(l);
		btnPreDay.setOnClickListener(l);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... data) {
		// The list is cleared first, so a null, empty or missing argument ends with no rows and
		// the no-data label visible.
		this.data.clear();
		if (data != null && data[0] != null) {
			// data[0] is expected to be a List<MyHotspot>; any other type fails at the cast.
			List<MyHotspot> list = (List<MyHotspot>) data[0];
			if (list != null && list.size() > 0) {
				this.data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}
		} else {
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes the same list the adapter shows; rows without a hotspot id do nothing when
		// tapped.
		MyHotspot hot = this.data.get(arg2);
		if (hot != null && hot.getHotspotId() != null) {
			Intent intent = AppMethod.getIntentByClassName(activity, "XianjuHotspotInfoActivity");
			intent.putExtra("hotspotId", hot.getHotspotId());
			activity.startActivity(intent);
		}
	}
}
