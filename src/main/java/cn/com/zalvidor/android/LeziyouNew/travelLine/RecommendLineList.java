/*
 * Builds the recommended-lines screen of RecommendLineListActivity, setting itself as that
 * activity's content view. It shows a list of TravelLine entries with two filter buttons, type
 * (tag) and days. Both buttons share one horizontal selector panel. Picking an option stores the
 * filter in tag or days and calls activity.searchLine(days, tag) with both current filters. The
 * results come back through showData, and tapping a line opens LineDetailActivity.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.LineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.RecommendLineListActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.RelineListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendLineList extends FunctionView<RecommendLineListActivity>  implements AdapterView.OnItemClickListener,View.OnClickListener{
	private static final long serialVersionUID = 28l;
	public static final int SELECT_DISTRICT=1;//区县
	public static final int SELECT_TAG=2;//标签
	public static final int SELECT_SORT=3;//排序
	private ListView listView;
	private TextView noData;
	private List<TravelLine> data=new ArrayList<TravelLine>();
	private RelineListAdapter adapter;
	private RadioButton showTag,showDate;
	private HorizontalScrollView gridView;
	private LinearLayout selectlayout;
	private TravelLine searchLine;
	private String tag;
	private Integer days;
	/**
	 * Static, so shared by every instance; it records which selector last filled the panel,
	 * letting a second tap on the same button close it instead of rebuilding it.
	 */
	private static int select=0;
	public RecommendLineList(RecommendLineListActivity context) {
		super(context);
		view=context.getLayoutInflater().inflate(R.layout.recommend_line_list, null);
		// Unlike a fragment view, this sets the inflated layout as the whole activity content.
		context.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view2) {
		setTitle("推荐线路");
		noData=(TextView) view2.findViewById(R.id.no_data_view);
		noData.setText("没有数据");
		progressBar=view2.findViewById(R.id.ProgessBar_layout);
		gridView=(HorizontalScrollView) view2.findViewById(R.id.hs_id);
		selectlayout=(LinearLayout) view2.findViewById(R.id.select_layout_id);
		showTag=(RadioButton)view2.findViewById(R.id.sort_bt);
		showDate=(RadioButton)view2.findViewById(R.id.channelType_bt);//天数
		showTag.setOnClickListener(this);
		showDate.setOnClickListener(this);
		listView=(ListView) view2.findViewById(R.id.listview_recommend);
		adapter=new RelineListAdapter(activity, data, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public <T> void showData(T... args) {
		// The list is cleared first, so null or empty input ends with an empty list and the "no
		// data" label visible.
		data.clear();
		if(args!=null&&args[0]!=null){
			List<TravelLine> datas=(List<TravelLine>) args[0];
			if(datas!=null&&datas.size()>0){
				data.addAll(datas);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			}else{
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}
		}else{
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adapter!=null){
			adapter.clearBitmap();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The line is passed under the "travelLine" key, the same key OwnLineList reads from its
		// intent.
		TravelLine line=data.get(position);
		Intent intent =new Intent(activity,LineDetailActivity.class);
		intent.putExtra("travelLine", line);
		activity.startActivity(intent);
	}

	/**
	 * 显示标签
	 * @param tags
	 */
	public void showTag(final List<Tag> tags){
		// Tap while the tag panel is open: hide it. Otherwise rebuild the panel from the given
		// tags.
		if(gridView.getVisibility() == View.VISIBLE && select==SELECT_TAG){
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		}else{
			select=SELECT_TAG;
		      if(tags!=null&&tags.size()>0){
		    	   // Item 0 is the "all" entry, so tag i sits at item i+1; with tags A and B,
		    	   // items are [all, A, B].
		    	   final List<SelectItem> items=new ArrayList<SelectItem>();
				   SelectItem item=new SelectItem("全部");
				   items.add(item);
				   for(Tag tag : tags){
					   item=new SelectItem(tag.getIcon(),0,2,tag.getName());
					   items.add(item);
				   }
				   gridView.setVisibility(View.VISIBLE);
				   AppMethod.showSelectView(selectlayout, items, new View.OnClickListener() {
					// The clicked view's id is treated as the item index: id 0 clears the tag
					// filter, id 2 picks tags.get(1), the second tag, whose id becomes the string
					// filter.
					public void onClick(View v) {
							showTag.setText(items.get(v.getId()).getName());
							if(v.getId()==0){
								showTag.setText("类型");
								tag=null;
							}else{
								showTag.setText(items.get(v.getId()).getName());
								tag=tags.get(v.getId()-1).getId()+"";
							}
						// Searches with the current days filter too, so the two filters combine.
						activity.searchLine(days,tag);
						gridView.setVisibility(View.GONE);
					}
				}, activity);
		    }else{
				// With no tags the panel stays hidden, but select still records SELECT_TAG.
				gridView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 显示天数选项
	 */
	public void showDaysTag(){
		// Days use the SELECT_SORT marker; a second tap while that panel is open only closes it.
		if(gridView.getVisibility() == View.VISIBLE && select==SELECT_SORT){
			gridView.setVisibility(View.GONE);
			showDate.setChecked(false);
		}else{
			gridView.setVisibility(View.VISIBLE);
			select=SELECT_SORT;
			final List<SelectItem> items=SelectItem.getDateSelectList();
			if(items!=null && items.size()>0){
				AppMethod.showSelectView(selectlayout, items, new View.OnClickListener() {
					// Id 0 clears the days filter. Any other id is used directly as the day count,
					// so id 3 means days=3, combined with the current tag.
					public void onClick(View v) {
						String name=items.get(v.getId()).getName();
						if(v.getId()==0){
							//全部
							showDate.setText("天数");
							days=null;
						}else{
							showDate.setText(name);
							days=v.getId();
						}
						activity.searchLine(days,tag);
						gridView.setVisibility(View.GONE);
					}
				}, activity);
			}else{
				gridView.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sort_bt://类型
			// The type button does not open the panel itself; it asks the activity for the tag
			// list.
			activity.getTagsSelectors();
			break;

		case R.id.channelType_bt://天数
			showDaysTag();
			break;
		default:
			break;
		}
	}
}
