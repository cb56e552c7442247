/*
 * Hosts the TravelHelp view as this screen's content. When a gallery pick comes back, it looks up
 * the picked image's file path in the media store and passes that file to TravelHelp.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.TravelHelp;

import java.io.File;

/**
 * 旅游求助: hosts TravelHelp and hands it the picture chosen from the gallery (a photo taken goes
 * to the file TravelHelp gave the camera).
 */
public class HelpActivity extends BaseActivity {
	private TravelHelp travelHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is added, so it comes before
		// TravelHelp is built and assigned to functionView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		travelHelp = new TravelHelp(this);
		functionView = travelHelp;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful gallery pick is handled here; any other request code or a cancelled
		// pick goes straight to the base class.
		if (resultCode == RESULT_OK && requestCode == TravelHelp.SELECT_PICTURE) {
			// 图库图片的文件路径
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				try {
					// If the cursor has no row or the DATA column is null, TravelHelp keeps its
					// current picture.
					if (cursor.moveToFirst() && cursor.getString(0) != null) {
						travelHelp.setPicFile(new File(cursor.getString(0)));
					}
				} finally {
					cursor.close();
				}
			}
		}
		// The base class gets every result, including the gallery pick handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
