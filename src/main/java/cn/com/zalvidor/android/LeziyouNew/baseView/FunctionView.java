/*
 * Base for screens hosted by a BaseActivity: a subclass assigns the inherited view and then calls
 * initCommenView to bind the shared title, progress bar, back button and bottom bar. The title,
 * progress and toast helpers check for missing views or empty text, so a layout that lacks one of
 * these ids still works. Subclasses supply their content through showData.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbFunctionView;

import java.io.Serializable;
import java.util.List;

public abstract class FunctionView<T extends BaseActivity> extends AbFunctionView<T> implements Serializable {
	public TextView title;
	public View progressBar;
	private android.view.View bottomView;

	public FunctionView(T activity) {
		super(activity);
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Needs view assigned first, since every lookup goes through it.
	 */
	public void initCommenView() {
		bottomView = view.findViewById(R.id.bottom_id);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		title = (TextView) view.findViewById(R.id.tv_title);
		View backView = view.findViewById(R.id.btn_back);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					((BaseActivity) activity).finish();
				}
			});
		}
		// The bottom bar is set up only when AppMethod.getBottomChannels returns a non-empty list,
		// and then initBottomView must run before bindBottomView; a null or empty list hides the
		// bar instead.
		if (bottomView != null) {
			List<Channel> channels = AppMethod.getBottomChannels();
			if (channels != null && !channels.isEmpty()) {
				((BaseActivity) activity).initBottomView(bottomView);
				((BaseActivity) activity).bindBottomView();
			} else {
				bottomView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Every call builds a new DatabaseHelper on the activity; nothing is cached.
	 */
	public DatabaseHelper getHelper() {
		DatabaseHelper orm = new DatabaseHelper(activity);
		return orm;

	}

	public void setOnClickListener(View.OnClickListener onClickListener) {

	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
	}

	public View getView() {
		return view;
	}

	public void onDestroy() {

	}

	/**
	 * An empty value or a layout without tv_title leaves the current title text in place.
	 */
	public void setTitle(String value) {
		if (!AppMethod.isEmpty(value) && title != null) {
			title.setText(value);
		}
	}

	public void showProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressBar() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	public void showToast(String message) {
		if (!AppMethod.isEmpty(message)) {
			Toast.makeText(activity, message, 1).show();
		}
	}

	public abstract <T> void showData(T... t) throws Exception;
}
