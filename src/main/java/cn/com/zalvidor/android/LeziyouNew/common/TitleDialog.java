/*
 * Shows four channels in a list dialog; tapping one opens that channel's list activity with
 * "title" and "op" extras and finishes the host activity. The dialog is sized from the screen, a
 * third of its width and two thirds of its height plus 30.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.GouwuHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MeishiHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.YuleHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.ZhusuHotspotListActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.TitleChannalAdapter;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * 频道选择对话框
 * */
public class TitleDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {

	private Activity activity;
	/**
	 * Leaves activity unset and builds no content; only the Activity constructor fills the list.
	 */
	public TitleDialog(Context context) {
		super(context);
	}

	public TitleDialog(Activity activity) {
		super(activity, R.style.MockDimDialog);
		this.activity=activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		View contentView = inflater.inflate(R.layout.simple_list, null);
		ListView listView=(ListView) contentView.findViewById(R.id.list_id);
		
        // Order matters: positions 0 to 3 must match the cases in onItemClick.
        String[] items=new String[]{"美食","购物","住宿","娱乐"};
        TitleChannalAdapter adapter=new TitleChannalAdapter(activity,items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
		setContentView(contentView);
		// Index 0 is used as width and 1 as height; at 1280 by 800 the dialog is 426 wide and
		// 800*2/3+30 = 563 high.
		int [] displays=AppMethod.getWindowPx(activity);
		android.view.WindowManager.LayoutParams wlp = getWindow().getAttributes();//获取对话框当前的参数值
		wlp.width = displays[0]/3;
		wlp.height= displays[1]*2/3+30;
		wlp.gravity=Gravity.CENTER;
		wlp.y=1;
		getWindow().setAttributes(wlp);		
		
	}
	


	@Override
	public void onClick(View v) {
		
	

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=null;
		// A position outside 0 to 3 leaves intent null, so nothing starts.
		switch (position) {
		case 0:
			intent=new Intent(activity,MeishiHotspotListActivity.class);
			intent.putExtra("title","美食");
			intent.putExtra("op", "Meishi");
			break;
		case 1:
			intent=new Intent(activity,GouwuHotspotListActivity.class);
			intent.putExtra("title","购物");
			intent.putExtra("op", "Gouwu");
			break;
		case 2:
			intent=new Intent(activity,ZhusuHotspotListActivity.class);
			intent.putExtra("title","住宿");
			intent.putExtra("op", "Zhusu");
			break;
		case 3:
			intent=new Intent(activity,YuleHotspotListActivity.class);
			intent.putExtra("title","娱乐");
			intent.putExtra("op", "Yule");
			break;		
		}
		if(intent!=null){
			activity.startActivity(intent);
			// The host is finished so the chosen list activity replaces it rather than stacking
			// above it.
			activity.finish();
		}


	}
}
