/*
 * Fragment-style view built on FragFunctionView; its constructor passes the base view to initView,
 * and both initView and showData are empty.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.app.Activity;
import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;

public class SelectCity<T extends Activity> extends FragFunctionView{

	private static final long serialVersionUID = 195L;

	public SelectCity(Activity activity){
		super(activity);
		initView(view);
	}

	@Override
	public void initView(View view) {
		
		
	}

	@Override
	public void showData(Object... t) {
		
	}

}
