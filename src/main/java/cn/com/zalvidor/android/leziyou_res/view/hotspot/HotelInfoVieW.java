/*
 * Builds the hotel detail screen: it inflates the layout, makes it the activity's content, and
 * wires a photo gallery, a room list and a row of tab radio buttons that switch which panel is
 * visible. Data comes in through the generic showData(T...), which expects a list of hotel images
 * and a Hotel, and through ShowHotelRoom for rooms. Both append into lists the adapters already
 * hold and then notify those adapters. A click either swaps panel visibility, calls the wrapped
 * activity by method name through invoke, or starts another activity by class name. Audio playback
 * is state shared by playMusic, a download thread, the handler and onDestroy, and the isPlay and
 * isDownloading flags guard it.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.HotelGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.RoomListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Hotel;
import cn.com.zalvidor.android.leziyou_res.domain.HotelInfo;
import cn.com.zalvidor.android.leziyou_res.domain.HotelRoom;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 酒店详情界面
 */
public class HotelInfoVieW extends FunctionView<Activity> implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	/**
	 * Room list for the 预定 tab; the other panel tabs hide it again.
	 */
	private ListView listView;

	// 标题栏按钮 电话 价格 音频 美图 导航 预定
	private RadioButton rd_phone, rd_price, rd_audio, rd_picture, rd_daoh,rd_yuding;
	// 图片列表
	private Gallery gallery;
	// 图片布局
	private View imgRlBt;
	// 音频播放
	private ImageView playBt;

	// 音频布局
	private RelativeLayout audio_layout;
	// 电话、地址布局
	private LinearLayout phone_layout, address_layout;

	// 详情界面简介
	private WebView discribe;
	// 页数、电话号码、简介
	private TextView pageTv,phone_text,txt_text;
	// 拨打电话 ,价格,地址
	private TextView phone_call, address_price, address_address;

	private Hotspot mHotspot;

	private RoomListAdapter rAdapter;

	// 美图列表
	private List<Img> imgData = new ArrayList<Img>();
	private HotelGralleryAdapter mAdapter;

	private List<HotelRoom> rData=new ArrayList<HotelRoom>();

	private DecimalFormat format = new DecimalFormat("0");
	private DecimalFormat formatF = new DecimalFormat("0.0");
	/**
	 * Handed to the next screen through AppCache under "subList" when spot_layout is clicked.
	 */
	private List<Hotel> subList;

	public HotelInfoVieW(ActivityWrapper activityWrapper) {
		super(activityWrapper);

		// The view must be inflated and set before initView runs, because initView finds every
		// widget inside it.
		view = activity.getLayoutInflater().inflate(
				R.layout.new_hotspot_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		listView=(ListView) view.findViewById(R.id.list_view);
		// 播放按钮
		playBt = (ImageView) view.findViewById(R.id.play_play);

		// 电话
		rd_phone = (RadioButton) view.findViewById(R.id.r_phone);
		// This screen shows the booking tab and hides the audio tab.
		rd_yuding = (RadioButton) view.findViewById(R.id.r_yuding);
		txt_text=(TextView) view.findViewById(R.id.web_content);
		rd_yuding.setVisibility(View.VISIBLE);
		// 价格
		rd_price = (RadioButton) view.findViewById(R.id.r_price);
		// 音频
		rd_audio = (RadioButton) view.findViewById(R.id.r_audio);
		rd_audio.setVisibility(View.GONE);
		// 美图
		rd_picture = (RadioButton) view.findViewById(R.id.r_picture);
		// 导航
		rd_daoh = (RadioButton) view.findViewById(R.id.r_daoh);

		// 音频布局
		audio_layout = (RelativeLayout) view.findViewById(R.id.audio_layout);
		// 电话布局
		phone_layout = (LinearLayout) view.findViewById(R.id.phone_layout);
		// 地址布局
		address_layout = (LinearLayout) view.findViewById(R.id.address_layout);
		phone_text=(TextView) view.findViewById(R.id.phone_text);
		// 页数
		pageTv = (TextView) view.findViewById(R.id.page_id);

		// 电话
		phone_call = (TextView) view.findViewById(R.id.phone_call);
		// 价格
		address_price = (TextView) view.findViewById(R.id.address_price);
		// 地址
		address_address = (TextView) view.findViewById(R.id.address_address);
		// 图片布局
		imgRlBt = view.findViewById(R.id.img_rl);
		// 描述文字
		discribe = (WebView) view.findViewById(R.id.txt_content);
		discribe.setVisibility(View.GONE);
		// 图片列表
		gallery = (Gallery) view.findViewById(R.id.gallery_img_id);
		// The first value from getWindowPx sets both sizes: with 1080 the image area is 1080 wide
		// and 1080*3/4-45 = 765 high.
		int[] displays = AppMethod.getWindowPx(activity);
		AppMethod.setLayoutHeightAndWidth(displays[0], displays[0] * 3 / 4 - 45,
				view.findViewById(R.id.img_rl));
		// 设置adapter 美图 适配器
		mAdapter = new HotelGralleryAdapter(activity, imgData, gallery);
		
		rAdapter=new RoomListAdapter(activity, rData);
		listView.setAdapter(rAdapter);
		gallery.setAdapter(mAdapter);

		// 滑动分页监听
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		// 电话
		rd_phone.setOnClickListener(this);
		// 价格
		rd_price.setOnClickListener(this);
		// 音频
		rd_audio.setOnClickListener(this);
		// 美图
		rd_picture.setOnClickListener(this);
		// 导航
		rd_daoh.setOnClickListener(this);
		// 预定
		rd_yuding.setOnClickListener(this);
		// 拔打电话
		phone_call.setOnClickListener(this);
		view.findViewById(R.id.play_play).setOnClickListener(this);
	}
	/**
	 * A null hotel leaves the texts and mHotspot untouched. The price always reads "暂无", and
	 * phone_text gets the fax number, which phone_call later dials. Only entries whose image
	 * category is 6 become gallery images. Each id is built from the hotel id and the index i in
	 * the whole list, not the index in imgData. Images are appended to imgData, never replaced.
	 */
	private void showData(List<HotelInfo> hList,Hotel hotel) {
		if(hotel!=null){
			address_address.setText(hotel.getAddress());
			address_price.setText("暂无");
			phone_text.setText(hotel.getFax());
			txt_text.setText(hotel.getIntro());
			title.setText(hotel.getName());
			// The hotel as a spot, for 简介, 交通 and the gallery's photo viewer.
			mHotspot = new Hotspot();
			mHotspot.setName(hotel.getName());
			mHotspot.setContent(hotel.getIntro());
			mHotspot.setAddress(hotel.getAddress());
			mHotspot.setImgs(imgData);
		}
		if (hList != null) {
			for (int i = 0; i < hList.size(); i++) {
				HotelInfo hotelInfo=hList.get(i);
				if(hotelInfo.getImageCate()==6){
					Img img = new Img();
					img.setId(hotelInfo.getHotelId() + i );
					img.setMidImg(hotelInfo.getImageUrl());
					imgData.add(img);
				}				
			}
			mAdapter.notifyDataSetChanged();
			// With no matching images this reads "1/0", and onItemSelected leaves it unchanged
			// unless there are at least two images.
			pageTv.setText("1" + "/" + imgData.size());
		}
	}
	/**
	 * Appends to the adapter's list; a null list is ignored.
	 */
	public void ShowHotelRoom(List<HotelRoom> rList){
		if(rList!=null){
			rData.addAll(rList);
			rAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {

	}

	/**
	 * Dispatches on the clicked view's id. Each panel tab shows its own panel, hides the others
	 * and checks its button.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.r_daoh) {

			intent = AppMethod.getIntentByClassName(activity,
					"NavigatActivity");
			// The navigation type is fetched from the wrapped activity by method name and cast to
			// Integer. mHotspot is null until showData has received a hotel.
			intent.putExtra("type", (Integer) activityWrapper
					.invoke("getNavigatType", null));
			intent.putExtra("hotspot", mHotspot);
			activity.startActivity(intent);
		}else if (v.getId() == R.id.r_yuding) {

			phone_layout.setVisibility(View.GONE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			txt_text.setVisibility(View.GONE);
			// The room panel is shown first; the activity is then asked by name to load rooms.
			activityWrapper.invoke("showRoom", null);
			
		} else if (v.getId() == R.id.r_phone) { // 电话
			phone_layout.setVisibility(View.VISIBLE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.GONE);
			txt_text.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rd_phone.setChecked(true);

		} else if (v.getId() == R.id.r_price) {// 价格
			phone_layout.setVisibility(View.GONE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.VISIBLE);
			txt_text.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rd_price.setChecked(true);
		} else if (v.getId() == R.id.r_audio) { // 音频
			// The audio path is read from the tab's view tag, and a null tag only shows a toast.
			String path = (String) v.getTag();
			if (path == null) {
				Toast.makeText(activity, "暂无音频", Toast.LENGTH_LONG).show();
			} else {
				phone_layout.setVisibility(View.GONE);
				audio_layout.setVisibility(View.VISIBLE);
				address_layout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				rd_audio.setChecked(true);
			}
		} else if (v.getId() == R.id.share_bt) {// 分享
			showShareDialog();
		
		} else if (v.getId() == R.id.play_play) {
			
			// Playback starts only when no player exists and no start or download is pending, so a
			// second tap during playback does nothing.
			if (mediaPlayer == null && !isPlay) {
				String mediaPath = (String) v.getTag();
				playMusic(mediaPath);
			}

		} else if (v.getId() == R.id.phone_call) {
			//拨打电话
			StartSystemActivity.callNum(activity, phone_text.getText().toString());
		} 
		else if (v.getId() == R.id.traffic_info_tv) {
			intent = AppMethod.getIntentByClassName(activity,
					"SimpleDetailActivity");
			intent.putExtra("title", mHotspot.getName() + "交通");
			intent.putExtra("content", mHotspot.getTrafficGuide());
			activity.startActivity(intent);
			
		} else if (v.getId() == R.id.voiceTv) {
			intent = AppMethod.getIntentByClassName(activity,
					"SimpleDetailActivity");
			intent.putExtra("title", mHotspot.getName() + "简介");
			intent.putExtra("content", mHotspot.getContent());
			activity.startActivity(intent);

		} else if (v.getId() == R.id.spot_layout) {
			intent = AppMethod.getIntentByClassName(activity,
					"JingDianHotspotListActivity");
			// The list goes through AppCache instead of the intent's extras.
			AppCache.put("subList", subList);
			activity.startActivity(intent);

		} 

	}
	private MediaPlayer mediaPlayer;
	private boolean isPlay;
	private boolean isDownloading;

	/**
	 * Reuses or creates the player, reads the local file for the path, prepares it synchronously
	 * and starts, then begins the MUSIC_PLAYING tick. On any of the three exceptions the player is
	 * released and nulled, so the play button's null check lets a later tap retry. The completion
	 * listener is attached only after a successful start, and it also releases and nulls the
	 * player.
	 */
	private void startPlayMusic(String audioPath) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}

		try {
			mediaPlayer.setDataSource(PathManager.getAudioPath(audioPath));
			mediaPlayer.prepare();
			mediaPlayer.start();
			handler.sendEmptyMessage(MUSIC_PLAYING);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		} catch (IOException e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		});
	}

	private static final int MUSIC_PLAYING = 256;
	protected static final int MUSIC_DL_FINISH = 257;

	/**
	 * While the player is playing, each MUSIC_PLAYING message schedules another one 1000 ms later.
	 * The loop ends once the player is null or stopped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MUSIC_PLAYING:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							handler.sendEmptyMessage(MUSIC_PLAYING);
						}
					}, 1000);
				}
				break;
			// Download done: closes the progress dialog, starts playback with the path carried in
			// msg.obj, and clears both flags.
			case MUSIC_DL_FINISH:
				proDialog.dismiss();
				startPlayMusic(String.valueOf(msg.obj));
				isPlay = false;
				isDownloading = false;
				break;
			default:
				break;
			}
		}
	};
	

	private ProgressDialog proDialog;

	/**
	 * When the local file exists, playback starts at once. Otherwise a progress dialog is shown
	 * and a background thread downloads the file. Success sends MUSIC_DL_FINISH through the
	 * handler, and failure posts a runnable through the same handler.
	 */
	private void playMusic(final String audioPath) {
		// isPlay is set before the existence check. It is cleared once playback has been
		// started, or when the download fails.
		isPlay = true;
		File file = new File(PathManager.getAudioPath(audioPath));
		Log.w("path", PathManager.getAudioPath(audioPath));
		if (file.exists()) {
			startPlayMusic(audioPath);
			isPlay = false;
		} else {
			proDialog = new ProgressDialog(activity, 0);
			proDialog.setMessage("正在下载音频...");
			proDialog.show();
			new Thread() {
				public void run() {
					try {
						// isDownloading stops a second thread from starting another download while
						// one is running.
						if (!isDownloading) {
							isDownloading = true;
							Log.w("audio_url", "http://media.hotel-guide.example/"+audioPath);
							FileUtil.downloadForCache(
									"http://media.hotel-guide.example/"+audioPath, PathManager
											.getAudioPath("http://media.hotel-guide.example/"+audioPath));
							handler.sendMessage(handler.obtainMessage(
									MUSIC_DL_FINISH, audioPath));
						}
					} catch (IOException e) {
						e.printStackTrace();
						// The dialog and flags are changed through the handler rather than on this
						// download thread.
						handler.post(new Runnable() {

							@Override
							public void run() {
								proDialog.dismiss();
								isPlay = false;
								isDownloading = false;
							}
						});
					}
				};

			}.start();
		}
	}

	
	/**
	 * Share callbacks are posted to the main looper before showing a toast. Cancel and the JSON
	 * completions do nothing.
	 */
	class MyShareListener implements IBaiduListener {

		final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onComplete() {

			handler.post(new Runnable() {

				@Override
				public void run() {
					showToast("分享成功");
				}
			});

		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(final BaiduException exception) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					showToast(exception.toString());
					exception.printStackTrace();
				}
			});
		}

		@Override
		public void onComplete(JSONObject response) {

		}

		@Override
		public void onComplete(JSONArray response) {

		}

	}

	/**
	 * Callers pass the image list first and the Hotel second. Only t and t[0] are null-checked; a
	 * null Hotel is then skipped by the private showData.
	 */
	@Override
	public <T> void showData(T... t) {
		if(t!=null && t[0]!=null){
			List<HotelInfo> hList=(List<HotelInfo>) t[0];
			Hotel hotelInfo=(Hotel) t[1];
			showData(hList,hotelInfo);
		}
	}

	/**
	 * 显示分享窗口
	 */
	protected void showShareDialog() {

		// The chosen index picks the target: 0 is MediaType.SINAWEIBO and 1 is QQWEIBO. The
		// content is reduced from HTML to plain text when it is not empty. The image is the first
		// image's mid URL, or null when there are none.
		String[] items = { "新浪微博", "腾讯微博" };
	 
		new AlertDialog.Builder(activity)
		.setTitle("分享微博")
		.setItems(items,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String content = mHotspot.getContent();
						if (!AppMethod.isEmpty(content)) {
							content = Html.fromHtml(content).toString();
						}
						String imgUrl = null;
						List<Img> list = mHotspot.getImgs();
						if (list != null && list.size() > 0) {
							imgUrl = list.get(0).getMidImg();
						}
						switch (which) {
						case 0:
							AppMethod.startShareActivity(activity, imgUrl, content,
									null, MediaType.SINAWEIBO.toString());
							break;
						case 1:
							AppMethod.startShareActivity(activity, imgUrl, content,
									null, MediaType.QQWEIBO.toString());
							break;

						default:
							break;
						}
					}
				}).create().show();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The page label changes only when there is more than one image.
		if (imgData.size() > 1) {
			// position is zero-based, so selecting position 2 of 5 images shows "3/5".
			pageTv.setText((position + 1) + "/" + imgData.size());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		// The player is released whether or not stop() succeeded, and it is nulled so nothing uses
		// it after teardown.
		if (mediaPlayer != null) {
			try {
				// stop() can throw when the player is not in a started or prepared state. The
				// catch keeps teardown from failing, and release still follows.
				mediaPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Does nothing until showData has built mHotspot and at least one image exists.
		if (mHotspot != null) {

			List<Img> list = mHotspot.getImgs();
			if (list != null && list.size() > 0) {

				// The hotel's images have only their mid image, an absolute URL; the viewer gets the
				// full set, whatever position was clicked.
				String[] strings = new String[list.size()];
				for (int i = 0; i < strings.length; i++) {
					strings[i] = list.get(i).getMidImg();
				}
				Intent mIntent = AppMethod.getIntentByClassName(activity,
						"PhotoViewPagerActivity");
				mIntent.putExtra("imgs", strings);
				activity.startActivity(mIntent);

			}
		}

	}
}
