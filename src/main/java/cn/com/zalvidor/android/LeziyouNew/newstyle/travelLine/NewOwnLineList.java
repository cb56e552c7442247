/*
 * Drives a travel-line editing screen: it shows a line's days, price and start date above a
 * draggable list of MyHotspot stops. These are filled first from the host activity's "travelLine"
 * intent extra and later through showData. The edit label toggles edit mode. Confirming stops
 * dragging, shows the progress bar and passes mLine and the stop list to
 * MyHotspotService.insertEditLine, with this view as listener. onDbComplete feeds the
 * "insertEditLine" result back into showData, and every listener callback hides the progress bar
 * again. The cancel label deletes the stored own line and asks MemberLineActivity to switch to its
 * add-line fragment.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.travelLine;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberLineActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.MemberLineListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.DragListView;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.service.MyHotspotService;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：NewOwnLineList.java 描述：新的编辑行程界面
 */
public class NewOwnLineList extends FragFunctionView<Activity> implements
		AdapterView.OnItemClickListener, View.OnClickListener, ZalvidorListener {
	public static final int ADD_DAY_DETAIL = 299;
	private static final long serialVersionUID = 55;
	private DragListView listView;
	/**
	 * Edit mode flag. It is passed to every adapter refresh so rows redraw for the current mode,
	 * and onClick reads it to decide whether the edit label enters edit mode or confirms it.
	 */
	private boolean isEdit = false;
	private TextView tvDate, editLine, cancelLine;
	private Button btnAdd, btnSubtract, btnDays;
	private MemberLineListAdapter adapter;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Stop list handed to the adapter at construction. showData refills it in place with clear and
	 * addAll instead of replacing it, so that reference stays valid.
	 */
	private List<MyHotspot> data = new ArrayList<MyHotspot>();
	private TravelLine mLine;
	private TextView price;

	/**
	 * The layout is inflated into view before initCommenView and initView run, since both read it.
	 */
	public NewOwnLineList(final Activity activity) {
		super(activity);
		view = activity.getLayoutInflater()
				.inflate(R.layout.new_member_line_list, null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		view.findViewById(R.id.top_title).setVisibility(View.GONE);
		btnDays = (Button) view.findViewById(R.id.txt_days);
		btnSubtract = (Button) view.findViewById(R.id.btn_subtract);
		btnAdd = (Button) view.findViewById(R.id.btn_add);
		price = (TextView) view.findViewById(R.id.travel_cost);

		editLine = (TextView) view.findViewById(R.id.btn_line_edit);
		cancelLine = (TextView) view.findViewById(R.id.btn_line_cancel);
		tvDate = (TextView) view.findViewById(R.id.txt_start_date);
		listView = (DragListView) view.findViewById(R.id.list_id);
		adapter = new MemberLineListAdapter(activity, listView, data, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.getAdapter();

		btnAdd.setOnClickListener(this);
		btnSubtract.setOnClickListener(this);
		editLine.setOnClickListener(this);
		cancelLine.setOnClickListener(this);
		// Without this extra, the header keeps its layout defaults until showData supplies a line.
		TravelLine line = (TravelLine) activity.getIntent().getSerializableExtra("travelLine");
		if(line != null){
			bindLine(line);
		}
	}
	
	/**
	 * Redirects only the add and subtract buttons to another listener; edit and cancel keep this
	 * class as their listener.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener){
		btnAdd.setOnClickListener(listener);
		btnSubtract.setOnClickListener(listener);
	}

	private void bindLine(TravelLine line) {
		if (line != null) {
			// mLine is what the save in onClick sends, so the most recently bound line is the one
			// saved.
			this.mLine = line;
			if(!AppMethod.isEmpty(""+line.getDays())){
				btnDays.setText(""+line.getDays());
			}
			if (!AppMethod.isEmpty(line.getLinePrice())) {
				price.setText(line.getLinePrice());
			}
			if (!AppMethod.isEmpty(line.getStartTime())) {
				// Formats the start time as year-month-day with dashes through the shared
				// dateFormat.
				String startTime = dateFormat.format(line.getStartTime());
				if (!AppMethod.isEmpty(startTime)) {
					tvDate.setText(startTime);
				}
			}
		}
	}

	/**
	 * 
	 * @param d d[0] is an Object[]: 1.Travelline
	 *            2.List<MyHotspot>
	 */
	@Override
	public <T> void showData(T... d) {
		if (d != null && d[0] != null) {
			Object[] t = (Object[]) d[0];
			if (t != null && t[0] != null) {
				TravelLine line = (TravelLine) t[0];
				if (line != null) {
					bindLine(line);
				}
			}

			// A missing or empty stop list leaves the current stops in place. A non-empty one
			// replaces them all and refreshes the rows with the current edit mode.
			if (t != null && t[1] != null) {
				List<MyHotspot> list = (List<MyHotspot>) t[1];
				if (list != null && list.size() > 0) {
					data.clear();
					data.addAll(list);
					adapter.notifyDataSetChanged(isEdit);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.clearBitmap();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		MyHotspot hotspot = data.get(position);
		if (hotspot.getHotspotId() == null) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_line_edit:
			// Confirming: the flag drops first, unchange goes to 1 and any drag stops, then the
			// rows redraw in read mode before the save starts.
			if (isEdit) {
				editLine.setText("编辑行程");
				isEdit = false;
				listView.unchange = 1;
				listView.stopDrag();
				adapter.notifyDataSetChanged(isEdit);
				// The progress bar shown here is hidden again in each listener callback below.
				showProgressBar();
				MyHotspotService.insertEditLine(mLine, data, activity, this);
			} else {
				isEdit = true;
				listView.unchange = 0;
				editLine.setText("确定行程");
				adapter.notifyDataSetChanged(isEdit);
			}
			break;
		case R.id.btn_line_cancel:
			try {
				// If this call fails, or the host activity is not a MemberLineActivity, control
				// lands in the catch, which only prints the trace.
				AppMethod.deleteOwnline(getHelper());
				MemberLineActivity memberLineActivity = (MemberLineActivity)activity;
				if(memberLineActivity!=null){
					memberLineActivity.setAddLineFragment();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
		hideProgressBar();
		if ("insertEditLine".equals(method)) {
			showData(values);
		}
	}

	/**
	 * The remaining callbacks only clear the progress bar. After a failed save the list stays as
	 * shown, and edit mode is already off.
	 */
	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
	}

	@Override
	public void onCancel() {
		hideProgressBar();
	}

	/**
	 * Returns the last line bound, or null if neither the intent extra nor showData supplied one.
	 */
	public TravelLine getMLine() {
		return mLine;
	}

}
