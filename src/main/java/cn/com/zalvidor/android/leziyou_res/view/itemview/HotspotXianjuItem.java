/*
 * Caches the child views of a hotspot row that shows tags, an intro text, and a rating bar with a
 * no-rating view, along with title, price, distance, thumbnail, badges, delete button and
 * favourite checkbox. The row type fixed at construction only decides whether the favourite
 * checkbox is forced visible. An adapter reads the widgets through the getters.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class HotspotXianjuItem extends AbItemView {
	public static final int TYPE_SIMPLE_FAV = 1;
	public static final int TYPE_SELECT_FAV = 2;
	public static final int TYPE_DELETE_FAV = 3;

	ImageView certify;
	TextView lev;
	TextView distance;
	ImageView img;
	ImageView mustImg;
	TextView tags;
	TextView price;

	ImageView btnDelete;
	CheckBox cbFav;
	TextView star;
	View layoutMore;
	/**
	 * Assigned in the constructor before initView is called, since the checkbox check there reads
	 * it.
	 */
	int type;
	RatingBar ratingBar;
	View noRating;
	TextView content;

	public HotspotXianjuItem(View convertView, int type) {
		super(convertView);
		this.type = type;
		initView(convertView);
	}

	public void initView(View v) {

		certify = (ImageView) v.findViewById(R.id.certif_status);
		title = (TextView) v.findViewById(R.id.text_titleName_id);
		tags = (TextView) v.findViewById(R.id.text_tag_id);
		price = (TextView) v.findViewById(R.id.price);
		
		// Here distanceId feeds the distance field, and content is taken from txt_intro.
		distance = (TextView) v.findViewById(R.id.distanceId);
		content = (TextView) v.findViewById(R.id.txt_intro);
		btnDelete = (ImageView) v.findViewById(R.id.item_delete);
		cbFav = (CheckBox) v.findViewById(R.id.item_checked);
		img = (ImageView) v.findViewById(R.id.ItemImage);
		mustImg = (ImageView) v.findViewById(R.id.must_travel);
		layoutMore = v.findViewById(R.id.layout_more);
		// The rating bar and the no-rating view are only looked up here, and their visibility is
		// left unchanged.
		ratingBar = (RatingBar) v.findViewById(R.id.rating_id);
		noRating = v.findViewById(R.id.no_rating_id);
		
		// TYPE_SIMPLE_FAV and TYPE_DELETE_FAV leave the checkbox as the layout defines it.
		if (type == TYPE_SELECT_FAV) {
			cbFav.setVisibility(View.VISIBLE);
		}
	}

	public int getType() {
		return type;
	}

	public TextView getTags() {
		return tags;
	}

	public TextView getPrice() {
		return price;
	}

	public TextView getLev() {
		return lev;
	}

	public TextView getDistance() {
		return distance;
	}

	public ImageView getImg() {
		return img;
	}

	public ImageView getMustImg() {
		return mustImg;
	}

	public ImageView getBtnDelete() {
		return btnDelete;
	}

	public CheckBox getCbFav() {
		return cbFav;
	}

	public TextView getStar() {
		return star;
	}

	public View getLayoutMore() {
		return layoutMore;
	}

	public ImageView getCertify() {
		return certify;
	}

	public RatingBar getRatingBar() {
		return ratingBar;
	}

	public View getNoRating() {
		return noRating;
	}

	public TextView getContent() {
		return content;
	}
	
	
	

}
