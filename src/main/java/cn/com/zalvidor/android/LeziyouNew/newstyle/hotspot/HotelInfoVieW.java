/*
 * Runs the hotel detail screen for its activity. The constructor inflates and installs the layout,
 * and initView makes this object the listener for the image gallery, the radio tabs and the play
 * and call controls. The activity passes data in through the varargs showData: the hotel fills the
 * text fields and becomes mHotspot, which navigation, sharing and the full-screen image viewer
 * read, and info records of image category 6 become gallery images. Room lists arrive separately
 * through ShowHotelRoom. Audio playback shares mediaPlayer, isPlay and isDownloading between click
 * handling, a download thread and the handler.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.hotspot;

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

import cn.com.zalvidor.android.LeziyouNew.activity.HotelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.CacheHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.NavigatActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.PhotoViewPagerActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SimpleDetailActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.HotelGralleryAdapter;
import cn.com.zalvidor.android.LeziyouNew.adapter.RoomListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelInfo;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.zhangwu.R;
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

public class HotelInfoVieW extends FunctionView<HotelInfoActivity> implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	private WebView discribe;
	private Hotspot mHotspot;
	private RadioButton rd_audio,rd_phone,rd_daoh,rd_price,rd_picture, rd_yuding;
	private TextView pageTv;
	private List<Hotel> subList;
	/**
	 * This is the list given to the gallery adapter and to mHotspot.setImgs. showData only appends
	 * to it, so each call adds its matching images after the ones already there.
	 */
	private List<Img> imgData = new ArrayList<Img>();
	/**
	 * This is the list given to rAdapter. ShowHotelRoom clears and refills it rather than
	 * assigning a new list to the field.
	 */
	private List<HotelRoom> rData = new ArrayList<HotelRoom>();
	private Gallery gallery;
	private View imgRlBt;
	private ListView listView;
	private HotelGralleryAdapter mAdapter;
	private RoomListAdapter rAdapter;
	private TextView txt_text, phone_call, phone_text, address_address,
			address_price;
	private ImageView playBt;
	private LinearLayout phone_layout, address_layout;
	private RelativeLayout audio_layout;
	private MediaPlayer mediaPlayer;
	private ProgressDialog proDialog;
	/**
	 * Set while a play request is being handled, from the tap until playback starts or the
	 * download fails. The play_play case refuses to start another request while it is true.
	 */
	private boolean isPlay;
	/**
	 * Guards the download thread so a second thread returns at once if one is already downloading.
	 */
	private boolean isDownloading;

	private DecimalFormat format = new DecimalFormat("0");
	private DecimalFormat formatF = new DecimalFormat("0.0");

	/**
	 * The layout is inflated with no parent and made the activity's content before the common
	 * views and this screen's views are bound from it.
	 */
	public HotelInfoVieW(HotelInfoActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_hotspot_info,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.list_view);
		playBt = (ImageView) view.findViewById(R.id.play_play);
		rd_phone = (RadioButton) view.findViewById(R.id.r_phone);
		
		rd_yuding = (RadioButton) view.findViewById(R.id.r_yuding);
		txt_text = (TextView) view.findViewById(R.id.web_content);

		rd_yuding.setVisibility(View.VISIBLE);
		rd_price = (RadioButton) view.findViewById(R.id.r_price);
		rd_audio = (RadioButton) view.findViewById(R.id.r_audio);
		// The audio tab starts hidden. Its click case also needs a path in the view's tag before
		// it shows the audio panel.
		rd_audio.setVisibility(View.GONE);
		rd_picture = (RadioButton) view.findViewById(R.id.r_picture);
		rd_daoh = (RadioButton) view.findViewById(R.id.r_daoh);

		
		audio_layout = (RelativeLayout) view.findViewById(R.id.audio_layout);
		phone_layout = (LinearLayout) view.findViewById(R.id.phone_layout);
		address_layout = (LinearLayout) view.findViewById(R.id.address_layout);
		
		phone_text = (TextView) view.findViewById(R.id.phone_text);
		pageTv = (TextView) view.findViewById(R.id.page_id);
		phone_call = (TextView) view.findViewById(R.id.phone_call);
		address_price = (TextView) view.findViewById(R.id.address_price);
		address_address = (TextView) view.findViewById(R.id.address_address);
		imgRlBt = view.findViewById(R.id.img_rl);
		discribe = (WebView) view.findViewById(R.id.txt_content);
		// The intro text goes into txt_text, so the WebView stays hidden.
		discribe.setVisibility(View.GONE);
		gallery = (Gallery) view.findViewById(R.id.gallery_img_id);
		// displays[0] is used for both the width and the height of the image box. For example,
		// 1080 gives 1080 * 3 / 4 - 45 = 765 for the height.
		int[] displays = AppMethod.getWindowPx(activity);
		AppMethod.setLayoutHeightAndWidth(displays[0], displays[0] * 3 / 4
				- 45, view.findViewById(R.id.img_rl));
		mAdapter = new HotelGralleryAdapter(activity, imgData, gallery);
		
		rAdapter = new RoomListAdapter(activity, rData);
		
		listView.setAdapter(rAdapter);
		
		gallery.setAdapter(mAdapter);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		rd_phone.setOnClickListener(this);
		rd_price.setOnClickListener(this);
		rd_audio.setOnClickListener(this);
		rd_picture.setOnClickListener(this);
		rd_daoh.setOnClickListener(this);
		rd_yuding.setOnClickListener(this);
		phone_call.setOnClickListener(this);
		playBt.setOnClickListener(this);
	}
	

	/**
	 * Fills the screen from one hotel and its info records. Either argument may be null, and a
	 * null one leaves its part of the screen untouched.
	 */
	private void showData(List<HotelInfo> hList, Hotel hotel) {
		if (hotel != null) {
			address_address.setText(hotel.getAddress());
			// The price field always shows this fixed placeholder, not a value from the hotel.
			address_price.setText("暂无");
			phone_text.setText(hotel.getFax());
			txt_text.setText(hotel.getIntro());
			title.setText(hotel.getName());
			// The hotel as a spot, for 简介, 交通, 导航 and sharing.
			mHotspot = new Hotspot();
			mHotspot.setName(hotel.getName());
			mHotspot.setContent(hotel.getIntro());
			mHotspot.setAddress(hotel.getAddress());
			mHotspot.setImgs(imgData);
		}
		if (hList != null) {
			for (int i = 0; i < hList.size(); i++) {
				HotelInfo hotelInfo = hList.get(i);
				// Only records whose image category is 6 become gallery images. Each image's id is
				// derived from the hotel id and the record's index i.
				if (hotelInfo.getImageCate() == 6) {
					Img img = new Img();
					img.setId(hotelInfo.getHotelId() + i);
					img.setMidImg(hotelInfo.getImageUrl());
					imgData.add(img);
				}
			}
			mAdapter.notifyDataSetChanged();
			// The page label starts at the first image. With no matching images it reads "1/0".
			pageTv.setText("1/" + imgData.size());
		}

	}
	
	/**
	 * A null list leaves the current rooms on screen.
	 */
	public void ShowHotelRoom(List<HotelRoom> rList){
		if( rList != null ){
			rData.clear();
			rData.addAll(rList);
			rAdapter .notifyDataSetChanged();
		}
	}

	/**
	 * Left empty because the views are bound directly to onClick in initView.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
	}

	/**
	 * Each tab case shows its own panel and hides the others. The other cases open screens built
	 * from mHotspot or start actions.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_bt:
			showShareDialog();
			break;
		case R.id.voiceTv:
			Intent intent = new Intent(activity, SimpleDetailActivity.class);
			intent.putExtra("title", mHotspot.getName() + "简介");
			intent.putExtra("content", mHotspot.getContent());
			activity.startActivity(intent);
			break;
		case R.id.spot_layout:
			intent = new Intent(activity, CacheHotspotListActivity.class);
			// The list reaches the next screen through the shared AppCache under the key
			// "subList", not through the intent.
			AppCache.put("subList", subList);
			activity.startActivity(intent);
			break;
		case R.id.traffic_info_tv:
			intent = new Intent(activity, SimpleDetailActivity.class);
			intent.putExtra("title", mHotspot.getName() + "交通");
			intent.putExtra("content", mHotspot.getTrafficGuide());
			activity.startActivity(intent);
			break;
		case R.id.r_yuding:
			phone_layout.setVisibility(View.GONE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			txt_text.setVisibility(View.GONE);
			// The room list becomes visible here, but its rows come only when ShowHotelRoom is
			// called.
			activity.showRoom();
			break;
		case R.id.r_phone:
			phone_layout.setVisibility(View.VISIBLE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.GONE);
			txt_text.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rd_phone.setChecked(true);
			break;
		case R.id.r_price:
			phone_layout.setVisibility(View.GONE);
			audio_layout.setVisibility(View.GONE);
			address_layout.setVisibility(View.VISIBLE);
			txt_text.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rd_price.setChecked(true);
			break;
		case R.id.r_audio:
			// A tab without a tag counts as having no audio: a toast is shown and the panels stay
			// as they were.
			String path = (String) v.getTag();
			if (path == null) {
				Toast.makeText(activity, "暂无音频", Toast.LENGTH_LONG).show();
				return;
			}
			phone_layout.setVisibility(View.GONE);
			audio_layout.setVisibility(View.VISIBLE);
			address_layout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			rd_audio.setChecked(true);
			break;
		case R.id.r_daoh:
			 intent = new Intent(activity, NavigatActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("hotspot", mHotspot);
			activity.startActivity(intent);
			break;
		case R.id.phone_call:
			// Dials the number in phone_text, which showData filled from the hotel's fax value.
			StartSystemActivity.callNum(activity, phone_text.getText().toString());
			break;
		case R.id.play_play:
			// Starts only when no player exists and no request is in progress. Taps during a
			// download or during playback are ignored.
			if (mediaPlayer == null && !isPlay) {
				String mediaPath = (String) v.getTag();
				playMusic(mediaPath);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sent once playback starts. The handler then re-sends it every second while the player is
	 * still playing.
	 */
	private static final int MUSIC_PLAYING = 0x100;

	/**
	 * Sent by the download thread when the file is saved. msg.obj carries the audio path.
	 */
	protected static final int MUSIC_DL_FINISH = 0x101;

	/**
	 * Plays the cached local file for the path. prepare() is synchronous, so the file must already
	 * exist. On any of the three caught exceptions the player is released and set to null so a
	 * later tap can try again.
	 */
	private void startPlayMusic(final String audioPath) {
		// 播放音频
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
		// Releasing and clearing the player on completion is what lets the play button start a new
		// playback.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		});
	}

	// Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MUSIC_PLAYING:
				// The one-second loop stops once the player is gone or no longer playing.
				if (mediaPlayer == null || !mediaPlayer.isPlaying()) {

				} else {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							handler.sendEmptyMessage(MUSIC_PLAYING);
						}
					}, 1000);
				}
				break;
			case MUSIC_DL_FINISH:
				// Playback starts on the handler's thread after the download finishes. The flags
				// are cleared afterwards so the button works again.
				proDialog.dismiss();
				startPlayMusic(String.valueOf(msg.obj));
				isPlay = false;
				isDownloading = false;
				break;
			}
		}
	};

	/**
	 * If the cached file exists it plays at once. Otherwise a progress dialog is shown and the
	 * file is downloaded on a new thread from a fixed base address joined with the path. Success
	 * posts MUSIC_DL_FINISH, and failure posts a runnable that closes the dialog and resets both
	 * flags.
	 */
	private void playMusic(final String audioPath) {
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
						// A thread started while another download is running exits here without
						// posting any message.
						if (isDownloading)
							return;
						isDownloading = true;
						Log.w("audio_url", "http://www.hotelguide.example/" + audioPath);
						FileUtil.downloadForCache("http://www.hotelguide.example/" + audioPath, PathManager.getAudioPath("http://www.hotelguide.example/" + audioPath));
						// 发送消息
						handler.sendMessage(handler.obtainMessage(MUSIC_DL_FINISH, audioPath));
					} catch (IOException e) {
						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								proDialog.dismiss();
								isPlay = false;
								isDownloading = false;
							}
						});
					}
				}
			}.start();
		}
	}

	/**
	 * When t[0] is non-null, it must be a list of HotelInfo and t[1] a Hotel. Fewer than two
	 * arguments in that case throws, and a null t[0] shows nothing.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			if (t[0] != null) {
				List<HotelInfo> hList = (List<HotelInfo>) t[0];
				Hotel hotel = (Hotel) t[1];
				showData( hList, hotel);
			}
			
		}
	}

	/**
	 * The HTML content is turned into plain text unless it is empty. The first image's mid URL, if
	 * there is one, is shared with it. The tapped item's index picks the matching share target.
	 */
	protected void showShareDialog() {
		final String[] items = { "新浪微博", "腾讯微博" };
		new AlertDialog.Builder(activity).setTitle("分享微博")
				.setItems(items, new DialogInterface.OnClickListener() {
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
							AppMethod.startShareActivity(activity, imgUrl,
									content, null,
									MediaType.SINAWEIBO.toString());
							break;
						case 1:
							AppMethod.startShareActivity(activity, imgUrl,
									content, null, MediaType.QQWEIBO.toString());
							break;
						}
					}
				}).create().show();
	}

	/**
	 * Only success and error give feedback, each as a toast. The other callbacks are ignored.
	 */
	class MyShareListener implements IBaiduListener {

		final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onComplete() {
			showToast("分享成功");
		}

		@Override
		public void onComplete(JSONObject error) {
		}

		@Override
		public void onComplete(JSONArray error) {
		}

		@Override
		public void onError(BaiduException error) {
			showToast("分享失败，请重试");
			error.printStackTrace();
		}

		@Override
		public void onCancel() {
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The label is not updated before a hotel is shown or when there is at most one image, so
		// "1/n" from showData stays. For example, position 2 of 5 images shows "3/5".
		if (mHotspot == null || imgData.size() <= 1)
			return;
		pageTv.setText(position + 1 + "/" + imgData.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		// Stops and releases any player still held when the screen is destroyed. An exception is
		// printed and not rethrown.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the full-screen viewer on the tapped image, passing every image's mid URL in
		// gallery order.
		if (mHotspot == null)
			return;
		List<Img> list = mHotspot.getImgs();
		if (list == null || list.size() <= 0)
			return;
		// The hotel's images have only their mid image, an absolute URL.
		String[] strings = new String[list.size()];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = list.get(i).getMidImg();
		}
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		intent.putExtra("imgs", strings);
		intent.putExtra("index", position);
		activity.startActivity(intent);
	}

}
