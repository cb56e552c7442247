/*
 * Builds a two-page home screen of tiles held in a ViewFlipper, sizes its eleven tiles from the
 * screen dimensions and turns horizontal flings into page changes. initView inflates the layout,
 * collects the five first-page and six second-page tiles with their images and labels into
 * parallel lists, then sizes the tiles and installs touch listeners. Touches on the flipper or a
 * tile go to onTouch, which remembers a touched tile and its label and forwards the event to a
 * GestureDetector calling back into this class. onFling and onSingleTapUp restore the remembered
 * tile's background, and onFling also syncs the page indicator.
 */
package cn.com.zalvidor.android.LeziyouNew.firstView;

import android.app.Activity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.com.zalvidor.android.zhangwu.R;
import org.osmdroid.util.UnitChange;
import cn.net.torsalix.android.api.view.AbFirstView;

import java.util.ArrayList;
import java.util.List;

public class ZslyFirstView extends AbFirstView implements GestureDetector.OnGestureListener,
		View.OnTouchListener {

	private ImageView imgfirstBg;

	private ViewFlipper leftLayout;
	private LinearLayout llLayout;

	private GestureDetector detector;
	public final float[] BT_SELECTED = new float[] { 1, 0, 0, 0, 50, 0, 1, 0, 0,
			50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0 };
	public final float[] BT_NOT_SELECTED = new float[] { 1, 0, 0, 0, 0, 0, 1,
			0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
	private RadioGroup group;
	private TextView numTv;
	private int pageIndex = 1;

	private View fiveView, sixView;
	// 列表页
	private RelativeLayout f_layout_bt_1, f_layout_bt_2, f_layout_bt_3,
			f_layout_bt_4, f_layout_bt_5;
	private RelativeLayout s_layout_bt_1, s_layout_bt_2, s_layout_bt_3,
			s_layout_bt_4, s_layout_bt_5, s_layout_bt_6;
	// 当前按下的布局
	private RelativeLayout tempLayout;
	/**
	 * Parallel lists: indices 0 to 4 hold first-page items and 5 to 10 second-page items, in the
	 * same order in each list.
	 */
	private List<ImageView> iList;
	private List<RelativeLayout> rlList;
	private List<TextView> tList;
	// 列表页的ImageView
	private ImageView f_iv_1, f_iv_2, f_iv_3, f_iv_4, f_iv_5;
	private ImageView s_iv_1, s_iv_2, s_iv_3, s_iv_4, s_iv_5, s_iv_6;
	// 第一页列表的tv
	private TextView f_tv_1, f_tv_2, f_tv_3, f_tv_4, f_tv_5;
	// 第二页列表的tv
	private TextView s_tv_1, s_tv_2, s_tv_3, s_tv_4, s_tv_5, s_tv_6;
	/**
	 * Label of the tile under the current press, set by onTouch and cleared on tap-up.
	 */
	private TextView tempTv;

	private Weather weather;
	
	public ZslyFirstView(Activity activity) {
		super(activity);
	}
	
	public static ZslyFirstView getInstance(Activity activity) {
		return new ZslyFirstView(activity);
	}

	/**
	 * @see cn.net.torsalix.android.api.view.AbFirstView#initView()
	 */
	@Override
	public void initView() {
		view = activity.getLayoutInflater().inflate(R.layout.zsly_first_view, null);
		activity.setContentView(view);
		iList = new ArrayList<ImageView>();
		tList = new ArrayList<TextView>();
		rlList = new ArrayList<RelativeLayout>();
		// This detector only sees events that onTouch forwards to it.
		detector = new GestureDetector(this);
		leftLayout = (ViewFlipper) view.findViewById(R.id.left_layout);

		fiveView = view.findViewById(R.id.first_five_icon_id);
		sixView = view.findViewById(R.id.first_six_icon_id);
		group = (RadioGroup) view.findViewById(R.id.group_id);
		llLayout = (LinearLayout) view.findViewById(R.id.ll_id);
		numTv = (TextView)view.findViewById(R.id.num_id);
		
		
		f_layout_bt_1 = (RelativeLayout) view.findViewById(R.id.f_rl_1);
		f_layout_bt_2 = (RelativeLayout) view.findViewById(R.id.f_rl_2);
		f_layout_bt_3 = (RelativeLayout) view.findViewById(R.id.f_rl_3);
		f_layout_bt_4 = (RelativeLayout) view.findViewById(R.id.f_rl_4);
		f_layout_bt_5 = (RelativeLayout) view.findViewById(R.id.f_rl_5);

		s_layout_bt_1 = (RelativeLayout) view.findViewById(R.id.s_rl_1);
		s_layout_bt_2 = (RelativeLayout) view.findViewById(R.id.s_rl_2);
		s_layout_bt_3 = (RelativeLayout) view.findViewById(R.id.s_rl_3);
		s_layout_bt_4 = (RelativeLayout) view.findViewById(R.id.s_rl_4);
		s_layout_bt_5 = (RelativeLayout) view.findViewById(R.id.s_rl_5);
		s_layout_bt_6 = (RelativeLayout) view.findViewById(R.id.s_rl_6);

		// The order here decides which tiles setViewAdapter sizes and initListener wires, so a new
		// tile must be added to this list.
		rlList.add(f_layout_bt_1);
		rlList.add(f_layout_bt_2);
		rlList.add(f_layout_bt_3);
		rlList.add(f_layout_bt_4);
		rlList.add(f_layout_bt_5);

		rlList.add(s_layout_bt_1);
		rlList.add(s_layout_bt_2);
		rlList.add(s_layout_bt_3);
		rlList.add(s_layout_bt_4);
		rlList.add(s_layout_bt_5);
		rlList.add(s_layout_bt_6);

		f_iv_1 = (ImageView) view.findViewById(R.id.f_iv_1);
		f_iv_2 = (ImageView) view.findViewById(R.id.f_iv_2);
		f_iv_3 = (ImageView) view.findViewById(R.id.f_iv_3);
		f_iv_4 = (ImageView) view.findViewById(R.id.f_iv_4);
		f_iv_5 = (ImageView) view.findViewById(R.id.f_iv_5);

		s_iv_1 = (ImageView) view.findViewById(R.id.s_iv_1);
		s_iv_2 = (ImageView) view.findViewById(R.id.s_iv_2);
		s_iv_3 = (ImageView) view.findViewById(R.id.s_iv_3);
		s_iv_4 = (ImageView) view.findViewById(R.id.s_iv_4);
		s_iv_5 = (ImageView) view.findViewById(R.id.s_iv_5);
		s_iv_6 = (ImageView) view.findViewById(R.id.s_iv_6);

		iList.add(f_iv_1);
		iList.add(f_iv_2);
		iList.add(f_iv_3);
		iList.add(f_iv_4);
		iList.add(f_iv_5);

		iList.add(s_iv_1);
		iList.add(s_iv_2);
		iList.add(s_iv_3);
		iList.add(s_iv_4);
		iList.add(s_iv_5);
		iList.add(s_iv_6);

		f_tv_1 = (TextView) view.findViewById(R.id.f_tv_1);
		f_tv_2 = (TextView) view.findViewById(R.id.f_tv_2);
		f_tv_3 = (TextView) view.findViewById(R.id.f_tv_3);
		f_tv_4 = (TextView) view.findViewById(R.id.f_tv_4);
		f_tv_5 = (TextView) view.findViewById(R.id.f_tv_5);

		s_tv_1 = (TextView) view.findViewById(R.id.s_tv_1);
		s_tv_2 = (TextView) view.findViewById(R.id.s_tv_2);
		s_tv_3 = (TextView) view.findViewById(R.id.s_tv_3);
		s_tv_4 = (TextView) view.findViewById(R.id.s_tv_4);
		s_tv_5 = (TextView) view.findViewById(R.id.s_tv_5);
		s_tv_6 = (TextView) view.findViewById(R.id.s_tv_6);

		tList.add(f_tv_1);
		tList.add(f_tv_2);
		tList.add(f_tv_3);
		tList.add(f_tv_4);
		tList.add(f_tv_5);

		tList.add(s_tv_1);
		tList.add(s_tv_2);
		tList.add(s_tv_3);
		tList.add(s_tv_4);
		tList.add(s_tv_5);
		tList.add(s_tv_6);

		// Both calls walk the lists, so they must run after the lists are filled.
		setViewAdapter();
		initListener();
	}

	private void initListener() {
		// Because onDown returns false, the detector leaves the down event unclaimed; being
		// long-clickable lets the flipper's own touch handling claim it, so later move and up
		// events still reach onTouch and a fling can be detected.
		leftLayout.setLongClickable(true);
		leftLayout.setOnTouchListener(this);
		
		for (RelativeLayout r : rlList) {
			r.setOnTouchListener(this);
		}
	
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onDown(android.view.MotionEvent)
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		Log.w("TAG", "onDown");
		// Returning false leaves the down event to the view's own handling.
		return false;
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onFling(android.view.MotionEvent,
	 *      android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.w("TAG", "fling");
		// Drops the pressed highlight of the tile the fling started on; tempLayout itself is kept.
		if (tempLayout != null) {
			tempLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.black_2));
		}
		// The threshold is 120 pixels of horizontal travel: from x=300 to x=450 gives 150, so the
		// previous page slides in from the left; 300 to 150 gives -150 and shows the next page;
		// anything within 120 either way changes no page.
		if (e2.getX() - e1.getX() > 120) {
			leftLayout.setInAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_in));
			leftLayout.setOutAnimation(activity, R.anim.slide_right_out);
			leftLayout.showPrevious();

		} else if (e2.getX() - e1.getX() < -120) {
			leftLayout.setInAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.slide_left_in));
			leftLayout.setOutAnimation(activity, R.anim.slide_left_out);
			leftLayout.showNext();
		}
		// Runs after every fling, even one that changed no page, and expects the flipper to have
		// two pages and the group to have at least two RadioButton children.
		if (leftLayout.getCurrentView() == leftLayout.getChildAt(1)) {
			((RadioButton) group.getChildAt(1)).setChecked(true);
			numTv.setText("2/2");
		} else if (leftLayout.getCurrentView() == leftLayout.getChildAt(0)) {
			((RadioButton) group.getChildAt(0)).setChecked(true);
			numTv.setText("1/2");
		}

		// The fling is always reported as handled.
		return true;
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onLongPress(android.view.MotionEvent)
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		Log.w("TAG", "onLongPress");
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onScroll(android.view.MotionEvent,
	 *      android.view.MotionEvent, float, float)
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onShowPress(android.view.MotionEvent)
	 */
	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * @see android.view.GestureDetector.OnGestureListener#onSingleTapUp(android.view.MotionEvent)
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap ends the press: the tile's background is restored and both the tile and its label
		// are forgotten.
		if (tempLayout != null) {
			tempTv = null;
			tempLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.black_2));
			tempLayout = null;
			Log.w("event_up", "up");
		}
		return false;
	}

	private void setViewAdapter(){
		int[] displays = AppMethod.getWindowPx(activity);
		// Each tile is a third of the screen width. For a 1080x1920 screen, preWidth is 360; the
		// height is over 1200, so 250 dp is taken off, and at a density where that is 750 px,
		// preHeight is (1920-750)/3 = 390.
		int preWidth = displays[0]/3;
		int size = 200;
		if (displays[1] > 1200) {
			size = 250;
		}
		int preHeight = (displays[1] - UnitChange.dipToPx(size, activity)) / 3;
		// The guard checks iList while the loop walks rlList; initView fills both before this
		// runs.
		if (iList != null && iList.size() > 0) {
			for (RelativeLayout view : rlList) {
				AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
			}
			// Runs after the loop so it overrides that size, making the third first-page tile two
			// rows tall plus a 10 dp gap, for example 2*390+30 = 810 px at the density above.
			AppMethod.setLayoutHeightAndWidth(preWidth, preHeight * 2 + UnitChange.dipToPx(10, activity),
					f_layout_bt_3);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.w("TAG", "onTouch");
		// The flipper is not a RelativeLayout, so only tile touches replace tempLayout and tempTv.
		if (v instanceof RelativeLayout) {
			tempLayout = (RelativeLayout) v;
			// The label is the tile's first child, or the first child of a nested RelativeLayout;
			// any other layout leaves tempTv unchanged, and a nested first child that is not a
			// TextView fails the cast.
			if(tempLayout.getChildAt(0) instanceof TextView){
				tempTv = (TextView) tempLayout.getChildAt(0);
			}else if(tempLayout.getChildAt(0) instanceof RelativeLayout){
				tempTv = (TextView) ((RelativeLayout) tempLayout.getChildAt(0)).getChildAt(0);
			}
		}

		// The detector's result decides whether this touch counts as consumed.
		return detector.onTouchEvent(event);
	}

}
