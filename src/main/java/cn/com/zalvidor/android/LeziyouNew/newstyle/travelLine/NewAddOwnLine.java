/*
 * Screen for building the user's own travel line, either from chosen hotspots or by shaking the
 * device. The button opens MemberFavActivity for a result under SELECT_HOT, and createLine sends a
 * hotspot list to TravelLineService.createLineByHots. An accelerometer listener registered in the
 * constructor starts TravelLineService.createNewLine on a strong shake, and the isBlock flag
 * blocks further shakes until a network, error, exception or cancel callback clears it. A
 * successful result switches the host, which must be a MemberLineActivity, to its own-lines
 * fragment, and onDestroy unregisters the sensor.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.travelLine;

import android.app.Activity;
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

public class NewAddOwnLine extends FragFunctionView<Activity> implements SensorEventListener, ZalvidorListener,View.OnClickListener {

	/**
	 * Request code that the host activity receives with the hotspots chosen in MemberFavActivity.
	 */
	public static final int SELECT_HOT = 0x112;
	/**
	 * 传感器
	 */
	private SensorManager sensorManager;
	/**
	 * 是否强制封杀晃动生成线路
	 */
	private boolean isBlock;
	/**
	 * Used for the one-second vibration that confirms a shake was detected.
	 */
	private Vibrator vibrator;
	private static final long serialVersionUID = 193L;
	Button btnCreate;

	/**
	 * The layout is inflated but not set as the activity's content. The shake listener is
	 * registered here and stays active until closeShake runs.
	 */
	public NewAddOwnLine(Activity activity) {
		super(activity);

		view = activity.getLayoutInflater().inflate(R.layout.new_add_own_line, null);

		initCommenView();
		initView(view);
		initSensor(activity);
	}

	@Override
	public void initView(View view) {
		btnCreate = (Button) view.findViewById(R.id.btn_center_create);
		btnCreate.setOnClickListener(this);
	}

	/**
	 * @Title: initSensor
	 * @Description: 初始化传感器
	 * @param activity
	 * @return: void
	 */
	public void initSensor(Activity activity) {
		// Registers this view for accelerometer events at normal delay and keeps the vibrator
		// service for shake feedback.
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * @Title: closeShake
	 * @Description: 关闭传感器
	 * @return: void
	 */
	public void closeShake() {
		// Safe to call more than once; it removes this listener from every sensor it was
		// registered for.
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * 
	 * @Title: createLine
	 * @Description: 根据景点生成线路
	 * @param list
	 * @return: void
	 */
	public void createLine(List<Hotspot> list) {
		// The result comes back through onDbComplete under the method name createLineByHots.
		showProgressBar();
		TravelLineService.createLineByHots(activity, list, this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!isBlock) {
			int sensorType = event.sensor.getType();

			float[] values = event.values;

			// Accelerometer values hold the x, y and z axes at indexes 0 to 2.
			float x = values[0];
			float y = values[1];
			float z = values[2];

			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// Accelerometer readings are in m/s² and include gravity, so exceeding 14 on any
				// axis needs a real shake. The first event over the threshold vibrates and starts
				// createNewLine; further shakes are blocked until the request finishes.
				if (Math.abs(x) > 14 || Math.abs(y) > 14 || Math.abs(z) > 14) {
					isBlock = true;
					vibrator.vibrate(1000);
					showProgressBar();
					TravelLineService.createNewLine(activity, null, this);
				}
			}
		}
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void onDbComplete(String method, Object values) {
		// Only a non-null result of createLineByHots switches fragments. isBlock is left unchanged
		// here because that flag only guards the shake request.
		hideProgressBar();
		if ("createLineByHots".equals(method) && values != null) {
			TravelLine line = (TravelLine) values;
			if (line != null) {
				MemberLineActivity memberLineActivity = (MemberLineActivity) activity;
				memberLineActivity.setOwnLinesFragment();
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
		// Clearing isBlock here and in the failure callbacks lets a later shake start a new
		// request.
		isBlock = false;
		if ("createNewLine".equals(method) && values != null) {
			TravelLine line = (TravelLine) values;
			if (line != null) {
				MemberLineActivity memberLineActivity = (MemberLineActivity) activity;
				memberLineActivity.setOwnLinesFragment();
			}
		}
	}

	@Override
	public void onException(Exception e) {
		// Any failure or cancel unblocks shaking so the user can try again.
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
				// selectType 2 is passed to MemberFavActivity. Its result returns to the host
				// activity's onActivityResult under SELECT_HOT, not to this view.
				Intent intent = new Intent(this.activity, MemberFavActivity.class);
				intent.putExtra("selectType", 2);
				activity.startActivityForResult(intent, SELECT_HOT);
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
		// The sensor listener is removed before the parent's teardown runs, so no shake event
		// reaches a destroyed view.
		this.closeShake();
		super.onDestroy();
	}

}
