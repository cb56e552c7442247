/*
 * Builds and drives the home screen: it inflates the layout into the activity, pages the left
 * channel list into grids of six tiles with a radio-button indicator and page counter, and lists
 * the right channels as image buttons with captions. The background is picked by the hour at
 * construction, and initWeather later fills the weather text and icon and may swap in a weather
 * background. That swap depends on isDayTime, which getBg sets, so setTimeBg must run first.
 * Channel lists are fetched by name through activityWrapper.invoke, and taps on channels go to
 * activityWrapper.startActivityByChannel. bgBitmap holds the current background, and each replaced
 * one is recycled.
 */
package cn.com.zalvidor.android.leziyou_res.view.firstview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.GridLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ZalvidorPagerAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader.ImageCallback;
import cn.com.zalvidor.android.leziyou_res.common.BitmapUtil;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.com.zalvidor.android.leziyou_res.view.baseview.AbFirstView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.TouchLight;
import org.osmdroid.util.UnitChange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 首页处理类
 */
public class  FirstXjLayoutView extends AbFirstView implements OnClickListener {
	/**
	 * Replaced on every getInstance(wrapper) call; the no-argument getInstance returns the last
	 * one built, or null if none was built.
	 */
	private static FirstXjLayoutView firstGridLayoutView=null;
	/**
	 * Request code passed to startActivityForResult when the city label is tapped.
	 */
	public static final int SELECT_CITY = 256;
	
	private GridLayout gridLayout;
	
	/**
	 * One page view per six left channels, handed to the pager adapter.
	 */
	private ArrayList<View>listViews;
	private ViewPager mPager;
	private RadioGroup radioGroup;
	private TextView numTv,citySelectTv,weatherTv;
	private LinearLayout rightlayout;
	private Random random = null;
	private AsyncImageLoader loader;
	private ImageView imgBg;
	private Bitmap bgBitmap;
	/**
	 * Set to 1 by getBg when the hour is 7 to 15; nothing here sets it back to 0, and setDayTimeBg
	 * only loads weather backgrounds while it is 1.
	 */
	private int isDayTime=0;
	/**
	 * Hour bands used by getBg: 5–6 gives "_qc", 7–15 is daytime with no suffix, 16–17 gives
	 * "_bw", and 18–23 or 0–4 gives "_ws".
	 */
	private final static int morning_hour = 7;//早晨
	private final static int afternong_hour = 18;//傍晚
	private final static int day_time = 16;//白天
	private final static int before_morning_hour = 4;//凌晨
	

	
	private OnClickListener buttonClickListener = new OnClickListener() {
		public void onClick(View v) {
			//此处做跳换转
			Log.w("onclick--channelCode", ""+v.getTag());
			String channelCode=(String)v.getTag();
			String classn="RecommendLineListActivity";
			Intent intent = AppMethod.getIntentByClassName(activity,classn);
			activity.startActivity(intent);
			
		}
	};

	/**
	 * The loader is created after initView, so initView and what it calls must not use it.
	 */
	public FirstXjLayoutView(ActivityWrapper activityWarpper) {
		super(activityWarpper);
		initView();
		loader =new AsyncImageLoader(activity,false);		
	}
	
	/**
	 * Builds a fresh view each call, which replaces the activity's content, and stores it for the
	 * no-argument getInstance.
	 */
	public static FirstXjLayoutView getInstance(ActivityWrapper activityWarpper){
		firstGridLayoutView =new  FirstXjLayoutView(activityWarpper);
		return firstGridLayoutView;
	}
	
	@Override
	public void initView() {
		// Inflated without a parent and then set as the whole content of the activity.
		view = LayoutInflater.from(activity).inflate(R.layout.first_gridlayout, null);
		activity.setContentView(view);
		citySelectTv=(TextView) view.findViewById(R.id.city_name);
		numTv = (TextView) view.findViewById(R.id.num_id);
		radioGroup = (RadioGroup) view.findViewById(R.id.group_id);
		rightlayout = (LinearLayout) view.findViewById(R.id.right_layout);
		weatherTv=(TextView)  view.findViewById(R.id.weather_id);
		mPager = (ViewPager) view.findViewById(R.id.vPager);
		imgBg=(ImageView) view.findViewById(R.id.img_bg);
		// Runs before any weather arrives, so the hour-based background and isDayTime are in place
		// first.
		setTimeBg();//设置时间背景
		weatherTv.setOnClickListener(this);
	}
	
