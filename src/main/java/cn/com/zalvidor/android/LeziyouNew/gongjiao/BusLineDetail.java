/*
 * Shows one bus line's details: start and end stations with their service hours, total length and
 * the stop list, plus two radio buttons that switch between the two directions. The constructor
 * inflates the layout, makes it the activity's content and wires the widgets. showData stores both
 * directions and renders the first one through bindData. Tapping a stop opens the station screen
 * for that stop's name, and the radio buttons re-run bindData with the two lines swapped.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.BusLineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.BusStationListActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.StationListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.LeziyouNew.domain.BusStation;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 公交线路详情
 * @FileName BusLineDetail.java
 * @Encoding UTF-8
 * **/
public class BusLineDetail extends FunctionView<BusLineDetailActivity>
		implements AdapterView.OnItemClickListener,View.OnClickListener{
	private static final long serialVersionUID = 149L;
	private TextView startStationTV,endStationTV,lengthTv;
	private RadioButton rbCome,rbBack;
	/**
	 * Backing list shared with the adapter. bindData refills it in place and then notifies, so the
	 * adapter must keep this same instance.
	 */
	private List<BusStation> data=new ArrayList<BusStation>();
	private ListView listView;
	private StationListAdapter adapter;
	/**
	 * Holds either nothing or at least two lines: index 0 for the first radio button and index 1
	 * for the second. showData only fills it from lists of size two or more.
	 */
	private  List<BusLine> lines = new ArrayList<BusLine>();
	private DecimalFormat decimalFormat=new DecimalFormat("0.0");
	
	
	public BusLineDetail(BusLineDetailActivity activity) {
		super(activity);
		view=activity.getLayoutInflater().inflate(R.layout.bus_line_detail,null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	/**
	 * 绑定数据
	 * @param comeLine
	 * @param backLine
	 */
	private void bindData(BusLine comeLine,BusLine backLine) {
		startStationTV.setText(comeLine.getFrontName());
		// The start label gets the hours of the displayed line, and the end label gets the hours
		// of the opposite line. A null result from dealTime leaves a label as just the station
		// name.
		String startT=dealTime(comeLine);
		if(!AppMethod.isEmpty(startT)){
			startStationTV.append(startT);
		}
		endStationTV.setText(comeLine.getTerminalName());
		String endT=dealTime(backLine);
		if(!AppMethod.isEmpty(endT)){
			endStationTV.append(endT);
		}
		
		if(comeLine.getLength() != null){
			// Formats to one decimal place, so 12.34 becomes "12.3". When the length is null, the
			// label keeps its previous text.
			String length=decimalFormat.format(comeLine.getLength());
			lengthTv.setText("总路程约"+length+"km");
		}
		List<BusStation> list = comeLine.getStations();
		// An empty or missing stop list leaves the previously shown stops in place rather than
		// clearing them.
		if(list!=null&&list.size()>0){
			data.clear();
			data.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}
	/**
	 * 处理时间
	 * @param line
	 * @return
	 */
	private String dealTime(BusLine line){
		// Returns null unless both times are present and parse. For example, start "0630" and end
		// "2200" give "06:30-22:00". A parse failure is only printed, and the result is also null.
		String s=null;
		if(line!=null){
			if(!AppMethod.isEmpty(line.getStartTime())&&!AppMethod.isEmpty(line.getEndTime())){
				SimpleDateFormat sdf1=new SimpleDateFormat("HHmm");
				SimpleDateFormat sdf2=new SimpleDateFormat("HH:mm");
				try {
					String startTime=sdf2.format(sdf1.parse(line.getStartTime()));
					String endTime=sdf2.format(sdf1.parse(line.getEndTime()));
					s=startTime+"-"+endTime;
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		}
		return s;
	}
	@Override
	public void showData(Object... t) {
		if(t!=null&&t[0]!=null){
			List<BusLine> list=(List<BusLine>) t[0];
			// A single line is ignored, because bindData and onClick both read index 1.
			if(list!=null&&list.size()>1){
				lines.clear();
				lines.addAll(list);
				bindData(lines.get(0),lines.get(1));
			}
		}

	}

	@Override
	public void initView(View view) {
		startStationTV = (TextView)view.findViewById(R.id.start_station);
		endStationTV=(TextView)view.findViewById(R.id.end_station);
		lengthTv=(TextView)view.findViewById(R.id.line_lenth);
		rbCome=(RadioButton)view.findViewById(R.id.radio_first);
		rbBack=(RadioButton)view.findViewById(R.id.radio_second);
		listView = (ListView)view.findViewById(R.id.list_id);	
		adapter =new StationListAdapter(data,activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		rbBack.setOnClickListener(this);
		rbCome.setOnClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BusStation busStation=data.get(position);
		Intent intent =new Intent(activity,BusStationListActivity.class);
		intent.putExtra("stationName", busStation.getName());
		activity.startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			// The non-empty check is enough, because lines never holds exactly one entry.
			if(lines!=null&&!lines.isEmpty()){
				bindData(lines.get(0),lines.get(1));
			}
			
			break;
		case R.id.radio_second:
			
			if(lines!=null&&!lines.isEmpty()){
				bindData(lines.get(1),lines.get(0));
			}
			
			break;
		default:
			break;
		}
	}

}
