/*
 * Runs the city status feed and status posting. initData reads cityId from shared preferences and
 * fetches statuses, using the page and sinceId fields as paging state. submitStatus holds the text
 * and picture in fields and asks for a login; the upload itself happens in onLoginSuccess.
 * onActivityResult takes a picture back from the picker or the camera and hands the file to the
 * view, ready for a later submit.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.extra.InteractionView;
import cn.com.zalvidor.android.LeziyouNew.service.InteractionService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.File;

public class InteractionActivity extends BaseActivity implements ZalvidorListener{
	InteractionView interactionView ;
	/**
	 * page starts at 1 and sinceId starts null. Both are passed unchanged to each getStatusList
	 * call, and setPage and setSinceId change them for the next initData.
	 */
	private  int page = 1;
	private Long sinceId = null;
	private String text; //儲存狀態文字
	private File picFile; //儲存圖片file
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		interactionView = new InteractionView(this);
		initData();
	}
	
	public void initData(){
		interactionView.showProgressBar();
		String cityId = 
			ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		InteractionService.getStatusList(cityId,page,sinceId, this);
	}
	
	/**
	 * The actual submit runs in onLoginSuccess, so the text and picture wait in these fields until
	 * then.
	 */
	public void submitStatus(String text, File picFile) {
		this.text = text;
		this.picFile = picFile;
		requireLogin();			
	}
	
	@Override
	protected void onLoginSuccess(){

		// 登陆后才能提交
		interactionView.showProgressBar();
		ShareValue sv = ShareValue.getSharePreferenceInstance(this);
		String mid = sv.getShareValue("member_id");
		String memberName =	sv.getShareValue("member_name");
		InteractionService.submitStatus( mid, text, picFile, memberName, this);
		super.onLoginSuccess();
	}
	
	@Override
	protected void onLoginFail(){
		super.onLoginFail();
	}
	

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}


	public void setSinceId(Long sinceId) {
		this.sinceId = sinceId;
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		interactionView.hideProgressBar();
		// If the view throws while showing the list, the error is printed and goes no further.
		if("getStatusList".equals(method)){
			try{
				interactionView.showData(values);					
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		else if ("submitStatus".equals(method)) {
			if (values != null){
				ToastMsg(values.toString());
				// Every non-null reply is shown as a toast, but the view is told of success only
				// when the reply equals this exact text.
				if ("发送成功".equals(values)) {
					interactionView.onSubmitSuc();		
				}		
			}
		}
	}

	@Override
	public void onException(Exception e) {
		interactionView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		interactionView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		interactionView.hideProgressBar();	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(interactionView != null){
 			// Request code 18 carries a picked image URI. Code 19 means a camera capture whose
 			// file the view already holds. Other codes, and results that are not OK, change
 			// nothing.
 			if (resultCode == Activity.RESULT_OK) {
 				switch (requestCode){
					case 18:
						//sd卡内文件
						try {
							// Makes sure the img folder under the app root exists; mkdir creates
							// only this last level.
							String saveDir = PathManager.getAppRootPath() + "img" + "/";
							File _file = new File(saveDir);
							if (!_file.exists()) {
								_file.mkdir();
							}
							Uri uri = data.getData();
							// The image's file path is read from the MediaStore data column of the
							// returned URI.
							Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
							String imgPath;
							try {
								cursor.moveToFirst();
								// The data column of the first row is taken as the file path.
								imgPath =cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));// 图片文件路径
							} finally {
								try {
									cursor.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							File picFile = new File(imgPath);
							interactionView.setFile(picFile);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 19:
						//照相拍摄照片
						interactionView.setFile(interactionView.getPicFile());
						break;
 				}
			}
			// The base class sees the result only when the view exists.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onDestroy() {
		interactionView.onDestroy();
		super.onDestroy();
	}
}
