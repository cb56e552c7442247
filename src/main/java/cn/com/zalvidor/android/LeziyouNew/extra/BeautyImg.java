/*
 * Shows a list of Img items for BeautyImgActivity and, on a tap, opens PhotoViewPagerActivity with
 * an array of big-image paths and the tapped index. The constructor inflates simple_list_layout
 * and sets it as content before initView looks up widgets. showData replaces the contents of the
 * imgs list, which the adapter also holds, and toggles the empty view. onDestroy has the adapter
 * release its bitmaps before the base teardown runs.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.BeautyImgActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.PhotoViewPagerActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.BeautyImgAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class BeautyImg extends FunctionView<BeautyImgActivity>implements
		AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 177L;
	private View noData;
	private ListView listView;
	/**
	 * Shared with BeautyImgAdapter; it is only ever changed in place, so the adapter and the click
	 * handlers see the same items.
	 */
	private List<Img> imgs = new ArrayList<Img>();
	private BeautyImgAdapter adapter;

	public BeautyImg(BeautyImgActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("美图鉴赏");
		noData = view.findViewById(R.id.no_data_view);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new BeautyImgAdapter(imgs, activity, listView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
	}

	@Override
	public <T> void showData(T... t) {
		imgs.clear();
		// t[0] is read directly, so at least one argument is required; null or empty input leaves
		// imgs empty and shows noData.
		if (t != null && t[0] != null) {
			@SuppressWarnings("unchecked")
			List<Img> list = (List<Img>) t[0];
			if (list != null && list.size() > 0) {
				imgs.clear();
				imgs.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}
		} else {
			noData.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		// Bitmaps are cleared while the adapter still exists, before the base class tears down.
		if (adapter != null)
			adapter.clearBitmap();
		super.onDestroy();
	}

	/**
	 * Click listener bound to a fixed index.
	 */
	class ImgListener implements View.OnClickListener {

		private int index;

		public ImgListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (imgs == null || imgs.isEmpty())
				return;
			// Built like the array in onItemClick, but it stores the raw big-image paths without a
			// prefix; images with an empty path leave a null slot.
			String[] strings = new String[imgs.size()];
			for (int i = 0; i < imgs.size(); i++) {
				Img img = imgs.get(i);
				if (!AppMethod.isEmpty(img.getBigImg())) {
					strings[i] = img.getBigImg();
				}
			}
			Intent intent = new Intent(activity,
					PhotoViewPagerActivity.class);
			intent.putExtra("imgs", strings);
			intent.putExtra("index", index);
			activity.startActivity(intent);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (imgs == null || imgs.isEmpty())
			return;
		// One slot per image keeps indices in step with imgs; with three images where the second
		// has no big image, the array is [first, null, third].
		String[] strings = new String[imgs.size()];
		for (int i = 0; i < imgs.size(); i++) {
			Img img = imgs.get(i);
			if (!AppMethod.isEmpty(img.getBigImg())) {
				// Each non-empty path is prefixed with a fixed image host address.
				strings[i] = "http://images.example/" + img.getBigImg();
			}
		}
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		intent.putExtra("imgs", strings);
		// position is the tapped row, which matches the array index because both follow the order
		// of imgs.
		intent.putExtra("index", position);
		activity.startActivity(intent);
	}

}
