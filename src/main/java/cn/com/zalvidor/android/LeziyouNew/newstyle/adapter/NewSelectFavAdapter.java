/*
 * Lists favourites, each wrapping a Hotspot, in the item modes named in the itemType comment, with
 * a HotspotItemView holder kept in each row's tag. getView fills the title, intro, price, star
 * badge, thumbnail, distance or heart level and must-see mark. It then shows the delete button,
 * checkbox and extra layout according to itemType and isEdit. The two notifyDataSetChanged
 * overloads change isEdit or orderType and redraw the list. The delete button removes the
 * favourite from the local database, the list and the server. The checkbox keeps
 * AppCache.selectIds and the hotspots list in step with what the user has ticked.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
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

import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.itemView.HotspotItemView;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

public class NewSelectFavAdapter extends BaseAdapter {
	private List<Fav> data;
	private List<String> pList;
	private Activity activity;
	/**
	 * When 1, rows show distance; any other value shows the heart level. Only the six-argument
	 * constructor and notifyDataSetChanged(int) set it, so the other constructors start at 0.
	 */
	private int orderType;
	private boolean isEdit;
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;
	private DecimalFormat format;
	private DecimalFormat decimalFormat;
	/**
	 * ItemCheckedListener adds to and removes from this list, so select mode needs the constructor
	 * that supplies it.
	 */
	private List<Hotspot> hotspots;

	/*
	 * type 1:普通 2:选择 3:编辑
	 */
	private int itemType;

	public NewSelectFavAdapter(Activity activity, List<Fav> data,
			ListView listView, int type) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = type;
		this.asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	public NewSelectFavAdapter(Activity activity, List<Fav> data,
			ListView listView, int type, List<Hotspot> hotspots) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = type;
		this.hotspots = hotspots;
		this.asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	public NewSelectFavAdapter(Activity activity, ListView listView,
			List<Fav> data, List<String> pList, int type, int order) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.pList = pList;
		this.itemType = type;
		this.orderType = order;
		this.asyncImageLoader = new AsyncImageLoader(activity, true);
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
		HotspotItemView hotspotItem;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(R.layout.hotspot_list_item, null);
			hotspotItem = new HotspotItemView(convertView, itemType);
			convertView.setTag(hotspotItem);
		} else {
			hotspotItem = (HotspotItemView) convertView.getTag();
		}
		final Hotspot hotspot = data.get(position).getHotspot();
		if (!AppMethod.isEmpty(hotspot.getName())) {
			hotspotItem.getTitle().setText(hotspot.getName());
		} else {
			hotspotItem.getTitle().setText("");
		}
		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			hotspotItem.getContent().setText(hotspot.getIntro());
		} else {
			hotspotItem.getContent().setText("");
		}
		if (!AppMethod.isEmpty(hotspot.getPrice())) {
			hotspotItem.getPrice().setText("¥" + hotspot.getPrice());
		} else {
			hotspotItem.getPrice().setText("");
		}
		// The star string is parsed as an integer and must be above 0. JD types show it with an
		// "A" suffix, e.g. "5A", and ZS types with a star, e.g. "4★"; all other types hide the
		// badge.
		if (!AppMethod.isEmpty(hotspot.getStar())
				&& Integer.valueOf(hotspot.getStar()) > 0) {
			if ("JD".equals(hotspot.getType())) {
				hotspotItem.getStar().setText(hotspot.getStar() + "A");
				hotspotItem.getStar().setVisibility(View.VISIBLE);
			} else if ("ZS".equals(hotspot.getType())) {
				hotspotItem.getStar().setText(hotspot.getStar() + "★");
				hotspotItem.getStar().setVisibility(View.VISIBLE);
			} else {
				hotspotItem.getStar().setVisibility(View.GONE);
			}
		} else {
			hotspotItem.getStar().setVisibility(View.GONE);
		}

		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The hotspot id tag lets the image callback find the row that still shows this
			// hotspot after scrolling.
			hotspotItem.getImg().setTag(hotspot.getId());
			Bitmap bitmap;
			String path = TempMethod.getImgUrl(hotspot.getThumbPic());
			bitmap = asyncImageLoader.loadDrawable(path,
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(hotspot.getId());// 找到对应的imageView
							if (imageViewByTag != null) {
								if (imageDrawable != null) {
									imageViewByTag
											.setImageBitmap(imageDrawable);
								}
							}
						}
					});
			if (bitmap != null) {
				hotspotItem.getImg().setImageBitmap(bitmap);
			} else {
				hotspotItem.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			hotspotItem.getImg().setImageResource(R.drawable.img_none);
		}
		// In distance order, GW items put their distance in the distance view and other types put
		// it in the level view; the same split applies to the heart level otherwise.
		if (orderType == 1) {
			if (hotspot.getDistance() != null) {
				if ("GW".equals(hotspot.getType())) {
					setDistance(hotspot.getDistance(),
							hotspotItem.getDistance());
				} else {
					setDistance(hotspot.getDistance(), hotspotItem.getLev());
				}
			} else {
				hotspotItem.getDistance().setText("");
				hotspotItem.getLev().setText("");
			}
		} else {
			if ("GW".equals(hotspot.getType())) {
				setLev(hotspot.getLev(), hotspotItem.getDistance());
			} else {
				setLev(hotspot.getLev(), hotspotItem.getLev());
			}
		}
		// Only an isMust value equal to the Integer 1 shows the must-see image.
		if (hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)) {
			hotspotItem.getMustImg().setVisibility(View.VISIBLE);

		} else {
			hotspotItem.getMustImg().setVisibility(View.GONE);
		}

		// 若果是编辑状态的
		if (isEdit && itemType == 3) {
			hotspotItem.getBtnDelete().setVisibility(View.VISIBLE);
		} else {
			hotspotItem.getBtnDelete().setVisibility(View.GONE);
		}
		// A new listener is set on every bind so a recycled button deletes the row now at this
		// position.
		hotspotItem.getBtnDelete().setOnClickListener(new DeleteListener(position));

		// 选择的时候
		if (itemType == 2) {
			hotspotItem.getCbFav().setVisibility(View.VISIBLE);
		} else {
			hotspotItem.getCbFav().setVisibility(View.GONE);
		}

		// 编辑状态或选择状态下显示
		if (isEdit || itemType == 2) {
			hotspotItem.getLayoutMore().setVisibility(View.VISIBLE);
		} else {
			hotspotItem.getLayoutMore().setVisibility(View.GONE);
		}

		// The old listener is removed before setChecked. Otherwise restoring the state from
		// AppCache.selectIds would fire the previous row's listener and add or remove the wrong
		// hotspot.
		hotspotItem.getCbFav().setOnCheckedChangeListener(null);
		hotspotItem.getCbFav().setChecked(
				AppCache.selectIds.contains(hotspot.getId()));
		hotspotItem.getCbFav().setOnCheckedChangeListener(
				new ItemCheckedListener(position));

		return convertView;
	}

	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}

	/**
	 * Toggles edit mode, which controls the delete button and the extra layout, and then redraws.
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}

	/**
	 * Switches between distance order (1) and level order, then redraws.
	 */
	public void notifyDataSetChanged(int order) {
		this.orderType = order;
		super.notifyDataSetChanged();
	}

	/**
	 * Null or values below 1 clear the text. Levels 1 to 5 become that many hearts, shown in red
	 * at 16sp.
	 */
	private void setLev(Integer lev, TextView textView) {
		if (lev == null || lev < 1) {
			textView.setText("");
		} else {
			switch (lev) {
			case 1:
				textView.setText(Html.fromHtml("♥ "));
				break;
			case 2:
				textView.setText(Html.fromHtml("♥♥ "));
				break;
			case 3:
				textView.setText(Html.fromHtml("♥♥♥ "));
				break;
			case 4:
				textView.setText(Html.fromHtml("♥♥♥♥ "));
				break;
			case 5:
				textView.setText(Html.fromHtml("♥♥♥♥♥ "));
				break;
			}
			textView.setTextColor(Color.RED);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
	}

	/**
	 * The distance is in kilometres and is shown only when orderType is 1 and the value is
	 * non-zero. For example, 0.35 becomes "350.0m", 12.34 becomes "12.3km" and 150 becomes
	 * ">100km". The red 14sp style is applied even when the text is cleared.
	 */
	private void setDistance(Double hotspotDisatance, TextView textView) {
		if (null == hotspotDisatance || hotspotDisatance == 0
				|| orderType != 1) {
			textView.setText("");
		} else if (hotspotDisatance < 1) {
			String dis = decimalFormat.format(hotspotDisatance * 1000);
			textView.setText(dis + "m");
		} else if (hotspotDisatance > 100) {
			textView.setText(">100km");
		} else {
			String dis = decimalFormat.format(hotspotDisatance);
			textView.setText(dis + "km");
		}
		textView.setTextColor(Color.RED);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

	/**
	 * Deletes one favourite. The host activity must be a MemberFavActivity because of the cast
	 * below.
	 */
	class DeleteListener implements View.OnClickListener {
		private int position;

		public DeleteListener(int index) {
			this.position = index;
		}

		@Override
		public void onClick(View v) {
			// The Fav is read before it is removed from the list so its id is still there for the
			// server call.
			Fav fav = data.get(position);
			try {
				DatabaseHelper helper = (DatabaseHelper) OpenHelperManager
						.getHelper(activity, DatabaseHelper.class);
				helper.getFavDao().delete(fav);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				// releaseHelper pairs with getHelper and runs even when the delete throws.
				OpenHelperManager.releaseHelper();
			}
			// The row leaves the list even if the database delete failed, because the SQLException
			// is only printed.
			data.remove(position);
			notifyDataSetChanged();

			MemberFavActivity baseActivity = (MemberFavActivity) activity;
			if (activity != null) {
				// The server delete uses the member id saved in shared preferences under
				// "member_id".
				String memberId = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
				MemberService.deleteFav(memberId, fav.getId()+"", baseActivity);
			}
		}

	}

	/**
	 * Mirrors each checkbox change into the shared AppCache.selectIds set and the selected
	 * hotspots list, so other screens see the same selection.
	 */
	class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private int position;

		public ItemCheckedListener(int index) {
			this.position = index;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Hotspot item = data.get(position).getHotspot();
			if (isChecked) {
				AppCache.selectIds.add(item.getId());
				hotspots.add(item);
			} else {
				AppCache.selectIds.remove(item.getId());
				hotspots.remove(item);
			}
		}
	}
}
