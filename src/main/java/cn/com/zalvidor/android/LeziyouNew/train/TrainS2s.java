/*
 * Provides the station-to-station search form. It has two inputs and a query button, and it sends
 * no request itself. Once both stations are entered, it opens TrainS2sDetailActivity with them as
 * the "startS" and "endS" extras. It implements ZalvidorListener, but only onNetWorkComplete does
 * anything, and that is to hide the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainS2sDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class TrainS2s extends FragFunctionView<Activity> implements
		View.OnClickListener, ZalvidorListener {

	private static final long serialVersionUID = 256L;

	private EditText edtS1;
	private EditText edtS2;
	private Button btnQuery;

	public TrainS2s(Activity ac) {
		super(ac);
		view = ac.getLayoutInflater().inflate(R.layout.train_commen, null);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		edtS1 = (EditText) view.findViewById(R.id.edt_one);
		edtS2 = (EditText) view.findViewById(R.id.edt_two);
		btnQuery = (Button) view.findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String startS = edtS1.getText().toString();
			String endS = edtS2.getText().toString();
			// The start station is checked first. When both fields are empty, only the
			// start-station prompt appears.
			if (AppMethod.isEmpty(startS)) {
				showToast("请输入始发站");
				return;
			} else if (AppMethod.isEmpty(endS)) {
				showToast("请输入终点站");
				return;
			} else {
				Intent intent=new Intent(activity, TrainS2sDetailActivity.class);
				// The receiving activity must read these same two keys to get the stations back.
				intent.putExtra("startS",startS);
				intent.putExtra("endS",endS);
				activity.startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		// The returned values are ignored; only the spinner is hidden.
		hideProgressBar();
	}

	@Override
	public void onException(Exception e) {

	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public <T> void showData(T... t) throws Exception {
	}

}
