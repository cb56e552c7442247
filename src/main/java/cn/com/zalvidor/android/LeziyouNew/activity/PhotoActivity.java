/*
 * Opens the camera as soon as the page is created, saves the shot in the app's img folder and then
 * offers to share it to one of two weibo services. takePhoto creates the folder, stores its path
 * in the "share" preferences and points the camera at a file named by time. onActivityResult
 * checks that the file exists and shows the share dialog. Choosing a service opens
 * AddWeiboActivity and closes this page.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;

import com.baidu.cloudsdk.social.core.MediaType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照
 * 
 *
 */
public class PhotoActivity extends BaseActivity {

	/**
	 * onActivityResult compares against this code to recognise the camera's reply.
	 */
	private static final int REQUEST_TAKE_PHOTO = 0x110;

	private File picFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		takePhoto();

	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		String saveDir = PathManager.getAppRootPath() + "img" + "/";
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdirs(); // 创建照片的存储目录
		}

		SharedPreferences sharedPreferences = getSharedPreferences("share",
				MODE_PRIVATE);
		// The folder path is kept in preferences so that onActivityResult has a fallback path when
		// picFile is null.
		sharedPreferences.edit().putString("url", saveDir).commit();

		// HH is the 24-hour field, so morning and afternoon photos get different names.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		String date = sdf.format(new Date(System.currentTimeMillis()));

		// The file name is twelve digits, two each for year, month, day, hour, minute and second,
		// followed by ".jpg".
		picFile = new File(saveDir, String.valueOf(date) + ".jpg");

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));

		startActivityForResult(intent, REQUEST_TAKE_PHOTO);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request code, or a capture that did not return RESULT_OK, finishes the page.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
			if (picFile == null) {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"share", MODE_PRIVATE);
				String path = sharedPreferences.getString("url", null);
				picFile = new File(path);
			}
			// If the camera left no file, a toast is shown and the method returns, leaving the
			// page open.
			if (!picFile.exists()) {
				Toast.makeText(this, "照片保存失败", Toast.LENGTH_LONG).show();
				return;
			}
			showShareDialog(picFile);
		} else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showShareDialog(final File picFile) {
		final String[] items = { "新浪微博", "腾讯微博" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("分享图片").setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 shares to Sina Weibo and index 1 to Tencent Weibo through the weiboType
				// extra. Both send the photo's absolute path and the same fixed text. Closing the
				// dialog without choosing leaves the page open.
				switch (which) {
				case 0:
					Intent intent = new Intent(PhotoActivity.this,
							AddWeiboActivity.class);
					intent.putExtra("path", picFile.getAbsolutePath());
					intent.putExtra("content", "测试哟,当真你就傻了..");
					intent.putExtra("weiboType", MediaType.SINAWEIBO.toString());
					startActivity(intent);
					finish();
					break;
				case 1:
					Intent intent2 = new Intent(PhotoActivity.this,
							AddWeiboActivity.class);
					intent2.putExtra("path", picFile.getAbsolutePath());
					intent2.putExtra("content", "测试哟,当真你就傻了..");
					intent2.putExtra("weiboType", MediaType.QQWEIBO.toString());
					startActivity(intent2);
					finish();
					break;
				default:
					break;
				}
			}
		});
		builder.create().show();
	}

}
