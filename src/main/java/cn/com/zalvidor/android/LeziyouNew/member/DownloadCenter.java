/*
 * Shows a member's download center as two lists on one screen: one for packs available to download
 * and one for packs already downloaded. Two radio buttons switch between them and ask the activity
 * to reload. Results arrive through showData for the first list and showDownData for the second.
 * Each call clears its backing list, builds a new DownloadAdapter with a type flag of -1 or 1, and
 * shows its own list while hiding the other. Both lists share one empty-data label.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberDownloadActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.DownloadAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadCenter extends FunctionView<MemberDownloadActivity> implements OnClickListener {
	private static final long serialVersionUID = 49L;
	private ListView listView;
	private DownloadAdapter adapter,downAdapter;
	private List<Pack> data = new ArrayList<Pack>();
	private List<Pack> downData = new ArrayList<Pack>();
	// Replaced adapters may still be downloading; they are destroyed with the screen.
	private List<DownloadAdapter> oldAdapters = new ArrayList<DownloadAdapter>();
	private TextView nodata;
	private RadioButton rbOne, rbTwo;
	private ListView downListView;

	public DownloadCenter(MemberDownloadActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(
				R.layout.base_two_listlayout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("下载中心");
		nodata = (TextView) view.findViewById(R.id.no_data_view);
		nodata.setText("暂无数据");
		rbOne = (RadioButton) view.findViewById(R.id.radio_first);
		rbTwo = (RadioButton) view.findViewById(R.id.radio_second);
		rbOne.setText("可下载数据");
		rbTwo.setText("已下载数据");
		listView = (ListView) view.findViewById(R.id.list_id);
		downListView = (ListView) view.findViewById(R.id.have_down_id);
		rbOne.setOnClickListener(this);
		rbTwo.setOnClickListener(this);
	}

	/**
	 * Type flag passed to each new adapter: -1 for the available list and 1 for the downloaded
	 * list. The show methods set it again, so the value set by onClick is overwritten once either
	 * of them is called.
	 */
	private int downType;

	@Override
	public <T> void showData(T... t) {
		listView.setVisibility(View.VISIBLE);
		downListView.setVisibility(View.GONE);
		data.clear();
		// The cleared data list is shared with the current adapter. Reattaching that adapter
		// therefore shows an empty list until a new adapter replaces it below. With null or empty
		// input it stays attached and empty under the no-data label.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		downType = -1;
		if (t != null && t[0] != null) {
			@SuppressWarnings("unchecked")
			List<Pack> list = (List<Pack>) t[0];
			if (list != null && list.size() > 0) {
				// The outgoing adapter is kept rather than dropped, so onDestroy can release it.
				if (adapter != null) {
					oldAdapters.add(adapter);
				}
				data.addAll(list);
				adapter = new DownloadAdapter(activity, data,downType);
				listView.setAdapter(adapter);
				nodata.setVisibility(View.GONE);
			} else {
				nodata.setVisibility(View.VISIBLE);
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
		}
	}

	public void showDownData(Object t) {
		listView.setVisibility(View.GONE);
		downListView.setVisibility(View.VISIBLE);
		downData.clear();
		if (downAdapter != null) {
			downListView.setAdapter(downAdapter);
		}
		downType = 1;
		if (t != null) {
			@SuppressWarnings("unchecked")
			List<Pack> list = (List<Pack>) t;
			if (list != null && list.size() > 0) {
				downData.addAll(list);
				downAdapter = new DownloadAdapter(activity, downData,downType);
				downListView.setAdapter(downAdapter);
				nodata.setVisibility(View.GONE);
			} else {
				nodata.setVisibility(View.VISIBLE);
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.radio_first:
			downType=-1;
			activity.initData();
			break;
		case R.id.radio_second:
			downType=1;
			activity.initHaveDownData();
			break;
		}
	}

	/**
	 * Releases both current adapters and every replaced one before the base class cleans up.
	 */
	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.onDestroy();
		}
		if (downAdapter != null) {
			downAdapter.onDestroy();
		}
		for (DownloadAdapter old : oldAdapters) {
			old.onDestroy();
		}
		super.onDestroy();
	}
}
