/*
 * Builds the comment screen for AddCommentActivity: lists existing comments through a
 * CommentAdapter backed by the data list, and checks a rating and text before handing them to the
 * activity's addComment. The constructor must inflate and set the view before initCommenView and
 * initView, since both look up widgets in it. showData refills data in place and toggles the empty
 * placeholder, and resumeView resets both inputs.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import cn.com.zalvidor.android.LeziyouNew.activity.AddCommentActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.CommentAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class AddComment extends FunctionView<AddCommentActivity>implements View.OnClickListener{
	
	private static final long serialVersionUID = 41L;
	private CommentAdapter adapter;
	private ListView listView;
	private View noData;
	private RatingBar commentRatingBar;
	private EditText submitContent;
	private Button submitBt;
	private String memberId;
	/**
	 * The adapter receives this one instance; showData changes it in place and never replaces it,
	 * so the adapter keeps seeing the current comments.
	 */
	private List<Comment> data=new ArrayList<Comment>();
	private Long hotId;
	
	
	public AddComment(AddCommentActivity activity) {
		
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.add_comment, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	
	}
	

	@Override
	public void initView(View view) {
		noData = view.findViewById(R.id.null_id);
		submitContent = (EditText) view.findViewById(R.id.editContent);
		submitBt = (Button) view.findViewById(R.id.addBt);
		commentRatingBar = (RatingBar) view.findViewById(R.id.evaLevel);
		
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new CommentAdapter(activity,data,1);
		listView.setAdapter(adapter);
		
		submitBt.setOnClickListener(this);
	}

	public void resumeView() {
		commentRatingBar.setRating(0);
		submitContent.setText("");	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addBt:
			float score = commentRatingBar.getRating();
			// Ratings below 1 are refused, which covers the 0 set by resumeView and also a
			// half-star rating of 0.5.
			if (score < 1) {
				showToast("亲，给个评分吧");
				return;
			}
			String content = submitContent.getText().toString();
			// The activity gets the text and score only after both checks pass; the inputs are not
			// cleared here.
			if (AppMethod.isEmpty(content)) {
				showToast("亲，给点评价吧");
				return;
			} else {
				activity.addComment(content, score);
			}
			
			break;
		default:
			break;
		}
		
	}


	@Override
	public <T> void showData(T... t) throws Exception {
		data.clear();
		// t[0] is read without a length check, so callers must pass at least one argument; null or
		// an empty list leaves data empty and shows the placeholder.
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
