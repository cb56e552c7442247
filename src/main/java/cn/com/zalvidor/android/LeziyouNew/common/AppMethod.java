/*
 * Static helpers added on top of the library's AppMethod. They read the login state from shared
 * preferences, do date arithmetic on yyyy-MM-dd strings with UTC formatters, write Chinese
 * numerals, and turn views into bitmaps. They also build small UI pieces and reshape hotspot
 * lists. The remaining helpers reach the ORMLite database and share through the Baidu social SDK,
 * signing in first when needed.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;

import com.amap.api.maps.model.LatLng;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

/**
 * The app's helpers; the ones it shares with the library come from the library's AppMethod.
 */
public class AppMethod extends cn.com.zalvidor.android.leziyou_res.common.AppMethod {

	/**
	 * Each array index is the digit it spells, which transitionChinese relies on.
	 */
	private static final String[] CN_NUM = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	/**
	 * Logged in while a member id other than "-1" is stored.
	 */
	public static boolean isLogin(Context context) {
		String mid = ShareValue.getSharePreferenceInstance(context).getShareValue(ShareValue.MEMBER_ID);
		// isEmpty runs first, so trim is reached only for a value that passed it. A stored "-1"
		// counts as logged out.
		return !isEmpty(mid) && !"-1".equals(mid.trim());
	}

	public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, and Android ignores the quality argument for it.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Draws a view that is not on screen, at its own measured size.
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// UNSPECIFIED lets the view take its preferred size. The view must then be laid out at the
		// origin, or draw has no bounds.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// A view that measures 0 in either direction still gets a 1-pixel bitmap, because
		// createBitmap rejects zero sizes.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static SimpleDateFormat format(String pattern) {
		// A new formatter is made for each call, so no instance is shared across threads. UTC
		// keeps every day exactly 24 hours, so daylight saving cannot shift the day counts.
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	/**
	 * Whole days from d1 to d2, by their yyyy-MM-dd part.
	 */
	public static long getDistanceDays(String d1, String d2) throws ParseException {
		SimpleDateFormat f = format("yyyy-MM-dd");
		// Only the first 10 characters are parsed, so a late-evening time and an early-morning
		// time two days later give 2. The result is negative when d2 is earlier, and a string
		// shorter than 10 characters throws.
		return (f.parse(d2.substring(0, 10)).getTime() - f.parse(d1.substring(0, 10)).getTime()) / (24L * 3600 * 1000);
	}

	/**
	 * {days, hours, minutes, seconds} from then to now (yyyy-MM-dd HH:mm:ss); zeros if either
	 * does not parse.
	 */
	public static long[] getDistanceTimes(String now, String then) {
		SimpleDateFormat f = format("yyyy-MM-dd HH:mm:ss");
		try {
			// Seconds between the two times. For example, 90061 seconds gives {1, 1, 1, 1}. When
			// then is after now, every part comes out negative, because Java's % keeps the sign.
			long diff = (f.parse(now).getTime() - f.parse(then).getTime()) / 1000;
			return new long[] { diff / 86400, diff % 86400 / 3600, diff % 3600 / 60, diff % 60 };
		} catch (ParseException e) {
			// Either string failing to parse gives all zeros rather than an exception.
			return new long[] { 0, 0, 0, 0 };
		}
	}

	/**
	 * Weekday of today plus n days, e.g. "星期三".
	 */
	public static String getNextNDay(int n) {
		Calendar c = Calendar.getInstance();
		// n may be negative. This form uses the default time zone, unlike the UTC formatters
		// elsewhere in this class.
		c.add(Calendar.DAY_OF_MONTH, n);
		return new SimpleDateFormat("EEEE", Locale.CHINA).format(c.getTime());
	}

	/**
	 * The date n days after date, as yyyy-MM-dd.
	 */
	public static String getNextNDay(String date, int n) throws ParseException {
		SimpleDateFormat f = format("yyyy-MM-dd");
		Date d = f.parse(date.substring(0, 10));
		// 24L makes the product long, so a large n cannot overflow int. Because the formatter is
		// in UTC, each step is exactly one day.
		return f.format(new Date(d.getTime() + n * 24L * 3600 * 1000));
	}

	/**
	 * Chinese numeral of 0 to 99, e.g. 12 gives "十二".
	 */
	public static String transitionChinese(int num) {
		if (num < 10) {
			return CN_NUM[num];
		}
		// Traced: 10 gives "十", 15 gives "十五" (tens digit 1 is dropped) and 20 gives "二十" (zero
		// units are dropped).
		return (num / 10 == 1 ? "" : CN_NUM[num / 10]) + "十" + (num % 10 == 0 ? "" : CN_NUM[num % 10]);
	}

