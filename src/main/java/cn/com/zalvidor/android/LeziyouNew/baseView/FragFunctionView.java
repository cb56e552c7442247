/*
 * Base for screens hosted by any Activity, with the same header helpers as FunctionView but no
 * bottom bar, and with the back button kept in the public backView field. A subclass must assign
 * the inherited view before calling initCommenView, which looks up the progress bar, title and
 * back button and makes back finish the activity. The helpers check for missing views, so a layout
 * without these ids still works.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbFunctionView;

import java.io.Serializable;

public abstract class FragFunctionView<T extends Activity> extends AbFunctionView<T> implements Serializable {
	public TextView title;
	public View backView;
	public View progressBar;
	public  FragFunctionView(T activity) {
		super(activity);
	}
	private static final long serialVersionUID = 1L;
	
	public void initCommenView() {
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		title = (TextView) view.findViewById(R.id.tv_title);
		backView = view.findViewById(R.id.btn_back);
		if (backView != null) {
			backView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}
	/**
	 * Each call builds a new DatabaseHelper on the activity; nothing is cached here.
	 */
	public DatabaseHelper getHelper()
	{
		DatabaseHelper orm = new DatabaseHelper(activity);
		return orm;
		
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
	}

	public View getView() {
		return view;
	}

	public void onDestroy() {

	}
	/**
	 * Empty text or a layout without tv_title leaves the current title unchanged.
	 */
	public void setTitle(String value){
		if(!AppMethod.isEmpty(value) && title != null){
			title.setText(value);
		}
	}
	public void showProgressBar(){
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	public void hideProgressBar(){
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
	}
	/**
	 * Messages that AppMethod.isEmpty reports as empty are skipped, so no blank toast appears.
	 */
	public void showToast(String message){
		if(!AppMethod.isEmpty(message)){
			Toast.makeText(activity, message, 1).show();
		}
	}

	public abstract <T> void showData(T ...t)throws Exception;
}
