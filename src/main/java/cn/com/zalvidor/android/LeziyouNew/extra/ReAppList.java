/*
 * Lists recommended ReApp entries for ReAppListActivity and opens an app's download page in the
 * system browser when it is tapped. The constructor inflates simple_list_layout and sets it as
 * content before initView binds the list, the adapter and the empty text. showData refills the
 * data list it shares with ReAppAdapter.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.ReAppListActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.ReAppAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.ReApp;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import java.util.ArrayList;
import java.util.List;

public class ReAppList extends FunctionView<ReAppListActivity>implements AdapterView.OnItemClickListener{

	private static final long serialVersionUID = 185L;
	private TextView noData;
	private ListView listView;
	private List<ReApp> data = new ArrayList<ReApp>();
	private ReAppAdapter adapter;
	public ReAppList(ReAppListActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("推荐应用");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂无推荐应用");
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new ReAppAdapter(activity,data, listView);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly because the adapter is backed by the same list.
		ReApp app = data.get(position);
		String loadPath = app.getLoadPath();
		// Tapping an app with an empty load path does nothing; otherwise the path is appended to a
		// fixed site address and opened through StartSystemActivity.openSite.
		if (!AppMethod.isEmpty(loadPath)){
			String url="http://www.apps.example/"+loadPath;
			StartSystemActivity.openSite(activity, url);
		}
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		data.clear();
		// t[0] is read without a length check; null or empty input leaves data cleared and shows
		// the noData text.
		if (t != null && t[0] != null) {
			@SuppressWarnings("unchecked")
			List<ReApp> list = (List<ReApp>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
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

}
