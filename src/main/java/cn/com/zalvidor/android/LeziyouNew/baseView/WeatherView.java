/*
 * Builds the weather screen in its constructor, in this order: inflate and install the layout,
 * bind the shared header through initCommenView, set up the two-page flipper, then ask
 * WeatherService for the saved city's forecast with this object as listener. Each delivery path
 * stores the Weather in the weather field and fills page 0 through putDataPageFirst; page 1 is
 * filled later by putDataPageSecond when a fling lands on it, reading that stored field. Both fill
 * methods set text on the calling thread at once, while a background thread downloads icons into
 * the local cache and then posts the bitmap decoding to handler.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.zalvidor.android.LeziyouNew.activity.WeatherActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.service.WeatherService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.BaseFileUtil;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Shows today's weather plus six following days, spread over two flipper pages of three days each.
 * Data arrives through the ZalvidorListener callbacks or showData.
 */
public class WeatherView extends FunctionView<WeatherActivity> implements GestureDetector.OnGestureListener, ZalvidorListener {

	private static final long serialVersionUID = 61L;
	ViewFlipper viewFlipper;
	GestureDetector gestureDetector;
	/**
	 * Last forecast delivered; putDataPageSecond reads it, so page 1 stays empty until some
	 * delivery has set it.
	 */
	Weather weather;
	ImageView weather_today_img;
	TextView weather_today_temp;
	TextView weather_today_time;
	TextView weather_today_clothes;
	TextView weather_today_travel;
	TextView weather_today_detail;
	/**
	 * Page whose rows the fill methods write to; each fill method points it at its own page before
	 * writing.
	 */
	View currentView;
	/**
	 * Bound to the looper of the constructing thread, the same thread that calls setContentView,
	 * so runnables posted here can touch views.
	 */
	Handler handler = new Handler();

	/**
	 * initCommenView must run before initView because initView writes to title, which
	 * initCommenView finds; initData runs last so any callback finds the views already bound.
	 */
	public WeatherView(WeatherActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.weather_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initData();
	}

