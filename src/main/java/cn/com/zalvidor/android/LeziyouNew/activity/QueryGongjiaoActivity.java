/*
 * Opens the bus query screen. It uses NewGongjiaoQuery when CURRENTTHEME is 5 and GongjiaoQuery
 * for any other theme, and it does not keep the created object in a field.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.gongjiao.GongjiaoQuery;
import cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao.NewGongjiaoQuery;

/**
 * 公交查询
 *
 */
public class QueryGongjiaoActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if(CURRENTTHEME == 5){
			new NewGongjiaoQuery(this);
		}else{
			new GongjiaoQuery(this);
		}
	}

}
