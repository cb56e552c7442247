/*
 * Binds a list of Goods to rows built from the grid_mer_item layout inside a ListView. Each row
 * shows the name, a thumbnail, a price block and an order view. Rows are recycled through a
 * ViewHolder held in the view tag. Thumbnails come from an AsyncImageLoader that either returns a
 * bitmap at once or calls back later, and the callback finds the row again by the goods id stored
 * as the ImageView tag. Tapping a row's order view sets that item's quantity to one, stores the
 * whole list on the Hotspot given at construction, and opens the product list screen with that
 * hotspot.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import org.osmdroid.util.UnitChange;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Activity activity;

    private List<Goods> tList;

    private ListView gridView;

    private AsyncImageLoader loader;

    /**
     * Hotspot handed to the order screen. OrderListener writes the current list into it before
     * each launch.
     */
    private Hotspot hotspot;

    public GoodsAdapter(Activity activity, List<Goods> list, ListView gridView,
            Hotspot hotspot) {
        this.activity = activity;
        this.tList = list;
        this.gridView = gridView;
        this.hotspot = hotspot;
        loader = new AsyncImageLoader(activity, false);
    }

    @Override
    public int getCount() {
        return tList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a newly inflated row looks up its child views; recycled rows take the holder back
        // from their tag.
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
            viewHolder.dxPrice = (TextView) convertView
                    .findViewById(R.id.dx_price);
            viewHolder.yhPrice = (TextView) convertView
                    .findViewById(R.id.real_price);
            viewHolder.realView = convertView.findViewById(R.id.price_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Goods pic = tList.get(position);
        // The goods id on the ImageView is the key the image callback uses. Re-tagging on each
        // bind keeps a late image for a row's former goods from landing on it.
        viewHolder.img.setTag(pic.getId());
        // A bitmap returned here is shown at once. Null blanks the picture until the callback
        // finds a view tagged with this id; if no view has that id, the result is dropped.
        Bitmap cachedImage = loader.loadDrawable(
                "http://images.example/" + pic.getThumbImg(), new AsyncImageLoader.ImageCallback() {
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
        if (cachedImage != null) {
            viewHolder.img.setImageBitmap(cachedImage);
        } else {
            viewHolder.img.setImageBitmap(null);
        }
        viewHolder.name.setText(pic.getName());
        // With a non-empty YhPrice, the main price text shows YhPrice, and the realView block is
        // shown with the regular price in yhPrice. Otherwise the main text shows the regular price
        // and the block is hidden. Example: YhPrice 80 and price 100 give 80元 as the main text and
        // 100元 in the block.
        if (!AppMethod.isEmpty(pic.getYhPrice())) {
            viewHolder.priceText.setText(pic.getYhPrice() + "元");
            viewHolder.yhPrice.setText(pic.getPrice() + "元");
            viewHolder.realView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.priceText.setText(pic.getPrice() + "元");
            viewHolder.realView.setVisibility(View.GONE);
        }
        // The extra price line is cleared when absent, so a recycled row never shows the previous
        // goods' value.
        if (!AppMethod.isEmpty(pic.getDxPrice())) {
            viewHolder.dxPrice.setText("电信手机价:" + pic.getDxPrice() + "元");
        } else {
            viewHolder.dxPrice.setText("");
        }
        // A new listener is attached on every bind, replacing the one a recycled row carried, so
        // the captured position matches the goods now shown.
        viewHolder.imgOrder.setOnClickListener(new OrderListener(position));

        return convertView;
    }

    /**
     * set view width and height
     * 
     * @param view
     */
    private void setAdapter(View view) {
        // Same rule as the food grid: half the first window value wide, and that half less 20 dip
        // high, in pixels.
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

        TextView yhPrice;

        TextView dxPrice;

        View realView;
    }

    /**
     * Click handler tied to one list position. It reads tList at click time, so the position must
     * still be in range if the list has changed since binding.
     */
    class OrderListener implements View.OnClickListener {
        private int position;

        public OrderListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The quantity is changed on the Goods object inside the shared list, so it stays set
            // in tList and in the hotspot that receives it.
            tList.get(position).setNum("1");
            hotspot.setGoodsList(tList);
            // The target screen is resolved by class name through AppMethod, and showType 3, the
            // title and the merchant id are passed along as extras.
            Intent intent = AppMethod.getIntentByClassName(activity,
                    "ProductXjListActivity");
            intent.putExtra("hotspot", hotspot);
            intent.putExtra("showType", 3);
            intent.putExtra("title", hotspot.getName());
            // getMerchant must return non-null here, or the click throws. Concatenating the id
            // with an empty string sends it as a String extra.
            intent.putExtra("merchantId", hotspot.getMerchant().getId() + "");
            activity.startActivity(intent);
        }

    }
}
