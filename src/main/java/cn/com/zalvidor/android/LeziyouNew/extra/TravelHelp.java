/*
 * Runs a travel-help screen with three tap-to-dial numbers, image picking, photo capture and
 * sharing of a help message to Sina Weibo. The gallery and camera are launched through the hosting
 * activity with the request codes below, so their results reach that activity. The chosen image is
 * kept in picFile, which takePhoto sets or the activity supplies through setPicFile. The send
 * button then shares the typed message together with that file's path, if the file exists.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.HelpActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import com.baidu.cloudsdk.social.core.MediaType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 旅游求助页
 */
public class TravelHelp extends FunctionView<HelpActivity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 18L;

	/**从图库取图片请求code*/
	public static final int SELECT_PICTURE = 1;
	/**照相请求code*/
	public static final int REQUEST_TAKE_PHOTO = 2;
	private EditText edtMsg;
	/**投诉电话*/
	private TextView btnComp;
	/**求助热线*/
	private TextView btnHotline;
	/**出租车*/
	private TextView btnTaxi;
	/**分享到微博*/
	private Button btnSendWeibo;
	/**选择图片*/
	private Button btnImg;
	/**拍照*/
	private Button btnPhoto;
	
	/**
	 * Image to attach when sending; takePhoto sets it before the camera has written anything.
	 */
	private File picFile;
	public TravelHelp(HelpActivity a) {
		super(a);
		view=a.getLayoutInflater().inflate(R.layout.travel_help, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("求助");
		edtMsg=(EditText) view.findViewById(R.id.edt_help_msg);
		btnComp=(TextView) view.findViewById(R.id.btn_phone_complain);
		btnHotline=(TextView) view.findViewById(R.id.btn_phone_help);
		btnTaxi=(TextView) view.findViewById(R.id.btn_phone_taxi);
		btnImg=(Button) view.findViewById(R.id.btn_local_img);
		btnPhoto=(Button) view.findViewById(R.id.btn_take_photo);
		btnSendWeibo=(Button) view.findViewById(R.id.btn_send_help);
		// The three phone views share one listener type that dials whatever number their own text
		// shows.
		btnComp.setOnClickListener(new DialListener());
		btnHotline.setOnClickListener(new DialListener());
		btnTaxi.setOnClickListener(new DialListener());
		btnImg.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);
		btnSendWeibo.setOnClickListener(this);
	}
	public void setPicFile(File file){
		this.picFile=file;
	}
	public File getPicFile(){
		return picFile;
	}
	@Override
	public <T> void showData(T... t){}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			takePhoto();
			break;
		case R.id.btn_send_help:
			String message=edtMsg.getText().toString();
			String imgPath=null;
			// The file may not exist if the camera was cancelled, and then the share gets a null
			// image path and carries only the text.
			if(picFile!=null&&picFile.exists()){
				imgPath=picFile.getAbsolutePath();
			}
			AppMethod.startShareActivity(activity, null, message, imgPath, MediaType.SINAWEIBO.toString());
			break;
		case R.id.btn_local_img:
			// Opens any app that can return an image. The picked result is handled by the
			// activity, not by this view.
			Intent inte = new Intent(Intent.ACTION_GET_CONTENT);
			inte.setType("image/*");
			activity.startActivityForResult(inte, SELECT_PICTURE);
			break;
		default:

			break;
		}
	}

	private void takePhoto() {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Photos go into an img folder under the app root, created if missing.
		String path = PathManager.getAppRootPath() + "img" + "/";
        File imgDir=new File(path);
        if(!imgDir.exists()){
        	imgDir.mkdirs();
        }
		// Names have second resolution, so two photos taken within the same second would share a
		// file name and the second would overwrite the first.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String picName = simpleDateFormat.format(new Date(System.currentTimeMillis()));
		picFile = new File(path , picName + ".jpg");
		// EXTRA_OUTPUT tells the camera app to write the full image to this file rather than
		// return a thumbnail.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(picFile));
		activity.startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
	}

	/**
	 * Reads the phone number from the tapped view's own text and removes hyphens before dialing,
	 * so "12-34" dials "1234". Taps on views that are not TextViews, and empty text, are ignored.
	 */
	class DialListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			if(v instanceof TextView){
				TextView textView=(TextView) v;
				String phoneNum=textView.getText().toString();
				if(!AppMethod.isEmpty(phoneNum)){
					StartSystemActivity.callNum(activity, phoneNum.replace("-", ""));
				}
			}
		}
	}
	

}
