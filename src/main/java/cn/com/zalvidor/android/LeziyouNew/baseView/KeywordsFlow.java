/*
 * Places tapped-in keywords as TextViews at random spots that fade in, each with a random size
 * from SIZES and the shared click listener. A fractional position is stored per child, and
 * onLayout scales it to the free space on each layout.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floating keywords: each fed keyword fades in as a clickable TextView at a random place; at most
 * MAX are shown.
 */
public class KeywordsFlow extends FrameLayout {
	public static final int MAX = 10;
	/**
	 * setTextSize(float) takes these values in sp.
	 */
	private static final int[] SIZES = { 14, 16, 18, 22 };
	private long duration = 800L;
	private View.OnClickListener itemClickListener;
	/**
	 * Holds one {x, y} fraction pair per child, in the same order as the children. Only views
	 * added through feedKeyword keep the two lists in step.
	 */
	private final List<float[]> places = new ArrayList<float[]>();
	private final Random random = new Random();

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public boolean feedKeyword(String keyword) {
		// A null keyword, or a layout that already has MAX children, returns false and adds
		// nothing.
		if (keyword == null || getChildCount() >= MAX) {
			return false;
		}
		TextView txt = new TextView(getContext());
		txt.setText(keyword);
		txt.setTextSize(SIZES[random.nextInt(SIZES.length)]);
		txt.setOnClickListener(itemClickListener);
		// The y fraction puts each keyword in its own tenth of the height by child order. For
		// example, with 2 children already shown and a random value of 0.5, y is 2.5/10 = 0.25.
		places.add(new float[] { random.nextFloat(), (getChildCount() + random.nextFloat()) / MAX });
		addView(txt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(duration);
		txt.startAnimation(fadeIn);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// left = x fraction × free width, with free width clamped at 0. For example, width 500
			// and a 100-wide child leave 400, so a fraction of 0.5 gives left 200.
			int left = (int) (places.get(i)[0] * Math.max(0, r - l - child.getMeasuredWidth()));
			int top = (int) (places.get(i)[1] * Math.max(0, b - t - child.getMeasuredHeight()));
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}
