/*
 * Station search panel. It hides the first input and its hint in the shared search layout and
 * relabels the second input as a station field with a city-or-station hint. On button press it
 * opens the station detail screen with the text as the "stationName" extra. Nothing is queried
 * here, and the view is inflated but not attached by this class.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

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

/**
 * 类说明：火车-车站搜索
 */
public class NewTrainStation extends FragFunctionView<Activity> implements View.OnClickListener {

	private static final long serialVersionUID = 257L;

	public NewTrainStation(Activity activity) {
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
		rootView.findViewById(R.id.txt_remind).setVisibility(View.GONE);
		rootView.findViewById(R.id.edt_one).setVisibility(View.GONE);

		txtRemind = (TextView) rootView.findViewById(R.id.txt_remind_2);
		txtRemind.setText("输入城市名或站名，如北京");
		txtRemind.setVisibility(View.VISIBLE);
		
		edtS2 = (EditText) rootView.findViewById(R.id.edt_two);
		edtS2.setHint("车站");

		btnQuery = (Button) rootView.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String station = edtS2.getText().toString();
			// Empty input shows a toast and stays on this panel.
			if(AppMethod.isEmpty(station)){
				showToast("请输入要查询的站点");
			}else {
				Intent intent = new Intent(activity, TrainStationDetailActivity.class);
				// Same key the train detail page uses for a tapped stop, so both reach the same
				// screen.
				intent.putExtra("stationName", station);
				activity.startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

}
