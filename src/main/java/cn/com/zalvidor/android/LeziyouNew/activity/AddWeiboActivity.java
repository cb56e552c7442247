/*
 * Lets the user write a short post, optionally with a picture, and share it through the Baidu
 * social share SDK to the platform named by the launching intent. The intent's extras are read
 * first, then the views are bound, then a local file or a remote image is preloaded. The camera,
 * the gallery and the delete dialog change the bitmap, imgPath and imgUrl fields, and shareContent
 * reads bitmap and imgUrl at send time. Sending needs a live session for weiboType. Without one,
 * the OAuth screen opens and the share runs when authorization completes.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppConfig;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.BaseFileUtil;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWeiboActivity extends BaseActivity implements View.OnClickListener{
	private EditText sendEt;
	private Button sendBt,btnBack;
	private ImageButton xiance_ib,paizhao_ib;
	private ImageView imgView,delView;
	private View flPicView;
	private View proView;
	/**
	 * 拍照
	 */
	private final static int REQUEST_CAMERA = 0x10000;
	/**
	 * 相册选取
	 */
	private final static int REQUEST_PHOTO_ALBUM = 0x10001;
	/**
	 * Built in initBaiduShare from the Baidu client ID, and used by shareContent for every send.
	 */
	private SocialShare socialShare;
	private String content;
	/**
	 * The picture currently shown. shareContent attaches it as image data while it is non-null and
	 * not recycled.
	 */
	private Bitmap bitmap;
	private byte[] localImgByte;
	private String weiboType;
	/**
	 * For the camera this is the output file chosen before the capture starts. onActivityResult
	 * reads it back.
	 */
	private File picFile;
	private String imgPath;
	/**
	 * A remote image. When non-empty it is shared as an image URI, alongside any bitmap.
	 */
	private String imgUrl;
	private AsyncImageLoader imageLoader;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_weibo_layout);
		initBaiduShare();
		initShareData();
		initView();
		// Runs last because it reads the fields filled by initShareData and the views bound by
		// initView.
		initData();
		
	}
	
	private void initBaiduShare() {
		String clientID = SocialConfig.getInstance(this).getClientId(MediaType.BAIDU);
		socialShare = SocialShare.getInstance(this, clientID);
	}
	
	/**
	 * 获取传递过来的分享内容
	 */
	private void initShareData(){
		imgPath  =  getIntent().getStringExtra("path");
		content  =  getIntent().getStringExtra("content");
		weiboType = getIntent().getStringExtra("weiboType");
		imgUrl = getIntent().getStringExtra("imgUrl");
	}

	private void initView() {
		btnBack  =  (Button)findViewById(R.id.btn_back);
		xiance_ib = (ImageButton)findViewById(R.id.xiance_id);
		paizhao_ib = (ImageButton)findViewById(R.id.paizhao_id);
		sendBt = (Button)findViewById(R.id.send_id);
		imgView = (ImageView)findViewById(R.id.ivImage);
		delView = (ImageView)findViewById(R.id.ivDelPic);
		sendEt = (EditText)findViewById(R.id.edit_weibo);
		flPicView = findViewById(R.id.flPic);
		proView = findViewById(R.id.ProgessBar_layout);
		
		xiance_ib.setOnClickListener(this);
		paizhao_ib.setOnClickListener(this);
		sendBt.setOnClickListener(this);
		delView.setOnClickListener(this);
		btnBack.setOnClickListener(this);
	}
	
	private void initData(){
		sendEt.setText(content);
		if(imgPath!=null){
			picFile = new File(imgPath);
			// A path whose file is missing is ignored, so the picture area keeps its layout
			// default.
			if(picFile.exists()){
				flPicView.setVisibility(View.VISIBLE);
				// 将照片转化为bitmap
				bitmap = BaseFileUtil.getBitmap(imgPath);
				if (bitmap != null) {
					localImgByte = AppMethod.Bitmap2Bytes(bitmap);
					imgView.setImageBitmap(bitmap);
				}
			}
		}
		
		if(!AppMethod.isEmpty(imgUrl)){
			flPicView.setVisibility(View.VISIBLE);
			imageLoader  = new AsyncImageLoader(activity,false);
			// The callback's bitmap parameter shadows the field and only updates the view. The
			// field keeps whatever loadDrawable returned, so if that was null, only imgUrl carries
			// the image at send time.
			bitmap= imageLoader.loadDrawable(TempMethod.getImgUrl(imgUrl), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					if(bitmap!=null){
						imgView.setImageBitmap(bitmap);
					}
				}
			});
			if(bitmap!=null){
				imgView.setImageBitmap(bitmap);
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paizhao_id:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture goes to a file under the app root's camera folder. The yyyyMMddHHmmss
			// pattern gives a 14-digit name, to which .jpg is added.
			String camerapath = PathManager.getAppRootPath() +"camera"+File.separator;
		    File tempFile= new File(camerapath);
		    if(!tempFile.exists()){
		    	tempFile.mkdirs();
		    }
		    Calendar c = Calendar.getInstance(); 
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		    picFile = new File(camerapath,df.format(c.getTime())+".jpg");
		    // The path is also stored in AppConfig, so onActivityResult can rebuild picFile if the
		    // field is null when the result arrives.
		    AppConfig.getInstance(this.getDatabaseHelper()).setStore(
					"camera_path", picFile.getPath());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
            startActivityForResult(intent, REQUEST_CAMERA);
		    break;
		case R.id.xiance_id:
			Intent intent2 = new Intent();  
		    intent2.setType("image/*");  
		    intent2.setAction(Intent.ACTION_GET_CONTENT);  
		    // Wraps an image GET_CONTENT request in a chooser. The result comes back under
		    // REQUEST_PHOTO_ALBUM.
		    Intent wrapperIntent = Intent.createChooser(intent2, "Select Picture");  
			startActivityForResult(wrapperIntent, REQUEST_PHOTO_ALBUM);
			break;
		case R.id.send_id:
			ShareToWeibo(weiboType);
			break;
		case R.id.ivDelPic:
			new AlertDialog.Builder(this).setTitle("确认删除图片？")
			.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Setting bitmap to null makes shareContent skip the image data. imgUrl is
					// cleared too, so no remote image URI is attached.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
					picFile = null;
					imgUrl = null;
					flPicView.setVisibility(View.GONE);
				}
			}).setNegativeButton("取消", null).show();
			break;
		case  R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	private void ShareToWeibo(final String weiboType){
		// The session is looked up per platform, so each weiboType needs its own authorization.
		SessionManager.Session session = SessionManager.getInstance(AddWeiboActivity.this).get(weiboType);
		// session不为空 && session有效
		if (session != null && !session.isExpired()) {
			shareContent(weiboType);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("client_id", SocialConfig.getInstance(AddWeiboActivity.this).getClientId(MediaType.BAIDU));
			bundle.putString("media_type", weiboType);
			Intent intent = new Intent(activity, SocialOAuthActivity.class);
			intent.putExtras(bundle);
			// The listener is set on SocialOAuthActivity before the screen starts, and only the
			// no-argument onComplete goes on to share. Cancel and the other completions do
			// nothing.
			SocialOAuthActivity.setListener(new IBaiduListener() {
				
				@Override
				public void onCancel() {
					
				}
				
				@Override
				public void onError(BaiduException arg0) {
					ToastMsg( "授权异常");
					arg0.printStackTrace();
				}
				
				@Override
				public void onComplete(JSONArray arg0) {
					
				}
				
				@Override
				public void onComplete(JSONObject arg0) {
					
				}
				
				@Override
				public void onComplete() {
					shareContent(weiboType);
				}
			});
			// Started without a result code, so the share continues only through the listener
			// above.
			activity.startActivity(intent);
		}
	}
	
	private void shareContent(String weiboType){
		// The text is read from the field at send time, so the user's edits replace the intent's
		// content.
		content = sendEt.getText().toString();
		// A 141-character text shows the toast and sends nothing. A 140-character text goes on to
		// be shared.
		if(content!=null&&content.length()>140){
			ToastMsg("您分享内容多于140字,浓缩才是精华哦");
			return;
		}
		ShareContent shareContent = new ShareContent();
		shareContent.setContent(content);
		// Image data and image URI are set independently, so a share can carry both.
		if(bitmap!=null&&!bitmap.isRecycled()){
			shareContent.setImageData(bitmap);
		}
		if(!AppMethod.isEmpty(imgUrl)){
			shareContent.setImageUri(Uri.parse(imgUrl));
		}
		shareContent.setLinkUrl("http://www.travel-share.example/xianju.html");
		socialShare.share(shareContent, weiboType, new IBaiduListener() {
			// Created when the listener is built, bound to the main looper. onComplete uses it to
			// show the success toast 1000 ms later.
			final Handler handler = new Handler(getMainLooper());
			
			@Override
			public void onCancel() {
				
			}
			
			@Override
			public void onError(BaiduException arg0) {
				ToastMsg( "分享失败");
				arg0.printStackTrace();
			}
			
			@Override
			public void onComplete(JSONArray arg0) {
				
			}
			
			@Override
			public void onComplete(JSONObject arg0) {
				
			}
			
			@Override
			public void onComplete() {
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ToastMsg("分享成功");
					}
				},1000);
				
			}
		});
	}
	
	
	
	private void showToast(String edit_sb) {
		Toast.makeText(this, edit_sb, Toast.LENGTH_LONG).show();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked here. The picture is shown only if the target file exists.
		if (requestCode == REQUEST_CAMERA) {
			if (picFile == null) {
				// Falls back to the path stored before the capture.
				String path = AppConfig
						.getInstance(getDatabaseHelper())
						.getStoreValue(
								"camera_path");
				picFile = new File(path);
			}
			if (picFile != null && picFile.exists() && imgView != null) {
				// imgUrl is left unchanged, so a remote image from the intent is still shared next
				// to the new bitmap.
				imgPath = picFile.getPath();
				bitmap = BaseFileUtil.getBitmap(picFile.getPath());
				flPicView.setVisibility(View.VISIBLE);
				imgView.setImageBitmap(bitmap);
			}
		}
		else if (requestCode == REQUEST_PHOTO_ALBUM&&data!=null){
			Uri originalUri = data.getData(); // 获得图片的uri
			if(originalUri!=null){
				Cursor cursor = null; 
				try{
					cursor = getContentResolver().query(originalUri, null, null, null, null);
					cursor.moveToFirst();
					// The file path comes from the _data column of the returned URI. Any exception
					// is printed, and the cursor is still closed in finally.
					imgPath = cursor.getString(cursor.getColumnIndex("_data"));
					Log.w("path", imgPath);
					flPicView.setVisibility(View.VISIBLE);
					bitmap = BaseFileUtil.getBitmap(imgPath);
					imgView.setImageBitmap(bitmap);
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					if(cursor!=null){
						cursor.close();
					}
				}
			}
		}
	}

}
