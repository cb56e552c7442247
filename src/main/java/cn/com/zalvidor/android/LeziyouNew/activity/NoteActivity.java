/*
 * Travel-note screen that only opens after login. On login success it builds NoteMain and asks
 * NoteService for the member's note. The id, description and date of the returned note go into
 * shared preferences before NoteMain picks its fragment. Delete and update completions show a
 * toast and reload the detail list. Camera and album results pass a picture file to NoteMain. On
 * login failure the activity just closes.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.LeziyouNew.travelNote.NoteMain;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.File;

public class NoteActivity extends BaseFragmentActivity implements ZalvidorListener{
	/**
	 * Created only in onLoginSuccess. The callbacks that use it assume login has already
	 * succeeded.
	 */
	protected NoteMain noteMain;
	private String mid;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must come before any content view is set, which happens later through NoteMain.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requireLogin();
	}

	public void initData(){
		noteMain.showProgressBar();
		mid = ShareValue.getSharePreferenceInstance(this).getShareValue("member_id");
		// The member id comes from shared preferences under "member_id".
		NoteService.memberList(mid, this);
	}

	@Override
	protected void onDestroy() {
		if (noteMain != null) {
			noteMain.onDestroy();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onLoginSuccess() {
		// noteMain must exist before initData, which shows its progress bar.
		noteMain = new NoteMain(this);
		initData();
		super.onLoginSuccess();
	}
	
	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		// Progress is hidden for every completed method, including ones not handled below.
		noteMain.hideProgressBar();
		if (method.equals("memberList")) {
			if(values!=null){
				Note note = (Note) values;
				if(note!=null){
					ShareValue shareValue = ShareValue.getSharePreferenceInstance(this);
					// String concatenation stores a null field as the text "null".
					shareValue.setShareValue("note_id", note.getId()+"");
					shareValue.setShareValue("note_des", note.getDes()+"");
					shareValue.setShareValue("note_date", note.getUpdateDate()+"");
					noteMain.chooseFragment();
				}
			}
		}else if ("delNoteDetail".equals(method)) {
			// Any result with a non-empty string form counts as a successful delete.
			if(values!=null&&!"".equals(values.toString())){
				noteMain.showToast("删除成功");
				noteMain.initNoteDetailListData();
			}
		}else if ("updateNoteDetail".equals(method)) {
			if(values!=null){
				TravelDetailNote travelDetailNote = (TravelDetailNote)values;
				if(travelDetailNote!=null){
					noteMain.showToast("编辑完成");
					noteMain.initNoteDetailListData();
				}
			}
		} 
	}
	public void chooseFragment(){
		noteMain.chooseFragment();
	}

	@Override
	public void onException(Exception e) {
		noteMain.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		noteMain.hideProgressBar();
	}

	@Override
	public void onCancel() {
		noteMain.hideProgressBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 274:// 拍照
			if (resultCode == RESULT_OK) {
				// The camera result passes null instead of a file.
				noteMain.setAddAlbumPicfile(null);
			} break;
		case 275:// 相册选图
			if (resultCode == RESULT_OK) {
				try {
					// Makes sure the img folder exists under the app root. mkdir creates only this
					// last level.
					String ROOT = PathManager.getAppRootPath()+"img"+"/";
					File file=new File(ROOT);
					if (!file.exists()) {
						file.mkdir();
					}
					Uri imageFilePath = data.getData();
					ContentResolver cr = this.getContentResolver();
					// Asks the media store for the file path of the chosen image. The cursor is
					// closed in finally, and any failure is logged so no picture is set.
					Cursor cs = cr.query(imageFilePath, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
					String path;
					try {
						cs.moveToFirst();
						path = cs.getString(cs.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					} finally {
						try {
							cs.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					File tempfile = new File(path);
					
					noteMain.setAddAlbumPicfile(tempfile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} break; 
		}
		// The parent sees the result after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void showProgressBar(){
		noteMain.showProgressBar();
	}

}
