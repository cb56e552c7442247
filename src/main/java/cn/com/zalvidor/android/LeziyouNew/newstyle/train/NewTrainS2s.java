/*
 * Station-to-station search panel. It reads the start and end station inputs from the shared
 * search layout. Once both are non-empty, it opens the station-to-station result screen with them
 * as "startS" and "endS" extras. No query runs here. Of the listener callbacks, only
 * onNetWorkComplete does anything: it hides the progress bar. The view is inflated but not
 * attached by this class.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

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

/**
 * 类说明：火车-站站搜索
 */
public class NewTrainS2s extends FragFunctionView<Activity> implements View.OnClickListener, ZalvidorListener {

	private static final long serialVersionUID = 256L;

	public NewTrainS2s(Activity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_train_commen, null);

		initCommenView();

		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
	}

	private EditText edtS1;
	private EditText edtS2;
	private Button btnQuery;
	 

	@Override
	public void initView(View rootView) {
		edtS1 = (EditText) rootView.findViewById(R.id.edt_one);
		edtS2 = (EditText) rootView.findViewById(R.id.edt_two);
		btnQuery = (Button) rootView.findViewById(R.id.btn_query);

		btnQuery.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String startS = edtS1.getText().toString();
			String endS = edtS2.getText().toString();
			
			// Start is checked first, so with both fields empty only the start-station toast
			// shows.
			if(AppMethod.isEmpty(startS)){
				showToast("请输入始发站");
			}else if(AppMethod.isEmpty(endS)){
				showToast("请输入终点站");
			}else {
				Intent intent = new Intent(activity, TrainS2sDetailActivity.class);
				// Text is passed as typed, with no trimming.
				intent.putExtra("startS", startS);
				intent.putExtra("endS", endS);
				activity.startActivity(intent);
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
		// Ignores the method and the value.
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
 

}
