package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

	// the synced cities, 全部, choose 杭州: stored, and the tab host opens
	@Test
	public void chosenCityIsStored() {
		AppTestSupport.launch();
		SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.grid_id);
		activity.findViewById(R.id.radio_two).performClick();
		AppTestSupport.idleUntil("all cities", () -> grid.getAdapter().getCount() == 2);
		int position = "杭州".equals(((Area) grid.getAdapter().getItem(1)).getName()) ? 1 : 0;
		grid.performItemClick(null, position, position);

		ShareValue prefs = ShareValue.getSharePreferenceInstance(activity);
		assertEquals("93", prefs.getShareValue("cityId"));
		assertEquals("杭州", prefs.getShareValue("cityName"));
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted("the tab host").getComponent().getClassName());
	}
}
