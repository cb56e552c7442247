/*
 * Shows a list of MerchantOrder items in order_list_item rows with the hotspot name, amount,
 * thumbnail and a status text. Views are looked up once per inflated row and cached in a
 * ViewHolder tag. Images load through AsyncImageLoader, whose callback finds the target ImageView
 * in listView by the order-id tag. Status 1 additionally reveals the order button.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private Activity activity;
	private ListView listView;
	private List<MerchantOrder> data;
	private AsyncImageLoader asyncImageLoader;
	private DecimalFormat format;
	private TextView priceView;
	private DecimalFormat decimalFormat;
	
	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            调用的activity
	 * @param data
	 *            订单列表
	 * @param listView
	 *            列表的listview对象
	 * @param type
	 *            列表项类型
	 */
	public OrderListAdapter(Activity activity, List<MerchantOrder> data, ListView listView,
			int type) {
	   // The type argument is accepted but not stored.
	   this.activity = activity;
		this.listView = listView;
		this.data = data;
		// This constructor builds the loader with false, while the three-argument constructor uses
		// the one-argument loader constructor.
		this.asyncImageLoader = new AsyncImageLoader(activity, false);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}
	
	/**
	 * 构造函数
	 * 
	 */
	public OrderListAdapter(Activity activity, ListView listView,
			List<MerchantOrder> data) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.asyncImageLoader = new AsyncImageLoader(activity);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.order_list_item, null);
						
			holder.img = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.tvName = (TextView) convertView.findViewById(R.id.text_titleName_id);
			holder.edtNum = (EditText) convertView.findViewById(R.id.edt_num);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.price);
			holder.orderBtn = (TextView) convertView.findViewById(R.id.btn_order);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MerchantOrder pro = data.get(position);

		if (!AppMethod.isEmpty(pro.getHotspotName()))
			holder.tvName.setText(pro.getHotspotName());
		else
			holder.tvName.setText("");
		
		// An empty amount hides the price view, "0" or "免费" shows "免费", and any other value gets a
		// suffix, for example "35" becomes "35元".
		String price = pro.getAmount();
		if (!AppMethod.isEmpty(price)) {
			holder.tvPrice.setVisibility(View.VISIBLE);
			if (!price.trim().equals("0") && !price.trim().equals("免费"))
				holder.tvPrice.setText(price + "元");
			else
				holder.tvPrice.setText("免费");
		} else
			holder.tvPrice.setVisibility(View.GONE);

		// 加载图片
		if (!AppMethod.isEmpty(pro.getHotPic())) {
			// The order id tag links the callback to this view, and it stops matching once the row
			// is rebound to another order.
			holder.img.setTag(pro.getId());
			// A bitmap the loader already holds comes back at once, and otherwise null is returned
			// and the image arrives through imageLoaded.
			Bitmap bitmap = asyncImageLoader.loadDrawable("http://www.appserver.example/"+pro.getHotPic(),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap bitmap,
								String imageUrl) {
							ImageView imageView = (ImageView) listView
									.findViewWithTag(pro.getId());
							if (imageView != null && bitmap != null)
								imageView.setImageBitmap(bitmap);

						}
					});
			if (bitmap != null)
				holder.img.setImageBitmap(bitmap);
			else
				holder.img.setImageResource(R.drawable.img_none);
		} else {
			// With no picture, the tag is cleared so a pending load for the previous order cannot
			// draw into this row.
			holder.img.setTag(null);
			holder.img.setImageResource(R.drawable.img_none);
		}
		

		// The order button is visible only for status 1, the status text comes from
		// AppMethod.getStateStr, and a null status hides the button and blanks the text.
		if(pro.getStatus() !=null){
			if(pro.getStatus()==1){
				holder.orderBtn.setVisibility(View.VISIBLE);
			}else{
				holder.orderBtn.setVisibility(View.GONE);
			}
			holder.orderStatus.setText(AppMethod.getStateStr(pro.getStatus()));
		} else {
			holder.orderBtn.setVisibility(View.GONE);
			holder.orderStatus.setText("");
		}

		return convertView;
	}

	/**
	 * 释放图片资源
	 */
	public void clearBitmap() {
		// Releases the loader's bitmaps, and rows bound later load their images again.
		if(asyncImageLoader != null)
			asyncImageLoader.clearBitmap();
	}
	
	/**
	 * Caches the looked-up child views so rebinding a recycled row skips findViewById.
	 */
	static class ViewHolder {
		ImageView img;
		TextView tvName;
		EditText edtNum;
		TextView orderStatus;
		TextView tvPrice;
		TextView orderBtn;
	}
	
	/**
	 * 订单监听事件
	 *
	 *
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
		}
	}
	
	
}
