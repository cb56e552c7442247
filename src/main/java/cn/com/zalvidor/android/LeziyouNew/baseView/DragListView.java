/*
 * Lets rows be reordered by dragging, but only while unchange is 0. A press on a visible
 * right_img_drag handle is intercepted and records the row. Releasing over another row removes the
 * item from the ArrayAdapter and inserts it there, and release or cancel ends the drag. The
 * adapter must be an ArrayAdapter.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.com.zalvidor.android.zhangwu.R;

/**
 * 可拖动排序的列表：编辑时按住行的拖动柄，放下处即为新位置
 */
public class DragListView extends ListView {

	/**
	 * 0 可拖动，1 锁定
	 */
	public int unchange = 1;
	/**
	 * INVALID_POSITION means no drag is in progress.
	 */
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a press can start a drag. With any value of unchange other than 0, touches go to
		// the normal list handling.
		if (unchange == 0 && ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX(), y = (int) ev.getY();
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				// getChildAt counts only visible rows, so the first visible position is
				// subtracted; for example, position 12 with 10 as the first visible row gives
				// child 2.
				View row = getChildAt(position - getFirstVisiblePosition());
				View drag = row.findViewById(R.id.right_img_drag);
				if (drag != null && drag.getVisibility() == View.VISIBLE) {
					Rect rect = new Rect();
					drag.getDrawingRect(rect);
					// The drawing rect is in the handle's own coordinates, so it is shifted into
					// the list's coordinates before it is compared with the touch point.
					offsetDescendantRectToMyCoords(drag, rect);
					if (rect.contains(x, y)) {
						dragPosition = position;
						// Intercepting sends the rest of the gesture to onTouchEvent with
						// dragPosition set.
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A release outside any row, or on the row being dragged, leaves the order unchanged.
			if (to != INVALID_POSITION && to != dragPosition) {
				@SuppressWarnings("unchecked")
				ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) getAdapter();
				Object item = adapter.getItem(dragPosition);
				// The item is removed and then inserted at the drop position. For example, an item
				// dragged from 2 onto 5 ends at index 5, after the row that was at 5.
				adapter.remove(item);
				adapter.insert(item, to);
			}
			stopDrag();
		} else if (action == MotionEvent.ACTION_CANCEL) {
			stopDrag();
		}
		// During a drag every event is consumed without calling super, so the list does not scroll
		// while a row is moved.
		return true;
	}

	public void stopDrag() {
		dragPosition = INVALID_POSITION;
	}
}
