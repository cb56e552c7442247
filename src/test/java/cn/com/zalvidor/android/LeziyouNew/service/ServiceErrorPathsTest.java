package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.table.TableUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the services hand on when the backend does not answer, answers an empty data object, or
 * answers without the parts they read.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorPathsTest {
	/**
	 * Set only once answer() has run, which is why restore checks it for null.
	 */
	private HttpServer odd;
	private Activity activity;

	@Before
	public void setUp() {
		Backend.start();
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	@After
	public void restore() {
		if (odd != null) {
			odd.stop(0);
		}
		Backend.start();
	}

	/** In place of the backend: a server that gives every call the same body. */
	private void answer(final String body) throws IOException {
		Backend.stop();
		// Backend.stop() comes first so this server can take its place; create throws if the
		// address is still bound.
		odd = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		odd.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// Every request gets the same bytes whatever its path or query, and the length
				// given to sendResponseHeaders matches the bytes written.
				byte[] b = body.getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			}
		});
		odd.start();
	}

	@Test
	public void noAnswer() {
		// From here no server answers at all.
		Backend.stop();
		Calls sync = new Calls();
		BaseDataService.getBaseData(activity, sync);
		// The sync's exception callback carries null here, not an exception object.
		assertNull(sync.await("ex", 1)[2]);
		Calls login = new Calls();
		MemberService.memberLogin("13800000000", "123456", null, login);
		// Login reports this failure as an ordinary network result of -1.
		assertEquals(Long.valueOf(-1), login.net());
		Calls post = new Calls();
		InteractionService.submitStatus("1", "你好", null, "游客", post);
		// submitStatus reports the failure as a text through the network callback, not through
		// onException.
		assertEquals("提交失败，请重试", post.net());
		Calls hotel = new Calls();
		HotspotService.getHotelInfoByHotelID("900", activity, hotel);
		assertNull(hotel.await("ex", 1)[2]);
		Calls paid = new Calls();
		OrderService.paySuccess("1", "1", paid);
		assertNull(paid.await("ex", 1)[2]);
		Calls refund = new Calls();
		OrderService.refundOrder("1", "buyer@example.com", refund);
		assertNull(refund.await("ex", 1)[2]);
		Calls packs = new Calls();
		MemberService.getPackList(activity, -1, packs);
		// the packs the phone holds and has not downloaded (other tests may have listed some)
		for (Object pack : (List<?>) packs.db()) {
			assertEquals(Integer.valueOf(-1), ((Pack) pack).getDownloadTag());
		}
	}

	@Test
	public void emptyDataObject() throws IOException {
		Calls unknown = new Calls();
		// Against the normal backend, an unknown hotspot id yields null from both the database and
		// the network callback.
		HotspotService.getHotspotById(activity, 999L, unknown);
		assertNull(unknown.db());
		assertNull(unknown.net());
		Calls noNote = new Calls();
		NoteService.memberList("99", noNote);
		assertNull(noNote.net());

		// From here every request gets a data object with no fields.
		answer("{\"data\":{}}");
		Calls sync = new Calls();
		BaseDataService.getBaseData(activity, sync);
		// Unlike noAnswer, the exception callback now carries a NullPointerException.
		assertTrue(sync.await("ex", 1)[2] instanceof NullPointerException);
		Calls post = new Calls();
		InteractionService.submitStatus("1", "你好", null, "游客", post);
		// The text differs from the one in noAnswer, so a reached server with an empty data object
		// is told apart from no answer.
		assertEquals("发送失败，请重试", post.net());
		Calls hotels = new Calls();
		HotspotService.getHotelByTypeAndArea(1, "92", activity, hotels);
		assertNull(hotels.net());
	}

	// the mended failure paths: the exception itself reaches onException, on the main thread
	@Test
	public void failuresReachOnExceptionOnTheMainThread() throws Exception {
		// Every request now gets a body that has no data object at all.
		answer("{\"hotspots\":1}");
		Calls post = new Calls();
		InteractionService.submitStatus("1", "你好", null, "游客", post);
		assertTrue(post.await("ex", 1)[2] instanceof NullPointerException);
		Calls list = new Calls();
		HotspotService.getHotspotListByCityId("92", list);
		Object[] failed = list.await("ex", 1);
		assertTrue(failed[2] instanceof Exception);
		// Index 3 of a Calls entry records whether the callback ran on the main thread.
		assertEquals(true, failed[3]);
		// a reply without data: a hotel's rooms fail, the local list still comes
		Calls rooms = new Calls();
		HotspotService.getHotelRoomByHotelID("900", activity, rooms);
		assertTrue(rooms.await("ex", 1)[2] instanceof NullPointerException);
		Calls fresh = new Calls();
		HotspotService.freshDbData(activity, new Hotspot(), null, null, fresh);
		assertTrue(fresh.db() instanceof List);

		DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
		// Dropping the hotspot table makes the database read in getHotspotById fail. The finally
		// block recreates the table from the Hotspot class so later tests still find it.
		helper.getWritableDatabase().execSQL("DROP TABLE SM_T_HOTSPOT");
		try {
			Calls detail = new Calls();
			HotspotService.getHotspotById(activity, 1L, detail);
			assertEquals(true, detail.await("ex", 1)[3]);
			// A second exception follows the first, and a size of 2 shows nothing else arrived: no
			// database or network result.
			detail.await("ex", 2);
			assertEquals(2, detail.got.size());
		} finally {
			TableUtils.createTable(helper.getConnectionSource(), Hotspot.class);
		}

		Calls day = new Calls();
		// The cast selects the List<Hotspot> overload; a null list must surface as a
		// NullPointerException through onException.
		MyHotspotService.addDayDetail(activity, 1L, (List<Hotspot>) null, day);
		assertTrue(day.await("ex", 1)[2] instanceof NullPointerException);
		// Waits until no thread named addDayDetail remains, so that worker does not outlive this
		// test.
		AppTestSupport.idleUntil("the end of the addDayDetail thread", () -> Thread.getAllStackTraces().keySet()
				.stream().noneMatch(t -> t.getName().equals("addDayDetail")));
	}

	// a placed order is reported once, as a success, and not also as a failure
	@Test
	public void placedOrderIsOnlyASuccess() throws Exception {
		Calls order = new Calls();
		OrderService.order("211", "13600000001", "3,500,2", activity, order);
		assertTrue(order.net() instanceof MerchantOrder);
		// The sleep followed by draining the main looper gives a late second callback time to
		// arrive; only the single success may be recorded.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, order.got.size());
	}
}
