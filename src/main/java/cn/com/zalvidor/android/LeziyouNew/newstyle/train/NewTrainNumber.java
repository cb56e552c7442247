/*
 * Train-number search panel built on the shared search layout. It hides the first input and its
 * hint, and relabels the second input for a train number. The query button calls the transport
 * service with this panel as listener. onNetWorkComplete hides the progress bar and refills the
 * result list, while the error callbacks hide it and show a network toast. Tapping a result opens
 * the train detail screen with the chosen TrainTime. The view is inflated here but not attached to
 * the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainNoDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：火车-车次搜索
 */
public class NewTrainNumber extends FragFunctionView<Activity> implements View.OnClickListener, ZalvidorListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 258L;

	public NewTrainNumber(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_train_commen, null);
 
		initCommenView();

		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	private EditText edtS2;
	private TextView txtRemind;
	private Button btnQuery;

	@Override
	public void initView(View rootView) {
		// Only one input is needed, so the first reminder and input are hidden.
		rootView.findViewById(R.id.txt_remind).setVisibility(View.GONE);
		rootView.findViewById(R.id.edt_one).setVisibility(View.GONE);

		txtRemind = (TextView) rootView.findViewById(R.id.txt_remind_2);
		txtRemind.setText("如k51 或 112/113");
		txtRemind.setVisibility(View.VISIBLE);
		
		edtS2 = (EditText) rootView.findViewById(R.id.edt_two);
		edtS2.setHint("车次");
 

		listView = (ListView) rootView.findViewById(R.id.list_id);
		// ArrayAdapter with a single resource id needs textview_item's root to be a TextView, and
		// each row shows TrainTime.toString().
		adapter = new ArrayAdapter<TrainTime>(activity, R.layout.textview_item, data);
		listView.setAdapter(adapter);

		btnQuery = (Button) rootView.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
		
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String trainNo = edtS2.getText().toString();
			// Empty input only shows a toast: no request is made and no progress bar appears.
			if(AppMethod.isEmpty(trainNo)){
				showToast("请输入您要查看的车次");
			}else {
				// This progress bar is hidden again in onNetWorkComplete, onException and onError.
				// onCancel leaves it showing.
				showProgressBar();
				TransportService.getTrainTimeByTrainNo(trainNo, this);
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object value) {

	}

	@Override
	public void onNetWorkComplete(String method, Object value) {
		hideProgressBar();
		
		// A null value and an empty list both clear the old results and show the not-found toast.
		// Otherwise value must be a List<TrainTime>, and the method argument is ignored.
		if (value == null) {
			data.clear();
			adapter.notifyDataSetChanged();
			showToast("没有您查找的车次，请重试");
		} else {
			List<TrainTime> list = (List<TrainTime>) value;
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("没有您查找的车次，请重试");
			}
		}
	}

	@Override
	public void onException(Exception e) {
		// A failed query arrives here (the service's code 257), not in onError.
		hideProgressBar();
		showToast("网络异常，请重试");
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
		showToast("网络异常，请重试");
	}

	@Override
	public void onCancel() {

	}

	/**
	 * Backing list of the adapter, changed only in place and followed by notifyDataSetChanged.
	 */
	private List<TrainTime> data = new ArrayList<TrainTime>();
	private ListView listView;
	private ArrayAdapter<TrainTime> adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TrainTime trainTime = data.get(position);
		
		Intent intent = new Intent(activity, TrainNoDetailActivity.class);
		// putExtra accepts this object only because TrainTime is Serializable or Parcelable.
		intent.putExtra("trainTime", trainTime);
		activity.startActivity(intent);
	}
}
