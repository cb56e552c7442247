package cn.com.zalvidor.android.leziyou_res.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.view.AbFunctionView;

import java.io.Serializable;
import java.util.List;

/**
 * Library base of the screens driven through an ActivityWrapper: the shared header (title, back,
 * progress bar) and the bottom channel bar, which the host activity fills by name.
 */
public abstract class FunctionView<T extends Activity> extends AbFunctionView<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	public TextView title;
	public View progressBar;
	public View backView;
	protected View bottomView;
	protected ActivityWrapper activityWrapper;

	@SuppressWarnings("unchecked")
	public FunctionView(ActivityWrapper activityWrapper) {
		super((T) activityWrapper.getActivity());
		this.activityWrapper = activityWrapper;
	}

	public void initCommenView() {
		// Any of these may be missing from a layout, so later uses are guarded.
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		title = (TextView) view.findViewById(R.id.tv_title);
		backView = view.findViewById(R.id.btn_back);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		bottomView = view.findViewById(R.id.bottom_id);
		if (bottomView != null) {
			List<Channel> channels = AppMethod.getBottomChannels();
			if (channels != null && !channels.isEmpty()) {
				activityWrapper.invoke("initBottomView", bottomView);
				activityWrapper.invoke("bindBottomView", (Object[]) null);
			} else {
				bottomView.setVisibility(View.GONE);
			}
		}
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
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}

	public abstract <T> void showData(T... t) throws Exception;
}
