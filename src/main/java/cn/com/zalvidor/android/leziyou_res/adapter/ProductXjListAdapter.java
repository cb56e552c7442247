/*
 * Binds XjProduct items to list rows that show name, price, thumbnail and quantity controls, and
 * keeps a running order total shown in a TextView. getView draws each row, and the first time it
 * meets a product whose count is above zero it adds that product to orderList and rebuilds the
 * total through initPrice. The order, add and subtract listeners change the product's count in
 * place, update orderList, and move totalPrice by one unit price per tap instead of summing again.
 * The product counts, orderList and totalPrice are shared by getView, the three listeners and
 * getTotalPrice, so a caller reads getTotalPrice after taps to get the current sum.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductXjListAdapter extends BaseAdapter {
	private Activity activity;
	private List<XjProduct> data;
	private ListView listView;
	private int orderType;
	private AsyncImageLoader asyncImageLoader;

	private TextView priceView;// 总金额显示textview

	/**
	 * Sum of unit price times count over ordered products; the listeners add or subtract one unit
	 * price per tap, while initPrice rebuilds it from orderList.
	 */
	private float totalPrice = 0;

	private List<XjProduct> orderList;// 点菜列表

	private DecimalFormat format;
	private DecimalFormat decimalFormat;

	/**
	 * The caller passes its order list and a starting total so the screen starts from an earlier
	 * selection; the Float is auto-unboxed into the float field.
	 */
	public ProductXjListAdapter(Activity activity, ListView listView,
			List<XjProduct> data, List<XjProduct> orderList, Float totalPrice,
			TextView priceView) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.orderList = orderList;
		this.totalPrice = totalPrice;
		this.priceView = priceView;
		asyncImageLoader = new AsyncImageLoader(activity);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * Starts with a new empty order list and a TextView that is never attached, so the listeners
	 * and initPrice still have a priceView to write to.
	 */
	public ProductXjListAdapter(Activity activity, List<XjProduct> data,
			ListView lv, int itemType) {
		this.activity = activity;
		this.listView = lv;
		this.data = data;
		this.orderList = new ArrayList<XjProduct>();
		this.priceView = new TextView(activity);
		asyncImageLoader = new AsyncImageLoader(activity, false);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The ViewHolder stored as the view's tag avoids repeated findViewById on recycled rows; new
	 * listeners are made on every call so they hold this row's position and holder.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.product_xianju_item, null);
			viewHolder.btnAdd = (Button) convertView.findViewById(R.id.num_add);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.ItemImage);// 图片id
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.text_titleName_id);

			viewHolder.edtNum = (EditText) convertView
					.findViewById(R.id.edt_num);

			viewHolder.imgOrder = (Button) convertView
					.findViewById(R.id.btn_order);
			viewHolder.editView = convertView.findViewById(R.id.layout_order);
			viewHolder.btnSubtract = (Button) convertView
					.findViewById(R.id.num_subtract);

			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final XjProduct pro = data.get(position);

		if (!AppMethod.isEmpty(pro.getName())) {
			viewHolder.tvName.setText(pro.getName());
		} else {
			viewHolder.tvName.setText("");
		}

		
		String price = pro.getPrice();
		if (!AppMethod.isEmpty(price)) {
			viewHolder.tvPrice.setVisibility(View.VISIBLE);
			// Both "0" and the free label show as free; parsePrice also maps the free label to 0,
			// so totals stay in step with what is shown.
			if (price.trim().equals("0")
					|| price.trim().equals("免费")) {
				viewHolder.tvPrice.setText("免费");
			} else {
				viewHolder.tvPrice.setText(price);
			}
		} else {
			viewHolder.tvPrice.setVisibility(View.GONE);
		}
		
		if (!AppMethod.isEmpty(pro.getThumbImg())) {
			// Tagging the ImageView with the product id lets the async callback find the row only
			// while it still shows this product; a recycled row now carries another id, so the
			// late bitmap is not drawn there.
			viewHolder.img.setTag(pro.getId());
			Bitmap bitmap = null;
			String path = "http://www.travel-images.example/"
					+ pro.getThumbImg();
			bitmap = asyncImageLoader.loadDrawable(path,
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView iv = (ImageView) listView
									.findViewWithTag(pro.getId());
							if (iv != null) {
								if (imageDrawable != null)
									iv.setImageBitmap(imageDrawable);
							}
						}
					});
			// A bitmap returned directly is shown at once; otherwise the placeholder stays until
			// the callback sets the loaded image.
			if (bitmap != null) {
				viewHolder.img.setImageBitmap(bitmap);
			} else {
				viewHolder.img.setImageResource(R.drawable.img_none);
			}
		} else {
			viewHolder.img.setImageResource(R.drawable.img_none);
		}

		// A product that already has a count shows the quantity editor; the contains check makes
		// each such product join orderList only once, and initPrice then recomputes the whole
		// total.
		if (pro.getCount() > 0) {// 点菜显示
			viewHolder.imgOrder.setVisibility(View.GONE);// 隐藏订购按钮
			viewHolder.editView.setVisibility(View.VISIBLE);// 显示点菜图标
			viewHolder.edtNum.setText(pro.getCount() + "");
			if (!orderList.contains(pro)) {
				orderList.add(pro);
				initPrice();
			}
		} else {
			viewHolder.imgOrder.setVisibility(View.VISIBLE);
			viewHolder.editView.setVisibility(View.GONE);
		}
		viewHolder.imgOrder.setOnClickListener(new OrderListener(position,
				viewHolder));
		viewHolder.btnAdd.setOnClickListener(new AddListener(position,
				viewHolder));

		viewHolder.btnSubtract.setOnClickListener(new SubtractListener(
				position, viewHolder));
		return convertView;
	}
	
	static class ViewHolder {
		Button btnAdd;// 增加
		ImageView img;
		TextView tvName;// 名称
		TextView tvPrice;// 价格
		EditText edtNum;// 数量
		Button imgOrder;// 订购
		Button btnSubtract;
		View editView;
	}

	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}

	/**
	 * First tap on a product: count goes up by one, the editor replaces the order button, and the
	 * product joins orderList. Example: total 12.0 and price "8.5" give 20.5, shown as "20.5元".
	 */
	class OrderListener implements View.OnClickListener {
		private int position;
		private ViewHolder holder;

		public OrderListener(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			final XjProduct bean = data.get(position);
			bean.setCount(bean.getCount() + 1);
			holder.edtNum.setText(bean.getCount() + "");
			holder.editView.setVisibility(View.VISIBLE);
			holder.imgOrder.setVisibility(View.GONE);
			orderList.add(bean);

			if (!AppMethod.isEmpty(bean.getPrice())) {// 计算价格
				totalPrice += parsePrice(bean.getPrice());
			}

			if (totalPrice > 0) {
				priceView.setText(decimalFormat.format(totalPrice) + "元");
			} else {
				priceView.setText("暂无");
			}
		}
	}

	/**
	 * Adds one to the count and one unit price to the total; the product is already in orderList,
	 * so set writes it back at its own index.
	 */
	class AddListener implements View.OnClickListener {
		private int position;
		private ViewHolder holder;

		public AddListener(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			final XjProduct bean = data.get(position);

			bean.setCount(bean.getCount() + 1);
			holder.edtNum.setText(bean.getCount() + "");
			orderList.set(orderList.indexOf(bean), bean);

			if (!AppMethod.isEmpty(bean.getPrice())) {// 计算价格
				totalPrice += parsePrice(bean.getPrice());
			}

			if (totalPrice > 0) {
				priceView.setText(decimalFormat.format(totalPrice) + "元");
			}
		}
	}

	/**
	 * Above 1 the count drops by one; at 1 it goes to 0, the order button returns and the product
	 * leaves orderList. Either way one unit price is subtracted. Example: price "10" and count 2
	 * give total 20; two taps give 10, then 0 and "暂无".
	 */
	class SubtractListener implements View.OnClickListener {
		private int position;
		private ViewHolder holder;

		public SubtractListener(int position, ViewHolder holder) {
			this.position = position;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			final XjProduct bean = data.get(position);
			if (bean.getCount() > 1) {
				bean.setCount(bean.getCount() - 1);
				holder.edtNum.setText(bean.getCount() + "");
				orderList.set(orderList.indexOf(bean), bean);
			} else {
				bean.setCount(0);
				holder.edtNum.setText("");
				holder.editView.setVisibility(View.GONE);
				holder.imgOrder.setVisibility(View.VISIBLE);
				orderList.remove(bean);
			}

			if (!AppMethod.isEmpty(bean.getPrice())) {// 计算价格
				totalPrice -= parsePrice(bean.getPrice());
			}

			if (totalPrice > 0) {
				priceView.setText(decimalFormat.format(totalPrice) + "元");
			} else {
				priceView.setText("暂无");
			}
		}
	}

	/**
	 * Current sum as kept by the listeners and initPrice.
	 */
	public float getTotalPrice() {
		return totalPrice;
	}

	/**
	 * Trimmed text; the free label gives 0, anything else goes to Float.valueOf, which throws
	 * NumberFormatException on non-numeric text.
	 */
	private float parsePrice(String price) {
		String p = price.trim();
		return p.equals("免费") ? 0f : Float.valueOf(p);
	}

	/**
	 * Rebuilds the total from scratch over orderList, skipping entries with empty price or count
	 * 0. Example: price "5" with count 3 plus a free item with count 1 gives 15.0, shown as
	 * "15.0元"; an empty list shows "暂无".
	 */
	public void initPrice() {
		totalPrice = 0;
		if (orderList != null && !orderList.isEmpty()) {
			Log.w("size", orderList.size() + "");
			for (XjProduct b : orderList) {
				if (!AppMethod.isEmpty(b.getPrice()) && b.getCount() > 0) {
					totalPrice += parsePrice(b.getPrice()) * b.getCount();
				}
			}
			if (totalPrice > 0) {
				priceView.setText(decimalFormat.format(totalPrice) + "元");
			} else {
				priceView.setText("暂无");
			}
		} else {
			priceView.setText("暂无");
		}
	}

}
