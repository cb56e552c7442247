/*
 * Start-up screen that runs a chain of asynchronous steps, then opens the city picker or the main
 * screen. It asks SettingService for the latest version. The reply reaches onNetWorkComplete,
 * which posts CHECK_SUCCESS when no version comes back, starts installData when the server version
 * is not newer, or otherwise shows an update dialog. installData installs initial data in the
 * background when the database file is missing, then requests base data. The getBaseData reply,
 * onException and onError store project and city values in ShareValue and route by whether cityId
 * is saved.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import cn.com.zalvidor.android.LeziyouNew.activity.SelectCityActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.InitData;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.com.zalvidor.android.LeziyouNew.domain.SoftManage;
import cn.com.zalvidor.android.LeziyouNew.service.BaseDataService;
import cn.com.zalvidor.android.LeziyouNew.service.SettingService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

public class InstanceActivity extends BaseActivity implements ZalvidorListener {

	/**
	 * Message codes for handler: INIT_DB opens MainActivity and CHECK_SUCCESS starts installData.
	 */
	private static final int INIT_DB = 256;
	private static final int INIT_SUCCESS = 257;
	private static final int CHECK_SUCCESS = 258;		

	private ImageView loadingIv;
	/** set once the version check is over */
	private boolean installing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		FileUtil.createNomediaFile();
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.loading_layout);
		// Starts the chain; every later step continues from listener callbacks or the handler.
		checkUpdate();				
	}

	private void installData() {
		// From here on, onException treats a failure as a base-data failure rather than a
		// version-check failure.
		installing = true;
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				// 数据库文件不存在时安装初始数据
				String filePath = PathManager.getDbPath();
				File file = new File(filePath);
				// Initial data is installed only when no database file exists, so later runs skip
				// this step.
				if (!file.exists() || !file.isFile()) {
					InitData init = new InitData(activity);
					init.installData();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// onPostExecute runs on the UI thread after the background work, so the base-data
				// request starts only once that work is done.
				initData();
			}
		}.execute();

	}

	private void initView() {
		loadingIv = (ImageView) findViewById(R.id.loading_bg);
	}

	private void checkUpdate() {
		SettingService.checkUpdate(this);
	}
	
	private void initData(){
		BaseDataService.getBaseData(this, this);
	}

	/**
	 * Created on the UI thread, so its messages are handled there; the update dialog posts
	 * CHECK_SUCCESS to it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INIT_DB:
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				finish();
				break;
			case CHECK_SUCCESS:
				installData();
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		// A null reply leaves nothing to compare, so start-up continues as if the app were up to
		// date.
		if("checkUpdate".equals(method)){
			if(values == null){
				handler.sendEmptyMessage(CHECK_SUCCESS);
			}else{
				SoftManage soft = (SoftManage) values;
				checkUpdate(soft);
			}
		}else if("getBaseData".equals(method)){
			// Only a reply equal to 1 triggers reading the App row; any other reply goes straight
			// to routing.
			if(values != null && Integer.valueOf(""+ values).equals(1)){
				try {
					List<App> apps = getDatabaseHelper().getAppDao().queryForAll();
					App app = apps.get(0);
					ShareValue.getSharePreferenceInstance(activity).setShareValue("projectId", ""+ app.getProjectId());
					ShareValue.getSharePreferenceInstance(activity).setShareValue("theme_id", ""+app.getThemeId());
					Long areaId = app.getAreaId();
					Area area = getDatabaseHelper().getAreaDao().queryForId(areaId);
					// City values are stored only for areas of level 6, 4 or 3; for any other
					// level the saved cityId is left unchanged, and that value decides the next
					// screen below.
					if(area!=null && (area.getLevel().equals("6") || area.getLevel().equals("4") || area.getLevel().equals("3"))){
						ShareValue.getSharePreferenceInstance(activity).setShareValue("is_one", "true");
						ShareValue.getSharePreferenceInstance(activity).setShareValue("cityId", String.valueOf(area.getId()));
						ShareValue.getSharePreferenceInstance(activity).setShareValue("city_level", area.getLevel());
						ShareValue.getSharePreferenceInstance(activity).setShareValue("cityName", area.getName());
						ShareValue.getSharePreferenceInstance(activity).setShareValue("CURRENT_CITY_LAT", ""+area.getLatitude());
						ShareValue.getSharePreferenceInstance(activity).setShareValue("CURRENT_CITY_LNG", ""+area.getLongitude());
					}
				} catch (SQLException e) {
					// Fallback project id used when the database read fails.
					ShareValue.getSharePreferenceInstance(activity).setShareValue("projectId", "106");
					e.printStackTrace();
				}
			}
			// With no saved cityId the user is sent to pick a city; otherwise the main screen
			// opens. This activity finishes either way.
			String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
			if(AppMethod.isEmpty(cityId)){
				startActivity(new Intent(this,
						SelectCityActivity.class));
			}else{
				startActivity(new Intent(this,
						MainActivity.class));
			}
			finish();
		}
	}

	@Override
	public void onException(Exception exception) {
		// A failure before installData means the version check failed, so start-up skips it and
		// continues.
		if (!installing) {
			// the version check failed: go on with the data
			installData();
			return;
		}
		try {
			List<App> apps = getDatabaseHelper().getAppDao().queryForAll();
			// Without any App row there is nothing to restore, so the activity closes.
			if(apps==null||apps.isEmpty()){
				finish();
				return;
			}
			App app = apps.get(0);
			if(app==null){
				ToastMsg("初始化失败,正在推出");
				finish();
				return;
			}
			ShareValue.getSharePreferenceInstance(activity).setShareValue("projectId", ""+ app.getProjectId());
			ShareValue.getSharePreferenceInstance(activity).setShareValue("theme_id", ""+app.getThemeId());
			Long areaId = app.getAreaId();
			Area area = getDatabaseHelper().getAreaDao().queryForId(areaId);
			// Unlike the success path, any area that is found is stored, whatever its level.
			if(area!=null ){
				ShareValue.getSharePreferenceInstance(activity).setShareValue("is_one", "true");
				ShareValue.getSharePreferenceInstance(activity).setShareValue("cityId", String.valueOf(area.getId()));
				ShareValue.getSharePreferenceInstance(activity).setShareValue("city_level", area.getLevel());
				ShareValue.getSharePreferenceInstance(activity).setShareValue("cityName", area.getName());
				ShareValue.getSharePreferenceInstance(activity).setShareValue("CURRENT_CITY_LAT", ""+area.getLatitude());
				ShareValue.getSharePreferenceInstance(activity).setShareValue("CURRENT_CITY_LNG", ""+area.getLongitude());
			}
		} catch (SQLException e) {
			ShareValue.getSharePreferenceInstance(activity).setShareValue("projectId", "106");
			e.printStackTrace();
		}
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		if(AppMethod.isEmpty(cityId)){
			startActivity(new Intent(this,
					SelectCityActivity.class));
		}else{
			startActivity(new Intent(this,
					MainActivity.class));
		}
		finish();
	}

	@Override
	public void onError(Exception exception) {
		// Sets the fallback project id, then routes by the saved cityId.
		ShareValue.getSharePreferenceInstance(activity).setShareValue("projectId", "106");
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		if(AppMethod.isEmpty(cityId)){
			startActivity(new Intent(this,
					SelectCityActivity.class));
		}else{
			startActivity(new Intent(this,
					MainActivity.class));
		}
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}
	
	/**
	 * Compares versions by removing the dots and parsing each as a long; e.g. server 2.1.0 gives
	 * 210 and installed 2.0.5 gives 205, so the update dialog appears. An equal or lower version
	 * continues with installData. Parse or lookup errors are only printed.
	 */
	private void checkUpdate(final SoftManage manage) {
		try {
			if(manage != null){
				final String apiVersion = manage.getVersion().replace(".", "");
				String nowSersion = AppMethod.getAppVersionName(this).replace(".", "");
				if(Long.valueOf(apiVersion) > Long.valueOf(nowSersion)){
					// 有新版本时提示更新
					showUpdateDialog(manage);
				}else{
					installData();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void showUpdateDialog(final SoftManage manage){
		Dialog dialog=new AlertDialog.Builder(this)
		.setTitle("发现新版本")
		.setMessage("版本更新内容："+manage.getDes())
		.setPositiveButton("以后更新", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A forced update (isForce 1) finishes this activity when the user postpones it;
				// otherwise start-up continues through the handler.
				if(manage.getIsForce().intValue() == 1){
					finish();
				}else{
					handler.sendEmptyMessage(CHECK_SUCCESS);
				}
			}
		})
		.setNegativeButton("现在更新", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Opens the download address built from the file path and finishes, so start-up
				// does not continue.
				StartSystemActivity.openSite(activity, "http://www.app-server.example/"+manage.getFilePath());
				finish();
			}
		})
		.create();
		dialog.show();
	}
}
