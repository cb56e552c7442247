/*
 * Checks that the handler from BaseService.getHandler passes each result code to one listener
 * callback, tagging network and database results with the method name it was given. Messages are
 * sent from a worker thread and from the test thread, then delivered by draining the main looper.
 * The recorded list shows both which callback ran and in what order.
 */
package cn.net.torsalix.android.api.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseServiceTest {

	@Test
	public void handlerHandsEachResultCodeToItsCallback() {
		final List<Object> calls = new ArrayList<Object>();
		ZalvidorListener listener = new ZalvidorListener() {
			public void onNetWorkComplete(String method, Object result) {
				calls.addAll(Arrays.asList("net", method, result));
			}

			public void onDbComplete(String method, Object result) {
				calls.addAll(Arrays.asList("db", method, result));
			}

			public void onException(Exception e) {
				calls.addAll(Arrays.asList("exception", e));
			}

			public void onError(Exception e) {
				calls.add("error");
			}

			public void onCancel() {
				calls.add("cancel");
			}
		};
		final ZalvidorHanndle handler = BaseService.getHandler(listener, "getList");
		Exception netFail = new Exception("net");
		Exception dbFail = new Exception("db");
		// Sent from a worker thread, as the services do.
		Thread worker = new Thread() {
			public void run() {
				handler.sendMessage(256, "fromNet");
			}
		};
		worker.start();
		try {
			// Joining first makes sure the worker's message is queued before the others, which
			// fixes the expected order.
			worker.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		handler.sendMessage(257, netFail);
		handler.sendMessage(513, 7);
		handler.sendMessage(514, dbFail);
		// An unknown code reaches no callback; the expected list has no entry for it.
		handler.sendMessage(999, "ignored");
		// Nothing reaches the listener until the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		// The codes map to callbacks as follows: 256 goes to onNetWorkComplete and 513 to
		// onDbComplete. Both 257 and 514 go to onException, which receives the very exception
		// sent.
		assertEquals(Arrays.<Object>asList("net", "getList", "fromNet", "exception", netFail, "db", "getList", 7, "exception", dbFail), calls);
	}
}
