/*
 * Station search form: a query click reads the station name and the stored city, shows a progress
 * indicator and asks TransportService for matching station names, with this object as the callback
 * listener. Each completion or failure callback hides the indicator and either refills or clears
 * data, the list the ArrayAdapter shows; tapping a result opens BusStationListActivity for that
 * station. The second input row is hidden, as only a name is typed.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.BusStationListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

public class NewQueryStation extends FragFunctionView<FragmentActivity> implements View.OnClickListener, ZalvidorListener,
		AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 147L;
	private EditText edtOne;

	private ImageView imgOne;

	private View twoLayout;

	private Button btnQuery;

	private ListView listView;

	private ArrayAdapter<String> adapter;

	/**
	 * Backs the ArrayAdapter; it is changed in place and followed by notifyDataSetChanged, so list
	 * positions match its indices.
	 */
	private List<String> data = new ArrayList<String>();

	public NewQueryStation(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_gongjiao_commen, null);
		initCommenView();
		initView(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Unlike the other result views here, a null or empty result clears the list, so a search
		// with no matches leaves nothing from the earlier one.
		if (t != null && t[0] != null) {
			List<String> list = (List<String>) t[0];
			if (list != null && !list.isEmpty()) {
				data.clear();
				data.addAll(list);
			} else {
				data.clear();
			}
		} else {
			data.clear();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView(View view) {
		edtOne = (EditText) view.findViewById(R.id.edt_one);
		imgOne = (ImageView) view.findViewById(R.id.img_one);
		twoLayout = view.findViewById(R.id.two_layout);
		twoLayout.setVisibility(View.GONE);
		btnQuery = (Button) view.findViewById(R.id.btn_query);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new ArrayAdapter<String>(activity, R.layout.textview_item, data);
		listView.setAdapter(adapter);
		btnQuery.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		initHint();
	}

	private void initHint() {
		if (edtOne != null) {
			edtOne.setHint("请输入站点名称");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String stationName = edtOne.getText().toString();
			if (AppMethod.isEmpty(stationName)) {
				Toast.makeText(activity, "请输入站点名称", Toast.LENGTH_LONG).show();
				return;
			}
			String cityName = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityName");
			// The indicator is shown before the request; the completion, exception and error
			// callbacks each hide it.
			showProgressBar();
			// With no stored city the search falls back to 杭州.
			if (AppMethod.isEmpty(cityName)) {
				cityName = "杭州";
			}
			TransportService.getStationsByName(cityName, stationName, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
		hideProgressBar();
		showData(values);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
		showData(values);
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();
		data.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
		data.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly since the adapter shows that same list.
		String stationName = data.get(position);
		Intent intent = new Intent(activity, BusStationListActivity.class);
		intent.putExtra("stationName", stationName + "");
		activity.startActivity(intent);
	}

}
