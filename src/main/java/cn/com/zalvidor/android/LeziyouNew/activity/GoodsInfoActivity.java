package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.GoodsInfo;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/**
 * 购物详情页面
 * @see GoodsInfo
 *
 */
public class GoodsInfoActivity extends BaseActivity {

	///业务层view
	private GoodsInfo goodsInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This only builds the GoodsInfo view around this activity. The title bar is kept and no
		// data is loaded here.
		goodsInfo = new GoodsInfo(new ActivityWrapper(this));
	}
}
