/*
 * Shows the detail screen for one goods offer. The constructor inflates the layout, makes it the
 * activity's content, binds widgets and listeners, and then renders the Hotspot passed in the
 * launching intent. showHotspot takes only the first Goods of that hotspot. It makes that Goods
 * the single XjProduct in the product list and its thumbnail the single gallery image, and it
 * hides the phone, address, description and validity rows when their values are empty. onClick
 * picks a branch by view id and starts other activities by class name, passing data through intent
 * extras or AppCache; orderList, given to ProductGoodsListAdapter, is what the submit view puts
 * into AppCache.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.ProductGoodsListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.view.baseview.MyListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现价狂省的产品详情
 * 
 */

public class GoodsInfo extends FunctionView<Activity> implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	private static final int MUSIC_PLAYING = 256;

	private List<Hotspot> subList;

	private ImgGralleryAdapter mAdapter;
	private Gallery gallery;

	private TextView navicatTv;
	private TextView txtContent;
	private TextView txtPhone;
	protected static final int MUSIC_DL_FINISH = 257;

	/**
	 * Data list of the gallery adapter; showHotspot replaces its contents, and its size drives the
	 * page counter text.
	 */
	private List<Img> imgData = new ArrayList<Img>();
	private Hotspot mHotspot;
	private TextView validTime;
	private TextView pageTv;
	private View imgRlBt;
	/**
	 * 商家名称
	 */
	private TextView tvName;
	private Button btnfav;
	private HorizontalScrollView gridView;
	private LinearLayout selectlayout;

	private Img leadImg;
	private ProductGoodsListAdapter adapter;
	private Goods mgoods;
	private MyListView gridGoods;
	private TextView priceView;
	/**
	 * Never assigned in this class, so the adapter constructor receives 0.0f; being a primitive,
	 * later changes to this field would not reach the adapter.
	 */
	private float totalPrice;
	private List<Img> midImgData = new ArrayList<Img>();
	private DecimalFormat format = new DecimalFormat("0");
	private DecimalFormat formatF = new DecimalFormat("0.0");
	private ProgressDialog proDialog;

	private boolean isPlay;
	private boolean isDownloading;

	/**
	 * Handed to ProductGoodsListAdapter and put into AppCache under "products" when the submit
	 * view is clicked.
	 */
	private List<XjProduct> orderList = new ArrayList<XjProduct>();
	/**
	 * Rows of the goods list; after showHotspot with a non-empty goods list it holds exactly one
	 * product built from the first Goods.
	 */
	private List<XjProduct> products = new ArrayList<XjProduct>();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				return;
			}
		}
	};

	/**
	 * The order matters: view must be inflated before initView looks up ids, and initView must run
	 * before initData because showHotspot writes to the adapters and text views it creates.
	 */
	public GoodsInfo(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_goods_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initData();
	}

	private void initData() {
		// Without a "hotspot" extra, nothing is rendered and mHotspot stays null until showData or
		// showHotspot is called.
		Hotspot obj = (Hotspot) activity.getIntent().getSerializableExtra("hotspot");
		if (obj != null) {
			mHotspot = obj;
			showHotspot(obj);
		}

	}

	@Override
	public void initView(View view) {
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		btnfav = (Button) view.findViewById(R.id.fav_bt);
		pageTv = (TextView) view.findViewById(R.id.page_id);
		priceView = (TextView) view.findViewById(R.id.total_price);
		validTime = (TextView) view.findViewById(R.id.tv_limit_time);
		txtContent = (TextView) view.findViewById(R.id.intro_tv);
		txtPhone = (TextView) view.findViewById(R.id.phone_tv);
		navicatTv = (TextView) view.findViewById(R.id.address_tv);
		imgRlBt = view.findViewById(R.id.img_rl);
		tvName = (TextView) view.findViewById(R.id.name_tv);
		gridGoods = (MyListView) view.findViewById(R.id.goods_grid);
		adapter = new ProductGoodsListAdapter(activity, gridGoods, products, orderList, totalPrice, priceView);
		gridGoods.setAdapter(adapter);

		gallery = (Gallery) view.findViewById(R.id.gallery_img_id);
		int[] windowPX = AppMethod.getWindowPx(activity);
		// Width is the first value from AppMethod.getWindowPx and height is three quarters of it
		// minus 45, in integer arithmetic; for 720 this gives 720*3/4-45 = 495. Multiplying before
		// dividing keeps the 3/4 from truncating to zero.
		AppMethod.setLayoutHeightAndWidth(windowPX[0], windowPX[0] * 3 / 4 - 45, view.findViewById(R.id.img_rl));

		mAdapter = new ImgGralleryAdapter(activity, imgData, gallery);
		gallery.setAdapter(mAdapter);

		gallery.setOnItemSelectedListener(this);

		btnfav.setOnClickListener(this);

		txtPhone.setOnClickListener(this);
		txtContent.setOnClickListener(this);
		gallery.setOnItemClickListener(this);
		navicatTv.setOnClickListener(this);

		// Of the ids onClick tests, only address_tv, phone_tv, fav_bt and sub_order get this
		// listener here; intro_tv is also registered but matches no branch.
		view.findViewById(R.id.sub_order).setOnClickListener(this);

	}

	/**
	 * A null hotspot leaves the screen unchanged. If the new hotspot has no goods, products and
	 * mgoods keep the values from an earlier call, and the later checks use that older mgoods.
	 */
	public void showHotspot(Hotspot hotspot) {
		if (hotspot != null) {
			this.mHotspot = hotspot;
			List<Goods> goodsList = mHotspot.getGoodsList();
			if (goodsList != null && goodsList.size() > 0) {
				products.clear();
				mgoods = goodsList.get(0);
				XjProduct product = new XjProduct(mgoods);
				products.add(product);
				adapter.notifyDataSetChanged();
			}
			if (mgoods != null && !AppMethod.isEmpty(mgoods.getName())) {
				setTitle(mgoods.getName());
			}
			if (!AppMethod.isEmpty(hotspot.getName())) {
				tvName.setText(hotspot.getName());
			}
			if (mgoods != null && !AppMethod.isEmpty(mgoods.getValidDateStr())) {
				// Keeps the first 11 characters, so a "yyyy-MM-dd HH:mm:ss" string shows
				// "yyyy-MM-dd " with its trailing space; a string shorter than 11 characters
				// throws StringIndexOutOfBoundsException.
				validTime.setText("有效期至："+mgoods.getValidDateStr().substring(0,11));
				validTime.setVisibility(View.VISIBLE);
			} else {
				validTime.setVisibility(View.GONE);
			}

			// Holds at most one image, the thumbnail used as both the mid and big image under the
			// fixed id 11.
			List<Img> midList = new ArrayList<Img>();
			if (mgoods != null && !AppMethod.isEmpty(mgoods.getThumbImg())) {
				Img img = new Img();
				img.setMidImg(mgoods.getThumbImg());
				img.setBigImg(mgoods.getThumbImg());
				img.setId((long) 11);
				midList.add(img);
			}
			if (midList != null && !midList.isEmpty()) {
				imgRlBt.setVisibility(View.VISIBLE);
				if (!midList.isEmpty()) {
					imgData.clear();
					imgData.addAll(midList);
					mAdapter.notifyDataSetChanged();

					// Shows the total count, e.g. one image gives "共1张"; onItemSelected replaces
					// it only when there is more than one image.
					pageTv.setText("共" + imgData.size() + "张");
				}
			} else {
				imgRlBt.setVisibility(View.GONE);
			}
			if (!AppMethod.isEmpty(hotspot.getLinkTel())) {
				txtPhone.setText(hotspot.getLinkTel());
			} else {
				// Rows hidden here are never set back to VISIBLE, so a later call with a phone
				// number sets the text but the row stays hidden; the same holds for address and
				// description.
				txtPhone.setVisibility(View.GONE);
				view.findViewById(R.id.phone_line).setVisibility(View.GONE);
			}
			if (!AppMethod.isEmpty(hotspot.getAddress())) {
				navicatTv.setText(hotspot.getAddress());
			} else {
				navicatTv.setVisibility(View.GONE);
				view.findViewById(R.id.address_line).setVisibility(View.GONE);
			}
			if (mgoods != null && !AppMethod.isEmpty(mgoods.getDesc())) {
				// Html.fromHtml parses the markup and toString drops the styling, so only the
				// plain text is shown.
				txtContent.setText(Html.fromHtml(mgoods.getDesc()).toString());
			} else {
				txtContent.setVisibility(View.GONE);
				view.findViewById(R.id.intro_tag).setVisibility(View.GONE);
				view.findViewById(R.id.intro_line).setVisibility(View.GONE);

			}
		}
	}

	public void showSublist(List<Hotspot> subList) {
		StringBuffer sb = new StringBuffer();
	}

	@Override
	public void setOnClickListener(android.view.View.OnClickListener l) {
		// Registers this instance on the favourite button and ignores the listener passed in.
		btnfav.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch builds its Intent from a class name string through
		// AppMethod.getIntentByClassName.
		Intent intent ;
		if (v.getId() == R.id.address_tv) { // 导航
			intent = AppMethod.getIntentByClassName(activity, "NavigatActivity");

			// NavigatActivity gets type 1 and the whole serialized hotspot.
			intent.putExtra("type", 1);
			intent.putExtra("hotspot", mHotspot);

			activity.startActivity(intent);

		}
		else if (v.getId() == R.id.rating_id) {
			intent = AppMethod.getIntentByClassName(activity, "AddCommentActivity");
			intent.putExtra("hotId", mHotspot.getId());
			intent.putExtra("title", mHotspot.getName());
			activity.startActivity(intent);

		} else if (v.getId() == R.id.sub_order) {
			// The order list goes through AppCache rather than an extra. Title and merchantId are
			// forwarded from this activity's own launching intent and are null when that intent
			// lacks them.
			AppCache.put("products", orderList);
			intent = AppMethod.getIntentByClassName(activity, "OrderProductXjListActivity");
			intent.putExtra("title", activity.getIntent().getStringExtra("title"));
			intent.putExtra("merchantId", activity.getIntent().getStringExtra("merchantId"));

			activity.startActivity(intent);
		} else if (v.getId() == R.id.fav_bt) {
			// Delegates by method name to the ActivityWrapper with no arguments.
			activityWrapper.invoke("addFav", null);
		}
		else if (v.getId() == R.id.share_bt) {

			showShareDialog();
		} else if (v.getId() == R.id.play_bt) {
		} else if (v.getId() == R.id.comment_layout) {
			intent = AppMethod.getIntentByClassName(activity, "AddCommentActivity");
			intent.putExtra("hotId", mHotspot.getId());
			intent.putExtra("title", mHotspot.getName());
			activity.startActivity(intent);
		}
		else if (v.getId() == R.id.traffic_info_tv) {// 查看交通信息
			intent = AppMethod.getIntentByClassName(activity, "SimpleDetailActivity");
			intent.putExtra("title", mHotspot.getName() + "交通");
			intent.putExtra("content", mHotspot.getTrafficGuide());
			activity.startActivity(intent);
		} else if (v.getId() == R.id.voiceTv) {// 查看简介信息
			intent = AppMethod.getIntentByClassName(activity, "SimpleDetailActivity");
			intent.putExtra("title", mHotspot.getName() + "简介");
			intent.putExtra("content", mHotspot.getContent());
			activity.startActivity(intent);
		} else if (v.getId() == R.id.spot_layout) {

			intent = AppMethod.getIntentByClassName(activity, "CacheHotspotListActivity");
			// The list is cached before the activity starts so it is there when the new screen
			// reads it.
			AppCache.put("subList", subList);
			activity.startActivity(intent);

		}else if (v.getId() == R.id.phone_tv){
			//拨打电话
			if (mHotspot != null && !AppMethod.isEmpty(mHotspot.getLinkTel())){
				StartSystemActivity.callNum(activity, mHotspot.getLinkTel());
			}
		}

	}

	@Override
	public <T> void showData(T... t) {
		// Expects at least one argument and uses only the first; a non-Hotspot value throws
		// ClassCastException.
		if (t != null && t[0] != null) {
			Hotspot spot = (Hotspot) t[0];
			showHotspot(spot);
		}
	}

	/**
	 * Handlers for share results. The outcomes that show a toast post to a Handler on the main
	 * looper, so showToast runs on the UI thread whichever thread delivers the callback.
	 */
	class MyShareListener implements IBaiduListener {
		final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onComplete() { // 分享成功执行相关操作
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
		public void onComplete(JSONObject arg0) {

		}

		@Override
		public void onComplete(JSONArray arg0) {

		}

	}

	protected void showShareDialog() {
		// The dialog index follows this array's order: 0 shares to SINAWEIBO and 1 to QQWEIBO.
		String[] items = { "新浪微博", "腾讯微博" };

		// 弹出对话窗口：
		new AlertDialog.Builder(activity).setTitle("分享微博").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Text is read from the hotspot content, not from the goods description; empty
				// content is passed on unconverted.
				String content = mHotspot.getContent();
				if (!AppMethod.isEmpty(content)) {
					content = Html.fromHtml(content).toString();
				}
				// Stays null when the hotspot has no images, and then null is what goes to
				// PathManager.getImgLocalPath.
				String imgUrl = null;

				List<Img> listImg = mHotspot.getImgs();
				if (listImg != null && listImg.size() > 0) {
					imgUrl = listImg.get(0).getMidImg();
				}
				switch (which) {
				case 0:

					AppMethod.startShareActivity(activity, null, content, PathManager.getImgLocalPath(imgUrl),
							MediaType.SINAWEIBO.toString());
					break;
				case 1:
					AppMethod.startShareActivity(activity, null, content, PathManager.getImgLocalPath(imgUrl),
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
		// Shows the one-based position over the total, e.g. position 0 of 3 images gives "1/3".
		if (mHotspot != null && imgData.size() > 1) {
			StringBuilder sb = new StringBuilder();
			sb.append(position + 1).append("/").append(imgData.size());
			pageTv.setText(sb.toString());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onDestroy() {
		if (mAdapter != null) {
			// Releases the gallery's bitmaps when the screen is destroyed.
			mAdapter.clearBitmap();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Builds the viewer list from the hotspot's own images rather than imgData, and ignores
		// the clicked position.
		if (mHotspot != null) {
			List<Img> imgs = mHotspot.getImgs();
			if (imgs != null && imgs.size() > 0) {
				String[] urls = new String[imgs.size()];

				for (int i = 0; i < urls.length; i++) {
					// Each big-image path is appended to a fixed base URL, so a path "a.jpg"
					// becomes that base followed by "a.jpg".
					urls[i] = "http://www.images.example/" + imgs.get(i).getBigImg();
				}

				Intent intent = AppMethod.getIntentByClassName(activity, "PhotoViewPagerActivity");
				intent.putExtra("imgs", urls);
				activity.startActivity(intent);
			}
		}
	}

}
