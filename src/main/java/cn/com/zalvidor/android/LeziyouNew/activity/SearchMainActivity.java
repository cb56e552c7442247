/*
 * Opens the search entry screen by removing the title bar and building a SearchMain view over this
 * fragment activity; it holds no other logic.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.search.SearchMain;

public class SearchMainActivity extends BaseFragmentActivity {
	SearchMain searchMain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		searchMain=new SearchMain(this);
	}

}
