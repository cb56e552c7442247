/*
 * Lists Comment entries, showing each one's title, content, score as a rating bar and formatted
 * creation time. The type given at construction controls whether rows offer a delete button.
 * Deleting removes the comment from the shared list and refreshes the view, then asks
 * MemberService to delete it on the server. That request uses the member id stored in shared
 * preferences, with the hosting MemberCommentActivity as context.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberCommentActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewCommentAdapter extends BaseAdapter {

	private Activity activity;
	private List<Comment> data;
	private LayoutInflater inflater; // 为将xml实例化为 view对象
	private SimpleDateFormat format; // 输出日期 格式
	/**
	 * Type 0 shows the delete button on every row; any other value hides it.
	 */
	private int type;

	@SuppressLint("SimpleDateFormat")
	public NewCommentAdapter(Activity context, List<Comment> data, int type) {
		this.activity = context;
		this.data = data;
		this.type = type;
		inflater = LayoutInflater.from(context);
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up once per inflated row and cached in its tag for reuse.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.comment_item, null);
			viewHolder.hotspotName = (TextView) convertView
					.findViewById(R.id.commentName);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.commentContext);
			viewHolder.star = (RatingBar) convertView
					.findViewById(R.id.evaLevel);
			viewHolder.time = (TextView) convertView.findViewById(R.id.date);
			viewHolder.delete = (Button) convertView
					.findViewById(R.id.id_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Comment comment = data.get(position);

		if (!AppMethod.isEmpty(comment.getTitle())) {
			viewHolder.hotspotName.setText(comment.getTitle());
		} else {
			viewHolder.hotspotName.setText("");
		}

		if (!AppMethod.isEmpty(comment.getContent())) {
			viewHolder.content.setText(comment.getContent());
		} else {
			viewHolder.content.setText("");
		}

		if (comment.getScore() != null) {
			// intValue drops any fraction, so a score of 3.8 shows three stars. With no score, a
			// recycled row keeps the rating it was last given.
			viewHolder.star.setRating(comment.getScore().intValue());
		}

		// A formatting exception is only printed, leaving the time text from the row's previous
		// binding.
		if (!AppMethod.isEmpty(comment.getCreateDate())) {
			try {
				viewHolder.time.setText(format.format(comment.getCreateDate()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			viewHolder.time.setText("");
		}
		if (type == 0) {
			viewHolder.delete.setVisibility(View.VISIBLE);
		} else {
			viewHolder.delete.setVisibility(View.GONE);
		}
		// The listener is attached even when the button is hidden, and it captures this bind's
		// position.
		viewHolder.delete.setOnClickListener(new DeleteListener(position));
		return convertView;
	}

	class DeleteListener implements View.OnClickListener {

		private int position;

		public DeleteListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The comment is removed locally before the server call, so the row disappears
			// whatever the server does.
			final Comment comment = data.get(position);
			data.remove(position);
			notifyDataSetChanged();

			// The activity must be a MemberCommentActivity; it supplies the preferences and is
			// passed to the service call.
			MemberCommentActivity mComment = (MemberCommentActivity) activity;
			if (mComment != null) {
				String memberId = ShareValue.getSharePreferenceInstance(
						mComment).getShareValue("member_id");
				MemberService.deleteCommnet(memberId, comment.getId() + "",
						mComment);
			}

		}

	}

	/**
	 * Holds one row's child views so rebinding avoids repeated findViewById calls.
	 */
	static class ViewHolder {
		TextView hotspotName;
		TextView content;
		TextView time;
		RatingBar star;
		Button delete;
	}
}
