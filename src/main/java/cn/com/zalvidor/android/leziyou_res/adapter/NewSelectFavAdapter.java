/*
 * Binds a list of favorites to hotspot rows in a ListView, filling each recycled HotspotItemView
 * with the hotspot's name, intro, price, star grade, thumbnail, distance or heart rating, must-see
 * mark and edit controls. Which controls appear depends on itemType, which is fixed at
 * construction, and on isEdit and orderType, which the two notifyDataSetChanged overloads change
 * before redrawing. The inner listeners write back into shared state: deleting removes a Fav from
 * the caller's list, and checking a row adds its hotspot to both the caller's selection list and
 * AppCache.selectIds. Thumbnails load asynchronously and reach their row through a view tag.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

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

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.itemview.HotspotItemView;

import java.text.DecimalFormat;
import java.util.List;

public class NewSelectFavAdapter extends BaseAdapter {

    private Activity activity;
    private List<Fav> data;
    private ListView listView;
    private AsyncImageLoader asyncImageLoader;
    private DecimalFormat format;
    private DecimalFormat decimalFormat;
    private boolean isEdit;
    /**
     * A value of 1 makes rows show distance; any other value, including the default 0 left by the
     * first two constructors, shows the heart level instead.
     */
    private int orderType;
    /**
     * A value of 2 shows the selection checkbox and the extra area; a value of 3 allows the delete
     * button while editing.
     */
    private int itemType;
    /**
     * Only one constructor sets this; with the others it stays null and every checkbox is drawn
     * unchecked.
     */
    private List<Hotspot> hotspots;// 勾选的景点列表
    private List<String> pList;

    public NewSelectFavAdapter(Activity activity, List<Fav> data, ListView listView, int itemType) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
        this.itemType = itemType;
        this.asyncImageLoader = new AsyncImageLoader(activity, Boolean.valueOf(true));
        format = new DecimalFormat("0");
        decimalFormat = new DecimalFormat("0.0");
    }

    public NewSelectFavAdapter(Activity activity, List<Fav> data, ListView listView, int itemType,
            List<Hotspot> hotspots) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
        this.itemType = itemType;
        this.hotspots = hotspots;
        this.asyncImageLoader = new AsyncImageLoader(activity, Boolean.valueOf(true));
        format = new DecimalFormat("0");
        decimalFormat = new DecimalFormat("0.0");
    }

    public NewSelectFavAdapter(Activity activity, ListView listView, List<Fav> data,
            List<String> pList, int itemType, int orderType) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
        this.pList = pList;
        this.itemType = itemType;
        this.orderType = orderType;
        this.asyncImageLoader = new AsyncImageLoader(activity, Boolean.valueOf(true));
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
        HotspotItemView itemView;
        // A fresh row is inflated and its HotspotItemView holder is stored as the tag, while
        // recycled rows reuse that holder, so every branch below sets each field explicitly;
        // otherwise text from another hotspot would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.hotspot_list_item,
                    null);
            itemView = new HotspotItemView(convertView, itemType);
            convertView.setTag(itemView);
        } else {
            itemView = (HotspotItemView) convertView.getTag();
        }
        Hotspot hotspot = data.get(position).getHotspot();

        // 标题
        if (!AppMethod.isEmpty(hotspot.getName())) {
            itemView.getTitle().setText(hotspot.getName());
        } else {
            itemView.getTitle().setText("");
        }

        //文本
        if (!AppMethod.isEmpty(hotspot.getIntro())) {

            itemView.getContent().setText(hotspot.getIntro());

        } else {
            itemView.getContent().setText("");
        }
        // 价格
        if (!AppMethod.isEmpty(hotspot.getPrice())) {

            itemView.getPrice().setText("¥" + hotspot.getPrice());

        } else {
            itemView.getPrice().setText("");

        }
        // The star string must be numeric or Integer.valueOf throws NumberFormatException; a blank
        // or non-positive grade hides the badge. A JD type shows a grade such as "5A", a ZS type
        // shows "4★", and other types hide it.
        if (AppMethod.isEmpty(hotspot.getStar())
                || Integer.valueOf(hotspot.getStar()).intValue() <= 0) {
            itemView.getStar().setVisibility(View.GONE);
        } else {
            if ("JD".equals(hotspot.getType())) {

                itemView.getStar().setText(hotspot.getStar() + "A");
                itemView.getStar().setVisibility(View.VISIBLE);
            } else if ("ZS".equals(hotspot.getType())) {
                itemView.getStar().setText(hotspot.getStar() + "★");
                itemView.getStar().setVisibility(View.VISIBLE);
            } else {
                itemView.getStar().setVisibility(View.GONE);

            }

        }

        if (!AppMethod.isEmpty(hotspot.getThumbPic())) {

            // The ImageView is tagged with the hotspot id so the callback finds the row still
            // bound to this hotspot; if the view has since been recycled for another hotspot,
            // findViewWithTag misses it and the late bitmap is not shown.
            itemView.getImg().setTag(hotspot.getId());
            Bitmap bitmap =
                    asyncImageLoader.loadDrawable("http://www.app-host.example/" + hotspot.getThumbPic(),
                            new AsyncImageLoader.ImageCallback() {

                                // 图片加载完成后，按tag找到对应的ImageView并显示
                                @Override
                                public void imageLoaded(Bitmap bitmap, String imageUrl) {
                                    ImageView imageView = (ImageView) listView
                                            .findViewWithTag(hotspot.getId());
                                    if (imageView != null && bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
            // A non-null return is shown at once; on null the placeholder shows until the callback
            // delivers the image.
            if (bitmap != null) {
                itemView.getImg().setImageBitmap(bitmap);
            } else {
                itemView.getImg().setImageResource(R.drawable.img_none);

            }

        } else {
            itemView.getImg().setImageResource(R.drawable.img_none);
        }

        // 距离/星级

        itemView.getDistance().setText("");
        itemView.getLev().setText("");
        // GW hotspots use the distance slot and other types use the level slot; orderType 1 shows
        // the distance and skips rows without one, and any other orderType shows hearts from
        // getLev.
        if (orderType == 1) {
            if (hotspot.getDistance() != null) {
                if ("GW".equals(hotspot.getType())) {
                    setDistance(hotspot.getDistance(), itemView.getDistance());
                } else {
                    setDistance(hotspot.getDistance(), itemView.getLev());
                }
            }
        } else {
            if ("GW".equals(hotspot.getType())) {
                setLev(hotspot.getLev(), itemView.getDistance());
            } else {
                setLev(hotspot.getLev(), itemView.getLev());
            }
        }

        // ismust
        if (hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)) {
            itemView.getMustImg().setVisibility(View.VISIBLE);
        } else {
            itemView.getMustImg().setVisibility(View.GONE);
        }

        // 编辑 删除
        if (isEdit && itemType == 3) {
            itemView.getBtnDelete().setVisibility(View.VISIBLE);
        } else {
            itemView.getBtnDelete().setVisibility(View.GONE);
        }
        itemView.getBtnDelete().setOnClickListener(new DeleteListener(position));

        if (itemType == 2) {
            itemView.getCbFav().setVisibility(View.VISIBLE);
        } else {
            itemView.getCbFav().setVisibility(View.GONE);
        }

        // The extra area is hidden only when not editing and the list is not a selection list
        // (itemType 2).
        if (isEdit == false && itemType != 2) {
            itemView.getLayoutMore().setVisibility(View.GONE);
        } else {
            itemView.getLayoutMore().setVisibility(View.VISIBLE);
        }

        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire the listener made for its previous position and change the selection lists.
        itemView.getCbFav().setOnCheckedChangeListener(null);
        // The checked state comes from the shared hotspots list, matched through Hotspot.equals;
        // with no list, every box is unchecked.
        itemView.getCbFav().setChecked(hotspots != null && hotspots.contains(hotspot));
        itemView.getCbFav().setOnCheckedChangeListener(
                new ItemCheckedListener(position));

        return convertView;
    }

    public void clearBitmap() {
        if (asyncImageLoader != null) {
            asyncImageLoader.clearBitmap();
        }
    }

    /**
     * Stores the edit flag and then redraws all rows; getView reads the flag for the delete button
     * and the extra area.
     */
    public void notifyDataSetChanged(boolean isEdit) {
        this.isEdit = isEdit;
        super.notifyDataSetChanged();
    }

    /**
     * Switches between distance (1) and heart level (any other value), then redraws.
     */
    public void notifyDataSetChanged(int orderType) {
        this.orderType = orderType;
        super.notifyDataSetChanged();
    }

    /**
     * Writes one to five red hearts at 16sp for levels 1 to 5, and clears the text for null or
     * below 1. A level above 5 matches no case, so the text keeps what it had, which getView has
     * just cleared, while the color and size still change.
     */
    private void setLev(Integer level, TextView tv) {
        if (level == null || level < 1) {
            tv.setText("");
            return;
        }
        switch (level) {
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

    /**
     * Formats a kilometer distance in red at 14sp with one decimal: 0.35 becomes "350.0m", 12.34
     * becomes "12.3km" and 150 becomes ">100km". Null, zero, or an orderType other than 1 gives
     * empty text.
     */
    private void setDistance(Double hotspotDisatance, TextView tv) {
        if (hotspotDisatance == null || hotspotDisatance == 0.0
                || orderType != 1) {
            tv.setText("");
        } else {
            if (hotspotDisatance < 1.0) {// 距离小于1000m的，按米显示
                String dis = decimalFormat.format(hotspotDisatance * 1000);
                tv.setText(dis + "m");
            } else if (hotspotDisatance > 100.0) {// 距离大于100km的，按大于100km来显示
                tv.setText(">100km");
            } else {// 距离在1000m以上100km以下的，按km显示
                String dis = decimalFormat.format(hotspotDisatance);
                tv.setText(dis + "km");
            }
        }
        tv.setTextColor(Color.RED);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Holds the position from bind time; after the Fav is removed from the caller's list, the
     * redraw rebinds every row with fresh positions, so later listeners stay aligned.
     */
    class DeleteListener implements View.OnClickListener {

        private int position;

        public DeleteListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Fav fav = data.get(position);
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Mirrors a checkbox change into both the global AppCache.selectIds and the caller's hotspots
     * list, using the hotspot at the bound position.
     */
    class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        public ItemCheckedListener(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Hotspot hotspot = data.get(position).getHotspot();
            if (isChecked) {
                AppCache.selectIds.add(hotspot.getId());
                hotspots.add(hotspot);
            } else {
                AppCache.selectIds.remove(hotspot.getId());
                hotspots.remove(hotspot);
            }
        }

    }
}
