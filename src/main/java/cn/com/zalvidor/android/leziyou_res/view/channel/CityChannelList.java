/*
 * City page that combines a channel list with an image gallery and an image count. Channels arrive
 * through showData and replace the shared data list behind CityChannelAdapter, but only when the
 * list is non-empty. Images arrive through showImgs, which fills the list behind
 * ImgCityChannelAdapter and shows or hides the count label to match. Each constructor inflates
 * city_channels_layout, sets showType and then calls initView, which sets up both adapters.
 */
package cn.com.zalvidor.android.leziyou_res.view.channel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.CityChannelAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgCityChannelAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityChannelList extends BaseChannelList {
	private static final long serialVersionUID = 161L;

	private ListView listView;

	private CityChannelAdapter mAdapter;
	private List<Channel> data = new ArrayList<Channel>();

	private int showType;

	public static CityChannelList getChannelListInstance(
			ActivityWrapper activityWrapper) {

		return new CityChannelList(activityWrapper);
	}

	public CityChannelList(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.city_channels_layout,
				null);
		activity.setContentView(view);
		// The one-argument constructor falls back to showType 274; unlike the other list views,
		// this adapter is not given showType.
		this.showType = 274;
		initCommenView();
		initView(view);
	}

	public CityChannelList(ActivityWrapper activityWrapper,int showType) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.city_channels_layout,
				null);
		activity.setContentView(view);
		this.showType = showType;
		initCommenView();
		initView(view);
	}
	
	@Override
	public void initView(View view) {
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		listView = (ListView) view.findViewById(R.id.list_id);
		// The adapter receives this view object as well as the shared channel list.
		mAdapter = new CityChannelAdapter(activity, data, listView,this);
		listView.setAdapter(mAdapter);
		tvImgNum=(TextView)view.findViewById(R.id.page_id);
		gallery=(Gallery)view.findViewById(R.id.img_gra_id);
		// imgData is already non-null here: field initializers run before the constructor body
		// that calls initView, even though the fields are declared below this method.
		gralleryAdapter=new ImgCityChannelAdapter(activity, imgData, gallery);
		gallery.setAdapter(gralleryAdapter);
	}
	
	private TextView tvImgNum;
	private Gallery gallery;
	private ImgCityChannelAdapter gralleryAdapter;
	public Map<Long,String> dMap=new HashMap<Long,String>();
	private List<Img> imgData =new ArrayList<Img>();
	public void showImgs(List<Img> imgs){
		// A non-empty list replaces the images and shows their count, so five images set the label
		// to "5"; null or empty input clears the gallery and hides the label.
		if(imgs!=null&&imgs.size()>0){
			imgData.clear();
			imgData.addAll(imgs);
			gralleryAdapter.notifyDataSetChanged();
			tvImgNum.setText(imgData.size()+"");
			tvImgNum.setVisibility(View.VISIBLE);
		}else{
			imgData.clear();
			gralleryAdapter.notifyDataSetChanged();
			tvImgNum.setVisibility(View.GONE);
		}
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// Null or empty lists are ignored, so the previous channels stay on screen; only the
			// first argument is read.
			List<Channel> list = (List<Channel>) t[0];
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	public void showData(Object t) {
		if (t != null) {
			List<Channel> list = (List<Channel>) t;
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public List<Channel> getChannels() {
		// Returns the live backing list rather than a copy.
		return data;
	}

	@Override
	public void onDestroy() {
		// The adapter's bitmaps are freed before the inherited teardown runs.
		if (mAdapter != null) {
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}

}
