package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;

import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.weibo.AsyncWeiboRunner;
import cn.net.torsalix.android.api.weibo.Weibo;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.oauth.SocialConfig;
import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers shared by the library's views.
 */
public class AppMethod extends cn.net.torsalix.android.api.common.AppMethod {

	/**
	 * Package of the activities that getIntentByClassName opens.
	 */
	private static final String ACTIVITY_PACKAGE = "cn.com.zalvidor.android.LeziyouNew.activity.";

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * {width, height} of the screen in pixels.
	 */
	public static int[] getWindowPx(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * A size of 0 or less leaves that side as it was.
	 */
	public static void setLayoutHeightAndWidth(int width, int height, View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if (width > 0) {
			lp.width = width;
		}
		if (height > 0) {
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}

	public static Intent getIntentByClassName(Activity activity, String className) {
		return new Intent().setClassName(activity, ACTIVITY_PACKAGE + className);
	}

	public static Intent getIntent(String action) {
		return new Intent(action);
	}

	/**
	 * Great-circle distance in km.
	 */
	public static Double GetDistance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Channels of the bottom bar: the home's channels of the current city, as the home puts them in
	 * the AppCache under "bottomChannels"; null hides the bar.
	 */
	@SuppressWarnings("unchecked")
	public static List<Channel> getBottomChannels() {
		return (List<Channel>) AppCache.get("bottomChannels");
	}

	public static boolean isEmail(String str) {
		return str != null && Pattern.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$", str);
	}

	/**
	 * A mobile number, with or without the +86 prefix.
	 */
	public static boolean isPhone(String str) {
		return str != null && Pattern.matches("^((\\+86)|(86))?1[3-9]\\d{9}$", str);
	}

	/**
	 * An 11-digit mobile number.
	 */
	public static boolean isPhoneNum(String str) {
		return str != null && Pattern.matches("^1[3-9]\\d{9}$", str);
	}

	/**
	 * Root of the storage card, null without one.
	 */
	public static String getSDPath() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static void saveImage(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Order status text: 1 unpaid, 2 and 4 paid, the rest void.
	 */
	public static String getStateStr(Integer status) {
		if (status == 1) {
			return "待付款";
		} else if (status == 2 || status == 4) {
			return "已付款";
		}
		return "失效";
	}

	/**
	 * Opens the share screen with the text and the image to send.
	 */
	public static void startShareActivity(Activity activity, String imgUrl, String content, String imgPath, String weiboType) {
		Intent intent = getIntentByClassName(activity, "AddWeiboActivity");
		intent.putExtra("imgUrl", imgUrl);
		intent.putExtra("content", content);
		intent.putExtra("path", imgPath);
		intent.putExtra("weiboType", weiboType);
		activity.startActivity(intent);
	}

	/**
	 * One view per item; its id is the item's position.
	 */
	public static void showSelectView(LinearLayout layout, List<SelectItem> items, View.OnClickListener listener, Context context) {
		layout.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			SelectItem item = items.get(i);
			addSelectView(layout, i, item.getName(), item.getImgLoadType() == SelectItem.IMG_LOAD_RES ? item.getResId() : 0, listener);
		}
	}

	protected static void addSelectView(LinearLayout layout, int index, String name, int resId, View.OnClickListener listener) {
		Context context = layout.getContext();
		TextView tv = new TextView(context);
		tv.setId(index);
		tv.setText(name);
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		if (resId != 0) {
			tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		}
		tv.setOnClickListener(listener);
		layout.addView(tv);
	}

	/**
	 * One radio button per image; the first is checked.
	 */
	public static void showImgCount(RadioGroup group, int count, Activity activity) {
		group.removeAllViews();
		for (int i = 0; i < count; i++) {
			RadioButton rb = new RadioButton(activity);
			rb.setClickable(false);
			group.addView(rb);
		}
		if (count > 0) {
			((RadioButton) group.getChildAt(0)).setChecked(true);
		}
		group.setVisibility(View.VISIBLE);
	}

	/**
	 * A strip of the middle-size images; each view's id is the image's position.
	 */
	public static void showMidImg(LinearLayout layout, List<Img> imgs, View.OnClickListener listener, Activity activity) {
		layout.removeAllViews();
		AsyncImageLoader loader = new AsyncImageLoader(activity);
		int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < imgs.size(); i++) {
			final ImageView iv = new ImageView(activity);
			iv.setId(i);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setPadding(4, 4, 4, 4);
			iv.setOnClickListener(listener);
			layout.addView(iv, new LinearLayout.LayoutParams(size, size));
			Bitmap bitmap = loader.loadDrawable(imgs.get(i).getMidImg(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					iv.setImageBitmap(bitmap);
				}
			});
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Signs in on the platform mediaType names; the listener then gets ("weiboLogin", Member) of
	 * that account.
	 */
	public static void loginByWeibo(Activity activity, final String mediaType, final ZalvidorListener listener) {
		authorize(activity, mediaType, new IBaiduListener() {
			@Override
			public void onComplete() {
			}

			@Override
			public void onComplete(JSONObject user) {
				int type = MediaType.SINAWEIBO.toString().equals(mediaType) ? LeziyouConstant.SINA_WEIBOTYPE
						: LeziyouConstant.TENCENT_WEIBOTYPE;
				MemberService.weiboLogin(user.optString("media_uid"), String.valueOf(type), user.optString("name"), listener);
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

	/**
	 * Opens the platform's sign-in screen; listener hears how it ended.
	 */
	protected static void authorize(Activity activity, String mediaType, IBaiduListener listener) {
		Intent intent = new Intent(activity, SocialOAuthActivity.class);
		intent.putExtra("client_id", SocialConfig.getInstance(activity).getClientId(MediaType.BAIDU));
		intent.putExtra("media_type", mediaType);
		SocialOAuthActivity.setListener(listener);
		activity.startActivity(intent);
	}

	/**
	 * Follows the weibo user uid with the signed-in Sina account; listener hears the answer.
	 */
	public static void addRelationOfSina(WeiboTool weibo, String appKey, String uid, AsyncWeiboRunner.RequestListener listener,
			Activity activity) {
		String token = weibo.getAccessToken() == null ? "" : weibo.getAccessToken().getToken();
		AsyncWeiboRunner.request(Weibo.SERVER + "friendships!create.action?source=" + Uri.encode(appKey) + "&uid=" + Uri.encode(uid)
				+ "&access_token=" + Uri.encode(token), "POST", listener);
	}
}
