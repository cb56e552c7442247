package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;

import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.NewCommentAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;

import java.util.List;

/**
 * Comment list: type 0 (the member's own comments) shows the delete button, type 1 hides it.
 */
public class CommentAdapter extends NewCommentAdapter {

	public CommentAdapter(Activity context, List<Comment> data, int type) {
		super(context, data, type);
	}
}
