package cn.com.zalvidor.android.leziyou_res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;

/**
 * A list or grid with a header above it: pulling down at the top of the content shows the header,
 * and releasing it far enough calls the listener until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	public static interface OnRefreshListener {
		void onRefresh();
	}

	private T refreshableView;
	private View header;
	private TextView headerText;
	private ImageView headerImage;
	private View headerProgress;
	private OnRefreshListener onRefreshListener;
	private final int touchSlop;
	// the pull distance in px that starts a refresh on release
	private final int threshold;
	private float startY;
	private boolean pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private boolean isAtTop() {
		return refreshableView.getFirstVisiblePosition() == 0
				&& (refreshableView.getChildCount() == 0 || refreshableView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (refreshing) {
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			startY = e.getY();
			pulling = false;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && e.getY() - startY > touchSlop && isAtTop()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!pulling) {
			return false;
		}
		// Half the finger travel, so the header follows at a damped pace.
		int distance = (int) (e.getY() - startY) / 2;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			showHeader(distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (distance >= threshold && e.getAction() == MotionEvent.ACTION_UP) {
				setRefreshing();
			} else {
				header.setVisibility(View.GONE);
			}
			return true;
		}
		return true;
	}

	private void showHeader(int distance) {
		header.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
		boolean release = distance >= threshold;
		headerText.setText(release ? R.string.pull_to_refresh_release_label_dow : R.string.pull_to_refresh_pull_label);
		headerImage.setImageResource(release ? R.drawable.pulltorefresh_up_arrow : R.drawable.pulltorefresh_down_arrow);
	}

	private void setRefreshing() {
		refreshing = true;
		header.setVisibility(View.VISIBLE);
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}
}
