/*
 * Shared helpers for Robolectric app tests. serve starts a local vendor server and points
 * serverUrl at it, stopServer shuts it down after each test, and launch, open and tap build real
 * activities from intents. Requests answer from a background thread by posting to the main looper,
 * so await polls by idling the looper between short sleeps. settle waits a fixed time when nothing
 * should arrive.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.VendorServer;

/** Starts the app from its launcher activity and walks its screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private HttpServer server;

	protected void serve(int newestVersion) throws Exception {
		// Port 0 lets the system pick a free port. Tests pass 2 to get an update offer and 1 to
		// get none.
		server = VendorServer.start(0, newestVersion);
		// This must run after the app is created, since it overwrites the value AppContext read
		// from resources.
		AppContext.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile.do";
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	protected static Activity launch() throws Exception {
		AppContext app = AppContext.getInstance();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	protected static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so fragments and listeners
		// are in place on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static Activity tap(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		// Returns the activity the click started. open fails if the click started nothing.
		return open(shadowOf(activity).getNextStartedActivity());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String loadedUrl(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** Gives a request that should not have been sent time to answer. */
	protected static void settle() throws InterruptedException {
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void await(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds, before the assertion fails.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
