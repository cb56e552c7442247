/*
 * Screen for four on/off preferences and a walk/drive mode, all stored in AppConfig as "1" or "0"
 * strings. initView reads each key to set the starting checkbox states and the mode label, and
 * only then attaches the listeners. A checkbox change flips the stored value of its key instead of
 * writing isChecked. A click on the mode label switches between the two modes and stores the new
 * choice.
 */
package cn.com.zalvidor.android.LeziyouNew.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.SystemSettingActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppConfig;
import cn.com.zalvidor.android.zhangwu.R;

public class SysSetting extends FunctionView<SystemSettingActivity> implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private static final long serialVersionUID = 68L;
	/**
	 * Each checkbox mirrors one key: cbPower POWER_SAVING_MODE, cbAudio AUTO_MAP_AUDIO, cbCity
	 * AUTO_LOCATION_CITY, cbVersion AUTO_SUGGEST_UPDATE.
	 */
	private CheckBox cbPower;
	private CheckBox cbAudio;
	private CheckBox cbCity;
	private CheckBox cbVersion;
	/**
	 * This label shows the current mode and is also the control that toggles it.
	 */
	private TextView tvModel;

	public SysSetting(SystemSettingActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.system_setting,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		setTitle("系统设置");
		cbPower = (CheckBox) view.findViewById(R.id.power_cb);
		cbAudio = (CheckBox) view.findViewById(R.id.audio_cb);
		cbVersion = (CheckBox) view.findViewById(R.id.version_cb);
		cbCity = (CheckBox) view.findViewById(R.id.city_cb);
		tvModel=(TextView) view.findViewById(R.id.mode_select);
		// Only the exact string "1" counts as on; a missing key or any other value leaves the box
		// unchecked.
		if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
				"POWER_SAVING_MODE"))) {
			cbPower.setChecked(true);
		} else {
			cbPower.setChecked(false);
		}
		if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
				"AUTO_LOCATION_CITY"))) {
			cbCity.setChecked(true);
		} else {
			cbCity.setChecked(false);
		}

		if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
				"AUTO_MAP_AUDIO"))) {
			cbAudio.setChecked(true);
		} else {
			cbAudio.setChecked(false);
		}

		if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
				"AUTO_SUGGEST_UPDATE"))) {
			cbVersion.setChecked(true);
		} else {
			cbVersion.setChecked(false);
		}
		
		// mode_advance "1" shows driving; any other value, including none, shows walking.
		if("1".equals(AppConfig.getInstance(getHelper()).getStoreValue("mode_advance"))){
			tvModel.setText("开车");
		}else{
			tvModel.setText("步行");
		}

		// Listeners are attached after the initial states are set, since setChecked on a change
		// would otherwise fire onCheckedChanged and flip the stored values.
		cbPower.setOnCheckedChangeListener(this);
		cbCity.setOnCheckedChangeListener(this);
		cbAudio.setOnCheckedChangeListener(this);
		cbVersion.setOnCheckedChangeListener(this);
		tvModel.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case inverts the stored value and ignores isChecked: stored "1" becomes "0", and a
		// missing or other value becomes "1". The box and the store therefore agree only while
		// they started in step.
		switch (buttonView.getId()) {
		case R.id.power_cb:
			if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
					"POWER_SAVING_MODE")))
				AppConfig.getInstance(getHelper()).setStore(
						"POWER_SAVING_MODE", "0");
			else
				AppConfig.getInstance(getHelper()).setStore(
						"POWER_SAVING_MODE", "1");
			break;
		case R.id.version_cb:
			if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
					"AUTO_SUGGEST_UPDATE")))
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_SUGGEST_UPDATE", "0");
			else
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_SUGGEST_UPDATE", "1");
			break;
		case R.id.audio_cb:
			if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
					"AUTO_MAP_AUDIO")))
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_MAP_AUDIO", "0");
			else
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_MAP_AUDIO", "1");
			break;
		case R.id.city_cb:
			if ("1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
					"AUTO_LOCATION_CITY")))
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_LOCATION_CITY", "0");
			else
				AppConfig.getInstance(getHelper()).setStore(
						"AUTO_LOCATION_CITY", "1");
			break;
		// Other views never register this listener, so any other id is ignored.
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mode_select:
			// Anything but "1" (driving) shows walking, so a click switches to driving.
			if (!"1".equals(AppConfig.getInstance(getHelper()).getStoreValue(
					"mode_advance"))) {
				tvModel.setText("开车  ");
				// Storing "1" makes the next click take the else branch and write "0", so clicks
				// alternate between the two modes.
				AppConfig.getInstance(getHelper()).setStore(
						"mode_advance", "1");
			} else {
				tvModel.setText("步行  ");
				AppConfig.getInstance(getHelper()).setStore(
						"mode_advance", "0");
			}
			
			break;
		default:
			break;
		}

	}

}
