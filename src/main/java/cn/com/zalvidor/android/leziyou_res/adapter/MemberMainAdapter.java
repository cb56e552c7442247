/*
 * Reuses FirstGridAdapter's cells with the member_main_item layout and renames one entry by its
 * operate code.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.itemview.MemberMainItem;

import java.util.List;

/**
 * Member centre grid. While a member is logged in, the "Login" entry reads as logout.
 */
public class MemberMainAdapter extends FirstGridAdapter {
	private boolean isLogin;

	public MemberMainAdapter(Activity activity, List<Channel> data, GridView gridView) {
		super(data, activity, gridView);
		layoutId = R.layout.member_main_item;
	}

	/**
	 * Pass the current login state and redraw; it starts false, so the entry keeps its channel
	 * name until this is called with true.
	 */
	public void notifyDataSetChanged(boolean isLogin) {
		this.isLogin = isLogin;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// When logged out, super.getView has already reset the title to the channel name, so a
		// recycled cell does not keep the logout text.
		if (isLogin && "Login".equals(((Channel) getItem(position)).getOperateCode())) {
			((MemberMainItem) view.getTag()).getTitle().setText("注销");
		}
		return view;
	}
}
