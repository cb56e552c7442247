/*
 * Lets the user write a short post with an optional photo and the current place, then share it to
 * Sina or QQ weibo or save it as an entry of the stored travel note. initView starts an
 * AsyncLocationLoader fix, and getGoogleAddress turns it into an address that comes back through
 * onNetWorkComplete and fills txtPosition. A camera shot or gallery pick is started on the host
 * activity, and the host hands the image file back through setPicFile, which recompresses it,
 * keeps it in picFile and shows the preview. shareToNote shows a progress bar that every
 * ZalvidorListener callback here hides again.
 */
package cn.com.zalvidor.android.LeziyouNew.travelNote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.GoogleAddress;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.ExtraService;
import cn.com.zalvidor.android.LeziyouNew.service.NoteService;
import cn.com.zalvidor.android.leziyou_res.common.MyShareListener;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.baidu.cloudsdk.social.core.MediaType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddAlbum extends FragFunctionView<Activity> implements View.OnClickListener,
		ZalvidorListener {

	/**
	 * Request codes passed to the host activity's startActivityForResult, so its result handler
	 * can tell a camera shot from a gallery pick.
	 */
	public static final int REQUEST_TAKE_PHOTO = 0x112;
	public static final int SELECT_PICTURE = 0x113;
	
	private static final long serialVersionUID = 0x60;
	/**
	 * Share targets chosen in onClick and dispatched by shareTo.
	 */
	private static final int TYPE_SINA = 1;
	private static final int TYPE_QQ = 2;
	private static final int TYPE_NOTE = 3;
	
	private ImageView txtTecent;
	private ImageView txtSina;
	private EditText edtContent;
	private Button txtShare;
	private ImageView img;
	private TextView txtPosition;
	/**
	 * Decoded copy of picFile, attached to weibo shares and recycled in onDestroy; null while no
	 * image has been set.
	 */
	private Bitmap bitmap;
	/**
	 * Latest position fix; may stay null until the loader's callback runs, and shareToNote reads
	 * its coordinates.
	 */
	private Location location;

	/**
	 * Image uploaded with a note; takePhoto sets it before the camera starts, and setPicFile
	 * replaces it only with a file that exists.
	 */
	private File picFile;
	
	

	public AddAlbum(Activity activity) {
		super(activity);
		// The layout must be inflated before initView, which looks its widgets up in view.
		view = activity.getLayoutInflater().inflate(R.layout.share_album, null);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		txtTecent = (ImageView) view.findViewById(R.id.share_qq);
		txtSina = (ImageView) view.findViewById(R.id.share_sina);
		img = (ImageView) view.findViewById(R.id.take_photo);
		txtShare = (Button) view.findViewById(R.id.share_note);
		edtContent = (EditText) view.findViewById(R.id.eidit_note);
		txtPosition = (TextView) view.findViewById(R.id.locate_name);
		
		img.setOnClickListener(this);
		txtTecent.setOnClickListener(this);
		txtSina.setOnClickListener(this);
		txtShare.setOnClickListener(this);

		// 设置地址信息
		if (location != null) {
			getGoogleAddress(location);
		} else {
			// 没有位置时重新获取
			location = new AsyncLocationLoader().loadLocation(activity,
					new AsyncLocationLoader.LocationCallback() {

						@Override
						public void locationLoaded(Location location) {
							// The outer-class prefix is needed because the callback parameter
							// hides the field.
							AddAlbum.this.location = location;
							getGoogleAddress(location);
						}
					});
			if (location != null) {
				getGoogleAddress(location);
			}
		}

	}

	public void getGoogleAddress(Location location) {
		// The result arrives later in onNetWorkComplete under the method name getGooglePlace.
		ExtraService.getGooglePlace(location, this);
	}

	public void addAlbum() {

	}

	public void setLocationAddress(GoogleAddress googleAddress) {

		if (googleAddress != null) {
			// Literal "null" text is stripped from the address, e.g. "Haidian null" becomes
			// "Haidian ".
			txtPosition.setText(googleAddress.getCurrentAddress().replace(
					"null", ""));
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_photo:
			showChooseImgWay();
			break;
		case R.id.share_note:
			shareTo(TYPE_NOTE);
			break;
		case R.id.share_sina:
			shareTo(TYPE_SINA);
			break;
		case R.id.share_qq:
			shareTo(TYPE_QQ);
			break;
		default:
			break;
		}

	}

	/**
	 * 判断发送内容是否为空，不为空则发送
	 * @param type
	 */
	private void shareTo(int type) {
		// Empty content ends here with a toast, so nothing is sent; bitmap may be null, which
		// gives a text-only weibo post.
		String content = edtContent.getText().toString();
		if(AppMethod.isEmpty(content)){
			showToast("请输入内容");
		}else{
			
			switch (type) {
			case TYPE_SINA:
				AppMethod.shareToWeibo(activity, MediaType.SINAWEIBO.toString(), null, content, bitmap, new MyShareListener(activity));
				break;
			case TYPE_QQ:
				AppMethod.shareToWeibo(activity, MediaType.QQWEIBO.toString(), null, content, bitmap, new MyShareListener(activity));
				break;
			case TYPE_NOTE:
				shareToNote(content);
				break;
			}
		}
	}

	private void shareToNote(String content) {
		ShareValue shareValue = ShareValue.getSharePreferenceInstance(activity);
		String mid = shareValue.getShareValue("member_id");
		String NoteId = shareValue.getShareValue("note_id");
		String lng = null, lag = null; 
		String address = txtPosition.getText().toString();
		// Coordinates are read only when the address label holds text; with an empty label lng and
		// lag are sent as null.
		if(!AppMethod.isEmpty(address)){
			lag = location.getLatitude()+"";
			lng = location.getLongitude()+"";
			
		}
		// Hidden again by whichever of onNetWorkComplete, onException, onError or onCancel
		// arrives.
		showProgressBar();
		NoteService.saveNoteDetail(NoteId, mid, content, address, lng, lag, picFile, this);
	}

	private void showChooseImgWay() {
		// Index 0 starts the camera and 1 the gallery, matching the switch on which below.
		String[] items = new String[] { "拍照", "相册" };
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				switch (which) {
				case 0:
					takePhoto();
					break;
				case 1:
					choseImg();
					break;

				default:
					break;
				}
			}

		};
		(new AlertDialog.Builder(activity)).setTitle("选择图片").setItems(items, click)
				.setNegativeButton("取消", null).show();
	}

	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		String appPath = PathManager.getAppRootPath();
		String imgSavePath = appPath + "img" + "/";
		File picDir = new File(imgSavePath);
		if (!picDir.exists()) {
			// The folder must exist before the camera app can write the file into it.
			picDir.mkdirs();
		}
		SimpleDateFormat f = new SimpleDateFormat("yyMMddhhmmss");
		String d = f.format(new Date(System.currentTimeMillis()));
		// The name comes from the current time in yyMMddhhmmss form plus .jpg.
		picFile = new File(imgSavePath, d + ".jpg");
		// The camera writes straight to picFile, so the field already names the image when the
		// result comes back.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(picFile));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	private void choseImg() {
		// A gallery pick returns a content Uri in the result rather than writing to picFile.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, SELECT_PICTURE);
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}
	@Override
	public void onNetWorkComplete(String method, Object values) {
		// method names the finished request: getGooglePlace updates the address label,
		// saveNoteDetail reports whether the note entry was saved.
		if (method.equals("getGooglePlace")) {
			if (values != null) {
				GoogleAddress googleAddress = (GoogleAddress) values;
				setLocationAddress(googleAddress);
			}
		}else if("saveNoteDetail".equals(method)){
			if(values != null){
				TravelDetailNote tNote = (TravelDetailNote) values;
				if(tNote != null){
					showToast("游记分享成功");
				}
			}else{

				showToast("分享失败，请重试");
			}
		}
		// Runs for every method name, which clears the progress bar shown by shareToNote.
		hideProgressBar();
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
	}

	@Override
	public void onCancel() {
		hideProgressBar();
	}
	public void setPicFile(File picFile) {
		// A null or missing file keeps the earlier picFile, and setImg still re-shows whatever
		// picFile holds.
		if(picFile != null && picFile.exists()){
			this.picFile = picFile;
		}
		setImg();
	}
	/**
	 * Decodes picFile through FileUtil, writes it back over the same file as JPEG quality 75 so
	 * the note upload sends the recompressed copy, then shows the bitmap.
	 */
	private void setImg() {
		if(picFile != null && picFile.exists()){

			bitmap = FileUtil.getBitmap(picFile.getAbsolutePath());
			
			if(bitmap != null){
				FileOutputStream out = null;
				try {
					// Opening the stream empties the file, so the bitmap has to be fully decoded
					// before this point.
					out = new FileOutputStream(picFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG,75,out);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if(out != null){
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			if(bitmap != null){
				img.setImageBitmap(bitmap);
			}
		}
		
	}
	@Override
	public void onDestroy() {
		// Recycling frees the pixel memory; the field is nulled so no later call uses the recycled
		// bitmap.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
	
}
