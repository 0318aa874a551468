/*
 * Lists shops near the device. It takes the last known location, GPS first and then network, sends
 * the latitude and longitude to the nearby act, and shows each returned shop with its distance in
 * metres. Without any known location it only toasts and sends nothing.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonRequest;
import unnamed.RequestCallback;
import unnamed.ToastUtil;

public class MoreNearbyActivity extends Activity implements RequestCallback {

	private final JsonRequest request = new JsonRequest(this);

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		list.setId(android.R.id.list);
		setContentView(list);
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Only cached fixes are read and no updates are requested, so a device with no recent fix
		// from either provider gets the toast.
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null)
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (location == null)
			ToastUtil.show(this, "无法获取当前位置");
		else
			request.get(0, "nearby", "lat", String.valueOf(location.getLatitude()), "lng", String.valueOf(location.getLongitude()));
	}

	@Override
	public void onRequestSuccess(int resultId) {
		JSONArray shops = request.getReply().optJSONArray("shops");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.optJSONObject(i);
			// Example: name "A" with distance 512 becomes "A  512米", with two spaces between. A
			// missing distance shows as 0, and rows keep the server's order.
			rows.add(shop.optString("name") + "  " + shop.optInt("distance") + "米");
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onRequestFailure(String info, int resultId) {
		ToastUtil.show(this, info);
	}
}
