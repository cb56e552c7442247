/*
 * Backs an ExpandableListView with one group per Channel and at most one child, the single Doc
 * held here. A group gets that child only when the Doc's id equals the channel's docId, so
 * swapping the Doc moves the child to the matching channel. Groups and the child share one row
 * layout.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.view.LeziyouExpandableListview;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * Channels as groups; an article channel (type 2) opens onto its document once it is loaded.
 */
public class ChannelExpandAdapter extends BaseExpandableListAdapter {

	private Activity activity;
	private List<Channel> data;
	private Doc doc;

	public ChannelExpandAdapter(Activity activity, List<Channel> data, Doc doc,
			LeziyouExpandableListview listView) {
		this.activity = activity;
		this.data = data;
		this.doc = doc;
	}

	/**
	 * Replace the held Doc, then let the list ask getChildrenCount again, so the matching group
	 * gains its child and the old one loses it; passing null hides every child.
	 */
	public void notifyDataSetChanged(Doc doc) {
		this.doc = doc;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Channel channel = data.get(groupPosition);
		// Example: with doc id 7, a channel whose docId is 7 reports 1 child and all others 0; a
		// null doc or null doc id gives 0 everywhere.
		return doc != null && doc.getId() != null && doc.getId().equals(channel.getDocId()) ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return doc;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(convertView, data.get(groupPosition).getChannelName());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Only reached for a group that getChildrenCount matched, so doc is non-null here; null
		// content becomes empty text before HTML parsing.
		return row(convertView, Html.fromHtml(doc.getContent() == null ? "" : doc.getContent()));
	}

	private View row(View convertView, CharSequence text) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.only_title_item, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(text);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
