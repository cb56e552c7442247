/*
 * Shows the train search entry screen in one of two styles: CURRENTTHEME 4 builds a TrainMain
 * view, and any other value builds NewTrainMain.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainMain;
import cn.com.zalvidor.android.LeziyouNew.train.TrainMain;

public class TrainMainActivity extends BaseFragmentActivity {
	private FragFunctionView<TrainMainActivity> functionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (CURRENTTHEME == 4) {
			functionView = new TrainMain(this);
		} else {
			functionView = new NewTrainMain(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Passes destruction on to whichever view was built, before the base activity's own
		// teardown.
		functionView.onDestroy();
		super.onDestroy();
	}
}