	public static Location getLocationByGeopoint(GeoPoint point) {
		Location location = new Location("");
		// The E6 values are integer microdegrees, so dividing by 1E6 gives degrees.
		location.setLatitude(point.getLatitudeE6() / 1E6);
		location.setLongitude(point.getLongitudeE6() / 1E6);
		return location;
	}

	/**
	 * One view per item; its id is the item's position.
	 */
	public static void showSelectView(LinearLayout layout, List<SelectItem> items, View.OnClickListener listener, Activity activity) {
		// The layout is cleared first, so calling this again replaces the views rather than adding
		// to them.
		layout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			SelectItem item = items.get(i);
			// Only items of type IMG_LOAD_RES pass a resource id; every other item passes 0.
			addSelectView(layout, i, item.getName(), item.getImgLoadType() == SelectItem.IMG_LOAD_RES ? item.getResId() : 0, listener);
		}
	}

	/**
	 * As the 3-argument form, with the group's background and the buttons' drawable.
	 */
	public static void showImgCount(RadioGroup group, int count, Activity activity, Drawable background, Drawable button) {
		// The 3-argument form runs first; the loop then styles whatever buttons the group holds
		// afterwards.
		showImgCount(group, count, activity);
		group.setBackgroundDrawable(background);
		// Each button gets its own copy from the constant state, so the buttons do not share one
		// Drawable's state.
		for (int i = 0; i < group.getChildCount(); i++) {
			((RadioButton) group.getChildAt(i)).setButtonDrawable(button.getConstantState().newDrawable());
		}
	}

	/**
	 * A list of items dropped down under anchor; a pick closes it and goes to the listener.
	 */
	public static void showPopUpWindows(Activity activity, TextView anchor, final AdapterView.OnItemClickListener listener, String[] items) {
		ListView list = new ListView(activity);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		// The list matches the anchor's width once the anchor has been laid out. Before that its
		// width is 0, so wrap_content is used. The popup is focusable.
		final PopupWindow popup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// PopupWindow needs a background drawable to close on touches outside it.
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup closes before the caller's listener runs, so the listener can open
				// another one.
				popup.dismiss();
				listener.onItemClick(parent, view, position, id);
			}
		});
		popup.showAsDropDown(anchor);
	}

	/**
	 * A white panel behind a grid with items, none behind an empty one.
	 */
	public static void setGridviewBg(GridView gridView, int count) {
		gridView.setBackgroundColor(count > 0 ? Color.WHITE : Color.TRANSPARENT);
	}

	/**
	 * Km from location to each spot; a spot without coordinates gets Double.MAX_VALUE.
	 */
	public static void setDistance(List<Hotspot> hotspots, Location location) {
		for (Hotspot hotspot : hotspots) {
			// If location is null, every spot gets Double.MAX_VALUE, so all of them rank as
			// farthest.
			if (location != null && hotspot.getLag() != null && hotspot.getLng() != null) {
				hotspot.setDistance(GetDistance(location.getLatitude(), location.getLongitude(), hotspot.getLag().doubleValue(),
						hotspot.getLng().doubleValue()));
			} else {
				hotspot.setDistance(Double.MAX_VALUE);
			}
		}
	}

	public static GeoPoint getGeoPointByHotspot(Hotspot hotspot) {
		// getLag is read as the latitude, as it is in setDistance.
		return new GeoPoint(hotspot.getLag().doubleValue(), hotspot.getLng().doubleValue());
	}

	/**
	 * The spots of a line, for the map.
	 */
	public static List<Hotspot> changeMyHotspotList(List<MyHotspot> list) {
		// A null list gives an empty list, and rows without a hotspot id are left out.
		List<Hotspot> hotspots = new ArrayList<Hotspot>();
		if (list != null) {
			for (MyHotspot my : list) {
				if (my.getHotspotId() != null) {
					hotspots.add(new Hotspot(my));
				}
			}
		}
		return hotspots;
	}

	/**
	 * Splits the rows of the day-line/spot join: each day line becomes a header row (no spot),
	 * followed by its spot rows; a row without a spot only gives the header.
	 */
	public static List<MyHotspot> dealDataWholeTravel(List<MyHotspot> list) {
		List<MyHotspot> result = new ArrayList<MyHotspot>();
		Long lineSpotId = null;
		for (int i = 0; i < list.size(); i++) {
			MyHotspot row = list.get(i);
			// Rows are grouped only while consecutive ones share a day-line id, so the input must
			// be ordered by day line. For example, ids A, A, B, where the B row has no spot, give
			// header A, spot, spot, header B. When the previous row had a null day-line id, every
			// following row gets a header.
			if (i == 0 || lineSpotId == null || !lineSpotId.equals(row.getHotspotDaylineId())) {
				MyHotspot header = new MyHotspot();
				header.setDayOrder(row.getDayOrder());
				header.setHotOrder(row.getHotOrder());
				header.setLineId(row.getLineId());
				header.setTitle(row.getTitle());
				header.setHotspotDaylineId(row.getHotspotDaylineId());
				header.setDayline_rid(row.getDayline_rid());
				result.add(header);
			}
			// This is updated only after the header check, so the test compares each row with the
			// row before it.
			lineSpotId = row.getHotspotDaylineId();
			if (row.getHotspotId() != null) {
				result.add(row);
			}
		}
		return result;
	}

	public static LatLng locationToLatLng(Location location) {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	public static DatabaseHelper getHelper(Context context) {
		// OpenHelperManager counts the helpers it hands out, so each call should be paired with
		// OpenHelperManager.releaseHelper.
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	/**
	 * Deletes the own line (type 3) with its day lines and their spots, so only one is kept.
	 */
	public static void deleteOwnline(DatabaseHelper helper) throws SQLException {
		TravelLine match = new TravelLine();
		match.setLineType(3);
		List<Integer> lineIds = new ArrayList<Integer>();
		List<Integer> dayLineIds = new ArrayList<Integer>();
		List<Integer> detailIds = new ArrayList<Integer>();
		// Children are matched through each parent's getId, but rows are deleted by getAuto_id.
		// All ids are collected first, and the deletes run only after the queries finish.
		for (TravelLine line : helper.getTravelLineDao().queryForMatchingArgs(match)) {
			lineIds.add(line.getAuto_id());
			HotspotDayline dayMatch = new HotspotDayline();
			dayMatch.setTravelLineId(line.getId());
			dayMatch.setType(3);
			for (HotspotDayline dayLine : helper.getDayLineDao().queryForMatchingArgs(dayMatch)) {
				dayLineIds.add(dayLine.getAuto_id());
				HotspotDayDetail detailMatch = new HotspotDayDetail();
				detailMatch.setHotspotDaylineId(dayLine.getId());
				detailMatch.setType(3);
				for (HotspotDayDetail detail : helper.getDayDetailDao().queryForMatchingArgs(detailMatch)) {
					detailIds.add(detail.getAuto_id());
				}
			}
		}
		// The delete runs only when ids were found, and children go before their parents: details,
		// then day lines, then lines.
		if (!detailIds.isEmpty()) {
			helper.getDayDetailDao().deleteIds(detailIds);
		}
		if (!dayLineIds.isEmpty()) {
			helper.getDayLineDao().deleteIds(dayLineIds);
		}
		if (!lineIds.isEmpty()) {
			helper.getTravelLineDao().deleteIds(lineIds);
		}
	}

	/**
	 * Shares the text and bitmap on the platform weiboType names, signing in first when there is
	 * no valid session.
	 */
	public static void shareToWeibo(final Activity activity, final String weiboType, final String imgUrl, final String content,
			final Bitmap bitmap, final IBaiduListener listener) {
		SessionManager.Session session = SessionManager.getInstance(activity).get(weiboType);
		// An existing session that has not expired is used to share straight away.
		if (session != null && !session.isExpired()) {
			share(activity, weiboType, imgUrl, content, bitmap, listener);
			return;
		}
		// Otherwise the share runs after sign-in reports onComplete(). The JSON forms of
		// onComplete are ignored, and errors and cancels go to the caller's listener.
		authorize(activity, weiboType, new IBaiduListener() {
			@Override
			public void onComplete() {
				share(activity, weiboType, imgUrl, content, bitmap, listener);
			}

			@Override
			public void onComplete(JSONObject arg0) {
			}

			@Override
			public void onComplete(JSONArray arg0) {
			}

			@Override
			public void onError(BaiduException e) {
				listener.onError(e);
			}

			@Override
			public void onCancel() {
				listener.onCancel();
			}
		});
	}

	private static void share(Activity activity, String weiboType, String imgUrl, String content, Bitmap bitmap, IBaiduListener listener) {
		ShareContent shareContent = new ShareContent();
		shareContent.setContent(content);
		// A recycled bitmap cannot be drawn, so it is left out and only the text is shared.
		if (bitmap != null && !bitmap.isRecycled()) {
			shareContent.setImageData(bitmap);
		}
		// Both the bitmap data and the image URI may be set on the same share.
		if (!isEmpty(imgUrl)) {
			shareContent.setImageUri(Uri.parse(imgUrl));
		}
		// The share uses the client id configured for MediaType.BAIDU, and the result goes to the
		// caller's listener.
		SocialShare.getInstance(activity, SocialConfig.getInstance(activity).getClientId(MediaType.BAIDU)).share(shareContent, weiboType,
				listener);
	}
}
