/*
 * Builds the home screen: it sets its layout as the activity content and shows a background picked
 * by the current hour. When channels arrive, it splits the left channel list into ViewPager pages
 * of six grid cells, with one dot per page, and fills a right-hand column with icon buttons. Both
 * channel lists are fetched from activityWrapper.invoke by method name, and icons load through the
 * shared AsyncImageLoader. Tapping a cell or button passes its Channel tag to
 * activityWrapper.startActivityByChannel, while the city and weather texts open other screens.
 * showChannelView and initWeather both rely on the views found in initView during construction.
 */
package cn.com.zalvidor.android.leziyou_res.view.firstview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.GridLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ZalvidorPagerAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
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

public class FirstGridLayoutView extends AbFirstView implements View.OnClickListener {

	private TextView citySelectTv;

	private TextView numTv;

	private Random random = null;

	private GridLayout gridLayout;

	private LinearLayout rightlayout;

	private TextView weatherTv;

	/**
	 * 选择城市的code
	 */
	public final static int SELECT_CITY = 0x100;

	private ViewPager mPager;// 页卡内容

	private RadioGroup radioGroup;// 单选按钮组

	private ArrayList<View> listViews;

	/**
	 * Holds the instance made by the latest getInstance(ActivityWrapper) call; the constructor
	 * alone never sets it.
	 */
	private static FirstGridLayoutView firstGridLayoutView = null;

	private AsyncImageLoader loader;
	private ImageView imgBg;
	private Bitmap bgBitmap;

	/**
	 * 按钮的点击事件
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Log.w("onclick--channelCode", view.getTag() + "");
			String channelCode = (String) view.getTag();
			// Every button using this listener opens RecommendLineListActivity, whatever its tag
			// holds.
			Intent intent = AppMethod.getIntentByClassName(activity,"RecommendLineListActivity");
			activity.startActivity(intent);
		}
	};
	

	/**
	 * 构造函数初始化view
	 * 
	 * @param activityWrapper
	 */
	public FirstGridLayoutView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		// initView inflates the layout and finds every view, so all later methods depend on it
		// running first.
		initView();

