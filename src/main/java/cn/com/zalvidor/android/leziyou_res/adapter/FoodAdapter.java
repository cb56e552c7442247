/*
 * Binds a list of Food items to grid cells inflated from grid_mer_item. Each cell shows the item's
 * name and picture, and the price and order views are hidden. Cells are recycled through a
 * ViewHolder kept in the view tag. Pictures come from one AsyncImageLoader, which either returns a
 * bitmap at once or reports it later through a callback. That callback finds the cell again by the
 * item id stored as the ImageView tag. Every bind also resizes the picture from the window size
 * through setAdapter.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Food;
import org.osmdroid.util.UnitChange;

import java.util.List;

public class FoodAdapter extends BaseAdapter {

    private Activity activity;

    private List<Food> tList;

    private GridView gridView;

    public FoodAdapter(Activity activity, List<Food> list, GridView gridView) {
        this.activity = activity;
        this.tList = list;
        this.gridView = gridView;
        // A single loader serves every cell this adapter binds.
        loader = new AsyncImageLoader(activity, false);
    }

    @Override
    public int getCount() {
        return tList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Food at it, so getItem yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private AsyncImageLoader loader;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated and its child views are looked up once. Recycled cells reuse
        // the holder stored in their tag, so the tag must be set before the view is returned.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.grid_mer_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img_pic);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.name_text);
            viewHolder.priceText = (TextView) convertView
                    .findViewById(R.id.price_text);
            viewHolder.imgOrder = (TextView) convertView
                    .findViewById(R.id.img_order);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Food pic = tList.get(position);
        // Tagging the ImageView with the item id lets the callback below find the cell that now
        // shows this item. A recycled cell is re-tagged here, so a late image for its old item no
        // longer matches it.
        viewHolder.img.setTag(pic.getId());
        // A non-null return is used straight away. A null one leaves the picture blank until the
        // callback finds a view with this id in the grid; if no view has the id, the bitmap is
        // dropped.
        Bitmap cachedImage = loader.loadDrawable(
                "http://images.example/" + pic.getPic(), new AsyncImageLoader.ImageCallback() {
                    @Override
                    public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                        // refresh cell
                        ImageView imageViewByTag = (ImageView) gridView
                                .findViewWithTag(pic.getId());
                        if (imageViewByTag != null) {
                            if (imageBitmap != null) {
                                imageViewByTag.setImageBitmap(imageBitmap);
                            } else {
                                imageViewByTag.setImageBitmap(null);
                            }
                        }
                    }
                });
        // The bitmap is set in both branches, so a recycled cell never keeps the previous item's
        // picture.
        if (cachedImage != null) {
            viewHolder.img.setImageBitmap(cachedImage);
        } else {
            viewHolder.img.setImageBitmap(null);
        }
        viewHolder.name.setText(pic.getName());
        viewHolder.priceText.setVisibility(View.GONE);
        viewHolder.imgOrder.setVisibility(View.GONE);
        // Sizing runs on every bind, not just on inflation, so each call reads the window size
        // again.
        setAdapter(viewHolder.img);

        return convertView;
    }

    /**
     * set view width and height
     * 
     * @param view
     */
    private void setAdapter(View view) {
        // Width is half the first value from AppMethod.getWindowPx, and height is that half less
        // 20 dip converted to pixels. For example, 1080 with a 60-pixel conversion gives 540 wide
        // by 480 high; integer division drops an odd pixel.
        int[] displays = AppMethod.getWindowPx(activity);
        int preWidth = displays[0] / 2;
        int preHeight = displays[0] / 2
                - UnitChange.dipToPx(20, activity);

        AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
    }

    static class ViewHolder {
        ImageView img;

        TextView name;

        TextView priceText;

        TextView imgOrder;

        TextView deleteBt;

        TextView updateBt;
    }
}
