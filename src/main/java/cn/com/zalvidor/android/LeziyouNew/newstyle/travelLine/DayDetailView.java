/*
 * Shows one day's hotspots of a travel line in a list, with previous and next day buttons and a
 * day label. The constructor inflates the layout and makes it the activity's content before
 * binding widgets. showData replaces the contents of the list the adapter was built on, then shows
 * or hides a no-data message.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.travelLine;

import android.view.View;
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

public class DayDetailView extends FunctionView<DayDetailActivity>{
	
	private static final long serialVersionUID = 58L;
	private Button btnNextDay,btnPreDay;
	private TextView txtDay;
	
	private TextView noData;
	
	private ListView listView;
	
	private DayDetailAdapter adapter;
	
	/**
	 * The adapter is built on this same list object, so showData changes it in place and never
	 * replaces it.
	 */
	private List<MyHotspot> data = new ArrayList<MyHotspot>();
	
	private int tag;

	public DayDetailView(DayDetailActivity activity) {
		super(activity);
		// The inherited view must be set before initCommenView and initView run, because initView
		// looks up every widget in it.
		view = activity.getLayoutInflater().inflate(R.layout.line_day_detail, null);
		activity.setContentView(view);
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
		// The adapter gets a reference to data, so notifyDataSetChanged after editing data is
		// enough to redraw the rows.
		adapter = new DayDetailAdapter(activity, data, listView);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Null or empty text is ignored, so the label keeps its previous value.
	 */
	public void setDayText(String txt){
		if(!AppMethod.isEmpty(txt)){
			txtDay.setText(txt);
		}
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		btnNextDay.setOnClickListener(listener);
		btnPreDay.setOnClickListener(listener);
	}

	@Override
	public <T> void showData(T... t) {
		// The list is cleared first, so a null argument or an empty list leaves no rows from the
		// previous day and shows the no-data text.
		data.clear();
		if(t != null && t[0] != null){
			List<MyHotspot> list = (List<MyHotspot>) t[0];
			if(list != null && list.size() > 0){
				data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			}else{
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}
		}else{
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
		}
	}
	
}
