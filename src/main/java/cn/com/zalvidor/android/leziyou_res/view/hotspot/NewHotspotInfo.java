/*
 * Shows one hotspot's detail screen. showData passes the first argument to showHotspot, which
 * fills an image gallery and the room, goods, sales, food and relax sections, plus price, phone,
 * address and text blocks, and hides every section whose data is empty. Taps on section items and
 * text fields start other screens, looked up by class-name string through AppMethod, and pass them
 * the hotspot plus a showType code. The audio guide is downloaded on a background thread when it
 * is not stored locally; a Handler brings download completion back to its own thread, then a
 * MediaPlayer plays the file. showComment reads mHotspot, so showHotspot must run first.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.FoodAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.GoodsAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.RelaxAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.RoomAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.SalesInfoAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.leziyou_res.domain.Food;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.view.baseview.MyGridView;
import cn.com.zalvidor.android.leziyou_res.view.baseview.MyListView;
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

public class NewHotspotInfo extends FunctionView<Activity> implements View.OnClickListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
	
	private ImageView btnPlay;
	private ProgressDialog proDialog;
	private Button btnfav;
	/**
	 * packTv shows the parking count, tipTxt the tips text, and navicatTv the address, which opens
	 * the navigation screen when tapped.
	 */
	private TextView packTv, tipTxt, tvCommentCount, navicatTv;;
	private TextView txtContent,txtPhone;
	private TextView pageTv;
	private TextView txtPrice;
	private TextView txtTraffic;
	private HorizontalScrollView gridView,layoutService;
	/**
	 * Backing list of the gallery adapter: showHotspot refills it in place, so the adapter created
	 * in initView keeps the same list reference.
	 */
	private List<Img> imgData = new ArrayList<Img>();
	private List<Img> midImgData= new ArrayList<Img>();
	private Img leadImg;
	private ImgGralleryAdapter mAdapter;
	private TextView commentInfo,commentName;
	private RatingBar commentRb;
	private List<Hotspot> subList;
	private MyGridView gridRoom,gridFood,gridRelax,gridSales;
	private MyListView gridGoods;
	private Gallery gallery;
	private LinearLayout selectlayout;
	private MediaPlayer mediaPlayer;
	protected static final int MUSIC_DL_FINISH = 257;
	private static final int MUSIC_PLAYING = 256;
    /**
     * Set as soon as a first play attempt starts and cleared on completion, failure or download
     * end; onClick checks it so repeated taps before a player exists do not start a second
     * download.
     */
    private boolean isPlay;
	/**
	 * Guards the download thread so only one download runs at a time, even if playMusic is entered
	 * twice before the first download ends.
	 */
	private boolean isDownloading;
	private Hotspot mHotspot;
	private View imgRlBt;
	private DecimalFormat format = new DecimalFormat("0");
	private DecimalFormat formatF = new DecimalFormat("0.0");
	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that builds this view; the download thread only posts to it and never touches views
	 * directly.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// A once-a-second tick that re-queues itself only while the player reports it is
			// playing, so the loop ends on its own after a pause or once playback finishes.
			case MUSIC_PLAYING:
				if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							handler.sendEmptyMessage(MUSIC_PLAYING);
						}
					}, 1000);
				}
				break;
			// Sent by the download thread with the audio path in msg.obj. Playback starts here, on
			// the handler's thread, after the progress dialog is closed. Both flags are then reset
			// so later taps go through the pause and resume branch.
			case MUSIC_DL_FINISH:
				proDialog.dismiss();
				startPlayMusic(String.valueOf(msg.obj));
				isPlay = false;
				isDownloading = false;

				break;
			}
		}
	};
	
	/**
	 * The layout is inflated and set as the activity's content, then the base class's common views
	 * are set up, then this screen's own views are looked up from the same root.
	 */
	public NewHotspotInfo(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_xianju_info, null);
		activity.setContentView(view);;
		initCommenView();
		initView(view);
	}
	
	@Override
	public void initView(View v) {
		gridView = (HorizontalScrollView) v.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) v.findViewById(R.id.select_layout_id);
		btnfav = (Button) v.findViewById(R.id.fav_bt);
		pageTv = (TextView) v.findViewById(R.id.page_id);
		txtPrice = (TextView) v.findViewById(R.id.price_id);
		txtContent = (TextView) v.findViewById(R.id.intro_tv);
		txtPhone = (TextView) v.findViewById(R.id.phone_tv);
		navicatTv = (TextView) v.findViewById(R.id.address_tv);
		txtTraffic = (TextView) v.findViewById(R.id.traffic_info);
		packTv = (TextView) v.findViewById(R.id.park_info);
		imgRlBt = v.findViewById(R.id.img_rl);
		layoutService = (HorizontalScrollView) v.findViewById(R.id.service_layout);
		btnPlay = (ImageView) v.findViewById(R.id.btn_media);
		tvCommentCount = (TextView) v.findViewById(R.id.dingp_count);
		gridFood = (MyGridView) v.findViewById(R.id.food_grid);
		gridRelax = (MyGridView) v.findViewById(R.id.youhwan_grid);
		gridRoom = (MyGridView) v.findViewById(R.id.room_grid);
		gridSales = (MyGridView) v.findViewById(R.id.youhui_grid);
		gridGoods = (MyListView) v.findViewById(R.id.goods_grid);
		commentInfo = (TextView) v.findViewById(R.id.comment_info);
		commentName = (TextView) v.findViewById(R.id.comment_tv);
		commentRb = (RatingBar) v.findViewById(R.id.rating_id);
		gallery = (Gallery) v.findViewById(R.id.gallery_img_id);
		// The image area is sized from the window width: for a width of 720 px the height is
		// 720*3/4-45 = 495 px.
		int[] wh = AppMethod.getWindowPx(activity);
		AppMethod.setLayoutHeightAndWidth(wh[0], wh[0]*3/4-45, v.findViewById(R.id.img_rl));
		mAdapter = new ImgGralleryAdapter(activity, imgData, gallery);
		gallery.setAdapter(mAdapter);
		// Selection events update the page counter in onItemSelected, and click events open the
		// full-screen pager in onItemClick.
		gallery.setOnItemSelectedListener(this);
		btnfav.setOnClickListener(this);
		txtPhone.setOnClickListener(this);
		txtContent.setOnClickListener(this);
		txtTraffic.setOnClickListener(this);
		gallery.setOnItemClickListener(this);
		navicatTv.setOnClickListener(this);
		v.findViewById(R.id.comment_layout).setOnClickListener(this);
		tipTxt = (TextView) v.findViewById(R.id.tip_info);
	}
	
	
	
	
	/**
	 * A null hotspot leaves the screen untouched. Otherwise the hotspot is stored in mHotspot for
	 * the click handlers, the comment view and sharing, and every section is shown or hidden
	 * according to its data.
	 */
	public void showHotspot(Hotspot h) {
		if(h==null){
			return;
		}
		this.mHotspot = h;
		if(!AppMethod.isEmpty(h.getName()))
			setTitle(h.getName());
		
		List<Img> imgList = h.getImgs();
		final List<Img> midList = new ArrayList<Img>();
		if(imgList!=null&&!imgList.isEmpty()){
			// Images of type 1 or 2 are removed from the hotspot's own image list, so only the
			// remaining ones reach the gallery. For types [1, null, 2, 3] the loop removes index
			// 0, steps back, keeps the null-type entry, removes type 2, and ends with [null, 3].
			for (int i=0;i<imgList.size();i++) {
				Img img = imgList.get(i);
				Integer  imgType = img.getMerImgType();
				if(imgType!=null){
					if(imgType==1||imgType==2){
						imgList.remove(i);
						// stay on the same index, the next element has moved into it
						i--;
						midList.add(img);
					}
				}
			}
		}
		// The whole image area is hidden when no gallery image is left after filtering, including
		// when the hotspot has no image list at all.
		if(imgList==null||imgList.isEmpty()){
			imgRlBt.setVisibility(View.GONE);
		}else{
			imgRlBt.setVisibility(View.VISIBLE);
			
		}
		
		// imgData is replaced only when there are images, so an empty list leaves the earlier
		// gallery contents in place behind the hidden area.
		if(imgList!=null&&!imgList.isEmpty()){
			imgData.clear();
			imgData.addAll(imgList);
			mAdapter.notifyDataSetChanged();
			// The total count is shown first; onItemSelected later changes it to a
			// "position/total" form when there is more than one image.
			pageTv.setText(imgData.size()+"");
		}
		if(!AppMethod.isEmpty(h.getAudio())){
			// The audio path is kept on the button's tag; onClick reads it back from there when
			// the button is first tapped.
			btnPlay.setTag(h.getAudio());
			btnPlay.setVisibility(View.VISIBLE);
			btnPlay.setOnClickListener(this);
		}else{
			btnPlay.setVisibility(View.GONE);
		}
		final Hotspot hotspot = h;
		//先显示房型
		final List<RoomType> roomTypes = h.getRoomTypes();
		if(roomTypes!=null&&!roomTypes.isEmpty()){
			if("NJL".equals(h.getType())){
				
			}
		 RoomAdapter adapter = new RoomAdapter(activity,roomTypes,gridRoom,0,h);
			gridRoom.setAdapter(adapter);
			gridRoom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The tapped room type gets a quantity of "1" and the whole list is stored
					// back on the hotspot, so the product list screen receives the hotspot with
					// that selection. The merchant must be non-null, because its id is read for
					// the extra.
					RoomType roomType =  (RoomType) roomTypes.get(arg2);
					roomType.setNum("1");
					hotspot.setRoomTypes(roomTypes);
					Intent intent = AppMethod.getIntentByClassName(activity, "ProductXjListActivity");
					intent.putExtra("hotspot", hotspot);
					intent.putExtra("showType", 2);
					intent.putExtra("title",hotspot.getName());
					intent.putExtra("merchantId", hotspot.getMerchant().getId()+"");
					activity.startActivity(intent);
				}
			});
			view.findViewById(R.id.layout_room).setVisibility(View.VISIBLE);
			view.findViewById(R.id.room_line).setVisibility(View.VISIBLE);

		}else{
			view.findViewById(R.id.layout_room).setVisibility(View.GONE);
			view.findViewById(R.id.room_line).setVisibility(View.GONE);
		}
		
		//再显示商品
		final List<Goods> goodsList = h.getGoodsList();
		if(goodsList!=null&&!goodsList.isEmpty()){
			 GoodsAdapter adapter = new GoodsAdapter(activity,goodsList,gridGoods,h);
			gridGoods.setAdapter(adapter);
			gridGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Unlike the room and sales handlers, the hotspot's goods list is replaced by
					// a one-item list holding only the tapped goods. Later taps still index the
					// original goodsList captured here, so positions stay valid.
					Goods goods = goodsList.get(arg2);
					goods.setNum("1");
					List<Goods> goodsList2 = new ArrayList<Goods>();
					goodsList2.add(goods);
					hotspot.setGoodsList(goodsList2);
					Intent intent = AppMethod.getIntentByClassName(activity, "GoodsInfoActivity");
					intent.putExtra("hotspot", hotspot);
					intent.putExtra("showType", 3);
					intent.putExtra("title", hotspot.getName());
					intent.putExtra("merchantId", hotspot.getMerchant().getId()+"");
					activity.startActivity(intent);
				
				}
			});
			view.findViewById(R.id.layout_goods).setVisibility(View.VISIBLE);
			
		}else{
			view.findViewById(R.id.layout_goods).setVisibility(View.GONE);
		}

		//再显示优惠信息
		final List<SalesInfo> salesList = h.getSalesInfos();
		if(salesList!=null&&!salesList.isEmpty()){
			 SalesInfoAdapter adapter = new SalesInfoAdapter(activity,salesList,gridSales,h);
			gridSales.setAdapter(adapter);
			gridSales.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Same flow as a room tap, with showType 0 for sales entries; the list of the
					// tapped entry is stored back on the hotspot before the screen starts.
					SalesInfo roomType = salesList.get(arg2);
					roomType.setNum("1");
					hotspot.setSalesInfos(salesList);
					Intent intent = AppMethod.getIntentByClassName(activity, "ProductXjListActivity");
					intent.putExtra("hotspot", hotspot);
					intent.putExtra("showType", 0);
					intent.putExtra("title",hotspot.getName());
					intent.putExtra("merchantId", hotspot.getMerchant().getId()+"");
					activity.startActivity(intent);
				}
			});
			view.findViewById(R.id.layout_youhui).setVisibility(View.VISIBLE);
			view.findViewById(R.id.youhui_line).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.layout_youhui).setVisibility(View.GONE);
			view.findViewById(R.id.youhui_line).setVisibility(View.GONE);
		}
	
		//显示特色美食
		final List<Food> foodList = h.getFoods();
		if(foodList!=null&&!foodList.isEmpty()){
			 // Food items get an adapter but no click handler, so the grid only displays them.
			 FoodAdapter adapter = new FoodAdapter(activity,foodList,gridFood);
			gridFood.setAdapter(adapter);
			view.findViewById(R.id.layout_food).setVisibility(View.VISIBLE);
			view.findViewById(R.id.food_line).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.layout_food).setVisibility(View.GONE);
			view.findViewById(R.id.food_line).setVisibility(View.GONE);
		}
		
		//显示休闲玩乐
		final List<Relax> relaxList = h.getRelaxs();
		if(relaxList!=null&&!relaxList.isEmpty()){
			 RelaxAdapter adapter = new RelaxAdapter(activity,relaxList,gridRelax,h);
			gridRelax.setAdapter(adapter);
			
			gridRelax.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Relax items open the product list with showType 1 after the tapped item's
					// quantity is set to "1".
					Relax relax = relaxList.get(arg2);
					relax.setNum("1");
					hotspot.setRelaxs(relaxList);
					
					Intent intent = AppMethod.getIntentByClassName(activity, "ProductXjListActivity");
					intent.putExtra("hotspot", hotspot);
					intent.putExtra("showType", 1);
					intent.putExtra("title", hotspot.getName());
					intent.putExtra("merchantId", hotspot.getMerchant().getId()+"");
					activity.startActivity(intent);
				}
			});
			view.findViewById(R.id.layout_youwan).setVisibility(View.VISIBLE);
			view.findViewById(R.id.youwan_line).setVisibility(View.VISIBLE);
		}else{
			view.findViewById(R.id.layout_youwan).setVisibility(View.GONE);
			view.findViewById(R.id.youwan_line).setVisibility(View.GONE);
		}
	
		
		
		//设置价格
		if("NJL".equals(h.getType())){
			txtPrice.setText("支持手机下单预定");
			view.findViewById(R.id.price_tag).setVisibility(View.GONE);
		}else{
			if(!AppMethod.isEmpty(h.getPrice())){
				if(h.getPrice().equals("0")){
					txtPrice.setText("免费");
					view.findViewById(R.id.price_tag).setVisibility(View.GONE);

				}else{
					txtPrice.setText(h.getPrice());
					view.findViewById(R.id.price_tag).setVisibility(View.VISIBLE);

				}
			}else{
				txtPrice.setText("免费");
				view.findViewById(R.id.price_tag).setVisibility(View.GONE);

			}
		}
		
		// When there is no phone number the field and its divider are hidden, and onClick's phone
		// branch also checks for an empty number before dialling.
		if(!AppMethod.isEmpty(h.getLinkTel())){
			txtPhone.setText(h.getLinkTel());
		}else{
			txtPhone.setVisibility(View.GONE);
			view.findViewById(R.id.phone_line).setVisibility(View.GONE);
		}
		
		
		//显示综合评分
		 if(h.getRecommendIndex()!=null){
			 // This first rating comes from the recommend index; showComment may later overwrite
			 // it with the average score.
			 commentRb.setRating(h.getRecommendIndex());
		 }else{
			 commentRb.setVisibility(View.GONE);
		 }
		//显示地址
		if(!AppMethod.isEmpty(h.getAddress())){
			navicatTv.setText(h.getAddress());
		}else{
			navicatTv.setVisibility(View.GONE);
			view.findViewById(R.id.address_line).setVisibility(View.GONE);
		}
		
		//显示景点简介
		if(!AppMethod.isEmpty(h.getContent())){

			// HTML markup is stripped to plain text for the short preview; tapping it opens the
			// full content, not the stripped form.
			txtContent.setText(Html.fromHtml(h.getContent()).toString());
		}else{
			txtContent.setVisibility(View.GONE);
			view.findViewById(R.id.intro_tag).setVisibility(View.GONE);
			view.findViewById(R.id.intro_line).setVisibility(View.GONE);
		}
		
		//显示设施
		if(AppMethod.isEmpty(h.getRoom_facilities())){
			layoutService.setVisibility(View.GONE);
			view.findViewById(R.id.service_line).setVisibility(View.GONE);
		}
		
		if(!AppMethod.isEmpty(h.getTrafficGuide())){
			txtTraffic.setText("交通指南："+Html.fromHtml(h.getTrafficGuide()).toString());
		}else{
			txtTraffic.setVisibility(View.GONE);
		}
		
	
		if(!AppMethod.isEmpty(h.getParking_num())){
			packTv.setText("停车位："+h.getParking_num()+"个");
		}else{
			packTv.setVisibility(View.GONE);
		}
		// The "more info" block is hidden only when traffic guide, tips and parking count are all
		// empty; any one of them keeps it visible.
		if(AppMethod.isEmpty(h.getTrafficGuide())&&AppMethod.isEmpty(h.getTips())&&AppMethod.isEmpty(h.getParking_num())){
			view.findViewById(R.id.layout_more_info).setVisibility(View.GONE);
		}
		 
		if(!AppMethod.isEmpty(h.getTips())){
			tipTxt.setText("友情提示："+Html.fromHtml(h.getTips()));
			tipTxt.setVisibility(View.VISIBLE);
		}else{
			tipTxt.setVisibility(View.GONE);
		}
		System.out.println("haha NewHotspotInfo tips:"+h.getTips());
	
	}

	public void showSublist(List<Hotspot> subList2) {
		StringBuffer sb = new StringBuffer();
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		btnfav.setOnClickListener(this);
	}

	/**
	 * A first comment whose id is -1 is treated the same as an empty or null list: the rating and
	 * comment text are hidden and the no-comment notice appears. Otherwise the count is the size
	 * of the given list, and avg_score must parse as a float to replace the rating.
	 */
	public void showComment(List<Comment> clist) {
		if(clist!=null&&!clist.isEmpty()){
			Comment c = clist.get(0);
			if(c.getId()!=null&&c.getId()==-1){
				commentRb.setVisibility(View.GONE);
				commentName.setVisibility(View.GONE);
				commentInfo.setVisibility(View.GONE);     
				view.findViewById(R.id.no_comment_info).setVisibility(View.VISIBLE);
			}else{ 
				commentInfo.setText(clist.size()+"人点评");
				commentInfo.setVisibility(View.VISIBLE);
				commentName.setVisibility(View.GONE);
				if(!AppMethod.isEmpty(mHotspot.getAvg_score())){
					commentRb.setRating(Float.valueOf(mHotspot.getAvg_score()));
				}
			}
		}else{
			commentRb.setVisibility(View.GONE);
			commentName.setVisibility(View.GONE);
			commentInfo.setVisibility(View.GONE);     
			view.findViewById(R.id.no_comment_info).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.address_tv){
			Intent intent = AppMethod.getIntentByClassName(activity, "NavigatActivity");
			intent.putExtra("type", 1);
			intent.putExtra("hotspot", mHotspot);
			activity.startActivity(intent);
		}else if(v.getId()==R.id.rating_id){
			Intent intent = AppMethod.getIntentByClassName(activity, "AddCommentActivity");
			intent.putExtra("hotId", mHotspot.getId());
			intent.putExtra("title", mHotspot.getName());
			activity.startActivity(intent);
		}else if(v.getId() == R.id.fav_bt){
			activityWrapper.invoke("addFav", null);
		}else if(v.getId() == R.id.share_bt ){
			showShareDialog();
		}else if(v.getId() == R.id.btn_media){	
			// With no player yet, the first tap starts playMusic unless an attempt is already
			// under way. Once a player exists, taps switch between pause and resume, and resuming
			// restarts the once-a-second handler tick.
			if(mediaPlayer==null){
				if(!isPlay){
				String url = (String) v.getTag();
				playMusic(url);		
				}
			}else{
				if(mediaPlayer.isPlaying()){
					mediaPlayer.pause();
					btnPlay.setImageResource(R.drawable.media_play);
				}else{
					mediaPlayer.start();
					btnPlay.setImageResource(R.drawable.pause_bt);
					handler.sendEmptyMessage(MUSIC_PLAYING);
				}
			}
			
		}else if(v.getId() == R.id.comment_layout){
			Intent intent = AppMethod.getIntentByClassName(activity, "AddCommentActivity");
			intent.putExtra("hotId", mHotspot.getId());
			intent.putExtra("title", mHotspot.getName());
			activity.startActivity(intent);
		}else if(v.getId()==R.id.traffic_info){
			Intent intent = AppMethod.getIntentByClassName(activity, "SimpleDetailActivity");
			intent.putExtra("title",mHotspot.getName()+"交通");
			intent.putExtra("content", mHotspot.getTrafficGuide());
			activity.startActivity(intent);
		}else if(v.getId()==R.id.intro_tv){
			Intent intent = AppMethod.getIntentByClassName(activity, "SimpleDetailActivity");
			intent.putExtra("title",mHotspot.getName()+"简介");
			intent.putExtra("content", mHotspot.getContent());
			activity.startActivity(intent);
		}else if(v.getId() == R.id.spot_layout){
			Intent intent = AppMethod.getIntentByClassName(activity, "CacheHotspotListActivity");
			AppCache.put("subList", subList);
			activity.startActivity(intent);
		} else if(v.getId() == R.id.phone_tv){
			if(mHotspot!=null&&!AppMethod.isEmpty(mHotspot.getLinkTel())){
			StartSystemActivity.callNum(activity, mHotspot.getLinkTel());
			}
		}
	}

	/**
	 * Reuses an existing player or creates one. Errors from setDataSource or prepare are
	 * printed, the player is released and the button shows the play icon again.
	 */
	private void startPlayMusic(String url){
		// The button shows the pause icon before prepare. If setDataSource or prepare fails,
		// releasePlayer puts the play icon back. prepare is synchronous, so a large file holds up
		// the calling thread until it is ready.
		if(mediaPlayer==null){
			mediaPlayer = new MediaPlayer();
		}
		btnPlay.setImageResource(R.drawable.pause_bt);
		try {
			mediaPlayer.setDataSource(PathManager.getAudioPath(url));
			mediaPlayer.prepare();
			mediaPlayer.start();
			handler.sendEmptyMessage(MUSIC_PLAYING);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			releasePlayer();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releasePlayer();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			releasePlayer();
			return;
		}
		// Registered only after a successful start; on completion the player is released and
		// nulled, so the next tap takes the download-or-play path again.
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
	 * Assumes mediaPlayer is non-null; it is only called from startPlayMusic, which has just
	 * created or reused the player.
	 */
	private void releasePlayer(){
		mediaPlayer.release();
		mediaPlayer = null;
		isPlay = false;
		btnPlay.setImageResource(R.drawable.media_play);
	}
	
	private void playMusic(final String audioPath){
		// isPlay is set before any check so onClick ignores further taps while the file is being
		// prepared or downloaded.
		isPlay = true;
		if(audioPath==null){
			Toast.makeText(activity, "暂无音频", Toast.LENGTH_LONG).show();
			return;
		}
		File file = new File(PathManager.getAudioPath(audioPath));
		Log.w("path", PathManager.getAudioPath(audioPath));
		// A locally stored file plays at once on the calling thread; otherwise a progress dialog
		// stays up until the download thread reports success or failure.
		if(file.exists()){
			startPlayMusic(audioPath);
		}else{
			proDialog = new ProgressDialog(activity,0);
			proDialog.setMessage("正在下载音频...");
			proDialog.show();
			new Thread(){
				@Override
				public void run() {
					try {
						// A second thread that finds a download already running does nothing, so
						// the dialog it opened is only closed by the first thread's finish or
						// error message.
						if(!isDownloading){
							isDownloading = true;
							Log.w("audio_url", "http://www.travelguide.example/"+audioPath);
							FileUtil.downloadForCache("http://www.travelguide.example/"+audioPath, PathManager.getAudioPath("http://www.travelguide.example/"+audioPath));
							handler.sendMessage(handler.obtainMessage(MUSIC_DL_FINISH, audioPath)); 
						}
					} catch (IOException e) {
						e.printStackTrace();
						isDownloading = false;
						handler.post(new Runnable() {
							@Override
							public void run() {
								proDialog.dismiss();
								isPlay = false;
							}
						});
					}
				}
				
			}.start();						
			}
	}

	@Override
	public <T> void showData(T... t) {
		// Returns early for a null array or a null first element; only t[0] is used, and it must
		// be a Hotspot.
		if(t==null||t[0]==null)
			return;
	
		final Hotspot xianju =(Hotspot) t[0];
		showHotspot(xianju);

	}

	/**
	 * 分享
	 */
	protected void showShareDialog(){ 

		
		// The item index chosen in the dialog selects the share target: 0 uses the Sina Weibo
		// media type and 1 the Tencent Weibo type. Both share the HTML-stripped content and the
		// local copy of the first image's mid-size picture, or a null image path when there are no
		// images.
		final String[] items = new String[]{"新浪微博","腾讯微博"};
		AlertDialog ad =  new AlertDialog.Builder(activity).setTitle("分享微博").setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String content = mHotspot.getContent();
				if(!AppMethod.isEmpty(content)){
					content = Html.fromHtml(content).toString();
				}
				String imgPath = null;
				List<Img> imgs = mHotspot.getImgs();
				if(imgs!=null&&imgs.size()>0){
					imgPath = imgs.get(0).getMidImg();
				}
				switch(which){
				case 0:
					AppMethod.startShareActivity(activity,null, content, PathManager.getImgLocalPath(imgPath),MediaType.SINAWEIBO.toString());
					break;	
				case 1:
					AppMethod.startShareActivity(activity, null,content,PathManager.getImgLocalPath(imgPath),MediaType.QQWEIBO.toString());
					break;	
					
				}
			}
		}).create();
		ad.show();

	}

	

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id) {
	
		// Positions are zero-based, so position 2 of 5 images shows "3/5". With a single image the
		// plain count from showHotspot is kept.
		if(mHotspot!=null&&imgData.size()>1){
			pageTv.setText((pos+1)+"/"+imgData.size());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	
	@Override
	public void onDestroy() {
		// Gallery bitmaps are released first, then the player is stopped and released. The stop
		// call is wrapped because stopping a player in some states throws, and release must still
		// run.
		if(mAdapter!=null){
			mAdapter.clearBitmap();
		}
		if(mediaPlayer!=null){
			try{
			mediaPlayer.stop();
			}catch(Exception e){
				e.printStackTrace();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	
		
	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if(mHotspot==null)
			return;
		// Builds absolute URLs for every image left in the hotspot's list, not just the tapped
		// one, and passes them all to the pager screen, which opens at the tapped one.
		List<Img> imgs = mHotspot.getImgs();
		if(imgs!=null&&imgs.size()>0){
			String[] urls = new String[imgs.size()];
			for(int i=0;i<urls.length;i++){
				urls[i]="http://www.travelguide.example/"+imgs.get(i).getBigImg();
			}
			Intent intent = AppMethod.getIntentByClassName(activity, "PhotoViewPagerActivity");
			intent.putExtra("imgs", urls);
			// The tapped gallery position is passed as the starting index into the URL array built
			// above.
			intent.putExtra("index", arg2);
			activity.startActivity(intent);
		}
		
	}

	/**
	 * Share results can arrive off the main thread, so the handler bound to the main looper posts
	 * each toast. Only the plain completion and error callbacks show anything; cancel and the JSON
	 * completions are ignored.
	 */
	class MyShareListener implements IBaiduListener{

		final Handler handler = new Handler(Looper.getMainLooper());


		@Override
		public void onCancel() {			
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

		@Override
		public void onError(final BaiduException arg0) {
			
			 handler.post(new Runnable() {			
		            @Override
		            public void run() {	                
		            	showToast(arg0.toString());
		            	arg0.printStackTrace();
		            }
		        });
		}

	}
	
}
