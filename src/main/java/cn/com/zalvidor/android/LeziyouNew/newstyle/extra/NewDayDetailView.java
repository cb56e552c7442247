/*
 * Builds the screen for one day of an itinerary in DayDetailActivity. The constructor inflates the
 * layout, makes it the activity's content and wires the widgets. After that, the activity passes
 * hotspots in through showData and its day-button handler through setOnClickListener. The list
 * adapter shares the data list, so showData changes that list in place and notifies the adapter. A
 * map view sits at the top of the list as a header only while the day has entries.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.extra;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.DayDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.DayDetailAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class NewDayDetailView extends FunctionView<DayDetailActivity> {
	private static final long serialVersionUID = 58L;
	private Button btnNextDay;
	private Button btnPreDay;
	private TextView txtDay;
	private TextView noData;
	private ListView listView;
	/**
	 * This list is shared with the adapter built in initView and is only cleared and refilled,
	 * never reassigned, so the adapter always reads the current entries.
	 */
	private List<MyHotspot> data = new ArrayList<MyHotspot>();
	private View itemMap;
	private MapView mapView;
	private DayDetailAdapter adapter;
	private int tag;

	public NewDayDetailView(DayDetailActivity lineDayDetailActivity) {
		super(lineDayDetailActivity);
		view = activity.getLayoutInflater().inflate(
				R.layout.new_line_day_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		// The map row is inflated without a parent and kept detached; showData attaches it as the
		// list header only when the day has hotspots.
		itemMap = activity.getLayoutInflater().inflate(R.layout.new_item_map,
				null);
		mapView = (MapView) itemMap.findViewById(R.id.mapview_id);
		btnNextDay = (Button) view.findViewById(R.id.btn_next_day);
		btnPreDay = (Button) view.findViewById(R.id.btn_pre_day);
		txtDay = (TextView) view.findViewById(R.id.txt_day);
		noData = (TextView) view.findViewById(R.id.no_data_view);
		// This placeholder text is shown by showData whenever the day has no entries.
		noData.setText("今天没有行程安排");
		listView = (ListView) view.findViewById(R.id.daydetail_list);
		adapter = new DayDetailAdapter(activity, data, listView);
		listView.setAdapter(adapter);
	}

	public void setDayText(String txt) {
		// Text that AppMethod.isEmpty rejects leaves the previous day label unchanged.
		if (!AppMethod.isEmpty(txt)) {
			txtDay.setText(txt);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener onClick) {
		btnNextDay.setOnClickListener(onClick);
		// Both day buttons share one listener, so the handler must tell them apart by view id.
		btnPreDay.setOnClickListener(onClick);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public <T> void showData(T... t) {
		data.clear();
		// Only t[0] is read, with no length check, so callers must pass at least one argument; a
		// null array or a null first element is treated like an empty day.
		if (t != null && t[0] != null) {
			List<MyHotspot> list = (List<MyHotspot>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
				// This guard keeps repeated non-empty loads from adding a second copy of the map
				// header.
				if (listView.getHeaderViewsCount() == 0) {
					listView.addHeaderView(itemMap);
				}
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
				// This detaches the map header; if the header is not attached, ListView does
				// nothing.
				listView.removeHeaderView(itemMap);
			}
		} else {
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
			listView.removeHeaderView(itemMap);
		}
	}

	/**
	 * The map exists from initView onward, even while its header row is detached from the list.
	 */
	public MapView getMapView() {
		return mapView;
	}

}
