/*
 * Shows four on/off preferences and a walking/driving mode, each kept in the wrapper's store as
 * the string "1" for on. initView reads every stored value into its widget and only then registers
 * this object as listener. onCheckedChanged flips the stored flag for the box that changed, and
 * onClick flips the mode and its label together.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class SysSetting extends FunctionView<Activity> implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{

	private static final long serialVersionUID = 68L;
	
	public static final String POWER_SAVING_MODE="POWER_SAVING_MODE";
	public static final String AUTO_LOCATION_CITY="AUTO_LOCATION_CITY";
	public static final String AUTO_MAP_AUDIO="AUTO_MAP_AUDIO";
	public static final String AUTO_SUGGEST_UPDATE="AUTO_SUGGEST_UPDATE";
	public static final String MODE_ADVANCE="mode_advance";
	
	private CheckBox cbPower,cbAudio,cbVersion,cbCity;
	private TextView tvModel;

	public SysSetting(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view=activity.getLayoutInflater().inflate(R.layout.system_setting, null);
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
		cbPower=(CheckBox)view.findViewById(R.id.power_cb);
		cbAudio=(CheckBox)view.findViewById(R.id.audio_cb);
		cbVersion=(CheckBox)view.findViewById(R.id.version_cb);
		cbCity=(CheckBox)view.findViewById(R.id.city_cb);
		tvModel=(TextView)view.findViewById(R.id.mode_select);
		
		// Only the exact string "1" counts as on; any other value, including null, leaves the box
		// unchecked.
		String tag=activityWrapper.getStoreValue(POWER_SAVING_MODE);
		if("1".equals(tag)){
			cbPower.setChecked(true);
		}else{
			cbPower.setChecked(false);
		}
		tag=activityWrapper.getStoreValue(AUTO_LOCATION_CITY);
		if("1".equals(tag)){
			cbCity.setChecked(true);
		}else{
			cbCity.setChecked(false);
		}
		tag=activityWrapper.getStoreValue(AUTO_MAP_AUDIO);
		if("1".equals(tag)){
			cbAudio.setChecked(true);
		}else{
			cbAudio.setChecked(false);
		}
		tag=activityWrapper.getStoreValue(AUTO_SUGGEST_UPDATE);
		if("1".equals(tag)){
			cbVersion.setChecked(true);
		}else{
			cbVersion.setChecked(false);
		}
		tag=activityWrapper.getStoreValue(MODE_ADVANCE);
		if("1".equals(tag)){
			tvModel.setText("开车");
		}else{
			tvModel.setText("步行");
		}
		// Listeners are attached after the boxes are set, so the setChecked calls above do not
		// fire onCheckedChanged and flip the stored values.
		cbPower.setOnCheckedChangeListener(this);
		cbCity.setOnCheckedChangeListener(this);
		cbAudio.setOnCheckedChangeListener(this);
		cbVersion.setOnCheckedChangeListener(this);
		tvModel.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String tag;
		if(buttonView.getId()==R.id.power_cb){
			// The stored flag is inverted rather than set from isChecked, so the box and the store
			// stay in step only because initView started them equal. For example, a stored "0"
			// with an unchecked box becomes "1" when the user ticks it.
			tag=activityWrapper.getStoreValue(POWER_SAVING_MODE);
			if("1".equals(tag)){
				activityWrapper.saveStoreValue(POWER_SAVING_MODE, "0");
			}else{
				activityWrapper.saveStoreValue(POWER_SAVING_MODE, "1");
			}
		}else if(buttonView.getId()==R.id.city_cb){
			tag=activityWrapper.getStoreValue(AUTO_LOCATION_CITY);
			if("1".equals(tag)){
				activityWrapper.saveStoreValue(AUTO_LOCATION_CITY, "0");
			}else{
				activityWrapper.saveStoreValue(AUTO_LOCATION_CITY, "1");
			}
		}else if(buttonView.getId()==R.id.audio_cb){
			tag=activityWrapper.getStoreValue(AUTO_MAP_AUDIO);
			if("1".equals(tag)){
				activityWrapper.saveStoreValue(AUTO_MAP_AUDIO, "0");
			}else{
				activityWrapper.saveStoreValue(AUTO_MAP_AUDIO, "1");
			}
		}else if(buttonView.getId()==R.id.version_cb){
			tag=activityWrapper.getStoreValue(AUTO_SUGGEST_UPDATE);
			if("1".equals(tag)){
				activityWrapper.saveStoreValue(AUTO_SUGGEST_UPDATE, "0");
			}else{
				activityWrapper.saveStoreValue(AUTO_SUGGEST_UPDATE, "1");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// For example, with MODE_ADVANCE unset the label starts as walking. The first click stores
		// "1" and shows driving, and the next click stores "0" and shows walking again.
		if(v.getId()==R.id.mode_select){
			String tag=activityWrapper.getStoreValue(MODE_ADVANCE);
			if(!"1".equals(tag)){
				tvModel.setText("开车  ");
				activityWrapper.saveStoreValue(MODE_ADVANCE, "1");
			}else{
				tvModel.setText("步行  ");
				activityWrapper.saveStoreValue(MODE_ADVANCE, "0");
			}
		}
	}
	
}
