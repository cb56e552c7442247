/*
 * Provides the single-station search form. It reuses train_commen with the first input row hidden.
 * The query button checks the entered station and opens TrainStationDetailActivity with it as the
 * "stationName" extra. No request is made here.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainStationDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

public class TrainStation extends FragFunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 257L;
	private EditText edtS2;
	private Button btnQuery;
	private TextView txtName2;

	public TrainStation(Activity context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.train_commen, null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		// Hiding one_layout leaves a single input row for the station name.
		view.findViewById(R.id.one_layout).setVisibility(View.GONE);

		txtName2 = (TextView) view.findViewById(R.id.remind_name2);
		txtName2.setText("车站");

		edtS2 = (EditText) view.findViewById(R.id.edt_two);
		edtS2.setHint("北京");

		btnQuery = (Button) view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String station = edtS2.getText().toString();
			// With an empty input the page shows a prompt and stops, so no activity is opened.
			if (AppMethod.isEmpty(station)) {
				showToast("请输入要查询的站点");
				return;
			} else {
				Intent intent = new Intent(activity, TrainStationDetailActivity.class);
				// TrainNoDetail uses the same "stationName" key when it opens this activity, so
				// both entry points pass the name the same way.
				intent.putExtra("stationName", station);
				activity.startActivity(intent);
			}
			break;
		}

	}

	@Override
	public <T> void showData(T... t) throws Exception {
	}

}
