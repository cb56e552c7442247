/*
 * A panel where the user creates their own travel line in one of two ways. Shaking the device hard
 * enough vibrates it and sends a request to create a new line. The create button opens a hotspot
 * picker, and the picked hotspots can be passed to createLine. The isBlock flag ignores further
 * shakes until a callback reports completion, exception, error or cancel. A successful result
 * switches the host, cast to MemberLineActivity, to its own-lines fragment, and onDestroy
 * unregisters the sensor listener.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberLineActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.service.TravelLineService;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

public class AddOwnLine extends FragFunctionView<Activity> implements
		SensorEventListener, ZalvidorListener, View.OnClickListener {
	private static final long serialVersionUID = 193L;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	Button btnCreate;
	/**
	 * Request code given to startActivityForResult when opening the hotspot picker, so the
	 * activity's result handler can recognise that reply.
	 */
	public static final int SELECT_HOT = 274;

	public AddOwnLine(Activity v) {
		super(v);
		// The layout is inflated before initView runs, because initView looks up the create button
		// inside it.
		view = v.getLayoutInflater().inflate(R.layout.add_own_line, null);
		initCommenView();
		initView(view);
		initSensor(v);
	}

	@Override
	public void initView(View view) {
		btnCreate = (Button) view.findViewById(R.id.btn_center_create);
		btnCreate.setOnClickListener(this);
	}

	public void initSensor(Activity v) {
		sensorManager = (SensorManager) v
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The shake listener stays registered until closeShake is called, which onDestroy does.
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		vibrator = (Vibrator) v.getSystemService(Service.VIBRATOR_SERVICE);
	}

	public void closeShake() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	public void createLine(List<Hotspot> hotspots) {
		showProgressBar();
		TravelLineService.createLineByHots(activity, hotspots, this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Set when a shake starts a request and cleared by each callback, so one shake sends only one
	 * request.
	 */
	private boolean isBlock;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!isBlock) {
			int sensorType = event.sensor.getType();
			float[] values = event.values;
			float x = values[0];
			float y = values[1];
			float z = values[2];
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// A device at rest reads about 9.8 on the axis facing down, which stays below 14.
				// A reading of (3, 15, 9) triggers because y exceeds 14.
				if ((Math.abs(x) > 14 || Math.abs(y) > 14 || Math.abs(z) > 14)) {
					// The block is set before the vibration and the request, so sensor events that
					// arrive meanwhile are dropped.
					isBlock = true;
					vibrator.vibrate(1000);
					showProgressBar();
					TravelLineService.createNewLine(activity, null, this);
				}
			}
		}
	}

	@Override
	public <T> void showData(T... data) {

	}

	@Override
	public void onDbComplete(String method, Object value) {
		hideProgressBar();
		// Only the hotspot-based creation is handled here, and it never set isBlock, so the flag
		// is not cleared.
		if ("createLineByHots".equals(method)) {
			if (value != null) {
				TravelLine line = (TravelLine) value;
				if (line != null) {
					MemberLineActivity mA = (MemberLineActivity) activity;
					mA.setOwnLinesFragment();
				}
			}
		}
		
	}

	@Override
	public void onNetWorkComplete(String method, Object value) {
		hideProgressBar();
		// The flag is reset whatever the result, so a failed or empty reply still allows another
		// shake.
		isBlock = false;
		if ("createNewLine".equals(method)) {
			if (value != null) {
				TravelLine line = (TravelLine) value;
				if (line != null) {
					MemberLineActivity mA = (MemberLineActivity) activity;
					mA.setOwnLinesFragment();
				}
			}
		}
		
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();
		isBlock = false;
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
		isBlock = false;
	}

	@Override
	public void onCancel() {
		hideProgressBar();
		isBlock = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_center_create:
			try {
				Intent it = new Intent(activity,
						MemberFavActivity.class);
				it.putExtra("selectType", 2);
				activity.startActivityForResult(it, SELECT_HOT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		closeShake();
		super.onDestroy();
	}

}
