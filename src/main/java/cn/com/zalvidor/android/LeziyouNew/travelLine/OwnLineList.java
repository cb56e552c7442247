/*
 * Shows the user's own travel line (its day count, total price and an ordered, draggable list of
 * hotspots) inside an activity that extends MemberLineActivity. The line is read from the activity
 * intent on construction and can be replaced through showData. The edit button toggles edit mode.
 * Leaving edit mode hands the current line and hotspot list to MyHotspotService.insertEditLine
 * with this object as listener. onDbComplete then feeds the result back into showData, so that
 * result must have the Object[] shape showData expects.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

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

import java.util.ArrayList;
import java.util.List;

public class OwnLineList extends FragFunctionView<Activity> implements AdapterView.OnItemClickListener,View.OnClickListener,ZalvidorListener{
	private static final long serialVersionUID = 55l;
	private DragListView listView;
	private Button btnDays,btnAdd,btnSubtract;
	private TextView price,editLine,cancelLine;
	/**
	 * Backing list shared with the adapter; it is refilled in place so the adapter keeps the same
	 * reference.
	 */
	private List<MyHotspot> data=new ArrayList<MyHotspot>();
	private MemberLineListAdapter adapter;
	/**
	 * True while the list is in edit (drag) mode; it is passed to the adapter on each refresh.
	 */
	private boolean isEdit;
	public OwnLineList(Activity context) {
		super(context);
		// Only inflates the layout; the hosting fragment machinery is responsible for attaching
		// this view.
		view=context.getLayoutInflater().inflate(R.layout.member_line_list, null);
		initCommenView();
		initView(view);
	}

	public void initView(View view2) {
		view2.findViewById(R.id.top_title).setVisibility(View.GONE);
		btnDays=(Button) view2.findViewById(R.id.txt_days);
		btnSubtract=(Button) view2.findViewById(R.id.btn_subtract);
		btnAdd=(Button) view2.findViewById(R.id.btn_add);
		price=(TextView)view2.findViewById(R.id.travel_cost);
		editLine=(TextView)view2.findViewById(R.id.btn_line_edit);
		cancelLine=(TextView)view2.findViewById(R.id.btn_line_cancel);
		listView=(DragListView) view2.findViewById(R.id.list_id);
		adapter=new MemberLineListAdapter(activity,listView,data,false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.getAdapter();
		btnAdd.setOnClickListener(this);
		btnSubtract.setOnClickListener(this);
		editLine.setOnClickListener(this);
		cancelLine.setOnClickListener(this);
		//数据初始化
		TravelLine line=(TravelLine) activity.getIntent().getSerializableExtra("travelLine");
		if(line!=null){
			bindLine(line);
		}
		
		
	}
	/**
	 * Replaces this object as click handler of the two day buttons only; the edit and cancel
	 * buttons keep this object.
	 */
	public void setOnClickListener(View.OnClickListener ocl){
		btnAdd.setOnClickListener(ocl);
		btnSubtract.setOnClickListener(ocl);
	}
	/*
	 * 绑定行程数据
	 */
	private TravelLine mLine;
	/**
	 * Remembers the line in mLine so a later save and getMLine use the most recently bound line;
	 * null input changes nothing.
	 */
	private void bindLine(TravelLine line){
		if(line!=null){
			mLine=line;
			//天数
			if(!AppMethod.isEmpty(""+line.getDays())){
				btnDays.setText(line.getDays()+"");
			}
			//总价
			if(!AppMethod.isEmpty(line.getLinePrice())){
				price.setText(line.getLinePrice());
			}
		}
	}
	
	@Override
	public <T> void showData(T... args) {
		// Expects args[0] to be an Object[] pair: index 0 a TravelLine, index 1 a List of
		// MyHotspot, either of which may be null.
		if(args!=null&&args[0]!=null){
			Object[] params=(Object[]) args[0];
			if(params!=null&&params[0]!=null){
				TravelLine line=(TravelLine) params[0];
				if(line!=null){
					bindLine(line);
				}
			}
			
			if(params!=null&&params[1]!=null){
				List<MyHotspot> datas=(List<MyHotspot>) params[1];
				// A null or empty hotspot list leaves the current list untouched rather than
				// clearing it.
				if(datas!=null&&datas.size()>0){
					data.clear();
					data.addAll(datas);
					adapter.notifyDataSetChanged(isEdit);
				}
			}
			
		}
	}

	@Override
	public void onDestroy() {
		// Bitmaps are released before the base class tears down.
		if(adapter!=null){
			adapter.clearBitmap();
		}
		super.onDestroy();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyHotspot hotspot =data.get(position);
		if(hotspot.getHotspotId()==null){
		}
		
	}
	public static final int ADD_DAY_DETAIL=299;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_line_edit:
			// Leaving edit mode: dragging is stopped and the adapter redrawn as read-only before
			// the current order of data is handed to the service.
			if(isEdit){
				editLine.setText("编辑行程");
				isEdit=false;
				listView.unchange=1;
				listView.stopDrag();
				adapter.notifyDataSetChanged(isEdit);
				showProgressBar();
				// Result arrives in onDbComplete under the method name "insertEditLine", which
				// hides the progress bar and rebinds.
				MyHotspotService.insertEditLine(mLine,data, activity, this);
			}else{
				isEdit=true;
				listView.unchange=0;
				editLine.setText("确定行程");
				adapter.notifyDataSetChanged(isEdit );
			}
			break;
		case R.id.btn_line_cancel:
			// Deletes the stored own line, then asks the host activity to swap in the add-line
			// fragment; the cast fails if the host is another activity, and that is caught here.
			try {
				AppMethod.deleteOwnline(getHelper());
				MemberLineActivity activity2=(MemberLineActivity)activity;
				if(activity2!=null){
					activity2.setAddLineFragment();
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
	public void onDbComplete(String method, Object obj) {
		hideProgressBar();
		// Only the save started from the edit button refreshes the view; every callback hides the
		// progress bar.
		if("insertEditLine".equals(method)){
			showData(obj);
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		hideProgressBar();
		
	}

	@Override
	public void onException(Exception ex) {
		hideProgressBar();
		
	}

	@Override
	public void onError(Exception ex) {
		hideProgressBar();
		
	}

	@Override
	public void onCancel() {
		hideProgressBar();
		
	}

	public TravelLine getMLine() {
		return mLine;
	}

}
