package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.Status;
import cn.com.zalvidor.android.LeziyouNew.domain.Trends;
import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTrendsWeiboTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// the weather of the chosen city, the news, and the official weibo with a forwarded status
	@SuppressWarnings("unchecked")
	@Test
	public void weatherNewsAndOfficialWeibo() throws Exception {
		Calls weather = new Calls();
		WeatherService.getWeatherByCityName("湖州", weather);
		Weather w = (Weather) weather.net();
		assertEquals("高温30℃", w.getTemp_day_1());
		assertNotNull(w.getInfo_day_4());

		Calls trends = new Calls();
		TrendsService.getTrendsList(trends);
		assertEquals("吴昌硕故居夜间开放", ((List<Trends>) trends.net()).get(0).getTitle());

		Calls weibo = new Calls();
		WeiboStatusService.getWeiboStatus(1, weibo);
		List<WeiboStatus> statuses = (List<WeiboStatus>) weibo.net();
		assertEquals("白茶茶农", statuses.get(1).getSubStatus().getSname());
	}

	// InteractionActivity: a posted status heads the city's wall
	@SuppressWarnings("unchecked")
	@Test
	public void postedStatusHeadsTheWall() {
		Calls post = new Calls();
		InteractionService.submitStatus("1", "玉华山日出", null, "竹乡游客", post);
		assertEquals("发送成功", post.net());
		Calls wall = new Calls();
		InteractionService.getStatusList("92", 1, null, wall);
		Status first = ((List<Status>) wall.net()).get(0);
		assertEquals("玉华山日出", first.getText());
		assertEquals("竹乡游客", first.getMemberName());
	}
}
