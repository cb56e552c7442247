/*
 * Sets up the message screen: inflates the shared list layout, sets the title text and binds a
 * MemberMsgAdapter to an empty data list. showData is empty, so nothing here fills the list or
 * shows noDataView.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberMessageActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.MemberMsgAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.Message;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class MemberMessage extends FunctionView<MemberMessageActivity> {

	private ListView listView;
	private List<Message> data = new ArrayList<Message>();
	private View noDataView;
	private MemberMsgAdapter adapter;

	public MemberMessage(MemberMessageActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		title.setText("我的信息");
		listView = (ListView) view.findViewById(R.id.list_id);

		noDataView = view.findViewById(R.id.no_data_view);
		// The adapter holds this same list, so filling the screen means adding to data and then
		// notifying the adapter.
		adapter = new MemberMsgAdapter(activity, data);
		listView.setAdapter(adapter);
	}

}