	@Override
	public void showChannelView(List<Channel> rtChannel) {
		// The passed list only gates this step; the left and right lists are fetched again by
		// name. The city label is updated in every case.
		if(rtChannel!=null&&rtChannel.size()>0){
			List<Channel> tempChannels=(List<Channel>)activityWrapper.invoke("getLeftChannels", null);
			this.initViewPage(tempChannels);
			this.initRadioButton(tempChannels);
			List<Channel> tempChannels2=(List<Channel>)activityWrapper.invoke("getRightChannelList", null);
			initRightLayout(tempChannels2);
		}
		String cityName=ShareValue.getSharePreferenceInstance(activity).getShareValue("cityName");
		String isOneCity = ShareValue.getSharePreferenceInstance(activity).getShareValue("is_one");
		if(isOneCity!= null && isOneCity.equals("true"))citySelectTv.setVisibility(View.GONE);
		// An empty city name shows the default without the arrow; otherwise the name is followed
		// by "▼".
		citySelectTv.setText(AppMethod.isEmpty(cityName)? "北京":cityName+"▼");
		// Listeners are attached after the pager has its adapter.
		initClickListener();
	}

	/**
	 * 为每页图标做标识
	 * @param chs
	 */
	public void initRadioButton(List<Channel> chs) {
		// With fewer than two channels no indicator buttons are built and the group keeps whatever
		// it had.
		if (chs.size() > 1) {
			LayoutParams mParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Page count is the ceiling of n/6: 6 channels give (5)/6+1 = 1, 7 give 2, 13 give 3;
			// this must match initViewPage.
			int size = (chs.size() - 1) / 6 + 1;
			radioGroup.removeAllViews();
			for (int i = 0; i < size; i++) {
				RadioButton button = new RadioButton(activity);
				button.setLayoutParams(mParams);
				button.setButtonDrawable(R.drawable.f_radio_selector);
				// Not clickable, because the indicator only mirrors the pager's page.
				button.setClickable(false);
				button.setGravity(Gravity.CENTER);
				button.setPadding(8, 8, 8, 8);
				button.setText("");
				// The first page starts selected.
				if (i == 0) {
					button.setChecked(true);
				}
				radioGroup.addView(button);
			}
		} else {
			return;
		}
	}
	
	private void initClickListener() {
		citySelectTv.setOnClickListener(this);
		if (mPager != null)
			mPager.setOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
					// Unchecks every indicator, then checks the selected page's one; the counter
					// reads like "2/3" for page index 1 of three.
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						((RadioButton) radioGroup.getChildAt(i))
								.setChecked(false);
					}
					((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
					numTv.setText((arg0 + 1) + "/" + radioGroup.getChildCount());
				}


				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
	}
	
