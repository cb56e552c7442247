/*
 * Provides the train-number search page. It inflates train_commen with the first input row hidden,
 * and it does not set that view as the activity's content. The query button checks the entered
 * number, shows a progress bar and calls TransportService.getTrainTimeByTrainNo with this object
 * as the ZalvidorListener. Results come back through onNetWorkComplete, which refills the list.
 * Tapping a result opens TrainNoDetailActivity with that TrainTime as the "trainTime" extra. The
 * data list is shared with the adapter and is always changed in place.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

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

public class TrainNumber extends FragFunctionView<Activity> implements
		View.OnClickListener, ZalvidorListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 258L;
	private EditText edtS2;
	private Button btnQuery;
	private TextView txtName2;
	private TextView txtRemind;
	private ListView listView;
	private ArrayAdapter<TrainTime> adapter;
	/**
	 * The same instance is passed to the adapter in initView, so it must be cleared and refilled
	 * rather than replaced.
	 */
	private List<TrainTime> data;

	public TrainNumber(Activity context) {
		super(context);
		data = new ArrayList<TrainTime>();
		view = activity.getLayoutInflater().inflate(R.layout.train_commen, null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		// The shared layout has two input rows. Hiding one_layout leaves only the single
		// train-number field.
		view.findViewById(R.id.one_layout).setVisibility(View.GONE);

		txtName2 = (TextView) view.findViewById(R.id.remind_name2);
		txtName2.setText("车次");

		txtRemind = (TextView) view.findViewById(R.id.txt_remind);
		txtRemind.setText("如k51 或 112/113");

		edtS2 = (EditText) view.findViewById(R.id.edt_two);
		edtS2.setHint("k51");

		listView = (ListView) view.findViewById(R.id.list_id);
		// Each row uses textview_item and shows the TrainTime through its toString.
		adapter = new ArrayAdapter<TrainTime>(activity, R.layout.textview_item, data);
		listView.setAdapter(adapter);
		btnQuery = (Button) view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String trainNo = edtS2.getText().toString();
			// With an empty input the page shows a prompt and sends no request, so the progress
			// bar is never shown.
			if (AppMethod.isEmpty(trainNo)) {
				showToast("请输入您要查看的车次");
				return;
			} else {
				// In this class the progress bar is hidden in onNetWorkComplete, onException and onError.
				showProgressBar();
				TransportService.getTrainTimeByTrainNo(trainNo,  
						this);
			}
			break;
		}

	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {

		hideProgressBar();
		// A null result and an empty list are treated the same: old rows are cleared and a "not
		// found" toast is shown. The method argument is not checked.
		if (values == null) {
			data.clear();
			adapter.notifyDataSetChanged();
			showToast("没有您查找的车次，请重试");
		} else {
			// The cast is unchecked; values is expected to be a List<TrainTime>.
			List<TrainTime> list = (List<TrainTime>) values;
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
		// Only the spinner and a toast are handled here, so rows from the previous successful
		// search stay on screen.
		hideProgressBar();
		showToast("查询失败，请重试");
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
		showToast("查询失败，请重试");
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		TrainTime trainTime = data.get(position);
		Intent intent = new Intent(activity, TrainNoDetailActivity.class);
		// TrainTime travels as an extra, so this putExtra overload compiles only if TrainTime is
		// Serializable or Parcelable.
		intent.putExtra("trainTime", trainTime);
		activity.startActivity(intent);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
	}

}
