/*
 * A dialog that lists four channel names through TitleChannalAdapter and sizes itself from the
 * screen size that AppMethod reports. Only the Activity constructor sets the content and the size;
 * the Context constructor leaves activity null and shows no content. The dialog registers itself
 * as the list's item-click listener.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.TitleChannalAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;

public class TitleDialog extends Dialog implements android.view.View.OnClickListener,OnItemClickListener{
	
	private Activity activity;
	
	public TitleDialog(Context context) {
		super(context);
		
	}
	/**
	 * setContentView runs before the window attributes are changed, and the size is set last, on
	 * the window's current attributes.
	 */
	public TitleDialog(Activity activity) {
		super(activity,R.style.MockDimDialog);
		this.activity = activity;
		LayoutInflater inflater = activity.getLayoutInflater();
		View v = inflater.inflate(R.layout.simple_list, null);
		ListView lv = (ListView) v.findViewById(R.id.list_id);
		String [] names = new String[]{"美食","购物","住宿","娱乐"};
		TitleChannalAdapter adapter = new TitleChannalAdapter(activity,names);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		this.setContentView(v);
		// size the dialog relative to the screen
		int [] displays = AppMethod.getWindowPx(activity);
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// Integer division: if getWindowPx returns {1080, 1920}, the width is 360 and the height
		// is 1920*2/3+30 = 1310.
		wlp.width = displays[0]/3;
		wlp.height = displays[1]*2/3 + 30;
		wlp.gravity = Gravity.CENTER;
		// Moves the dialog 1 pixel down from the exact center set by the gravity.
		wlp.y = 1;
		getWindow().setAttributes(wlp);
	}
	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
}
