/*
 * Shows purchasable products in a ListView, each row having an order button or a plus/minus
 * counter, and keeps a running order total in a price TextView. Each product's count lives on the
 * XjProduct itself, so rebinding a row reads it back, and products with a count above zero are
 * gathered in orderList. getView adds newly seen ordered products and recomputes the total from
 * scratch through initPrice, while the three click listeners change one count, update orderList
 * and adjust totalPrice by a single unit price. parsePrice turns the price text into a number and
 * treats 免费 as zero.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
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

public class ProductGoodsListAdapter extends BaseAdapter {

    private Activity activity;
    private List<XjProduct> data; // 所有需要展示的list信息
    private List<XjProduct> orderList; // 定制的商品
    private ListView listView;
    private AsyncImageLoader asyncImageLoader;
    private DecimalFormat format;
    private DecimalFormat decimalFormat;
    private int orderType;
    /**
     * A running sum in yuan; the listeners adjust it by one unit price per click instead of
     * recomputing it.
     */
    private float totalPrice = 0.0f;
    private TextView priceView;

    /**
     * totalPrice is unboxed here, so a null Float throws NullPointerException. The other
     * constructor keeps its own order list and a total view that is not shown.
     */
    public ProductGoodsListAdapter(Activity activity, ListView listView,
            List<XjProduct> data, List<XjProduct> orderList,
            Float totalPrice, TextView priceView) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
        this.orderList = orderList;
        this.totalPrice = totalPrice;
        this.priceView = priceView;
        this.asyncImageLoader = new AsyncImageLoader(activity);
        format = new DecimalFormat("0");
        decimalFormat = new DecimalFormat("0.0");
    }

    /**
     * Starts with an empty order list, so the total builds only from products whose counts are
     * above zero when bound, or that get clicked.
     */
    public ProductGoodsListAdapter(Activity activity, List<XjProduct> data, ListView listView,
            int itemType) {
        this.activity = activity;
        this.listView = listView;
        this.data = data;
        this.orderList = new ArrayList<XjProduct>();
        this.priceView = new TextView(activity);
        this.asyncImageLoader = new AsyncImageLoader(activity, Boolean.valueOf(false));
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
        ViewHolder holder;
        // Row views are looked up once per inflated layout and kept in a ViewHolder tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.goods_xianju_item, null);
            holder.btnAdd = (Button) convertView.findViewById(R.id.num_add);
            holder.img = (ImageView) convertView.findViewById(R.id.ItemImage);
            holder.tvName = (TextView) convertView.findViewById(R.id.text_titleName_id);
            holder.edtNum = (EditText) convertView.findViewById(R.id.edt_num);
            holder.imgOrder = (Button) convertView.findViewById(R.id.btn_order);
            holder.editView = convertView.findViewById(R.id.layout_order);
            holder.btnSubtract = (Button) convertView.findViewById(R.id.num_subtract);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final XjProduct pro = data.get(position);
        if (!AppMethod.isEmpty(pro.getName())) {
            holder.tvName.setText(pro.getName());
        } else {
            holder.tvName.setText("");
        }

        String price = pro.getPrice();
        if (!AppMethod.isEmpty(price)) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            // After trimming, price text "0" or 免费 shows as 免费, and anything else gets the 优惠价
            // prefix, so "12.5" shows as 优惠价12.5; an empty price hides the field.
            if (price.trim().equals("0") || price.trim().equals("免费")) {
                holder.tvPrice.setText("免费");
            } else {
                holder.tvPrice.setText("优惠价" + price);
            }
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }

        // 获取activity传进来的数据 初始化编辑框的值

        int orderNum = pro.getCount();
        // A product that already has a count shows the counter instead of the order button. The
        // contains check keeps each product in orderList once, and initPrice then rebuilds the
        // total from the whole list, so scrolling a row back into view does not add its price
        // again.
        if (orderNum > 0) {// 有值返回
            holder.imgOrder.setVisibility(View.GONE);
            holder.editView.setVisibility(View.VISIBLE);
            holder.edtNum.setText(pro.getCount() + "");
            if (!orderList.contains(pro)) {
                orderList.add(pro);
                initPrice();

            }

        } else {// 没有值
            holder.imgOrder.setVisibility(View.VISIBLE);
            holder.editView.setVisibility(View.GONE);
        }

        // Listeners are recreated on each bind so they hold this row's position and holder, not
        // those of the row the view was recycled from.
        holder.imgOrder.setOnClickListener(new OrderListener(position, holder));
        holder.btnAdd.setOnClickListener(new AddListener(position, holder));
        holder.btnSubtract.setOnClickListener(new SubtractListener(position, holder));

        return convertView;
    }

    public void clearBitmap() {
        if (asyncImageLoader != null) {
            asyncImageLoader.clearBitmap();
        }
    }

    /**
     * Returns the running total kept by initPrice and the listeners.
     */
    public float getTotalPrice() {

        return totalPrice;

    }

    public void initPrice() {

        // Recomputes the sum of price × count over products with a price and a count above 0.
        // Every non-empty price must parse as a float or be 免费. For example, "12.5"×2 plus "3"×1 gives 28,
        // shown as "28.0元".
        totalPrice = 0.0f;
        if (orderList != null && !orderList.isEmpty()) {
            Log.w("size", orderList.size() + "");
            for (XjProduct product : orderList) {
                if (!AppMethod.isEmpty(product.getPrice())) {
                    if (product.getCount() > 0) {
                        totalPrice += parsePrice(product.getPrice()) * product.getCount();

                    }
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

    /**
     * Trims the text and maps 免费 to 0; any other text must parse as a float, or Float.valueOf
     * throws NumberFormatException to the caller.
     */
    private float parsePrice(String price) {
        String p = price.trim();
        if (p.equals("免费")) {
            return 0.0f;
        }
        return Float.valueOf(p);
    }

    /**
     * 增加
     *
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
            // The count rises by one and the total by one unit price: with a total of 28.0 and a
            // price of "12.5", the total becomes 40.5 and shows "40.5元". A total that is not above
            // zero leaves the text unchanged.
            XjProduct pro = data.get(position);
            pro.setCount(pro.getCount() + 1);
            holder.edtNum.setText(pro.getCount() + "");
            // 更新该商品在list中的位置信息
            orderList.set(orderList.indexOf(pro), pro);

            // 更新当前的价格信息

            if (!AppMethod.isEmpty(pro.getPrice())) {
                totalPrice += parsePrice(pro.getPrice());
            }
            if (totalPrice > 0) {
                priceView.setText(decimalFormat.format(totalPrice) + "元");

            }

        }
    }

    /**
     * 减少
     *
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
            XjProduct pro = data.get(position);
            // Above one, the count just decrements; at one or less, the count drops to zero, the
            // row goes back to its order button and the product leaves orderList. Either way one
            // unit price comes off the total, so a single 12.5 item at a total of 12.5 goes to 0
            // and shows 暂无.
            if (pro.getCount() > 1) {
                pro.setCount(pro.getCount() - 1);
                holder.edtNum.setText(pro.getCount() + "");

                orderList.set(orderList.indexOf(pro), pro);
            } else {
                pro.setCount(0);
                holder.edtNum.setText("");
                holder.editView.setVisibility(View.GONE);
                holder.imgOrder.setVisibility(View.VISIBLE);
                orderList.remove(pro);
            }
            // 更新当前的价格信息
            if (!AppMethod.isEmpty(pro.getPrice())) {
                totalPrice -= parsePrice(pro.getPrice());
            }
            if (totalPrice > 0) {
                priceView.setText(decimalFormat.format(totalPrice) + "元");
            } else {
                priceView.setText("暂无");
            }

        }
    }
    

    class OrderListener implements View.OnClickListener {
        private int position;
        private ViewHolder holder;

        public OrderListener(int position, ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Orders a product for the first time: the count rises by one (0 to 1 from a fresh
            // state), the counter replaces the order button and the product joins orderList. A
            // free product adds 0, so the total can stay at 0 and show 暂无.
            XjProduct pro = data.get(position);
            pro.setCount(pro.getCount() + 1);
            holder.edtNum.setText(pro.getCount() + "");
            holder.editView.setVisibility(View.VISIBLE);
            holder.imgOrder.setVisibility(View.GONE);
            orderList.add(pro);
            // 更新当前的价格信息
            if (!AppMethod.isEmpty(pro.getPrice())) {
                totalPrice += parsePrice(pro.getPrice());
            }

            if (totalPrice > 0) {
                priceView.setText(decimalFormat.format(totalPrice) + "元");
            } else {
                priceView.setText("暂无");
            }
        }
    }

    /**
     * Holds the row's views, found once at inflation; the listeners keep a reference to it so they
     * change the counter and visibility of the exact row they were bound with.
     */
    static class ViewHolder {

        ImageView img;// 已经加好的图片
        TextView tvName;// 名字
        TextView tvPrice;// 价格
        Button imgOrder;// 定制
        Button btnAdd;// 加号按钮
        Button btnSubtract;// 减号按钮
        View editView;// 编辑框
        EditText edtNum;// 编辑框中的数字显示

    }
}