	private void initViewPage(List<Channel> chs) {
		if (chs == null || chs.isEmpty())
			return;
		// Rebuilt on each call so a new channel list gives a new set of pages.
		listViews = new ArrayList<View>();
		for (int i = 0; i < (chs.size() - 1) / 6 + 1; i++) {
			listViews.add(this.initGridItem(i));
		}
		// A single page hides both the indicator and the counter.
		if (listViews.size() == 1) {
			radioGroup.setVisibility(View.GONE);
			numTv.setVisibility(View.GONE);
		} else {
			radioGroup.setVisibility(View.VISIBLE);
			numTv.setVisibility(View.VISIBLE);
		}
		ZalvidorPagerAdapter pagerAdapter = new ZalvidorPagerAdapter(listViews);
		mPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * Inflates one page and fills its g_id container with the tiles for page i.
	 */
	private View initGridItem(int i) {
		View page =  activity.getLayoutInflater().inflate(R.layout.gridlayout_item,null);
		ViewGroup vg = (ViewGroup) page.findViewById(R.id.g_id);
		setViewAdapter(vg, i);
		return page;
	}
	
	private void setViewAdapter(ViewGroup vg, int z) {
		// Tile width is a third of the screen width; the height reserve is 200 dp, or 250 dp on
		// screens taller than 1200 px.
		int[] px =  AppMethod.getWindowPx(activity);
		int realGridItemWidth=px[0] / 3;
		int realGridItemHeight=200;
		if(px[1]>1200){
			realGridItemHeight=250;
		}
		// Left channels are fetched again for every page and indexed by page.
		List<Channel> chl =  (List<Channel>)activityWrapper.invoke("getLeftChannels", null);
		if (chl == null || chl.isEmpty())
			return;
			// Tile height is the screen height less the reserve, in pixels, split into three rows:
			// if the reserve is 300 px on a 1000 px screen, each tile is (1000-300)/3 = 233 px.
			realGridItemHeight=(px[1]-UnitChange.dipToPx(realGridItemHeight, activity))/3;
		if (vg != null && vg.getChildCount() > 0) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if (v instanceof RelativeLayout){
					// Gives tiles on page 1, child 2 the id 12; ids stay distinct only while a
					// page has fewer than ten children.
					v.setId(z * 10 + i);
					// Each tile must hold its caption at child 0 and its icon at child 1.
					TextView tv = (TextView)((RelativeLayout)v).getChildAt(0);
					final ImageView iv = (ImageView)((RelativeLayout)v).getChildAt(1);
					try {
						// Channel index is z*6+i, so page 1, child 2 shows channel 8. Tiles past
						// the end of the list are hidden and skip the sizing below.
						if(z*6+i>chl.size()-1){
							v.setVisibility(View.GONE);
							continue;
						}else{
							v.setVisibility(View.VISIBLE);
							Channel ch =  chl.get(z * 6 + i);
							tv.setText(ch.getChannelName());
							// The Channel in the tag is what the click listener reads back.
							v.setTag(ch);
							Log.wtf("getClientIcon", ch.getClientIcon()+"");
							// A bitmap returned at once is shown now; the callback later sets the
							// icon, or the fallback image when it gets no bitmap.
							Bitmap image=loader.loadDrawable("http://images.example/"+ ch.getClientIcon(), new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap bitmap, String imageUrl) {
									if(bitmap != null){
										iv.setImageBitmap(bitmap);
									}else{
										iv.setImageResource(R.drawable.meishi_f);
									}
								}
							});
							if(image!=null){
								iv.setImageBitmap(image);
							}else{
								iv.setImageResource(R.drawable.meishi_f);
							}
							v.setOnTouchListener(new TouchLight());
							v.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									try {
										Channel ch = (Channel) v.getTag();
										activityWrapper.startActivityByChannel(ch);
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(activity, "编码不对", Toast.LENGTH_LONG).show();
									}
								}
							});
						}
					} catch (Exception e) {
						// A failure on one tile is printed and the loop goes on, and that tile is
						// still sized.
						e.printStackTrace();
					}
					// Only visible tiles reach this sizing step.
					AppMethod.setLayoutHeightAndWidth(realGridItemWidth,
							realGridItemHeight, v);
				}
			}
		}
	}
	
	public static FirstXjLayoutView getInstance(){
		return firstGridLayoutView ;
	} 
	/**
	 * Dispatches on view id: the city label opens the package's SelectCity screen with extra
	 * select=1 for a result, and the weather text opens WeatherActivity.
	 */
	public void onClick(View v) {
		 Intent intent =null;
		if(v.getId() == R.id.city_name){
			intent = AppMethod.getIntent(activity.getPackageName()+ ".SelectCity");
			intent.putExtra("select", "1");
			activity.startActivityForResult(intent, SELECT_CITY);
		}else if(v.getId() == R.id.weather_id){
			intent = AppMethod.getIntentByClassName(activity, "WeatherActivity");
			activity.startActivity(intent);
		}
	}
	/**
	 * 初始化右侧导航
	 * @param rtChannel
	 */
	private void initRightLayout(List<Channel> rtChannel) {
		if(rtChannel!=null&&rtChannel.size()>0){
			// Icons are 70 dp wide with a 20 dp top margin; captions share the width but have no
			// margin.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(UnitChange.dipToPx(70, activity),LayoutParams.WRAP_CONTENT);
			mParams.gravity=Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			mParams.topMargin=UnitChange.dipToPx(20, activity);
			
			LinearLayout.LayoutParams txtLayoutParams = new LinearLayout.LayoutParams(UnitChange.dipToPx(70, activity),LayoutParams.WRAP_CONTENT);
			txtLayoutParams.gravity=Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			rightlayout.removeAllViews();
			random = new Random();
			for(Channel channel:rtChannel) {
				ImageButton button = new ImageButton(activity);
				// Each button gets a random id below 1<<24, that is 16,777,216.
				button.setId(random.nextInt(1 << 24));
				button.setLayoutParams(mParams);
				
				TextView channelName = new TextView(activity);
				channelName.setText(channel.getChannelName());
				channelName.setTextColor(activity.getResources().getColor(R.color.black));
				channelName.setLayoutParams(txtLayoutParams);
				channelName.setGravity(Gravity.CENTER);
				
				Log.w("channelName", channel.getChannelName());
				button.setTag(channel);
				button.setPadding(0, 0, 0, 0);
				button.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
				Log.w("getClientIcon", channel.getClientIcon()+"");
				// There is no fallback image here: the icon is set now if a bitmap is returned,
				// otherwise only when the callback delivers one.
				Bitmap image=loader.loadDrawable("http://images.example/"+ channel.getClientIcon(), new ImageCallback() {
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						if(bitmap != null)button.setImageBitmap(bitmap);
					}
				});
				if(image != null)button.setImageBitmap(image);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Channel channel = (Channel)v.getTag();
						activityWrapper.startActivityByChannel(channel);
					}
				});
				// Button then caption, so each channel adds two children to the column.
				rightlayout.addView(button); 
				rightlayout.addView(channelName);
			}
		}
	}
	/* 天气显示
	 */
	@Override
	public void initWeather(final Weather today) {
		// Screen size is captured up front because the icon callback uses it for scaling.
		int[] px =  AppMethod.getWindowPx(activity);
		if(today == null || today==null)return;
		try{
				weatherTv.setVisibility(View.VISIBLE);
				weatherTv.setOnClickListener(FirstXjLayoutView.this);
				StringBuffer s=new StringBuffer();
				// With a day temperature the text reads "night~day", a newline, then the day
				// description; without it, "夜间：" and the night temperature, then the night
				// description.
				if(!AppMethod.isEmpty(today.getTemp_day_1())){
					s.append(today.getTemp_night_1()).append("~").append(today.getTemp_day_1()).append("\n").append(today.getInfo_day_1());
				}else{
					s.append("夜间："+today.getTemp_night_1()).append("\n").append(today.getInfo_night_1());
				}
				// The "高温" and "低温" labels are stripped from the text shown.
				weatherTv.setText(s.toString().replace("高温", "").replace("低温", ""));
				String pathString = today.getIcon_day_1();
				// Falls back to the night icon when the day icon path is empty.
				if(AppMethod.isEmpty(pathString))pathString=today.getIcon_night_1();
				// Always uses the day description, even when the text above used the night data.
				setWeatherBg(today.getInfo_day_1());
				Bitmap image=new AsyncImageLoader(activity,false).loadDrawable("http://images.example/"+ pathString, new ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						if(bitmap != null){
							BitmapDrawable temp = new BitmapDrawable(bitmap);
							today.getInfo_day_1().trim();
							// Icons are scaled by screen height: full size above 1200 px, half
							// above 900 px, else 30%, so a 100×80 icon on a 960 px screen becomes
							// 50×40.
							if(px[1]>1200){
								temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());
							}else if(px[1]>900){
								temp.setBounds(0, 0, (int)(temp.getMinimumWidth()*0.5), (int)(temp.getMinimumHeight()*0.5));
							}else{
								temp.setBounds(0, 0, (int)(temp.getMinimumWidth()*0.3), (int)(temp.getMinimumHeight()*0.3));
							}
							// setCompoundDrawables draws with the drawable's bounds, which is why
							// setBounds has to be called first.
							weatherTv.setCompoundDrawables(null, temp, null, null);// 设置Drawable图片
						}
					}
				});
				
				// Same scaling for a bitmap the loader returned at once.
				if(image!=null && image!= null){
					BitmapDrawable temp = new BitmapDrawable(image);
					today.getInfo_day_1().trim();
					if(px[1]>1200){
						temp.setBounds(0, 0, temp.getMinimumWidth(), temp.getMinimumHeight());
					}else if(px[1]>900){
						temp.setBounds(0, 0, (int)(temp.getMinimumWidth()*0.5), (int)(temp.getMinimumHeight()*0.5));
					}else{
						temp.setBounds(0, 0, (int)(temp.getMinimumWidth()*0.3), (int)(temp.getMinimumHeight()*0.3));
					}
					weatherTv.setCompoundDrawables(null, temp, null, null);// 设置Drawable图片
				}
		} catch (Exception e) {
			// Any failure while filling the weather is printed and the weather text keeps whatever
			// was already set.
			e.printStackTrace();
		}
	}
	/**
	 * 设置天气背景图片
	 */
	private Bitmap setDayTimeBg(String info_day){
		// Weather backgrounds load only in daytime hours. Keywords are tested in order, so a
		// description holding both "晴" and "雨" picks "_qing", and "多云" picks "_yun".
		if(isDayTime == 1){//白天才加载天气背景
			StringBuffer bgfileName = new StringBuffer();
			bgfileName.append("bg");
			if(info_day.contains("晴")){
				bgfileName.append("_qing");
			}else if(info_day.contains("雨")){
				bgfileName.append("_yu");
			}else if(info_day.contains("雪")){
				bgfileName.append("_xue");
			}else if(info_day.contains("云")){
				bgfileName.append("_yun");
			}else if(info_day.contains("雾")){
				bgfileName.append("_wu");
			}else{
				bgfileName.append("_qing");
			}
			// Prefers img/bg_<kind>_<cityId>.jpg in assets, then img/bg_<kind>.jpg; with no stored
			// cityId nothing is loaded.
			String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
			if(cityId != null){
				String cityFile = bgfileName.toString()+"_"+cityId+".jpg";
				if(BitmapUtil.isExitInAssets(activity, cityFile, "img")){//判断有无该城市图片，有就导入
					return BitmapUtil.getBitmapFromAssets(activity, cityFile, "img");
				}else{//如果没有对应城市图片则显示普通图片
					String tempfile = bgfileName.toString()+".jpg";
					if(BitmapUtil.isExitInAssets(activity, tempfile, "img"))
						return BitmapUtil.getBitmapFromAssets(activity, tempfile, "img");
					}
			}
		}
		// Null tells setWeatherBg to keep the current background.
		return null;
	}
	/**
	 * 释放背景图
	 */
	public void releaseBgBitmap(){
		releaseBitmap(bgBitmap);
	}
	
	/**
	 * Skips null or already-recycled bitmaps.
	 */
	private  void releaseBitmap(Bitmap bitmap){
		if(bitmap!=null &&bitmap.isRecycled()==false){
			bitmap.recycle();
		}
	}
	/**
	 * 设置背景
	 */
	private Bitmap getBg(){
		Calendar c = Calendar.getInstance(); 
		// Uses the local hour, 0 to 23.
		int hour=c.getTime().getHours(); 
		StringBuffer bgfileName = new StringBuffer();
		bgfileName.append("bg");
		if(hour>before_morning_hour && hour<morning_hour){
			bgfileName.append("_qc");
		}else if(hour>=morning_hour && hour<day_time){
			// Daytime adds no suffix, so the file is bg.jpg or bg_<cityId>.jpg.
			isDayTime =1;
		}else if(hour>=day_time && hour<afternong_hour){
			bgfileName.append("_bw");
		}else{
			bgfileName.append("_ws");
		}
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		if(cityId != null){
			String cityFile = bgfileName.toString()+"_"+cityId+".jpg";
			if(BitmapUtil.isExitInAssets(activity, cityFile, "img")){//判断有无该城市图片，有就导入
				return BitmapUtil.getBitmapFromAssets(activity, cityFile, "img");
			}else{//如果没有对应城市图片则显示普通图片
				String tempfile = bgfileName.toString()+".jpg";
				if(BitmapUtil.isExitInAssets(activity, tempfile, "img"))
					return BitmapUtil.getBitmapFromAssets(activity, tempfile, "img");
				}
		}
		return null;
	}
	/**
	 * 初始化设置时间背景
	 */
	private void setTimeBg(){
		// The old bitmap is recycled only after the new one is on screen; if no new image is
		// found, bgBitmap becomes null while the old one stays displayed.
		Bitmap temp = bgBitmap;//将原图片赋值，用于释放
		bgBitmap = getBg();
		if(bgBitmap != null){
			imgBg.setImageBitmap(bgBitmap);
			releaseBitmap(temp);//释放前张背景图
		}
	}
	/**
	 * 设置时间天气背景
	 */
	private void setWeatherBg(String info_day){
		Bitmap temp = bgBitmap;//将原图片赋值，用于释放
		bgBitmap = setDayTimeBg(info_day);
		if(bgBitmap != null){
			imgBg.setImageBitmap(bgBitmap);
			releaseBitmap(temp);//释放前张背景图
		}else{
			// Without a weather image the previous bitmap is kept as current, so it can still be
			// recycled later.
			bgBitmap = temp;
		}
	}
}
