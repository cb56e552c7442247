package cn.com.zalvidor.android.LeziyouNew;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstanceActivityTest {

	// launcher -> version check -> bundled data and sync -> MainActivity, home tab with the city's channels
	@Test
	public void startsToHomeWithTheSyncedChannels() {
		MainActivity main = AppTestSupport.startToHome();
		GridView grid = (GridView) AppTestSupport.tab(main, "first").findViewById(R.id.grid_id);
		List<String> names = new ArrayList<String>();
		// positions 0 and 1 are the view's placeholders, the last one opens "more"
		for (int i = 2; i < grid.getAdapter().getCount(); i++) {
			names.add(((Channel) grid.getAdapter().getItem(i)).getChannelName());
		}
		assertEquals(Arrays.asList("景点", "景区", "美食", "住宿", "娱乐", "购物", "农家乐", "酒店", "城市指南", "更多"), names);
		ShareValue prefs = ShareValue.getSharePreferenceInstance(main);
		assertEquals("92", prefs.getShareValue("cityId"));
		assertEquals("3", prefs.getShareValue("city_level"));
	}
}
