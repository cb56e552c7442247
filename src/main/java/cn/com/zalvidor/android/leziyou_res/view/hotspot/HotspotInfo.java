/*
 * Fills and drives a detail screen for one Hotspot inside the activity held by an ActivityWrapper.
 * The constructor inflates and installs the layout and binds the widgets. showData then takes the
 * hotspot, showComment its comment and showSublist its child spots, and each hides the sections
 * whose fields are empty. Taps go through one onClick, which dials phones, opens navigation,
 * favourites, sharing and detail screens, and controls audio playback. Uncached audio is
 * downloaded on a background thread; a Handler on the constructing thread receives the result and
 * refreshes the seek bar every second while the MediaPlayer plays.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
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
 * One instance serves one screen. mHotspot is set by showData and read by the clicks, the gallery
 * callbacks and the share dialog, so those paths expect showData to have run with a non-null
 * hotspot.
 */
public class HotspotInfo extends FunctionView<Activity> implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	private TextView textMobile;
	private Button btnPlay;
	private Button btnShare;
	private TextView txtContent;
	private TextView txtPhone;
	private TextView txtPrice;
	private TextView txtTraffic;
	private TextView txtLev;

	private TextView txtPlayTime;

	private TextView txtOpenTime;

	private TextView navicatTv;
	private TextView txtJingdian;
	private TextView subInfo;
	private Gallery gallery;
	private HorizontalScrollView gridView;
	private TextView txtleadImg;
	private TextView leadImgTv;
	private SeekBar seekBarId;
	/**
	 * Null whenever nothing is loaded. onClick reads null as "fetch and start", and completion, a
	 * failed start and onDestroy all set it back to null.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Set when a play request begins and cleared when the download finishes or fails, a start
	 * fails, or playback completes. While the player is null, it stops a second tap from starting
	 * another fetch.
	 */
	private boolean isPlay;
	/**
	 * Sent by the download thread once the file is cached, with the audio path as msg.obj.
	 */
	protected static final int MUSIC_DL_FINISH = 257;//音频下载完成
	private TextView commentName;
	private TextView commentInfo;
	private RatingBar commentRb;
	private TextView pageTv;
	private View imgRlBt;
	private LinearLayout selectlayout;
	private Button btnfav;

	private ImgGralleryAdapter mAdapter;
	private List<Img> imgData = new ArrayList<Img>();
	private List<Img> midImgData = new ArrayList<Img>();
	private List<Hotspot> subList;
	private ProgressDialog proDialog;
	/**
	 * Read and set inside the download thread so only one download runs. It is cleared on the
	 * handler's thread after success or failure.
	 */
	private boolean isDownloading;// 是否正在下载
	/**
	 * Rounds per-person prices to whole numbers; formatF below keeps one decimal for the play time
	 * in hours.
	 */
	private DecimalFormat format = new DecimalFormat("0");
	private DecimalFormat formatF = new DecimalFormat("0.0");
	private Hotspot mHotspot;
	private Img leadImg;

	private RelativeLayout sceneryLyout;// 风景
	private RelativeLayout serviceLyout;// 服务
	private TextView serviceTxt;
	private TextView sceneryLTxt;
	private RelativeLayout facilityLyout;// 设施
	private TextView facilityTxt;
	private RelativeLayout coupon_layout;
	private TextView coupon;
	private RelativeLayout tipLayout;
	private TextView tipTxt;
	private RelativeLayout zjiaLayout;
	private TextView zjiaTxt;
	private ImageView zjiaImg;
	/**
	 * Message code for the seek bar refresh loop run by handler.
	 */
	private final static int MUSIC_PLAYING = 256;

	/**
	 * view must be assigned and installed as the content view before initView, because initView
	 * looks up every widget inside it.
	 */
	public HotspotInfo(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(this.view);
	}

	@Override
	public void initView(View view) {
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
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
		textMobile = (TextView) view.findViewById(R.id.mobile_id);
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
		// The image area is sized from the first value getWindowPx returns: its width is that
		// value and its height is three quarters of it minus 45. For example, 480 gives 480 by
		// 315.
		int[] displays = AppMethod.getWindowPx(activity);
		AppMethod.setLayoutHeightAndWidth(displays[0], displays[0] * 3 / 4 - 45,
				view.findViewById(R.id.img_rl));
		// The adapter is bound to imgData itself. showData later refills that same list in place
		// and notifies the adapter, so the list object must never be replaced.
		mAdapter = new ImgGralleryAdapter(activity, imgData, gallery);
		gallery.setAdapter(mAdapter);
		gallery.setOnItemSelectedListener(this);

		btnPlay.setOnClickListener(this);
		btnfav.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		txtPhone.setOnClickListener(this);
		textMobile.setOnClickListener(this);
		txtContent.setOnClickListener(this);
		gallery.setOnItemClickListener(this);
		view.findViewById(R.id.comment_layout).setOnClickListener(this);
		serviceLyout = (RelativeLayout) view.findViewById(R.id.service_layout);
		sceneryLyout = (RelativeLayout) view
				.findViewById(R.id.scenery_layout);
		serviceTxt = (TextView) view.findViewById(R.id.service_tv);
		sceneryLTxt = (TextView) view.findViewById(R.id.scenery_tv);
		facilityLyout = (RelativeLayout) view
				.findViewById(R.id.facility_layout);
		facilityTxt = (TextView) view.findViewById(R.id.facility_tv);
		coupon = (TextView) view.findViewById(R.id.coupon_text);
		coupon_layout = (RelativeLayout) view.findViewById(R.id.coupon_layout);
		tipTxt=(TextView) view.findViewById(R.id.tip_text);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		zjiaTxt=(TextView) view.findViewById(R.id.zjia_text);
		zjiaLayout= (RelativeLayout) view.findViewById(R.id.zijia_layout);
		zjiaImg = (ImageView) view.findViewById(R.id.zjia_right);
		// This listener points at onClick, which has no branch for this id, so the drive-guide row
		// does nothing until showData installs its own listener for long guides.
		zjiaLayout.setOnClickListener(this);
	}

	public void showData(Hotspot hotspot) {
		if (hotspot == null)
			return;
		mHotspot = hotspot;

		// Images with a type of 1 or 2 are moved out of the hotspot's list into tmpMidImgs. The
		// rest stay in the list and feed the gallery. For [a(1), b(1), c(0)]: a is removed at
		// index 0, i drops to -1 and returns to 0, b is now at 0 and is removed, and c stays.
		List<Img> tmpimgs = hotspot.getImgs();// 所有图片
		List<Img> tmpMidImgs 	= new ArrayList<Img>();// 中间图片
		for (int i = 0; i < tmpimgs.size(); i++) {
			Img imgEntry = tmpimgs.get(i);
			Integer typeId = imgEntry.getMerImgType();
			if (typeId != null
					&& (typeId == 1 || typeId == 2)) {
				tmpimgs.remove(i);
				tmpMidImgs.add(imgEntry);
				// stay on the same index, the next element has shifted into it
				i--;
			}
		}
		
		if (AppMethod.isEmpty(hotspot.getCoupon())) {
			coupon_layout.setVisibility(View.GONE);
		}else{
			coupon_layout.setVisibility(View.VISIBLE);
			 // Every occurrence of the midnight time text is stripped from the coupon before it is
			 // shown.
			 coupon.setText(""
						+ hotspot
								.getCoupon().replace("00:00:00", ""));
		}
		
		if (AppMethod.isEmpty(hotspot.getTips())) {
			tipLayout.setVisibility(View.GONE);
		}else{
			tipLayout.setVisibility(View.VISIBLE);
			 // The tips arrive as HTML; Html.fromHtml(...).toString() drops the markup and shows
			 // plain text.
			 tipTxt.setText(Html.fromHtml(hotspot
	                    .getTips()).toString());
		}
		if (AppMethod.isEmpty(hotspot.getDriverGuide())) {
			zjiaLayout.setVisibility(View.GONE);
		}else{
			zjiaLayout.setVisibility(View.VISIBLE);
			 zjiaTxt.setText(Html.fromHtml(hotspot.getDriverGuide()).toString());
			 // The 60-character test counts the raw guide string, markup included. Past that, an
			 // arrow is shown and a tap opens the full guide in a detail screen.
			 if (hotspot.getDriverGuide().length() > 60) {
				 zjiaImg.setVisibility(View.VISIBLE);
				 zjiaLayout.setOnClickListener(new View.OnClickListener() {
					 
					 @Override
					 public void onClick(View v) {
						 Intent intent = AppMethod.getIntentByClassName(
								 activity, "SimpleDetailActivity");
						 intent.putExtra("title", mHotspot.getName()
								 + "交通");
						 intent.putExtra("content",
								 mHotspot.getDriverGuide());
						 activity.startActivity(intent);
						 
					 }
				 });
			}
		}
		if (AppMethod.isEmpty(hotspot.getService())) {
			serviceLyout.setVisibility(View.GONE);
		}else{
			serviceLyout.setVisibility(View.VISIBLE);
			serviceTxt.setText(hotspot.getService());
		}
		
		
		if (AppMethod.isEmpty(hotspot.getFacility())) {
			facilityLyout.setVisibility(View.GONE);
		}else{
			facilityLyout.setVisibility(View.VISIBLE);
			facilityTxt.setText(hotspot.getFacility());
		}
		if (AppMethod.isEmpty(hotspot.getScenery())) {
			sceneryLyout.setVisibility(View.GONE);
		}else{
			sceneryLyout.setVisibility(View.VISIBLE);
			sceneryLTxt.setText(hotspot.getScenery());
		}
		
		
		// The middle-image strip is shown only when at least one type 1 or 2 image was found.
		// AppMethod.showMidImg fills selectlayout with those images.
		if (tmpMidImgs == null || tmpMidImgs.isEmpty()) {
			gridView.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.VISIBLE);
			if (!tmpimgs.isEmpty()) {
				AppMethod.showMidImg(selectlayout, tmpMidImgs, this, activity);
			}

		}
		if (tmpimgs == null || tmpimgs.isEmpty()) {
			imgRlBt.setVisibility(View.GONE);
		} else {
			imgRlBt.setVisibility(View.VISIBLE);
		}
		// The gallery data is replaced, and the page counter starts at the first image. For
		// example, five images give "1/5".
		if (!tmpimgs.isEmpty()) {
			imgData.clear();
			imgData.addAll(tmpimgs);
			mAdapter.notifyDataSetChanged();

			pageTv.setText("" + 1 + "/" + imgData.size());
		}
		
		// The hotspot type is checked with contains() against this comma-separated list. A type
		// such as "YINGHANG" hides the image area even when images exist.
		String jdkQr="CESUO,YIYUAN,JIAYOUZHAN,TINGCHECHANG,YINGHANG";
		if(hotspot.getType() != null && jdkQr.contains(hotspot.getType())){
			imgRlBt.setVisibility(View.GONE);
		}

		title.setText(hotspot.getName());
		if (!AppMethod.isEmpty(hotspot.getContent())) {
			view.findViewById(R.id.media_layout).setVisibility(View.VISIBLE);
			txtContent.setText(Html.fromHtml(hotspot.getContent()).toString());
		} else {
			view.findViewById(R.id.media_layout).setVisibility(View.GONE);
		}

		// The whole phone row is hidden only when both the landline and the mobile are empty;
		// otherwise each number shows only when it is present.
		if (AppMethod.isEmpty(hotspot.getLinkTel())
				&& AppMethod.isEmpty(hotspot.getBaseMobile())) {
			view.findViewById(R.id.phone_layout).setVisibility(View.GONE);
			view.findViewById(R.id.phone_line_id).setVisibility(View.GONE);
			textMobile.setVisibility(View.GONE);
			txtPhone.setVisibility(View.GONE);
		} else {
			textMobile.setText(hotspot.getBaseMobile());
			if (!AppMethod.isEmpty(hotspot.getLinkTel())) {
				// linkTel may hold several numbers separated by commas, and only the first is
				// shown and dialled. "a,b" shows "a".
				String[] tels = hotspot.getLinkTel().split(",");
				txtPhone.setText(tels[0]);
				txtPhone.setVisibility(View.VISIBLE);
			}
			if (!AppMethod.isEmpty(hotspot.getBaseMobile()))
				textMobile.setVisibility(View.VISIBLE);
		}

		// The row opens navigation only when at least one coordinate is present. Without an
		// address it shows a plain navigation prompt instead, and it is hidden when there are no
		// coordinates either.
		if (AppMethod.isEmpty(hotspot.getAddress())) {
			if (hotspot.getLagoff() != null || hotspot.getLngoff() != null) {
				navicatTv.setText("位置，导航");
				navicatTv.setOnClickListener(this);
			} else {
				navicatTv.setVisibility(View.GONE);
			}
		} else {
			navicatTv.setText("地址：" + hotspot.getAddress());
			if (hotspot.getLagoff() != null || hotspot.getLngoff() != null)
				navicatTv.setOnClickListener(this);
		}

		if (AppMethod.isEmpty(hotspot.getBusinessHour())) {
			txtOpenTime.setVisibility(View.GONE);
			view.findViewById(R.id.open_time_line_id).setVisibility(View.GONE);
		} else {
			txtOpenTime.setText("开放时间：" + hotspot.getBusinessHour());
		}

		if (AppMethod.isEmpty(hotspot.getPlaytime())) {
			txtPlayTime.setVisibility(View.GONE);
			view.findViewById(R.id.playTime_line_id).setVisibility(View.GONE);
		} else {
			// The play time is taken as minutes and shown in hours with one decimal: "90" gives
			// 1.5. A non-numeric value would throw here, since there is no catch.
			float time = Float.valueOf(hotspot.getPlaytime()) / 60;
			txtPlayTime.setText("游玩时间：" + formatF.format(time) + "小时");
		}

		// The price label depends on the type: "JQ" shows a per-ticket price, "GW" and "MS" a
		// rounded per-person price, and any other type a plain price. An exact "0" string replaces
		// the label with the free text. If the type is null, the label keeps its layout default.
		if (hotspot.getPrice() == null) {
			txtPrice.setVisibility(View.GONE);
			view.findViewById(R.id.bookPrice_line_id).setVisibility(View.GONE);
		} else {
			if (hotspot.getType() != null) {

				if (hotspot.getType().equals("JQ")) {
					txtPrice.setText("价格：" + hotspot.getPrice() + "元/票");
					if (hotspot.getPrice().equals("0")) {
						txtPrice.setText("免费");
					}

				} else if (hotspot.getType().equals("GW")
						|| hotspot.getType().equals("MS")) {
					// A non-numeric price makes Double.valueOf throw, so the catch shows the raw
					// string instead. Otherwise "35.6" is shown as "36".
					try {
						txtPrice.setText("人均："
								+ format.format(Double.valueOf(hotspot
										.getPrice())) + "元");
					} catch (Exception e) {
						e.printStackTrace();
						txtPrice.setText("人均：" + hotspot.getPrice() + "元");
					}
					if (hotspot.getPrice().equals("0")) {
						txtPrice.setText("免费");
					}

				} else {
					txtPrice.setText("价格：" + hotspot.getPrice() + "元");
					if (hotspot.getPrice().equals("0")) {
						txtPrice.setText("免费");
					}
				}
			}
		}
		if (AppMethod.isEmpty(hotspot.getTrafficGuide())) {
			view.findViewById(R.id.traffic_layout).setVisibility(View.GONE);
		} else {
			txtTraffic.setText(Html.fromHtml(hotspot.getTrafficGuide())
					.toString());
			// Traffic text under 80 characters after markup removal is shown in full with no
			// arrow. Longer text gets an arrow, and a tap opens it in a detail screen.
			if (txtTraffic.getText() != null
					&& txtTraffic.getText().length() < 80) {
				view.findViewById(R.id.traafic_right).setVisibility(View.GONE);
			} else {
				txtTraffic.setOnClickListener(this);
				view.findViewById(R.id.traafic_right).setVisibility(
						View.VISIBLE);
			}

		}

		// The branch is chosen on getStar() being non-null, but the label comes from getLev().
		// Levels 3, 4 and 5 show that many spaced "A"s. Any other level, or an exception while
		// reading it, hides the label.
		if (hotspot.getStar() != null) {
			try {
				Integer lv = Integer.valueOf(hotspot.getLev().intValue());
				switch (lv) {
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
				}
			} catch (Exception e) {
				e.printStackTrace();
				txtLev.setVisibility(View.GONE);
			}
		} else {
			txtLev.setVisibility(View.GONE);
		}

		// The audio path rides on the button's tag, and onClick reads it back from there when the
		// player is still null.
		if (!AppMethod.isEmpty(hotspot.getAudio())) {
			btnPlay.setTag(hotspot.getAudio());
			btnPlay.setOnClickListener(this);
			seekBarId.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					if (mediaPlayer!=null) {
						// The seek bar's max is set to the duration in milliseconds, so its
						// progress can be passed straight to seekTo.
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
			seekBarId.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
			TextView tv = (TextView) view.findViewById(R.id.tv);
			tv.setCompoundDrawables(null, null, null, null);
		}

		// leadImg is never assigned here, so this branch hides the lead image label and the
		// open-time divider on each call.
		if (leadImg == null) {
			leadImgTv.setVisibility(View.GONE);
			view.findViewById(R.id.open_time_line_id).setVisibility(View.GONE);
		}
		// The content container is made visible only after all the fields are filled.
		view.findViewById(R.id.content).setVisibility(View.VISIBLE);
	}

	/**
	 * No comment at all, or a comment whose id is -1, both show only the "no comment" note. For a
	 * real comment, each missing part is hidden on its own.
	 */
	public void showComment(Comment comment) {
		if (comment == null) {
			commentRb.setVisibility(View.GONE);
			commentName.setVisibility(View.GONE);
			commentInfo.setVisibility(View.GONE);
			view.findViewById(R.id.no_comment_info).setVisibility(View.VISIBLE);
		} else if (comment.getId() != null && comment.getId() == -1) {
			commentRb.setVisibility(View.GONE);
			commentName.setVisibility(View.GONE);
			commentInfo.setVisibility(View.GONE);
			view.findViewById(R.id.no_comment_info).setVisibility(View.VISIBLE);
		} else {
			if (!AppMethod.isEmpty(comment.getContent())) {
				commentInfo.setText(comment.getContent());
				view.findViewById(R.id.no_comment_info).setVisibility(
						View.GONE);
			} else {
				commentInfo.setVisibility(View.GONE);
				view.findViewById(R.id.no_comment_info).setVisibility(
						View.VISIBLE);
			}
			if (!AppMethod.isEmpty(comment.getTitle()))
				commentName.setText(comment.getTitle() + "");
			else {
				commentName.setVisibility(View.GONE);
			}
			if (comment.getScore() != null) {
				// The rating bar gets only the whole-number part of the score, so 4.7 shows as 4.
				commentRb.setRating(comment.getScore().intValue());
			} else {
				commentRb.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Child spot names are joined with "-", so [A, B, C] becomes "A-B-C". The list is kept in
	 * subList so that a tap on the row can hand it to the list screen.
	 */
	public void showSublist(List<Hotspot> list) {
		StringBuffer sb = new StringBuffer();
		if (list != null && !list.isEmpty()) {
			view.findViewById(R.id.spot_layout).setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				Hotspot hotspot = list.get(i);
				if (i == 0)
					sb.append(hotspot.getName());
				else
					sb.append("-").append(hotspot.getName());
			}
		} else {
			view.findViewById(R.id.spot_layout).setVisibility(View.GONE);
			txtJingdian.setVisibility(View.GONE);
		}
		subInfo.setText(sb.toString());
		view.findViewById(R.id.spot_layout).setOnClickListener(this);
		subList = list;
	}

	/**
	 * The parameter is not used; both buttons stay bound to this class's own onClick.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		btnfav.setOnClickListener(this);
		btnShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Views are told apart by id. Every branch that opens a detail or comment screen reads
		// mHotspot.
		if (v.getId() == R.id.address_id) {
			intent = AppMethod.getIntentByClassName(activity, "NavigatActivity");
			intent.putExtra("type", 1);
			intent.putExtra("hotspot", mHotspot);
			this.activity.startActivity(intent);
		} else if (v.getId() == R.id.mobile_id) {
			StartSystemActivity.callNum(activity, textMobile.getText()
					.toString());
		} else if (v.getId() == R.id.phone_id) {
			StartSystemActivity.callNum(activity, txtPhone.getText()
					.toString());
		} else if (v.getId() == R.id.fav_bt) {
			activityWrapper.invoke("addFav", null);
		} else if (v.getId() == R.id.share_bt) {
			showShareDialog();
		} else if (v.getId() == R.id.play_bt) {
			// Playback works as a small state machine. With no player and no pending request, it
			// fetches or plays the audio. A playing player pauses, and a paused one resumes.
			if (mediaPlayer == null) {
				if (!isPlay) {
					String mediaPath = (String) v.getTag();
					playMusic(mediaPath);
				}
			} else {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					btnPlay.setBackgroundResource(R.drawable.start_play_bt);
				} else {
					mediaPlayer.start();
					btnPlay.setBackgroundResource(R.drawable.pause_bt);
					// The refresh loop stops by itself once the player is paused, so resuming must
					// send one message to restart it.
					handler.sendEmptyMessage(MUSIC_PLAYING);
				}
			}
		} else if (v.getId() == R.id.comment_layout) {
			intent = AppMethod.getIntentByClassName(activity,
					"AddCommentActivity");
			intent.putExtra("hotId", mHotspot.getId());
			intent.putExtra("title", mHotspot.getName());
			activity.startActivity(intent);
		} else if (v.getId() == R.id.traffic_info_tv) {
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
					"CacheHotspotListActivity");
			// The child list goes through AppCache under "subList" rather than the intent, and the
			// list screen is started right after.
			AppCache.put("subList", subList);
			activity.startActivity(intent);
		}
	}

	/**
	 * The Handler is created without a Looper, so it runs on the thread that built this object.
	 * That is how download results and the refresh loop reach the widgets.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MUSIC_PLAYING:
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					// Each message copies the duration and position in milliseconds to the seek
					// bar, then schedules the next message one second later. The loop ends as soon
					// as the player is null or not playing.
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
			case MUSIC_DL_FINISH:// 音频下载完成
				// The download thread sends this only on success. The dialog is closed, playback
				// starts from the cached path, and both flags are cleared.
				proDialog.dismiss();
				String audioPath = String.valueOf(msg.obj);
				startPlayMusic(audioPath);
				isPlay = false;
				isDownloading = false;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 开始播放音频
	 */
	private void startPlayMusic(String audioPath) {
		// A player left from an earlier run is reused. The button switches to the pause image
		// before preparing, so each failure path has to restore it.
		if (mediaPlayer == null) {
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
			// On any setup error the player is released and the state goes back to idle, so the
			// next tap starts over through playMusic.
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
		// When playback completes, the player is released and set to null, so the next tap goes
		// through playMusic again and finds the file already cached.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer.release();
				mediaPlayer = null;
				isPlay = false;
			}
		});
	}

	/**
	 * Expects mediaPlayer to be non-null; it is called only from startPlayMusic after the player
	 * has been created.
	 */
	private void releaseFailedPlayer() {
		mediaPlayer.release();
		mediaPlayer = null;
		isPlay = false;
		btnPlay.setBackgroundResource(R.drawable.start_play_bt);
	}

	/**
	 * 播放音频
	 */
	private void playMusic(final String audioPath) {
		// isPlay is set first so that further taps are ignored while the file is checked or
		// downloaded.
		isPlay = true;
		if (audioPath == null) {
			Toast.makeText(activity, "暂无音频", Toast.LENGTH_LONG).show();
		} else {
			// The local cache path is derived from the audio path. If that file exists, playback
			// starts at once; otherwise a progress dialog is shown and the file is fetched.
			File audioFile = new File(PathManager.getAudioPath(audioPath));
			Log.w("path", PathManager.getAudioPath(audioPath));
			// 判断音频是否存在，不存在则下载再播放
			if (audioFile.exists()) {
				startPlayMusic(audioPath);
			} else {// 音频不存在
				proDialog = new ProgressDialog(activity, 0);
				proDialog.setMessage("正在下载音频...");
				proDialog.show();
				// The download runs on a plain thread because it blocks on network I/O. Results go
				// back through handler rather than touching views here.
				new Thread() {
					public void run() {
						try {
							if (!isDownloading) {
								isDownloading = true;// 正在下载

								Log.w("audio_url", "http://www.guide-server.example/" + audioPath);
								FileUtil.downloadForCache("http://www.guide-server.example/" + audioPath,
										PathManager.getAudioPath("http://www.guide-server.example/"
												+ audioPath));
								// The original relative path is sent as msg.obj, and the finish
								// case of handleMessage passes it to startPlayMusic.
								handler.sendMessage(handler.obtainMessage(
										MUSIC_DL_FINISH, audioPath));
							}
						} catch (IOException e) {
							e.printStackTrace();
							// On an I/O error the dialog and both flags are reset on the handler's
							// thread, so the user can tap play again.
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

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {

		// The varargs overload forwards to the typed showData. It returns when the array or its
		// first element is null and ignores any further arguments.
		if (t == null || t[0] == null) {
			return;
		}
		Hotspot hotspot = (Hotspot) t[0];
		showData(hotspot);
	}

	/**
	 * 显示对话框
	 */
	protected void showShareDialog() {
		// Two share targets are offered. Item 0 and item 1 map to the two MediaType values below,
		// and any other index does nothing.
		final String[] items = new String[] { "新浪微博", "腾讯微博" };

		new  AlertDialog.Builder(activity)
				.setTitle("分享微博")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The hotspot content is shared as plain text with its HTML markup
						// removed.
						String info = mHotspot.getContent();
						if (!AppMethod.isEmpty(info)) {
							info = Html.fromHtml(info)
									.toString();
						}

						// The first image's middle-size file, resolved to its local path, is used
						// as the share icon. With no images, the icon stays null.
						String icon = null;
						List<Img> imgs = mHotspot.getImgs();
						if (imgs != null && imgs.size() > 0)
							icon = imgs.get(0).getMidImg();
						switch (which) {
						case 0:
							AppMethod.startShareActivity(activity, null, info,
									PathManager.getImgLocalPath(icon),
									MediaType.SINAWEIBO.toString());
							break;
						case 1:
							AppMethod.startShareActivity(activity, null, info,
									PathManager.getImgLocalPath(icon),
									MediaType.QQWEIBO.toString());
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
		// The page label is updated only for galleries with more than one image, so a single image
		// keeps the "1/1" set by showData.
		if (mHotspot == null)
			return;
		if (imgData.size() > 1)
			pageTv.setText("" + (position + 1) + "/" + imgData.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		// Frees gallery bitmaps and the player. An error during stop is only logged, and the
		// player is still released.
		if (mAdapter != null)
			mAdapter.clearBitmap();
		if (mediaPlayer != null) {
			try {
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
		if (mHotspot == null)
			return;
		// Big-image URLs are built from the server base address plus each image's big-image path.
		// The tapped position is passed as the start index, so it must line up with the order of
		// this list.
		List<Img> tempImgs = mHotspot.getImgs();
		if (tempImgs != null && tempImgs.size() > 0) {
			String[] imgUrls = new String[tempImgs.size()];
			for (int i = 0; i < imgUrls.length; i++) {
				imgUrls[i] = "http://www.guide-server.example/" + tempImgs.get(i).getBigImg();
			}
			Intent intent = AppMethod.getIntentByClassName(activity,
					"PhotoViewPagerActivity");
			intent.putExtra("imgs", imgUrls);
			intent.putExtra("index", position);
			activity.startActivity(intent);
		}
	}

	/*
	 * 分享结果监控
	 */
	class MyShareListener implements IBaiduListener {

		/**
		 * Share callbacks may arrive off the main thread, so each toast is posted to a Handler on
		 * the main Looper.
		 */
		final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onCancel() {
		}

		@Override
		public void onError(final BaiduException error) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					showToast(error.toString());
					error.printStackTrace();
				}
			});
		}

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
		public void onComplete(JSONObject arg0) {

		}

		@Override
		public void onComplete(JSONArray arg0) {
		}

	}

}
