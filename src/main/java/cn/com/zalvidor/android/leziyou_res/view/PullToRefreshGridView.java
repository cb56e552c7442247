package cn.com.zalvidor.android.leziyou_res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;

/**
 * Pull-to-refresh around a GridView built from the same XML attributes (numColumns and so on).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		// the inner view must not repeat the outer view's id
		gridView.setId(R.id.gridview);
		return gridView;
	}
}
