/*
 * Binds favourites to hotspot_list_item rows through HotspotItemView, reading every field from
 * each Fav's Hotspot. A row shows name, intro, price, star label, thumbnail and a distance or
 * level label chosen by orderType. It also shows an image when isMust is 1. Edit mode, set through
 * notifyDataSetChanged(boolean), and itemType decide the extra controls: itemType 3 in edit mode
 * shows a delete button, itemType 2 a checkbox. The checkbox mirrors the hotspots list and writes
 * ids to AppCache.selectIds. Deleting removes the Fav from data, redraws, then passes it to the
 * wrapper through invoke("deleteFav", fav).
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.itemview.HotspotItemView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @ClassName: FavListAdapter
 */
public class FavListAdapter extends BaseAdapter {

	private List<Fav> data;
	private ListView listView;
	private ActivityWrapper activity;
	/**
	 * Row mode passed to HotspotItemView; in getView, 2 enables the selection checkbox and 3
	 * allows the delete button in edit mode.
	 */
	private int itemType;
	// 是否编辑
	private boolean isEdit = false;
	private List<String> pList;
	// 排序方式,1按照距离,其他按照等级
	private int orderType;
	private AsyncImageLoader asyncImageLoader;
	private DecimalFormat decimalFormat;
	private DecimalFormat format;

	/**
	 * Selected hotspots for itemType 2 rows; set only by the second constructor, read when binding
	 * and changed by the checkbox listener.
	 */
	private List<Hotspot> hotspots;

	/**
	 * Leaves orderType at 0, so rows show levels rather than distances until
	 * notifyDataSetChanged(int) passes 1.
	 */
	public FavListAdapter(ActivityWrapper activity, List<Fav> data, ListView listView, int itemType) {
		super();
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		asyncImageLoader = new AsyncImageLoader(activity.getActivity(), true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * Adds the selected-hotspot list that itemType 2 rows read and update.
	 */
	public FavListAdapter(ActivityWrapper activity, List<Fav> data, ListView listView, int itemType,
			List<Hotspot> hotspots) {
		super();
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		this.hotspots = hotspots;
		asyncImageLoader = new AsyncImageLoader(activity.getActivity(), true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * The only constructor that sets orderType at creation.
	 */
	public FavListAdapter(ActivityWrapper activity, ListView listView, List<Fav> data, List<String> pList, int itemType,
			int orderType) {
		super();
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.pList = pList;
		this.itemType = itemType;
		this.orderType = orderType;
		asyncImageLoader = new AsyncImageLoader(activity.getActivity(), true);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotspotItemView hotspotItemView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getActivity()).inflate(
					R.layout.hotspot_list_item, null);
			hotspotItemView = new HotspotItemView(convertView, itemType);
			convertView.setTag(hotspotItemView);
		} else {
			hotspotItemView = (HotspotItemView) convertView.getTag();
		}

		// Each Fav must carry a Hotspot, since every row field below reads from it.
		final Hotspot hotspot = data.get(position).getHotspot();

		if (!AppMethod.isEmpty(hotspot.getName())) {
			hotspotItemView.getTitle().setText(hotspot.getName());
		} else {
			hotspotItemView.getTitle().setText("");
		}
		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			hotspotItemView.getContent().setText(hotspot.getIntro());
		} else {
			hotspotItemView.getContent().setText("");
		}
		if (!AppMethod.isEmpty(hotspot.getPrice())) {
			// A price of "120" shows as "¥120".
			hotspotItemView.getPrice().setText("¥" + hotspot.getPrice());
		} else {
			hotspotItemView.getPrice().setText("");
		}
		if (!AppMethod.isEmpty(hotspot.getStar())) {
			// The star must be an integer string, as Integer.valueOf throws otherwise; "4" on type
			// JD shows "4A", on ZS "4★", while 0 or any other type hides the label.
			if (Integer.valueOf(hotspot.getStar()) > 0) {
				if ("JD".equals(hotspot.getType())) {
					hotspotItemView.getStar().setText(hotspot.getStar() + "A");
					hotspotItemView.getStar().setVisibility(View.VISIBLE);
				} else if ("ZS".equals(hotspot.getType())) {
					hotspotItemView.getStar().setText(hotspot.getStar() + "★");
					hotspotItemView.getStar().setVisibility(View.VISIBLE);
				} else {
					hotspotItemView.getStar().setVisibility(View.GONE);
				}
			} else {
				hotspotItemView.getStar().setVisibility(View.GONE);
			}
		} else {
			hotspotItemView.getStar().setVisibility(View.GONE);
		}
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The id tag lets the callback find this ImageView again in the ListView once the
			// download finishes.
			hotspotItemView.getImg().setTag(hotspot.getId());
			Bitmap cachedImage = asyncImageLoader.loadDrawable(
					"http://www.images.example/" + hotspot.getThumbPic(),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iv = (ImageView) listView.findViewWithTag(hotspot.getId());
							// A failed load changes nothing, leaving the placeholder set below.
							if (iv != null && bitmap != null) {
								iv.setImageBitmap(bitmap);
							}
						}
					});
			if (cachedImage != null) {
				hotspotItemView.getImg().setImageBitmap(cachedImage);
			} else {
				hotspotItemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			hotspotItemView.getImg().setImageResource(R.drawable.img_none);
		}
		// For distance order the text goes into the distance view for type GW and into the level
		// view otherwise. Level order uses the same split. Both views are cleared first, so a
		// recycled row keeps neither text of its previous hotspot.
		hotspotItemView.getDistance().setText("");
		hotspotItemView.getLev().setText("");
		if (orderType == 1) {

			if (hotspot.getDistance() != null) {
				if ("GW".equals(hotspot.getType())) {
					setDistance(hotspot.getDistance(), hotspotItemView.getDistance());
				} else {
					setDistance(hotspot.getDistance(), hotspotItemView.getLev());
				}
			}
		} else {
			if ("GW".equals(hotspot.getType())) {
				setLev(hotspot.getLev(), hotspotItemView.getDistance());
			} else {
				setLev(hotspot.getLev(), hotspotItemView.getLev());
			}
		}

