/*
 * The accelerometer listener is registered in onResume and removed in onPause, so shakes count
 * only while the screen is in front. The first reading over the threshold sends one shake request,
 * and the asking flag blocks further requests until a failure clears it. On success the shop goes
 * back to the caller as the "result" extra and the activity finishes.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import org.json.JSONObject;

import unnamed.JsonRequest;
import unnamed.RequestCallback;
import unnamed.ToastUtil;

/**
 * Listens to the accelerometer while resumed; a shake asks the server for a shop, which is
 * returned under "result".
 */
public class MoreShakeActivity extends Activity implements SensorEventListener, RequestCallback {

	/**
	 * Twice standard gravity, about 19.6 m/s². A phone at rest reads about 9.8, so only a firm
	 * jerk passes.
	 */
	private static final double SHAKE_FORCE = 2 * SensorManager.GRAVITY_EARTH;

	private final JsonRequest request = new JsonRequest(this);

	private SensorManager sensorManager;

	private boolean asking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setText("摇一摇手机，找一家水果批发商");
		setContentView(hint);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		// Compares the magnitude of the whole vector, gravity included. For x=25, y=12, z=9.8 that
		// is sqrt(865.04), about 29.4, which passes. For 0.5, 0.3, 9.8 it is about 9.8, which does
		// not.
		if (!asking && Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) > SHAKE_FORCE) {
			// The flag is set before sending, so readings that arrive while the request is out
			// start no second one.
			asking = true;
			request.get(0, "shake", "subsiteCode", AppContext.getInstance().subsiteCode);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onRequestSuccess(int resultId) {
		JSONObject shop = request.getReply().optJSONObject("shop");
		// The result text is the shop's name, a newline, then its address; missing keys give empty
		// strings.
		setResult(RESULT_OK, new Intent().putExtra("result", shop.optString("name") + "\n" + shop.optString("address")));
		finish();
	}

	@Override
	public void onRequestFailure(String info, int resultId) {
		// Clearing the flag lets the next shake retry. Success never clears it because the
		// activity finishes.
		asking = false;
		ToastUtil.show(this, info);
	}
}
