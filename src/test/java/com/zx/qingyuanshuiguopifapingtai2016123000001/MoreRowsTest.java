/*
 * Exercises the scan, shake, nearby and search rows. press launches main, clicks a row and builds
 * the started activity, keeping its intent. answer feeds that activity's result back to main
 * through the same intent and builds whatever main opens next. Shake tests send accelerometer
 * events to registered listeners, and tests that need the server start it first.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.VendorServer;

/** The More screen's four rows: scan, shake, nearby and search. */
public class MoreRowsTest extends AppTest {

	private Activity main;

	private Intent request;

	private Activity press(int row) throws Exception {
		// The accelerometer must exist before the shake screen resumes, or its registration would
		// have no sensor to use.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		main = launch();
		main.findViewById(row).performClick();
		request = shadowOf(main).getNextStartedActivity();
		return open(request);
	}

	/** Hands the opened screen's result back to the More screen; gives the screen that it opened. */
	private Activity answer(Activity opened) throws Exception {
		// Reuses the original request intent so main can match the result to the request it made.
		shadowOf(main).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
		Intent next = shadowOf(main).getNextStartedActivity();
		// Returns null when main started nothing, as after a cancelled scan.
		return next == null ? null : open(next);
	}

	@Test
	public void scannedCodeIsShown() throws Exception {
		Activity scan = press(R.id.more_scan_relativelayout);
		((EditText) scan.findViewById(android.R.id.edit)).setText("http://fruit.example/shop/8");
		scan.findViewById(android.R.id.button1).performClick();
		assertEquals("http://fruit.example/shop/8", text(answer(scan), android.R.id.message));
	}

	@Test
	public void cancelledScanOpensNothing() throws Exception {
		Activity scan = press(R.id.more_scan_relativelayout);
		// Back leaves no result, and main must then open nothing.
		scan.onBackPressed();
		assertNull(answer(scan));
	}

	private static SensorManager sensors() {
		return (SensorManager) AppContext.getInstance().getSystemService(Context.SENSOR_SERVICE);
	}

	private static void move(float x, float y) {
		Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// z stays at 9.8, so x and y alone move the magnitude: (25, 12) gives about 29.4, over the
		// 19.6 threshold, and (0.5, 0.3) about 9.8.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.8f}).build());
	}

	@Test
	public void shakeShowsOneOfTheShops() throws Exception {
		serve(2);
		Activity shake = press(R.id.more_shake_relativelayout);
		move(25, 12);
		// Finishing means the shop came back, and answer then shows it.
		await(shake::isFinishing);
		String shop = text(answer(shake), android.R.id.message);
		// Any SHOPS entry formatted as name, newline, address passes.
		assertTrue(Arrays.stream(VendorServer.SHOPS).anyMatch(s -> shop.equals(s[0] + "\n" + s[1])));
	}

	@Test
	public void smallMovementAsksNothingAndFailureKeepsListening() throws Exception {
		serve(2);
		// Stopping the server right after start leaves serverUrl pointing at a closed port, so the
		// request fails with the network error.
		stopServer();
		Activity shake = press(R.id.more_shake_relativelayout);
		move(0.5f, 0.3f);
		// No toast after settle shows the small move sent no request, since a sent request would
		// have failed and toasted.
		settle();
		assertNull(ShadowToast.getLatestToast());
		move(25, 12);
		await(() -> ShadowToast.getLatestToast() != null);
		// After a failure the screen stays open and keeps listening.
		assertFalse(shake.isFinishing());
	}

	/** The rows of the list, each followed by "|". */
	private static String rows(Activity activity, int id) throws Exception {
		ListView list = (ListView) activity.findViewById(id);
		// The adapter is set only when the reply arrives, so waiting for it waits for the request.
		await(() -> list.getAdapter() != null);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(list.getAdapter().getItem(i)).append('|');
		return rows.toString();
	}

	private static void search(Activity search, String keyword) {
		((EditText) search.findViewById(R.id.search_keyword)).setText(keyword);
		search.findViewById(R.id.search_button).performClick();
	}

	@Test
	public void keywordListsTheShopsThatMatch() throws Exception {
		serve(2);
		Activity search = tap(launch(), R.id.more_search_relativelayout);
		search(search, "清城");
		// Both matching shops are listed in the server's order.
		assertEquals("清远鲜果批发行|百果园水果批发|", rows(search, R.id.search_list));
	}

	@Test
	public void emptyKeywordAsksNothingAndNoMatchToasts() throws Exception {
		serve(2);
		Activity search = tap(launch(), R.id.more_search_relativelayout);
		// A single space trims to empty, so only the local toast appears and nothing is sent.
		search(search, " ");
		settle();
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		search(search, "榴莲");
		// A keyword the server matches to no shop ends in the no-result toast.
		await(() -> "没有找到相关商家".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nearbyListsShopsNearestFirst() throws Exception {
		serve(2);
		// Only the network provider has a fix, so the GPS lookup returns null and the fallback is
		// taken.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(23.6900);
		here.setLongitude(113.0400);
		LocationManager locations = (LocationManager) AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		String rows = rows(tap(launch(), R.id.more_nearby_relativelayout), android.R.id.list);
		// Three-digit and four-digit distances fix the nearest-first order, and the pattern also
		// checks the two-space separator and the 米 suffix.
		assertTrue(rows, rows.matches("清远鲜果批发行  5\\d\\d米\\|百果园水果批发  1\\d{3}米\\|佛冈.+\\|英德.+\\|连州.+\\|"));
	}

	@Test
	public void nearbyWithoutLocationToasts() throws Exception {
		// With no fix and no server, the toast appears synchronously and no request is sent.
		tap(launch(), R.id.more_nearby_relativelayout);
		assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
	}
}