		// Only an isMust equal to 1 shows the image; null and any other value hide it.
		if (hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)) {
			hotspotItemView.getMustImg().setVisibility(View.VISIBLE);
		} else {
			hotspotItemView.getMustImg().setVisibility(View.GONE);
		}

		// The delete button needs both edit mode and itemType 3.
		if (isEdit) {
			if (itemType == 3) {
				hotspotItemView.getBtnDelete().setVisibility(View.VISIBLE);
			} else {
				hotspotItemView.getBtnDelete().setVisibility(View.GONE);
			}

		} else {
			hotspotItemView.getBtnDelete().setVisibility(View.GONE);
		}
		// A new listener on each bind keeps the captured position matching the row's current item
		// when it is recycled.
		hotspotItemView.getBtnDelete().setOnClickListener(new DeleteListener(position));
		if (itemType == 2) {
			// The listener is removed before setChecked so restoring a recycled row's state does
			// not fire the previous listener and change the selection.
			hotspotItemView.getCbFav().setOnCheckedChangeListener(null);
			// Membership relies on Hotspot equality with the entries stored in hotspots.
			hotspotItemView.getCbFav().setChecked(hotspots != null && hotspots.contains(hotspot));
			hotspotItemView.getCbFav().setVisibility(View.VISIBLE);
		} else {
			hotspotItemView.getCbFav().setVisibility(View.GONE);
		}
		if (isEdit || itemType == 2) {
			hotspotItemView.getLayoutMore().setVisibility(View.VISIBLE);
		} else {
			hotspotItemView.getLayoutMore().setVisibility(View.GONE);
		}
		// Attached only after the checked state is set, and attached even when the checkbox is
		// hidden.
		hotspotItemView.getCbFav().setOnCheckedChangeListener(new ItemCheckedListener(position));
		return convertView;
	}

	/**
	 * @Title: clearBitmap
	 */
	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}

	/**
	 * Switches edit mode and redraws every row with it.
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}

	/**
	 * Switches between distance labels (1) and level labels (any other value), then redraws.
	 */
	public void notifyDataSetChanged(int orderType) {
		this.orderType = orderType;
		super.notifyDataSetChanged();
	}

	private void setLev(Integer lev, TextView tv) {
		// Null or below 1 clears the text; 1 to 5 show that many hearts in red at 16sp; values
		// above 5 match no case and keep the text already set, though the colour and size still
		// change.
		if (lev == null || lev < 1) {
			tv.setText("");
		} else {
			switch (lev) {
				case 1:
					tv.setText(Html.fromHtml("♥ "));
					break;
				case 2:
					tv.setText(Html.fromHtml("♥♥ "));
					break;
				case 3:
					tv.setText(Html.fromHtml("♥♥♥ "));
					break;
				case 4:
					tv.setText(Html.fromHtml("♥♥♥♥ "));
					break;
				case 5:
					tv.setText(Html.fromHtml("♥♥♥♥♥ "));
					break;
			}
			tv.setTextColor(Color.RED);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
	}

	private void setDistance(Double hotspotDisatance, TextView tv) {
		// Zero counts as no distance, and the label stays blank unless ordering by distance; 0.25
		// gives "250.0m", 3.14 gives "3.1km", 150 gives ">100km".
		if (hotspotDisatance == null || hotspotDisatance == 0
				|| orderType != 1) {
			tv.setText("");
		} else {
			if (hotspotDisatance < 1) {
				String dis = decimalFormat.format(hotspotDisatance * 1000);
				tv.setText(dis + "m");
			} else if (hotspotDisatance > 100) {
				tv.setText(">100km");
			} else {
				String dis = decimalFormat.format(hotspotDisatance);
				tv.setText(dis + "km");
			}
		}
		// Colour and size are set on every branch, including the blank one.
		tv.setTextColor(Color.RED);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

	class DeleteListener implements View.OnClickListener {

		private int position;

		public DeleteListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The Fav is read before removal so it can still be passed on; position is the one
			// captured when the row was bound.
			Fav fav = data.get(position);
			data.remove(position);

			// Redrawing before invoke removes the row from the list at once.
			notifyDataSetChanged();
			// 删除
			activity.invoke("deleteFav", fav);
		}
	}

	class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

		private int position;

		public ItemCheckedListener(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checking adds the hotspot's id to AppCache.selectIds and the hotspot to hotspots;
			// unchecking removes both.
			Hotspot temp = data.get(position).getHotspot();
			if (isChecked) {
				AppCache.selectIds.add(temp.getId());
				hotspots.add(temp);
			} else {
				AppCache.selectIds.remove(temp.getId());
				hotspots.remove(temp);
			}
		}
	}
}
