/*
 * Travel line detail screen: after the base setup it hides the title bar and installs a
 * LineDetailView as the base's functionView. It makes no request of its own.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.travelLine.LineDetailView;

public class LineDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new LineDetailView(this);
	}
}
