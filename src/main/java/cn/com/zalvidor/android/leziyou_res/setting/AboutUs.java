/*
 * Shows a fixed about-us screen. The constructor inflates the simple_detail layout, makes it the
 * activity's content, runs the inherited common setup, and then calls initView to fill in the
 * title and text.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/** 
 * @Description:关于我们  
 */
public class AboutUs extends FunctionView<Activity> {

	private static final long serialVersionUID = 66L;
	private TextView content;

	/**
	 * @description 构造方法
	 * @param activityWrapper
	 */
	public AboutUs(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view=activity.getLayoutInflater().inflate(R.layout.simple_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}
	@Override
	public <T> void  showData(T... t) {
		
	}
	@Override
	public void initView(View view) {
		setTitle("关于我们");
		// The shared layout has an image slot this screen does not use, so it is hidden rather
		// than left empty.
		view.findViewById(R.id.img).setVisibility(View.GONE);
		content = (TextView)view.findViewById(R.id.txt_content);
		content.setPadding(15, 0, 0, 0);
		content.setText("我们都是好孩子");
	}
	

}
