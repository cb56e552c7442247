/*
 * Feeds a GridView with Hotspot entries. Each cell is built from hotspot_gridlayout_item, with a
 * NewHotspotItem holder kept in the view tag. Binding sets the name, a thumbnail fetched by
 * prefixing the image host to the thumb path, a trimmed price and a row of outline stars for the
 * level. The window size is read once at construction and applied only when a cell is first
 * inflated. The AsyncImageLoader callback updates a cell by looking up the hotspot id set as the
 * ImageView tag, not by holding the view.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.itemview.NewHotspotItem;
import org.osmdroid.util.UnitChange;

import java.util.List;

public class HotspotGridFirstAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * 数据集合
     */
    private List<Hotspot> data;

    /**
     * Window pixel values read once. Index 0 sets the width and height of every new cell.
     */
    private int[] displays;

    /**
     * 异步加载图片
     */
    private AsyncImageLoader imageLoader;

    private GridView gridView;

    public HotspotGridFirstAdapter(Activity activity, List<Hotspot> datas,
            GridView gridView) {
        this.activity = activity;
        this.data = datas;
        this.displays = AppMethod.getWindowPx(activity);
        this.gridView = gridView;
        this.imageLoader = new AsyncImageLoader(activity, false);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void notifyDataSetChanged(int pageNum) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewHotspotItem viewHolder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.hotspot_gridlayout_item, null);
            viewHolder = new NewHotspotItem(convertView);
            // Only new cells are sized; recycled ones keep these values. Width is half the first
            // window value less 10 dip, and height is three eighths of it, so 1080 gives 405 high.
            AppMethod.setLayoutHeightAndWidth(
                    (int) ((displays[0] / 2) - UnitChange.dipToPx(
                            10, activity)),
                    (int) ((displays[0]) * 3 / 8), viewHolder.getRl_id());
            convertView.setTag(viewHolder); // 把title对象绑定到行上面
        } else {
            viewHolder = ((NewHotspotItem) convertView.getTag());
        }

        final Hotspot channle = data.get(position);

        viewHolder.getTitle().setText(channle.getName());
        // A null thumb path skips loading and shows the placeholder directly.
        if (channle.getThumbPic() != null) {
            viewHolder.getImg().setTag(channle.getId());
            // A returned bitmap is shown at once. Null shows img_none until the callback locates a
            // view tagged with this id, and then sets the loaded image or the placeholder again.
            Bitmap cachedImage = imageLoader.loadDrawable("http://images.example/"
                    + channle.getThumbPic(), new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
                    // refresh cell
                    ImageView imageViewByTag = (ImageView) gridView
                            .findViewWithTag(channle.getId());
                    if (imageViewByTag != null) {
                        if (imageBitmap != null) {
                            imageViewByTag.setImageBitmap(imageBitmap);
                        } else {
                            imageViewByTag.setImageResource(R.drawable.img_none);
                        }
                    }
                }
            });
            if (cachedImage != null) {
                viewHolder.getImg().setImageBitmap((cachedImage)); // 设置图标图片
            } else {
                viewHolder.getImg().setImageResource(R.drawable.img_none); // 设置图标图片
            }
        } else {
            viewHolder.getImg().setImageResource(R.drawable.img_none); // 设置图标图片
        }
        // The price is trimmed before display. When it is null, the text view is cleared.
        if (channle.getPrice() != null) {
            // trim drops surrounding whitespace, so " 120 " is shown as "120".
            viewHolder.getPrice_text().setText(channle.getPrice().trim() + "");
        } else {
            viewHolder.getPrice_text().setText("");
        }

        // Stars are written only when a level is set; otherwise they are cleared.
        if (channle.getLev() != null) {
            // getLev is tested for null before it is unboxed into setLev's int parameter. This
            // cell passes the outline star character.
            setLev(channle.getLev(), viewHolder.getStart_lev(), "☆");
        } else {
            viewHolder.getStart_lev().setText("");
        }

        return convertView;
    }

    /**
     * Repeats str once per level from 1 to 5 and renders it through Html.fromHtml; level 2 gives
     * two stars. Other levels write nothing.
     */
    private void setLev(int leve, TextView tv_lev, String str) {
        switch (leve) {
        case 1:
            tv_lev.setText(Html.fromHtml(str));
            break;
        case 2:
            tv_lev.setText(Html.fromHtml(str + str));
            break;
        case 3:
            tv_lev.setText(Html.fromHtml(str + str + str));
            break;
        case 4:
            tv_lev.setText(Html.fromHtml(str + str + str + str));
            break;
        case 5:
            tv_lev.setText(Html.fromHtml(str + str + str + str + str));
            break;

        }
    }

}
