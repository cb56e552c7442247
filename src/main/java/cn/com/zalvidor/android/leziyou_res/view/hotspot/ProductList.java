/*
 * Lists a hotspot's bookable products in four categories (packages, play items, rooms, goods) and
 * forwards the chosen ones to an order screen. The constructor reads the start category from the
 * "showType" extra, converts the serialized hotspot's lists into XjProduct, and loads one category
 * into the shared products list. Radio buttons switch categories, and dealData first copies the
 * shown list back into its category. The adapter shares products, orderList and the price view,
 * and submitting passes orderList through AppCache.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ProductXjListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends FunctionView<Activity> implements View.OnClickListener{

	private RadioButton rbTc, rbFun, rbHotel;
	private TextView priceView;
	private Button subOrder;
	private ListView listView;
	private ProductXjListAdapter adapter;
	/**
	 * Passed to the adapter by value when it is built. Later changes to this field do not reach
	 * the adapter.
	 */
	private float totalPrice;
	
	/**
	 * Given to the adapter, which is expected to fill it with selected items; submitting hands
	 * this same list to the next screen.
	 */
	private List<XjProduct> orderList = new ArrayList<XjProduct>();
	private List<XjProduct> products = new ArrayList<XjProduct>();
	
	private List<XjProduct> sales = new ArrayList<XjProduct>();
	private List<XjProduct> rooms = new ArrayList<XjProduct>();
	private List<XjProduct> relaxes = new ArrayList<XjProduct>();
	private List<XjProduct> goodsList = new ArrayList<XjProduct>();
	
	/**
	 * Category index: 0 packages, 1 play items, 2 rooms, 3 goods.
	 */
	private int showType;

	public ProductList(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.product_list, null);
		activity.setContentView(view);
		initCommenView();
		// Read before initView and initData, because initData uses it to choose the first
		// category. initData also needs the radio buttons and adapter that initView creates.
		showType = activity.getIntent().getIntExtra("showType", 0);
		initView(view);
		initData();
	}

	private void initData() {
		// Without a "hotspot" extra, every category stays empty and nothing is shown or toasted.
		Hotspot hotspot = (Hotspot) activity.getIntent().getSerializableExtra("hotspot");
		if (hotspot != null) {
			List<Relax> rlist = hotspot.getRelaxs();
			if (rlist != null && rlist.size() > 0) {
				for(Relax relax : rlist){
					relaxes.add(new XjProduct(relax));
				}
			}
			List<SalesInfo> slist = hotspot.getSalesInfos();
			if (slist != null && slist.size() > 0) {
				for(SalesInfo salesInfo : slist){
					sales.add(new XjProduct(salesInfo));
				}
			}
			List<RoomType> rList =hotspot.getRoomTypes();
			if (rList != null && rList.size() > 0) {
				for(RoomType roomType : rList){
					rooms.add(new XjProduct(roomType));
				}
			}
			List<Goods> gList = hotspot.getGoodsList();
			if (gList != null && gList.size() > 0) {
				for (Goods g:gList) {
					goodsList.add(new XjProduct(g));
				}
			}
			products.clear();
			switch (showType) {
			case 0:
				// Each category shows a toast when it is empty, but its radio button is still
				// checked.
				if (sales != null && sales.size() > 0) {
					products.addAll(sales);
				}else {
					showToast("暂无套餐");
				}
				rbTc.setChecked(true);
				setTextColor(rbTc);
				break;
			case 1:
				if (relaxes != null && relaxes.size() > 0) {
					products.addAll(relaxes);
				}else {
					showToast("暂无游玩项目");
				}
				rbFun.setChecked(true);
				setTextColor(rbFun);
				break;
			case 2:
				if (rooms != null && rooms.size() > 0) {
					products.addAll(rooms);
				}else {
					showToast("暂无房间");
				}
				rbHotel.setChecked(true);
				setTextColor(rbHotel);
				break;
			// Goods have no radio button, so only the list is filled and no button is highlighted.
			case 3:
				if (goodsList != null && goodsList.size() > 0) {
					products.addAll(goodsList);
				}else {
					showToast("暂无商品");
				}
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView(View view) {
		rbTc = (RadioButton) view.findViewById(R.id.sals_bt);
		rbFun = (RadioButton) view.findViewById(R.id.relax_bt);
		rbHotel = (RadioButton) view.findViewById(R.id.hotel_bt);
		priceView = (TextView) view.findViewById(R.id.total_price);
		subOrder = (Button) view.findViewById(R.id.sub_order);
		listView = (ListView) view.findViewById(R.id.hotspot_list);
		adapter = new ProductXjListAdapter(activity, listView, products, orderList, totalPrice, priceView);
		listView.setAdapter(adapter);
		// The filter group in the shared layout is hidden on this screen.
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
		rbTc.setOnClickListener(this);
		rbHotel.setOnClickListener(this);
		rbFun.setOnClickListener(this);
		subOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sals_bt) {
			// dealData must run before showType changes, so the outgoing list is saved under its
			// own category.
			dealData();
			setTextColor(rbTc);
			products.clear();
			if (sales != null && sales.size() > 0) {
				products.addAll(sales);
			}else {
				showToast("暂无套餐");
			}
			adapter.notifyDataSetChanged();
			showType = 0;
		} else if (v.getId() == R.id.relax_bt) {
			dealData();
			setTextColor(rbFun);
			products.clear();
			if (relaxes != null && relaxes.size() > 0) {
				products.addAll(relaxes);
			}else {
				showToast("暂无游玩项目");
			}
			adapter.notifyDataSetChanged();
			showType = 1;
		} else if (v.getId() == R.id.hotel_bt) {
			dealData();
			setTextColor(rbHotel);
			products.clear();
			if (rooms != null && rooms.size() > 0) {
				products.addAll(rooms);
			}else {
				showToast("暂无房间");
			}
			adapter.notifyDataSetChanged();
			showType = 2;
		} else if (v.getId() == R.id.sub_order) {
			// The order screen receives this activity's title and merchant id from the intent that
			// opened it, plus the selected products through AppCache.
			AppCache.put("products", orderList);
			Intent intent = AppMethod.getIntentByClassName(activity, "OrderProductXjListActivity");
			intent.putExtra("title", activity.getIntent().getStringExtra("title"));
			intent.putExtra("merchantId", activity.getIntent().getStringExtra("merchantId"));
			activity.startActivity(intent);	
		}
	}

	// Saves the currently shown list back into the list of its category
	private void dealData() {
		// An empty products list is not copied back, so switching away from an empty category
		// leaves its stored list as it was.
		switch (showType) {
		case 0:
			if (products != null && products.size() > 0) {
				sales.clear();
				sales.addAll(products);
			}
			break;
		case 1:
			if (products != null && products.size() > 0) {
				relaxes.clear();
				relaxes.addAll(products);
			}
			break;
		case 2:
			if (products != null && products.size() > 0) {
				rooms.clear();
				rooms.addAll(products);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
	}
	
	/**
	 * Resets all three buttons to white and then marks the given one green.
	 */
	private void setTextColor(RadioButton rb){
		rbHotel.setTextColor(Color.WHITE);
		rbTc.setTextColor(Color.WHITE);
		rbFun.setTextColor(Color.WHITE);
		rb.setTextColor(Color.GREEN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bitmaps held by the adapter are released when the screen is destroyed.
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}
}