	/**
	 * Falls back to a fixed city name when the cityName preference is empty; an exception while
	 * starting the request is printed and the screen stays without data.
	 */
	private void initData() {
		try {
			String cityName = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityName");
			if(AppMethod.isEmpty(cityName))
			{
				cityName="北京";
			}
			WeatherService.getWeatherByCityName(cityName, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both flipper pages are inflated from the same layout and so share view ids; that is why the
	 * fill methods search inside getChildAt(0) or getChildAt(1) instead of the root view, where
	 * findViewById would return the first page's views.
	 */
	@Override
	public void initView(View view) {
		title.setText("天气");
		title.setFocusable(false);
		weather_today_img = (ImageView) view.findViewById(R.id.weather_today_img);
		weather_today_temp = (TextView) view.findViewById(R.id.weather_today_temperature);
		weather_today_detail = (TextView) view.findViewById(R.id.weather_today_detail);
		weather_today_time = (TextView) view.findViewById(R.id.weather_today_time);
		weather_today_clothes = (TextView) view.findViewById(R.id.weather_today_text1);
		weather_today_travel = (TextView) view.findViewById(R.id.weather_today_text2);
		viewFlipper = (ViewFlipper) view.findViewById(R.id.vf_id);
		viewFlipper.addView(((WeatherActivity) activity).getLayoutInflater().inflate(R.layout.weather_next_layout, null));
		viewFlipper.addView(((WeatherActivity) activity).getLayoutInflater().inflate(R.layout.weather_next_layout, null));
		gestureDetector = new GestureDetector(this);
		viewFlipper.requestFocus();
		// The touch listener returns onDown's false for the down event, so the flipper falls
		// through to its own touch handling; being long-clickable makes it claim that event, which
		// keeps the later move and up events coming so onFling can fire.
		viewFlipper.setLongClickable(true);
		viewFlipper.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View widget, MotionEvent event) {
				Log.w("Touch", "touch");
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * Called on a WeatherView-typed reference with one argument, Java picks this fixed-arity
	 * overload over the varargs showData, so nothing is shown; through a FunctionView reference
	 * only the varargs form is visible.
	 */
	public <T> void showData(T t) {
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		// 当手势结束的X座标大于开始的座标表示用手指向右滑动, 反之,用手指向左滑动
		Log.w("ddd", "ffffffffffffffffff");
		// The horizontal distance, end minus start, must pass 120 pixels either way; a swipe from
		// x=300 to x=100 gives -200 and shows the next page. With two pages, showNext and
		// showPrevious both wrap, so either swipe toggles between them.
		if (arg1.getX() - arg0.getX() > 120) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_right_in));
			viewFlipper.setOutAnimation(activity, R.anim.slide_right_out);
			viewFlipper.showPrevious();
		} else if (arg1.getX() - arg0.getX() < -120) {
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_left_in));
			viewFlipper.setOutAnimation(activity, R.anim.slide_left_out);
			viewFlipper.showNext();
		}
		// Refills page 1 each time a fling ends on it, including a short fling that moved nothing
		// while page 1 was already showing; returning true tells the detector the fling was
		// consumed.
		if(viewFlipper.getCurrentView() == viewFlipper.getChildAt(1)){
			try {
				putDataPageSecond();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	// Downloads the icon into the local cache unless it is already there.
	private void getWeatherImg(final String imgSrc){
		File f = new File(PathManager.getImgLocalPath(imgSrc));
		// The cache check uses the raw imgSrc path. The download is tried with the fixed host
		// prefix first and then as the raw value; the second is tried even if the first
		// throws.
		if(!f.exists() || !f.isFile()){
			try {
				BaseFileUtil.downloadForCache("http://www.weather-images.example/"+imgSrc, PathManager.getImgLocalPath("http://www.weather-images.example/"+imgSrc));
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				BaseFileUtil.downloadForCache(imgSrc, PathManager.getImgLocalPath(imgSrc));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public <T> void showData(T... t) {
		// t[0] is read and cast before the try, so an empty call or a first argument that is not a
		// Weather throws to the caller; failures while filling are only printed.
		Weather weather = (Weather) t[0];
		try {
			this.weather = weather;
			putDataPageFirst(weather);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Database results take the same path as showData and the method name is ignored; a null value
	 * stores null, and putDataPageFirst then leaves the views untouched.
	 */
	@Override
	public void onDbComplete(String method, Object values) {
		Weather weather = (Weather) values;
		try {
			this.weather = weather;
			putDataPageFirst(weather);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whichever result arrives last replaces the stored weather and repaints page 0.
	 */
	@Override
	public void onNetWorkComplete(String method, Object values) {
		Weather weather = (Weather) values;
		try {
			this.weather = weather;
			putDataPageFirst(weather);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets currentView to page 0 even when weather is null. The text rows below are written at
	 * once on the calling thread, so they appear before the icons, which are decoded only after
	 * the download thread has tried every file.
	 */
	private void putDataPageFirst(final Weather weather) throws Exception {
		currentView = viewFlipper.getChildAt(0);
		if (weather != null) {
			new Thread() {
				public void run() {
					// Today's icon path falls back to the night icon when the day icon string is
					// empty.
					String pathString = weather.getIcon_day_1();
					if (AppMethod.isEmpty(pathString)) {
						pathString = weather.getIcon_night_1();
					}
					getWeatherImg(pathString);
					getWeatherImg(weather.getIcon_day_2());
					getWeatherImg(weather.getIcon_day_3());
					getWeatherImg(weather.getIcon_day_4());
					// decodeFile returns null for a missing or unreadable file, and
					// setImageBitmap(null) leaves that ImageView empty.
					handler.post(new Runnable() {
						public void run() {
							// Mirrors the download choice: when the day icon cannot be decoded,
							// the night icon file is tried.
							Bitmap b = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_1()));
							if (b == null) {
								b = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_night_1()));
							}
							weather_today_img.setImageBitmap(b);

							// The icons for days 2–4 always go to page 0, whichever page is
							// current when the runnable runs.
							ImageView weather_afterone_img = (ImageView) viewFlipper.getChildAt(0).findViewById(R.id.weather_afterone_img);
							Bitmap b1 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_2()));
							weather_afterone_img.setImageBitmap(b1);

							ImageView weather_aftertwo_img = (ImageView) viewFlipper.getChildAt(0).findViewById(R.id.weather_aftertwo_img);
							Bitmap b2 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_3()));
							weather_aftertwo_img.setImageBitmap(b2);

							ImageView weather_afterthree_img = (ImageView) viewFlipper.getChildAt(0).findViewById(R.id.weather_afterthree_img);
							Bitmap b3 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_4()));
							weather_afterthree_img.setImageBitmap(b3);
						}
					});
				}
			}.start();

			// When today's day temperature is present, the range runs night to day with the
			// daytime info; otherwise only the night temperature is shown behind a prefix label,
			// with the night info.
			if (!AppMethod.isEmpty(weather.getTemp_day_1())) {
				// For a night value "低温3℃" and a day value "高温10℃" the prefixes are stripped and
				// the text becomes "3℃~10℃".
				weather_today_temp.setText(new StringBuilder(weather.getTemp_night_1().replace("低温", "")).append("~").append(weather.getTemp_day_1().replace("高温", "")).toString());
				weather_today_detail.setText(weather.getInfo_day_1());
			} else {
				weather_today_temp.setText("夜间：" + weather.getTemp_night_1());
				weather_today_detail.setText(weather.getInfo_night_1());
			}
			Calendar ca = new GregorianCalendar();
			ca.setTime(new Date());
			// Calendar.MONTH is zero-based, hence the +1: in March MONTH is 2, so the label starts
			// "3月" and is followed by date_1 as received.
			int month = ca.get(Calendar.MONTH) + 1;
			weather_today_time.setText(new StringBuilder(String.valueOf(month)).append("月").append(weather.getDate_1()).toString());
			// The cyzs and lyzs rows each show only when their string is non-null and non-empty;
			// otherwise their containers are hidden, so text from an earlier delivery is not left
			// on view.
			if (weather.getCyzs() != null && !weather.getCyzs().equals("")) {
				weather_today_clothes.setText(weather.getCyzs());
				view.findViewById(R.id.weather_today_cyzs).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.weather_today_cyzs).setVisibility(View.GONE);
			}
			if (weather.getLyzs() != null && !weather.getLyzs().equals("")) {
				weather_today_travel.setText(weather.getLyzs());
				view.findViewById(R.id.weather_today_travlenum).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.weather_today_travlenum).setVisibility(View.GONE);
			}

			// The following-day rows are searched in currentView, which at this point is page 0.
			TextView next1_detail = (TextView) currentView.findViewById(R.id.weather_afterone_detail);
			TextView next1_time = (TextView) currentView.findViewById(R.id.weather_afterone_time);
			// The label text comes from AppMethod.getNextNDay(1), not from date_2; date_2 only
			// decides whether the label is written, and when it is null the label keeps its
			// previous text.
			if (weather.getDate_2() != null) {
				ca.add(Calendar.DAY_OF_MONTH, 1);
				next1_time.setText(AppMethod.getNextNDay(1));
			}
			// The detail reads night~day, a line break, then the day info. A null temperature
			// field makes replace throw, the exception leaves this method and later rows stay
			// unfilled, while the icon thread already started keeps running.
			next1_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_2().replace("低温", "")).append("~").append(weather.getTemp_day_2().replace("高温", "")).append("\n").append(weather.getInfo_day_2()).toString()).toString());

			TextView next2_detail = (TextView) currentView.findViewById(R.id.weather_aftertwo_detail);
			TextView next2_time = (TextView) currentView.findViewById(R.id.weather_aftertwo_time);
			if (weather.getDate_3() != null) {
				next2_time.setText(AppMethod.getNextNDay(2));
			}
			next2_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_3().replace("低温", "")).append("~").append(weather.getTemp_day_3().replace("高温", "")).append("\n").append(weather.getInfo_day_3()).toString()).toString());
			TextView next3_detail = (TextView) currentView.findViewById(R.id.weather_afterthree_detail);
			TextView next3_time = (TextView) currentView.findViewById(R.id.weather_afterthree_time);
			if (weather.getDate_4() != null) {
				next3_time.setText(AppMethod.getNextNDay(3));
			}
			next3_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_4().replace("低温", "")).append("~").append(weather.getTemp_day_4().replace("高温", "")).append("\n").append(weather.getInfo_day_4()).toString()).toString());

		}
	}

	/**
	 * Mirrors putDataPageFirst for days 5 to 7 on page 1, with labels from getNextNDay(4), (5) and
	 * (6); a null weather only moves currentView to page 1. It is reached only from onFling, which
	 * catches and prints whatever it throws.
	 */
	private void putDataPageSecond() {
		currentView = viewFlipper.getChildAt(1);
		if (weather != null) {
			new Thread() {
				public void run() {
					getWeatherImg(weather.getIcon_day_5());
					getWeatherImg(weather.getIcon_day_6());
					getWeatherImg(weather.getIcon_day_7());
					handler.post(new Runnable() {
						public void run() {
							ImageView weather_afterone_img = (ImageView) viewFlipper.getChildAt(1).findViewById(R.id.weather_afterone_img);
							Bitmap b1 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_5()));
							weather_afterone_img.setImageBitmap(b1);

							ImageView weather_aftertwo_img = (ImageView) viewFlipper.getChildAt(1).findViewById(R.id.weather_aftertwo_img);
							Bitmap b2 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_6()));
							weather_aftertwo_img.setImageBitmap(b2);

							ImageView weather_afterthree_img = (ImageView) viewFlipper.getChildAt(1).findViewById(R.id.weather_afterthree_img);
							Bitmap b3 = BitmapFactory.decodeFile(PathManager.getImgLocalPath(weather.getIcon_day_7()));
							weather_afterthree_img.setImageBitmap(b3);
						}
					});
				}
			}.start();
			TextView next1_detail = (TextView) currentView.findViewById(R.id.weather_afterone_detail);
			TextView next1_time = (TextView) currentView.findViewById(R.id.weather_afterone_time);
			if (weather.getDate_5() != null) {
				next1_time.setText(AppMethod.getNextNDay(4));
			}
			next1_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_5().replace("低温", "")).append("~").append(weather.getTemp_day_5().replace("高温", "")).append("\n").append(weather.getInfo_day_5()).toString()).toString());

			TextView next2_detail = (TextView) currentView.findViewById(R.id.weather_aftertwo_detail);
			TextView next2_time = (TextView) currentView.findViewById(R.id.weather_aftertwo_time);
			if (weather.getDate_6() != null) {
				next2_time.setText(AppMethod.getNextNDay(5));
			}
			next2_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_6().replace("低温", "")).append("~").append(weather.getTemp_day_6().replace("高温", "")).append("\n").append(weather.getInfo_day_6()).toString()).toString());

			TextView next3_detail = (TextView) currentView.findViewById(R.id.weather_afterthree_detail);
			TextView next3_time = (TextView) currentView.findViewById(R.id.weather_afterthree_time);
			if (weather.getDate_7() != null) {
				next3_time.setText(AppMethod.getNextNDay(6));
			}
			next3_detail.setText(new StringBuffer(new StringBuilder(weather.getTemp_night_7().replace("低温", "")).append("~").append(weather.getTemp_day_7().replace("高温", "")).append("\n").append(weather.getInfo_day_7()).toString()).toString());
		}
	}

	/**
	 * The failure and cancel callbacks leave the view unchanged, so any data already shown stays
	 * on screen.
	 */
	@Override
	public void onException(Exception arg0) {
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(Exception arg0) {
		
	}
}
