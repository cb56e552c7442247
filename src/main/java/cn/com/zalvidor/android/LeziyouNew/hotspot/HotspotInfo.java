/*
 * Fills a hotspot detail screen and handles its taps and its audio guide. The constructor inflates
 * the layout and wires the widgets. showData(T...) passes its first argument, a Hotspot, to a
 * private overload that fills or hides each section, and showSublist fills the sub-spot line. Taps
 * start other activities and pass them the shown hotspot or its fields. Audio goes from playMusic,
 * which downloads a missing file on a worker thread, through the handler to startPlayMusic, after
 * which the handler refreshes the seek bar every second. mHotspot, mediaPlayer and the two flags
 * are shared across these paths, and onDestroy frees the player and the gallery bitmaps.
 */
package cn.com.zalvidor.android.LeziyouNew.hotspot;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.AddCommentActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.JingDianHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.NavigatActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.PhotoViewPagerActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SimpleDetailActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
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

/**
 * 景点详细页面
 * 
 * 
 */
public class HotspotInfo extends FunctionView<HotspotInfoActivity> implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	private TextView navicatTv, txtPhone, txtPrice, txtJingdian, txtLev,
			txtContent, txtOpenTime, txtPlayTime, txtTraffic, leadImgTv,
			subInfo, commentInfo, commentName, pageTv;
	private RatingBar commentRb;
	private Button btnPlay, btnfav, btnShare;
	private Gallery gallery;
	private ImgGralleryAdapter mAdapter;
	private List<Img> imgData = new ArrayList<Img>();
	/**
	 * Rounds per-person prices to whole numbers, so 25.6 shows as 26.
	 */
	private DecimalFormat format = new DecimalFormat("0");
	/**
	 * Shows visit time in hours with one decimal, so 1.5 stays 1.5 and 2 becomes 2.0.
	 */
	private DecimalFormat formatF = new DecimalFormat("0.0");
	private MediaPlayer mediaPlayer;
	private Hotspot mHotspot;
	private ProgressDialog proDialog;
	private TextView txtleadImg;
	private Img leadImg;
	private SeekBar seekBarId;

	private View imgRlBt;
	/**
	 * Message codes for the handler: MUSIC_PLAYING refreshes the seek bar, and MUSIC_DL_FINISH
	 * starts playback once the download thread has saved the file.
	 */
	private static final int MUSIC_PLAYING = 256;
	protected static final int MUSIC_DL_FINISH = 257;

	public HotspotInfo(HotspotInfoActivity activity) {
		super(activity);

		// The layout must be inflated and set before initView runs, because initView looks up
		// every widget inside it.
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);

	}

	/**
	 * isPlay makes further play taps do nothing while a start or a download is under way;
	 * isDownloading stops a second download thread from fetching the same file.
	 */
	private boolean isPlay, isDownloading;

	@Override
	public void initView(View view) {
		btnfav = (Button) view.findViewById(R.id.fav_bt);
		btnShare = (Button) view.findViewById(R.id.share_bt);
		btnPlay = (Button) view.findViewById(R.id.play_bt);
		pageTv = (TextView) view.findViewById(R.id.page_id);
		imgRlBt = view.findViewById(R.id.img_rl);
		txtPrice = (TextView) view.findViewById(R.id.bookPrice);
		txtJingdian = (TextView) view.findViewById(R.id.hotspot_type);
		txtLev = (TextView) view.findViewById(R.id.level_id);
		txtContent = (TextView) view.findViewById(R.id.voiceTv);
		txtPhone = (TextView) view.findViewById(R.id.phone_id);
		navicatTv = (TextView) view.findViewById(R.id.address_id);
		txtOpenTime = (TextView) view.findViewById(R.id.open_time);
		txtPlayTime = (TextView) view.findViewById(R.id.play_time);
		txtTraffic = (TextView) view.findViewById(R.id.traffic_info_tv);
		leadImgTv = (TextView) view.findViewById(R.id.lead_img);
		subInfo = (TextView) view.findViewById(R.id.info_tv);
		seekBarId = (SeekBar) view.findViewById(R.id.seek_id);

		commentInfo = (TextView) view.findViewById(R.id.comment_info);
		commentName = (TextView) view.findViewById(R.id.comment_tv);
		commentRb = (RatingBar) view.findViewById(R.id.rating_id);
		gallery = (Gallery) view.findViewById(R.id.gallery_img_id);

		// The image area takes the full screen width and a height of three quarters of that width
		// minus 45, so a 1080-pixel-wide screen gives 1080 by 765.
		int[] displays = AppMethod.getWindowPx(activity);
		AppMethod.setLayoutHeightAndWidth(displays[0], displays[0] * 3 / 4 - 45,
				view.findViewById(R.id.img_rl));
		mAdapter = new ImgGralleryAdapter(activity, imgData, gallery);
		gallery.setAdapter(mAdapter);
		gallery.setOnItemSelectedListener(this);

		btnPlay.setOnClickListener(this);
		btnfav.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		txtPhone.setOnClickListener(this);
		txtContent.setOnClickListener(this);
		gallery.setOnItemClickListener(this);
		view.findViewById(R.id.comment_layout).setOnClickListener(this);

	}

	/**
	 * The no-argument constructor binds the handler to the thread that builds this view, so the
	 * download thread reaches the widgets through it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MUSIC_PLAYING:// 更新seekbar的状态
				if (mediaPlayer == null) {
					return;
				}
				// The refresh schedules itself again only while the track is playing, so pausing
				// or finishing ends the loop; onClick sends a new message when playback resumes.
				if (mediaPlayer.isPlaying()) {
					seekBarId.setMax(mediaPlayer.getDuration());
					seekBarId.setProgress(mediaPlayer.getCurrentPosition());
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							handler.sendEmptyMessage(MUSIC_PLAYING);
						}
					}, 1000);
				}
				break;
			case MUSIC_DL_FINISH:// 音频下载完毕
				// Both flags are cleared only after playback has been started, so taps made during
				// the download are ignored.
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

	/**
	 * 显示数据
	 * 
	 * @param hotspot
	 */
	private void showData(Hotspot hotspot) {
		if (hotspot == null) {
			return;
		}
		// Kept so click handlers, sharing and gallery callbacks all read the hotspot shown last.
		mHotspot = hotspot;
		List<Img> imgs = hotspot.getImgs();// 设置ImgData

		if (null == imgs || imgs.isEmpty()) {
			imgRlBt.setVisibility(View.GONE);
		} else {
			imgRlBt.setVisibility(View.VISIBLE);
			if (!imgs.isEmpty()) {
				imgData.clear();
				imgData.addAll(imgs);
				mAdapter.notifyDataSetChanged();
				// The counter starts at 1 of N, and onItemSelected moves it as the gallery
				// scrolls.
				pageTv.setText(1 + "/" + imgData.size());
			}
		}
		String typeString = "CESUO,YIYUAN,JIAYOUZHAN,TINGCHECHANG,YINGHANG";
		// This is a substring check against the comma-joined list, so a type equal to one of its
		// entries hides the image area even when images exist.
		if (hotspot.getType() != null && typeString.contains(hotspot.getType())) {
			imgRlBt.setVisibility(View.GONE);
		}

		title.setText(hotspot.getName());

		txtContent.setText(Html.fromHtml(hotspot.getContent()).toString());
		if (AppMethod.isEmpty(hotspot.getLinkTel())) {
			txtPhone.setVisibility(View.GONE);
			view.findViewById(R.id.phone_layout).setVisibility(View.GONE);
			view.findViewById(R.id.phone_line_id).setVisibility(View.GONE);
		} else {
			txtPhone.setText(hotspot.getLinkTel());
		}
		if (AppMethod.isEmpty(hotspot.getAddress())) {
			// Navigation is offered when either coordinate is present; with no address and no
			// coordinates the row and its divider are hidden.
			if (null == hotspot.getLagoff() && null == hotspot.getLngoff()) {
				navicatTv.setVisibility(View.GONE);
				view.findViewById(R.id.address_line_id).setVisibility(
						View.GONE);
			} else {
				navicatTv.setText("位置，导航");
				navicatTv.setOnClickListener(this);
			}
		} else {
			navicatTv.setText("地址：" + hotspot.getAddress());
			if (null == hotspot.getLagoff() && null == hotspot.getLngoff()) {
				view.findViewById(R.id.address_line_id).setVisibility(
						View.GONE);
			} else {
				navicatTv.setOnClickListener(this);
			}
		}
		if (AppMethod.isEmpty(hotspot.getOpenTime())) {
			txtOpenTime.setVisibility(View.GONE);
			view.findViewById(R.id.open_time_line_id)
					.setVisibility(View.GONE);
		} else {
			txtOpenTime.setText("开放时间：" + hotspot.getOpenTime());
		}
		if (AppMethod.isEmpty(hotspot.getPlaytime())) {
			txtPlayTime.setVisibility(View.GONE);
			view.findViewById(R.id.playTime_line_id)
					.setVisibility(View.GONE);
		} else {
			// The stored value is treated as minutes, so 90 becomes 1.5 and shows as 1.5 hours; a
			// non-numeric value makes Float.valueOf throw out of showData.
			float time = Float.valueOf(hotspot.getPlaytime()) / 60;
			txtPlayTime.setText("游玩时间：" + formatF.format(time) + "小时");
		}
		if (null==hotspot.getPrice()) {
			txtPrice.setVisibility(View.GONE);
			view.findViewById(R.id.bookPrice_line_id).setVisibility(
					View.GONE);
		} else {
			// The price wording depends on the type. JQ shows a price per ticket, GW and MS show a
			// rounded per-person figure, and other types show a plain price. In each case a price
			// that is exactly the string 0 becomes free. With a null type the price text is not
			// set at all.
			if(hotspot.getType()!=null){
			if(hotspot.getType().equals("JQ")){
				txtPrice.setText("价格：" + hotspot.getPrice() + "元/票");
				if(hotspot.getPrice().equals("0")){
					txtPrice.setText("免费");
				}
			}else if(hotspot.getType().equals("GW")||hotspot.getType().equals("MS")){
			// If the price does not parse as a number, the raw string is shown with the same
			// wording.
			try {
				txtPrice.setText("人均：" + format.format(Double.valueOf(hotspot.getPrice())) + "元");
			} catch (Exception e) {
				e.printStackTrace();
				txtPrice.setText("人均：" + hotspot.getPrice() + "元");
			}
			if(hotspot.getPrice().equals("0")){
				txtPrice.setText("免费");
			}
			}else{
				txtPrice.setText("价格：" + hotspot.getPrice() + "元");
				if(hotspot.getPrice().equals("0")){
					txtPrice.setText("免费");
				}
			}}

		}

		
		if(AppMethod.isEmpty(hotspot.getTrafficGuide())){
			view.findViewById(R.id.traffic_layout).setVisibility(View.GONE);
		}else{
			txtTraffic.setText(Html
					.fromHtml(hotspot.getTrafficGuide())
					.toString());
			// A guide under 80 characters fits inline, so its arrow is hidden and no click is
			// attached; a longer guide opens its full text in a detail screen when tapped.
			if (txtTraffic.getText()!=null&&txtTraffic.getText().length() < 80) {
				view.findViewById(R.id.traafic_right).setVisibility(
						View.GONE);
			} else {
				txtTraffic.setOnClickListener(this);
				view.findViewById(R.id.traafic_right).setVisibility(
						View.VISIBLE);
			}
		}
		
		
		if (null==hotspot.getLev()) {
			txtLev.setVisibility(View.GONE);
		} else {
			try {
				// Only levels 3 to 5 get a row of A marks; any other level hides the label.
				switch (Integer.valueOf(hotspot.getLev().intValue())) {
				case 3:
					txtLev.setText("A A A");
					break;
				case 4:
					txtLev.setText("A A A A");
					break;
				case 5:
					txtLev.setText("A A A A A");
					break;
				default:
					txtLev.setVisibility(View.GONE);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				txtLev.setVisibility(View.GONE);
			}
		}
		
		if (!AppMethod.isEmpty(hotspot.getAudio())) {
			// The audio path is stored on the button tag so onClick can hand it to playMusic.
			btnPlay.setTag(hotspot.getAudio());
			btnPlay.setOnClickListener(this);
			seekBarId.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				// Seeking happens only when the user lets go of the bar; its position is in
				// milliseconds because the handler sets its max to the track duration.
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					if (mediaPlayer != null) {
						mediaPlayer.seekTo(seekBar.getProgress());
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

				}
			});
		} else {
			// Without audio, the player controls are hidden and the icon beside the intro label is
			// removed.
			seekBarId.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
			TextView textView = (TextView) view.findViewById(R.id.tv);
			textView.setCompoundDrawables(null, null, null, null);
		}
		if (leadImg == null) {
			leadImgTv.setVisibility(View.GONE);
			view.findViewById(R.id.open_time_line_id)
					.setVisibility(View.GONE);

		}
		view.findViewById(R.id.content).setVisibility(View.VISIBLE);
	}

	/**
	 * Joins the sub-spot names with hyphens, so A, B and C read A-B-C. A null or empty list hides
	 * the section and leaves the text empty. The list is kept so a tap on the section can pass it
	 * on through AppCache.
	 */
	public void showSublist(List<Hotspot> sublist) {
		StringBuffer sb = new StringBuffer();
		if (sublist == null||sublist.isEmpty()) {
			view.findViewById(R.id.spot_layout).setVisibility(View.GONE);
			txtJingdian.setVisibility(View.GONE);
		}else{
			view.findViewById(R.id.spot_layout).setVisibility(View.VISIBLE);

		for (int i = 0; i < sublist.size(); i++) {
			Hotspot sub = sublist.get(i);
			if (i == 0) {
				sb.append(sub.getName());
			} else {
				sb.append("-").append(sub.getName());
			}
		}
		}
		subInfo.setText(sb.toString());
		view.findViewById(R.id.spot_layout).setOnClickListener(this);
		this.subList = sublist;
	}

	@Override
	public void setOnClickListener(View.OnClickListener li) {
		btnfav.setOnClickListener(this);
		btnShare.setOnClickListener(this);

	}

	private List<Hotspot> subList;

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each tap is routed by view id; detail screens receive their title and content as extras.
		switch (v.getId()) {
		case R.id.fav_bt:
			activity.addFav();
			break;
		case R.id.share_bt:
			showShareDialog();
			break;
		case R.id.play_bt:
			// With no player yet, the path from the tag goes to playMusic unless a start or
			// download is already under way. Otherwise the tap toggles between pause and resume
			// and swaps the button image to match.
			if (null == mediaPlayer) {
				if (!isPlay) {// 如果未播放
					String mediaPath = (String) v.getTag();
					playMusic(mediaPath);
				}
				return;
			}
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				btnPlay.setBackgroundResource(R.drawable.start_play_bt);
			} else {
				mediaPlayer.start();
				btnPlay.setBackgroundResource(R.drawable.pause_bt);
				handler.sendEmptyMessage(MUSIC_PLAYING);
			}
			break;
		case R.id.voiceTv:
			intent = new Intent(activity, SimpleDetailActivity.class);
			intent.putExtra("title", mHotspot.getName()+"简介");
			intent.putExtra("content", mHotspot.getContent());
			activity.startActivity(intent);
			break;
		case R.id.phone_id:
			StartSystemActivity.callNum(activity, txtPhone.getText().toString());
			break;
		case R.id.address_id:
			intent = new Intent(activity, NavigatActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("hotspot", mHotspot);
			activity.startActivity(intent);
			break;

		case R.id.spot_layout:
			intent = new Intent(activity, JingDianHotspotListActivity.class);
			// The sub-spot list is handed over through AppCache under the key subList, not as an
			// intent extra.
			AppCache.put("subList", subList);
			activity.startActivity(intent);
			break;
		case R.id.traffic_info_tv:
			intent = new Intent(activity, SimpleDetailActivity.class);
			intent.putExtra("title", mHotspot.getName()+"交通");
			intent.putExtra("content", mHotspot.getTrafficGuide());
			activity.startActivity(intent);
			break;
		case R.id.comment_layout:
			Intent intent1 = new Intent(activity, AddCommentActivity.class);
			intent1.putExtra("hotId", mHotspot.getId());
			intent1.putExtra("title", mHotspot.getName());
			activity.startActivity(intent1);
			break;
		default:
			break;
		}
	}

	/**
	 * Reuses the existing player or creates one, loads the locally cached file for the path,
	 * prepares it synchronously and starts it, then begins the seek bar refresh. On any load error
	 * the player is released and the button is reset.
	 */
	private void startPlayMusic(String audioPath) {
		if (null == mediaPlayer) {
			mediaPlayer = new MediaPlayer();
		}
		btnPlay.setBackgroundResource(R.drawable.pause_bt);
		try {
			mediaPlayer.setDataSource(PathManager.getAudioPath(audioPath));
			mediaPlayer.prepare();
			mediaPlayer.start();
			handler.sendEmptyMessage(MUSIC_PLAYING);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			releaseFailedPlayer();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseFailedPlayer();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			releaseFailedPlayer();
			return;
		}
		// When the track ends, the player is released and cleared, so the next tap goes back
		// through playMusic, which finds the cached file and plays it at once.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;

			}
		});
	}

	/**
	 * Clears the player after a failed load so the next tap builds a new one.
	 */
	private void releaseFailedPlayer() {
		mediaPlayer.release();
		mediaPlayer = null;
		btnPlay.setBackgroundResource(R.drawable.start_play_bt);
	}

	/**
	 * Plays the local copy if one exists. Otherwise it shows a progress dialog and downloads the
	 * file on a worker thread. The thread reports back to the handler with MUSIC_DL_FINISH and the
	 * path, or on an IOException posts a step that closes the dialog and clears both flags.
	 */
	private void playMusic(final String audioPath) {
		// Set first so repeated taps are ignored until playback starts or the download ends.
		isPlay = true;
		if (audioPath == null) {
			Toast.makeText(activity, "暂无音频", Toast.LENGTH_LONG).show();
		} else {
			File file = new File(PathManager.getAudioPath(audioPath));
			Log.w("path", PathManager.getAudioPath(audioPath));
			if (file.exists()) {
				startPlayMusic(audioPath);
				isPlay = false;
			} else {// 文件不存在，下载文件 ，并缓存中获取音频
				proDialog = new ProgressDialog(activity, 0);
				proDialog.setMessage("正在下载音频...");
				proDialog.show();
				// 开启一个线程来下载音频
				new Thread() {
					@Override
					public void run() {
						try {
							// If another thread has already set isDownloading, this thread exits
							// without downloading and without sending a message.
							if (isDownloading) {
								return;
							}
							isDownloading = true;
							Log.w("audio_url", "http://media.example/" + audioPath);
							FileUtil.downloadForCache("http://media.example/" + audioPath,
									PathManager.getAudioPath("http://media.example/" + audioPath));
							handler.sendMessage(handler.obtainMessage(
									MUSIC_DL_FINISH, audioPath));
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
					};
				}.start();
			}

		}

	}

	/**
	 * Only the first argument is used, and it must be a Hotspot; a null array or a null first
	 * element does nothing.
	 */
	@Override
	public <T> void showData(T... t) {
		if (t == null || t[0] == null) {
			return;
		}
		Hotspot hotspot = (Hotspot) t[0];
		showData(hotspot);
	}

	/**
	 * The share text is the content with its HTML markup removed, and the picture is the mid-size
	 * version of the first image. Choice 0 uses the SINAWEIBO media type and choice 1 uses
	 * QQWEIBO.
	 */
	protected void showShareDialog() {
		String[] items = new String[] { "新浪微博", "腾讯微博" };
		new AlertDialog.Builder(activity).setTitle("分享微博")
				.setItems(items, new android.content.DialogInterface.OnClickListener() {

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
							AppMethod.startShareActivity(activity, imgUrl, content, null,
									MediaType.SINAWEIBO.toString());
							break;
						case 1:
							AppMethod.startShareActivity(activity, imgUrl, content, null,
									MediaType.QQWEIBO.toString());
							break;

						default:
							break;
						}
					}
				}).create().show();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (mHotspot != null) {
			// With a single image, the counter keeps the 1/1 that showData set.
			if (imgData.size() > 1) {
				pageTv.setText((position + 1) + "/" + imgData.size());
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		// Frees the gallery bitmaps, then stops and releases the player. An exception from stop or
		// release is logged and leaves the field set.
		if (mAdapter != null) {
			mAdapter.clearBitmap();
		}
		// 释放音频对象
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
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (mHotspot == null) {
			return;
		}
		List<Img> imgs = mHotspot.getImgs();
		if (imgs == null || imgs.size() <= 0) {
			return;
		}

		// Each image's large version is prefixed with the media host, and the whole set is passed
		// to the photo viewer.
		String[] names = new String[imgs.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = "http://media.example/" + imgs.get(i).getBigImg();
		}
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		intent.putExtra("imgs", names);
		activity.startActivity(intent);

	}

	class MyShareListener implements IBaiduListener {
		final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onCancel() {

		}

		@Override
		public void onComplete() {
			showToast("分享成功");
		}

		@Override
		public void onComplete(JSONObject json) {

		}

		@Override
		public void onComplete(JSONArray array) {

		}

		@Override
		public void onError(BaiduException e) {
			showToast("分享失败,请重试");
		}
	}
}
