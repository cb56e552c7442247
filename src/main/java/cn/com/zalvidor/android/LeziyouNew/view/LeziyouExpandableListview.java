package cn.com.zalvidor.android.LeziyouNew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable channel list of NewChannelList (expandable_list's expand_list).
 */
public class LeziyouExpandableListview extends ExpandableListView {

	public LeziyouExpandableListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