		loader = new AsyncImageLoader(activity, false);

	}

	public static FirstGridLayoutView getInstance(ActivityWrapper activityWrapper) {
		// Each call builds a new view and sets it as the activity content again, replacing the
		// previous static reference.
		firstGridLayoutView = new FirstGridLayoutView(activityWrapper);
		return firstGridLayoutView;
	}

	@Override
	public void initView() {
		view = LayoutInflater.from(activity).inflate(
				R.layout.first_gridlayout, null);
		activity.setContentView(view);

		citySelectTv = (TextView) view.findViewById(R.id.city_name);

		numTv = (TextView) view.findViewById(R.id.num_id);
		radioGroup = (RadioGroup) view.findViewById(R.id.group_id);

		rightlayout = (LinearLayout) view.findViewById(R.id.right_layout);

		weatherTv = (TextView) view.findViewById(R.id.weather_id);

		mPager = (ViewPager) view.findViewById(R.id.vPager);
		
		imgBg=(ImageView) view.findViewById(R.id.img_bg);
		
		// Must follow the lookup of imgBg, which setTimeBg writes into.
		setTimeBg();
		

		weatherTv.setOnClickListener(this);
	}

	/**
	 * 初始化控件View
	 * 
	 * @param channelList
	 *            栏目的列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void showChannelView(List<Channel> channelList) {
		// channelList only decides whether to build the pages; the left and right lists themselves
		// are fetched from the wrapper by name.
		if (channelList != null && channelList.size() > 0) {

			List<Channel> leftlist = (List<Channel>) activityWrapper.invoke(
					"getLeftChannels", null);
			initViewPage(leftlist);
			// 生成圆形点点
			initRadioButton(leftlist);
			List<Channel> rightList = (List<Channel>) activityWrapper.invoke(
					"getRightChannelList", null);
			// 生成右侧布局
			initRightLayout(rightList);
		}

		String cityName = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("cityName");
		String is_one = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("is_one");

		// When is_one is "true" the city selector is hidden, but its text is still set below.
		if (is_one != null && is_one.equals("true")) {
			citySelectTv.setVisibility(View.GONE);
		}
		// An empty name shows the default without the arrow; a stored name such as "上海" becomes
		// "上海▼", hinting that it can be tapped.
		cityName = AppMethod.isEmpty(cityName) ? "北京" : cityName + "▼";
		citySelectTv.setText(cityName);
		// Runs even when there are no channels, so the city tap works on an empty screen.
		initClickListener();
	}

	/**
	 * 初始化底下的圆形点点
	 **/
	public void initRadioButton(List<Channel> leftlist) {
		if (leftlist.size() > 1) {

			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
			// Ceiling of size/6, the same page count that initViewPage uses, so dot i matches page
			// i; e.g. 13 channels give 12/6+1 = 3 dots, and 6 give 1.
			int length = (leftlist.size() - 1) / 6 + 1;
			// Clears dots from an earlier call so repeated calls don't add extra dots.
			radioGroup.removeAllViews();
			for (int i = 0; i < length; i++) {

				RadioButton rButton = new RadioButton(activity);
				rButton.setLayoutParams(params);
				rButton.setButtonDrawable(R.drawable.f_radio_selector);
				// Dots only reflect the page; they are checked from onPageSelected, never by
				// tapping.
				rButton.setClickable(false);
				rButton.setGravity(Gravity.CENTER);
				rButton.setPadding(8, 8, 8, 8);
				rButton.setText("");
				if (i == 0) {
					rButton.setChecked(true);
				}
				radioGroup.addView(rButton);
			}
		}

	}

	/**
	 * 初始化点击事件监听器
	 */
	private void initClickListener() {
		citySelectTv.setOnClickListener(this);

		// 设置分页的状态改变的监听
		if (null != mPager) {
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				/**
				 * arg0:当前的position
				 */
				@Override
				public void onPageSelected(int arg0) {
					// Unchecks every dot, then checks the one at the selected page, relying on one
					// dot per page.
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						((RadioButton) radioGroup.getChildAt(i))
								.setChecked(false);
					}
					((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
					// Shows a 1-based counter, e.g. the second of three pages reads "2/3"; it is
					// only written on page changes.
					numTv.setText((arg0 + 1) + "/"
							+ radioGroup.getChildCount() + "");
				}

				/**
				 * arg0:当前的position arg1：偏移百分比 arg2:偏移的像素值
				 */
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				/**
				 * arg0:当前的滚动状态
				 */
				@Override
				public void onPageScrollStateChanged(int arg0) {

				}

			});
		}
	}

	/**
	 * 按栏目数量生成每页6个格子的页面
	 * 
	 * @param leftlist
	 */
	private void initViewPage(List<Channel> leftlist) {
		if (leftlist != null && !leftlist.isEmpty()) {
			listViews = new ArrayList<View>();
			// One page per six channels, rounded up: 7 channels give 6/6+1 = 2 pages.
			int count = (leftlist.size() - 1) / 6 + 1;

			for (int i = 0; i < count; i++) {
				listViews.add(initGridItem(i));
			}

			// With a single page, the dots and the page counter are hidden; otherwise shown.
			if (listViews.size() == 1) {
				radioGroup.setVisibility(View.GONE);
				numTv.setVisibility(View.GONE);
			} else {
				radioGroup.setVisibility(View.VISIBLE);
				numTv.setVisibility(View.VISIBLE);
			}

			// A fresh adapter replaces any pages from an earlier call.
			mPager.setAdapter(new ZalvidorPagerAdapter(listViews));
		}
	}

	/**
	 * 初始换ViewPager中每个Page的View
	 * 
	 * @param pageIndex
	 * @return
	 */
	private View initGridItem(int pageIndex) {

		// Each page is a fresh copy of gridlayout_item whose g_id group holds the cells filled for
		// pageIndex.
		View layout = activity.getLayoutInflater().inflate(
				R.layout.gridlayout_item, null);
		ViewGroup viewGroup = (ViewGroup) layout.findViewById(R.id.g_id);
		setViewAdapter(viewGroup, pageIndex);
		return layout;
	}

	/**
	 * 把栏目列表填充到当前页的格子中
	 * 
	 * @param iList
	 */
	@SuppressWarnings("unchecked")
	private void setViewAdapter(ViewGroup iList, int pageIndex) {
		// Cells are a third of the screen wide; their height splits the screen height, minus 200
		// or 250 dp converted to pixels, into three rows.
		int width = AppMethod.getWindowPx(activity)[0] / 3;

		int deviceHeight = AppMethod.getWindowPx(activity)[1];
		int fRiscoreHeight = 0;
		// Screens up to 1200 px tall reserve 200 dp, taller ones 250 dp; e.g. if 250 dp converts
		// to 600 px on a 1500 px screen, each row is (1500-600)/3 = 300 px.
		if (deviceHeight <= 1200) {
			fRiscoreHeight = 200;
		} else {
			fRiscoreHeight = 250;
		}
		// Fetched again for every page instead of being passed in from initViewPage.
		List<Channel> leftlist = (List<Channel>) activityWrapper.invoke(
				"getLeftChannels", null);
		if (leftlist != null && !leftlist.isEmpty()) {
			int height = ((deviceHeight - UnitChange.dipToPx(fRiscoreHeight,
					activity)) / 3);

			if (iList != null && iList.getChildCount() > 0) {
				for (int i = 0; i < iList.getChildCount(); i++) {
					View view = iList.getChildAt(i);
					// Only RelativeLayout children count as cells, each expected to hold a
					// TextView at child 0 and an ImageView at child 1.
					if (view instanceof RelativeLayout) {
						// Gives each cell an id from page and position, e.g. page 2, child 3 gets
						// 23.
						view.setId(pageIndex * 10 + i);

						final TextView textView = (TextView) ((RelativeLayout) view)
								.getChildAt(0);
						final ImageView imageView = (ImageView) ((RelativeLayout) view)
								.getChildAt(1);
						// Maps the child to a channel, assuming six cells per page: page 1, child
						// 2 shows channel 8.
						int index = pageIndex * 6 + i;

						try {
							// Cells past the end of the list are hidden, and continue skips the
							// sizing at the end of the loop for them.
							if (index > leftlist.size() - 1) {
								view.setVisibility(View.GONE);
								continue;
							} else {
								view.setVisibility(View.VISIBLE);
								Channel channel = leftlist.get(index);

								textView.setText(channel.getChannelName());
								// The Channel stored here is read back by the click listener
								// below.
								view.setTag(channel);
								Log.wtf("getClientIcon",
										channel.getClientIcon() + "");
								// A bitmap returned at once is shown directly; otherwise the
								// placeholder meishi_f stays until the callback supplies the
								// image, or supplies the placeholder again when the result is
								// null.
								Bitmap bitmap = loader.loadDrawable("http://images.example/"
										+ channel.getClientIcon(),
										new AsyncImageLoader.ImageCallback() {

											@Override
											public void imageLoaded(
													Bitmap imageDrawable,
													String imageUrl) {
												if (imageDrawable != null) {
													imageView
															.setImageBitmap(imageDrawable);
												} else {
													imageView
															.setImageResource(R.drawable.meishi_f);
												}
											}
										});

								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
								} else {
									imageView
											.setImageResource(R.drawable.meishi_f);
								}

								view.setOnTouchListener(new TouchLight());

								view.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// A failure while starting the channel's screen is logged
										// and reported with a long toast instead of propagating.
										try {
											Channel code = (Channel) v.getTag();
											activityWrapper
													.startActivityByChannel(code);
										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(activity, "编码不对",
													Toast.LENGTH_LONG).show();
										}

									}
								});

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						AppMethod.setLayoutHeightAndWidth(width, height, view);
					}
				}

			}
		}
	}

	/* 获取单例 */
	public static FirstGridLayoutView getInstance() {
		// Returns the last instance from getInstance(ActivityWrapper), or null if none was made.
		return firstGridLayoutView;
	}

	@Override
	public void onClick(View view) {
		// The city text starts SelectCity, built from the package name, with extra select=1 and
		// request code SELECT_CITY, so the result comes back to the activity.
		if (view.getId() == R.id.city_name) {
			Intent intent = AppMethod.getIntent(activity.getPackageName()+".SelectCity");
			intent.putExtra("select", "1");
			activity.startActivityForResult(intent, SELECT_CITY);
		} else if (view.getId() == R.id.weather_id) {
			Intent intent = AppMethod.getIntentByClassName(activity,"WeatherActivity");
			activity.startActivity(intent);
		}

	}

	/**
	 * Each channel adds an ImageButton followed by its name label, stacked in rightlayout; all
	 * buttons share one params object, and so do all labels.
	 */
	private void initRightLayout(List<Channel> resultList) {

		if ((resultList != null && resultList.size() > 0)) {

			LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(UnitChange.dipToPx(70,
					activity), LinearLayout.LayoutParams.WRAP_CONTENT);

			rParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			// Only buttons get the 20 dp top gap; labels sit directly under their button.
			rParams.topMargin = UnitChange.dipToPx(20, activity);

			LinearLayout.LayoutParams riParams = new LinearLayout.LayoutParams(UnitChange.dipToPx(70,
					activity), LinearLayout.LayoutParams.WRAP_CONTENT);
			riParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			rightlayout.removeAllViews();
			random = new Random();

			// 新建右侧的按钮
			for (final Channel channel : resultList) {

				final ImageButton button = new ImageButton(activity);
				// Picks a random id from 0 to 16777215 for each button.
				button.setId(random.nextInt(1 << 24));
				button.setLayoutParams(rParams);

				TextView textView = new TextView(activity);
				textView.setText(channel.getChannelName());

				textView.setTextColor(activity.getResources().getColor(R.color.black));
				textView.setLayoutParams(riParams);
				textView.setGravity(Gravity.CENTER);
				// 给按钮加上背景和点击事件
				Log.w("channelName", channel.getChannelName());
				button.setTag(channel);
				button.setPadding(0, 0, 0, 0);
				button.setBackgroundColor(activity.getResources().getColor(
						R.color.transparent));
				Log.w("getClientIcon", channel.getClientIcon() + "");
				Bitmap bitmap = loader.loadDrawable("http://images.example/"
						+ channel.getClientIcon(), new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable,
							String imageUrl) {
						// Unlike the grid cells, a failed load leaves the button without an image.
						if (imageDrawable != null) {
							button.setImageBitmap(imageDrawable);
						}
					}
				});
				if (bitmap != null) {
					button.setImageBitmap(bitmap);
				}
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Channel channel = (Channel) v.getTag();
						activityWrapper.startActivityByChannel(channel);
					}
				});
				rightlayout.addView(button);
				rightlayout.addView(textView);

			}

		}
	}

	@Override
	public void initWeather(final Weather today) {
		// daXiang[1] is the screen height in pixels, used below to scale the weather icon.
		final int[] daXiang = AppMethod.getWindowPx(activity);

		if (today != null) {
			if (today != null) {
				try {
					weatherTv.setVisibility(View.VISIBLE);
					weatherTv.setOnClickListener(this);
					StringBuffer strbud = new StringBuffer();
					// With a day temperature the text is "night~day" plus the day description;
					// otherwise it is "夜间：" plus the night values. Removing 高温 and 低温 turns "低温
					// 5℃~高温 12℃" into " 5℃~ 12℃".
					if (!AppMethod.isEmpty(today.getTemp_day_1())) {
						strbud.append(today.getTemp_night_1() + "~"
								+ today.getTemp_day_1()).append("\n")
								.append(today.getInfo_day_1());
					} else {
						strbud.append("夜间："+ today.getTemp_night_1()).append("\n")
								.append(today.getInfo_night_1());
					}
					String weatherstr = strbud.toString().replace("高温", "")
							.replace("低温", "");
					weatherTv.setText(weatherstr);
					// 天气
					String path = today.getIcon_day_1();
					// Falls back to the night icon when the day icon path is empty.
					if (AppMethod.isEmpty(path))
						path = today.getIcon_night_1();
					// This local loader shadows the field, so weather icons use their own loader.
					AsyncImageLoader loader = new AsyncImageLoader(activity,false);
					Bitmap bitmap = loader.loadDrawable("http://images.example/"
							+ path, new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							if (imageDrawable != null) {
								BitmapDrawable bd = new BitmapDrawable(
										imageDrawable);
								today.getInfo_day_1().trim();

								// Screens over 1200 px keep the icon's full size, those over 900
								// px halve it, and smaller ones use 0.3; e.g. a 64 px icon on a
								// 1000 px screen becomes 32×32.
								if (daXiang[1] > 1200) {
									bd.setBounds(0, 0,
											bd.getMinimumWidth(),
											bd.getMinimumHeight());
								} else if (daXiang[1] > 900) {
									bd.setBounds(0, 0,
											(int) (0.5 * bd.getMinimumWidth()),
											(int) (0.5 * bd.getMinimumHeight()));
								} else {
									bd.setBounds(0, 0,
											(int) (0.3 * bd.getMinimumWidth()),
											(int) (0.3 * bd.getMinimumHeight()));
								}
								// setCompoundDrawables uses the drawable's own bounds, which is
								// why setBounds must come first; the icon goes above the text.
								weatherTv.setCompoundDrawables(null, bd, null,
										null);
							}
						}
					});

					if (bitmap != null) {
						if (bitmap != null) {
							BitmapDrawable bd = new BitmapDrawable(bitmap);
							today.getInfo_day_1().trim();

							if (daXiang[1] > 1200) {
								bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
							} else if (daXiang[1] > 900) {
								bd.setBounds(0, 0, (int) (0.5 * bd.getMinimumWidth()),
										(int) (0.5 * bd.getMinimumHeight()));
							} else {
								bd.setBounds(0, 0,
										(int) (0.3 * bd.getMinimumWidth()),
										(int) (0.3 * bd.getMinimumHeight()));
							}
							weatherTv.setCompoundDrawables(null, bd, null,
									null);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	private static final int day_time = 16;
	
	private  static final  int morning_hour=7;
	
	private static final int afternong_hour=18;
	
	private static final int before_morning_hour=4;

	private int isDayTime=0;

	private Bitmap setDayTimeBg(String weather){
		// Builds a name only when isDayTime is 1; otherwise it returns null.
		if(isDayTime==1){
			StringBuffer strBuffer=new StringBuffer();
			strBuffer.append("bg");
			// Keywords are tested in order, so "晴转雨" picks _qing; unmatched weather also falls
			// back to _qing.
			if(weather.contains("晴")){
				strBuffer.append("_qing");
			}else if(weather.contains("雨")){
				strBuffer.append("_yu");
			}else if(weather.contains("雪")){
				strBuffer.append("_xue");
			}else if(weather.contains("云")){
				strBuffer.append("_yun");
			}else if(weather.contains("雾")){
				strBuffer.append("_wu");
			}else{
				strBuffer.append("_qing");
			}
			String cityID = ShareValue.getSharePreferenceInstance(activity).getShareValue(
					"cityId");
			
			// Tries a city-specific asset first, e.g. bg_yu_101.jpg, then bg_yu.jpg, both under
			// img; without a stored cityId it returns null.
			if(cityID!=null){
				String city=strBuffer.toString()+"_"+cityID+".jpg";
				if(BitmapUtil.isExitInAssets(activity, city, "img")){
					return BitmapUtil.getBitmapFromAssets(activity, city, "img");
				}else{
					city=strBuffer.toString()+".jpg";
					if(BitmapUtil.isExitInAssets(activity, city, "img")){
						return BitmapUtil.getBitmapFromAssets(activity, city, "img");
					}
				}
			}
			
		}
		return null;
	}

	
	
	public void releaseBgBitmap(){
		// Recycles the bitmap still shown by imgBg, so call it only once the screen no longer
		// draws it; bgBitmap is not cleared.
		releaseBitmap(bgBitmap);
	}
	
	private void releaseBitmap(Bitmap bitmap){
		// Skips null and already recycled bitmaps, so repeated calls do no harm.
		if(bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
		}
	}
	
	/**
	 * 按当前小时（每3小时一段）从assets中取背景图
	 */
	private Bitmap getBg(){
		
		Calendar calendar = Calendar.getInstance();
	    int hour = calendar.getTime().getHours();
	    StringBuffer strBuffer=new StringBuffer();
	    strBuffer.append("xj");
	    // Maps the hour into eight three-hour slots, xj_0 to xj_7; e.g. 14:00 gives xj_4.
	    if(hour>=0&&hour<3){
	    	strBuffer.append("_0");
	    }else if(hour>=3&&hour<6){
	    	strBuffer.append("_1");
	    }else if(hour>=6&&hour<9){
	    	strBuffer.append("_2");
	    }else if(hour>=9&&hour<12){
	    	strBuffer.append("_3");
	    }else if(hour>=12&&hour<15){
	    	strBuffer.append("_4");
	    }else if(hour>=15&&hour<18){
	    	strBuffer.append("_5");
	    }else if(hour>=18&&hour<21){
	    	strBuffer.append("_6");
	    }else{
	    	strBuffer.append("_7");
	    }
	    
	    String cityID = ShareValue.getSharePreferenceInstance(activity).getShareValue(
				"cityId");
		// cityId only gates the lookup; the file name does not include it, and null comes back
		// when it is missing or the asset does not exist.
		if (cityID != null) {
			
			String city = strBuffer.toString() + ".jpg";
			if (BitmapUtil.isExitInAssets(activity, city, "img")) {
				Bitmap bitmap = BitmapUtil.getBitmapFromAssets(
						activity, city, "img");
				return bitmap;
			}
		}
	    
		return null;
	}
	
	private void setTimeBg(){
		// Keeps the old bitmap so it can be recycled only after the new one is on screen. If getBg
		// returns null, imgBg keeps its old image, which is not recycled, and bgBitmap becomes
		// null.
		Bitmap tempBitmap=bgBitmap;
		bgBitmap=getBg();
		if(bgBitmap!=null){
			imgBg.setImageBitmap(bgBitmap);
			releaseBitmap(tempBitmap);
		}
	}

}
