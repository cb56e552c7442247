/*
 * Shows a screen with a back button and a right-hand text that saves a bundled image to the device
 * storage. initView sets the title, makes the back button finish the activity, and makes the
 * right-hand text visible with a save listener. The listener asks AppMethod for the storage path,
 * shows a toast if it is empty, and otherwise decodes R.drawable.zhangwu_weixin and saves it under
 * DCIM.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;

public class WeChatActivity extends BaseActivity {

	private Button btBack;
	private TextView tvTitle;
	private TextView tv_right;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weixin_layout);
		initView();
	}

	private void initView() {
		btBack = (Button) findViewById(R.id.btn_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("微信");
		btBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_right = (TextView)findViewById(R.id.tv_right);
		tv_right.setText("保存图片");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(new OnBtSaveClickListener());
		
	}
	
	private class OnBtSaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The field is reassigned from getSDPath on every click, so the suffix below is added
			// only once per save.
			WeChatActivity.this.path=AppMethod.getSDPath();
			if(AppMethod.isEmpty(path)){
				ToastMsg("您的设备没有存储卡，不能保存图片");
			}else{
				// For example, a storage path of "/mnt/sdcard" with a "/" separator gives
				// "/mnt/sdcard/DCIM/zhangwu_weixin.png".
				path=path+File.separator+"DCIM"+File.separator+"zhangwu_weixin.png";
				System.out.println("haha WeChatActivity path:"+path);
				AppMethod.saveImage(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.zhangwu_weixin), path);
				// This toast is shown right after saveImage returns; the result of the save is not
				// checked here.
				ToastMsg("图片已保存在SD卡的DCIM目录下");
			}
		}

	}

}
