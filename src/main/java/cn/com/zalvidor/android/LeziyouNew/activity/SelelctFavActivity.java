/*
 * Does nothing beyond BaseActivity on creation; it sets no layout or view of its own.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;

public class SelelctFavActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
}
