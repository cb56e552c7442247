/*
 * Hosts a ProductList built around a wrapper of this activity and passes the destroy event on to
 * it. The title bar is turned off before the view is created, and onDestroy releases the list
 * before the activity's own teardown runs.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.ProductList;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class ProductXjListActivity extends BaseActivity {
	private ProductList productList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		productList=new ProductList(new ActivityWrapper(activity));
	}

	@Override
	protected void onDestroy() {
		if(productList!=null){
			productList.onDestroy();
		}
		super.onDestroy();
	}

}
