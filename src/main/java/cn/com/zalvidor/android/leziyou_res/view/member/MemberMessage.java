/*
 * Sets up the "my messages" list screen. The adapter is bound to this class's own data list, which
 * starts empty, so the list changes only when that list is filled and the adapter is notified.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.MemberMsgAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Message;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的信息界面
 * 
 */
public class MemberMessage extends FunctionView<Activity> {
	private List<Message> data = new ArrayList<Message>();
	private MemberMsgAdapter adapter;
	private ListView listView;
	private View noDataView;

	public MemberMessage(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... data) {
	}

	@Override
	public void initView(View view) {
		title.setText("我的信息");

		listView = (ListView) view.findViewById(R.id.list_id);
		noDataView = view.findViewById(R.id.no_data_view);
		// The adapter holds the same list instance as the field, so no data is copied between
		// them.
		adapter = new MemberMsgAdapter(activity, data);
		listView.setAdapter(adapter);

	}

}
