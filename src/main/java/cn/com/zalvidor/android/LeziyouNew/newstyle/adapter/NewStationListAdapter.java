/*
 * Lays out two bus station lists side by side. Row i shows the i-th station of list1 and of list2
 * next to the number i+1. The row count follows the longer list, and the shorter side is left
 * blank. Rows reuse a ViewHolder kept in the tag.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.BusStation;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class NewStationListAdapter extends BaseAdapter{
	
	private List<BusStation> list1 ;
	private List<BusStation> list2 ;
	private Activity activity;
	
	public NewStationListAdapter(List<BusStation> list1,List<BusStation> list2,Activity activity){
		this.list1 = list1;
		this.list2 = list2;
		this.activity=activity;
	}
	
	
	@Override
	public int getCount() {
		// Lists of 5 and 3 stations give 5 rows; the back column of rows 4 and 5 is blank.
		return Math.max(list1.size(), list2.size());
	}

	@Override
	public Object getItem(int position) {
		// Rows hold a pair of stations rather than one item, so no item is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.bus_line_item, null);
			
			holder.fromName = (TextView) convertView.findViewById(R.id.txt_from);
			holder.backName = (TextView) convertView.findViewById(R.id.txt_back);
			holder.num = (TextView) convertView.findViewById(R.id.txt_num);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		BusStation station;
		// Each column checks its own list's bounds, and missing or empty names write "" to clear
		// recycled text.
		if(position<list1.size()){
			station = list1.get(position);
			if(!AppMethod.isEmpty(station.getName())){
				holder.fromName.setText(station.getName());
			}else{
				holder.fromName.setText("");
			}
		}else{
			holder.fromName.setText("");
		}
		
		if(position < list2.size()){
			station = list2.get(position);
			if(!AppMethod.isEmpty(station.getName())){
				holder.backName.setText(station.getName());
			}else{
				holder.backName.setText("");
			}
		}else{
			holder.backName.setText("");
		}
		// Row numbers start at 1, so position 0 shows "1".
		holder.num.setText((position+1)+"");
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView fromName;
		TextView backName;
		TextView num;
	}

}
