/*
 * Builds a home screen from win_style_layout: an image gallery with a radio-button page indicator,
 * above seven tiles. Six tiles show channels and the seventh opens a list of more channels. The
 * constructor inflates the layout, sets it as the activity's content and collects the tiles in
 * order. Then showChannelView binds channels into the tiles and showImgs fills the gallery.
 * Channel tiles call the wrapper's startActivityByChannel, the more tile and header buttons go
 * through onClick, and gallery selection keeps the indicator in step.
 */
package cn.com.zalvidor.android.leziyou_res.view.firstview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.FirstImgsAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class WinStyleFirstView extends FunctionView<Activity> implements
		AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
	private static final long serialVersionUID = 2849L;
	public static final int SELECT_CITY = 0x100;

	private static WinStyleFirstView simpleGridFirstView;
	private Gallery gallery;
	private RadioGroup group;
	/**
	 * Holds tiles fl_1 to fl_7 in order: indices 0 to 5 take channels and index 6 is layoutMore.
	 */
	private List<RelativeLayout> layouts = new ArrayList<RelativeLayout>();
	private RelativeLayout layoutMore;
	private AsyncImageLoader imageLoader;
	private List<Img> imgData = new ArrayList<Img>();

	public WinStyleFirstView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = (Activity) this.activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.win_style_layout,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	public void initView(View v) {
		bottomView = v.findViewById(R.id.bottom_id);
		gallery = (Gallery) v.findViewById(R.id.gallery_img_id);
		group = (RadioGroup) v.findViewById(R.id.rg_img);
		RelativeLayout layout1 = (RelativeLayout) v.findViewById(R.id.fl_1);
		RelativeLayout layout2 = (RelativeLayout) v.findViewById(R.id.fl_2);
		RelativeLayout layout3 = (RelativeLayout) v.findViewById(R.id.fl_3);
		RelativeLayout layout4 = (RelativeLayout) v.findViewById(R.id.fl_4);
		RelativeLayout layout5 = (RelativeLayout) v.findViewById(R.id.fl_5);
		RelativeLayout layout6 = (RelativeLayout) v.findViewById(R.id.fl_6);
		layoutMore = (RelativeLayout) v.findViewById(R.id.fl_7);
		layouts.add(layout1);
		layouts.add(layout2);
		layouts.add(layout3);
		layouts.add(layout4);
		layouts.add(layout5);
		layouts.add(layout6);
		layouts.add(layoutMore);
	}

	/**
	 * Binding happens only for a non-empty list. The bottom bar is set up through the wrapper
	 * first, and a new image loader is made on each call because bindChanel needs one.
	 */
	public void showChannelView(List<Channel> leftChannels) {
		ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("cityName");
		ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("is_one");
		if (leftChannels != null && leftChannels.size()>0) {
			activityWrapper.invoke("initBottomView", bottomView);
			activityWrapper.invoke("bindBottomView", null);
			imageLoader = new AsyncImageLoader(activity);
			bindChannels(leftChannels);
		}
	}

	private void bindChannels(List<Channel> leftChannels) {
		if (leftChannels != null && !leftChannels.isEmpty()) {

			// Tiles are bound only when there are more than six channels. The first six fill the
			// six tiles, and the last channel, not the seventh, is tagged on the more tile: with
			// nine channels, the more tile carries index 8.
			if (leftChannels.size() > 6) {
				for (int i = 0; i < 6; i++) {
					bindChanel(layouts.get(i), leftChannels.get(i));
				}
				layoutMore.setTag(leftChannels.get(leftChannels.size() - 1));
				layoutMore.setOnClickListener(this);
			}
		}

	}

	/**
	 * Expects the tile's first child to be the title TextView and its second child to be the icon
	 * ImageView.
	 */
	private void bindChanel(RelativeLayout layout, final Channel channel) {
		TextView tv = (TextView) layout.getChildAt(0);
		final ImageView img = (ImageView) layout.getChildAt(1);

		if (!AppMethod.isEmpty(channel.getChannelName())) {
			tv.setText(channel.getChannelName());
		}
		// If loadDrawable returns a bitmap straight away it is shown at once. If not, the
		// placeholder is shown and the callback swaps in the image when it arrives.
		Bitmap bitmap = imageLoader.loadDrawable(
				"http://www.app-host.example/" + channel.getClientIcon(),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap imageBitmap, String imageUrl) {

						if (imageBitmap != null) {
							img.setImageBitmap(imageBitmap);
						}
					}

				});
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		} else {
			img.setImageResource(R.drawable.meishi);
		}

		layout.setTag(channel);
		layout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WinStyleFirstView.this.activityWrapper
						.startActivityByChannel(channel);
			}
		});

	}

	/**
	 * Creates a new view on every call and stores it in the static field, replacing any earlier
	 * one.
	 */
	public static WinStyleFirstView getInstance(ActivityWrapper activityWrapper) {
		simpleGridFirstView = new WinStyleFirstView(activityWrapper);
		return simpleGridFirstView;
	}

	public <T> void showData(T... t) throws Exception {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View within, int index,
			long id) {
	}

	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.tv_title) {
			activity.startActivityForResult(intent, SELECT_CITY);
		} else if (v.getId() == R.id.btn_right) {
			intent = AppMethod.getIntentByClassName(activity, "WeatherActivity");
			activity.startActivity(intent);
		} else if (v.getId() == R.id.fl_7) {
			Channel channel = (Channel) v.getTag();
			if (channel != null) {
				intent = AppMethod.getIntentByClassName(activity,
						"FirstMoreActivity");
				intent.putExtra("cid", channel.getId());
				activity.startActivity(intent);
			}

		}

	}

	/**
	 * Copies the images into imgData so the adapter works on this view's own list. The indicator
	 * and selection listener are set up only when there are two or more images.
	 */
	public void showImgs(List<Img> imgs) {
		if (imgs != null && imgs.size() > 0) {
			imgData.clear();
			imgData.addAll(imgs);
			FirstImgsAdapter firstImgsAdapter = new FirstImgsAdapter(activity,
					imgData, gallery);
			gallery.setAdapter(firstImgsAdapter);
			firstImgsAdapter.notifyDataSetChanged();
			if (imgData.size() > 1) {
				AppMethod.showImgCount(group, imgData.size(), activity);
				gallery.setOnItemSelectedListener(this);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			// Checks the radio button at the gallery's position. The catch handles a position that
			// has no matching button.
			RadioButton radio = (RadioButton) group.getChildAt(position);
			radio.setChecked(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
