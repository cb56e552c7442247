/*
 * Shows channels as an expandable list whose groups work as navigation entries. Expanding a group
 * opens a screen chosen by the first character of the channel type and collapses every other
 * group. The data list is shared by reference with ChannelExpandAdapter, so showData refills it in
 * place and notifies the adapter. setDoc forwards the current Doc to the same adapter.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.channel.BaseChannelList;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.ChannelExpandAdapter;
import cn.com.zalvidor.android.LeziyouNew.view.LeziyouExpandableListview;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class NewChannelList extends BaseChannelList {

	private static final long serialVersionUID = 161L;

	private ChannelExpandAdapter mAdapter;
	private LeziyouExpandableListview listView;
	private List<Channel> data = new ArrayList<Channel>();
	private Doc doc;
	private int showType;

	public NewChannelList(ChannelListActivity act, int showType) {
		super(act);
		view = act.getLayoutInflater().inflate(R.layout.expandable_list, null);
		act.setContentView(view);
		this.showType = showType;
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {

		progressBar = view.findViewById(R.id.ProgessBar_layout);

		listView = (LeziyouExpandableListview) view
				.findViewById(R.id.expand_list);

		// doc is still null here, because the constructor runs this method; setDoc supplies the
		// real value later.
		mAdapter = new ChannelExpandAdapter(activity, data, doc, listView);
		listView.setAdapter(mAdapter);
		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				Channel channel = data.get(groupPosition);
				Intent intent = null;
				if (channel != null && channel.getChannelType() != null
						&& channel.getChannelType().length() > 0) {
					// Type '1' builds an intent from the package name, a dot and the operate code.
					// Type '2' asks the activity to load the doc with the channel's doc id and
					// opens nothing. Type '3' opens another ChannelListActivity. A null or empty
					// type, or any other first character, opens nothing.
					switch (channel.getChannelType().charAt(0)) {
					case '1':
						intent = AppMethod.getIntent(new StringBuilder(
								((ChannelListActivity) activity)
										.getPackageName()).append(".")
								.append(channel.getOperateCode()).toString());
						break;
					case '2':
						((ChannelListActivity) activity).getDocInfo(channel
								.getDocId());
						break;
					case '3':
						intent = new Intent(activity, ChannelListActivity.class);
						break;
					default:
						break;
					}
		
				}

				// Every intent carries the channel id, operate code and name; if starting it
				// throws, the exception is caught and a toast with the operate code is shown
				// instead.
				if (intent != null) {
					intent.putExtra("cid", channel.getId());
					intent.putExtra("op", channel.getOperateCode());
					intent.putExtra("title", channel.getChannelName());
					try {
						((ChannelListActivity) activity).startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(
								activity,
								"正在开发中"
										+ channel.getOperateCode(), Toast.LENGTH_LONG)
								.show();
					}
				}

				// Keeps at most one group expanded by collapsing all the others.
				for (int i = 0; i < mAdapter.getGroupCount(); i++) {
					if (groupPosition != i) { // 判断分组不是选中的组文件
						listView.collapseGroup(i);
					}
				}

			}
		});

	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			List<Channel> list = (List<Channel>) t[0];
			// A null or empty list leaves the current rows as they are instead of clearing them.
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	public ChannelExpandAdapter getmAdapter() {
		return mAdapter;
	}

	public void setmAdapter(ChannelExpandAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	@Override
	public List<Channel> getChannels() {
		return data;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public Doc getDoc() {
		return doc;
	}

	public void setDoc(Doc doc) {
		this.doc = doc;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged(doc);
		}

	}
}
