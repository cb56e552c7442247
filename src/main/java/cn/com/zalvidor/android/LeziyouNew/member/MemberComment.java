/*
 * Shows the member's own comments in one list. A single CommentAdapter is bound once in initView
 * to the data list. showData refills that same list in place and notifies the adapter, and shows
 * the empty-state label when there is nothing to list.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberCommentActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.CommentAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class MemberComment extends FunctionView<MemberCommentActivity> {
	private static final long serialVersionUID = 50L;
	private ListView listView;
	private CommentAdapter adapter;
	private TextView noData;
	private List<Comment> data = new ArrayList<Comment>();

	public MemberComment(MemberCommentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater()
				.inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("我的评论");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("您还没有评论哦");
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new CommentAdapter(activity, data,0);
		listView.setAdapter(adapter);
	}

	@Override
	public <T> void showData(T... t) {
		// Every branch notifies the adapter, so after the clear a null or empty result redraws the
		// list as empty instead of leaving old comments visible.
		data.clear();
		if (t != null && t[0] != null) {
			@SuppressWarnings("unchecked")
			List<Comment> list = (List<Comment>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}
		} else {
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
		}
	}
}
