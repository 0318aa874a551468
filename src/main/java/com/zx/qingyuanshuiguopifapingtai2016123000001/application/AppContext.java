/*
 * Holds process-wide settings that are read once from resources at startup: the enabled module
 * list, the subsite code, the download address and the server address. Any code can reach them
 * through getInstance.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.application;

import android.app.Application;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.entity.Modules;

public class AppContext extends Application {

	private static AppContext instance;

	public Modules modules;

	public String subsiteCode;

	public String downloadUrl;

	/**
	 * This field is public and mutable, and tests overwrite it after startup to point requests at
	 * a local server.
	 */
	public String serverUrl;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The static field stays null until this line runs, so getInstance returns null before the
		// Application is created.
		instance = this;
		modules = new Modules(getResources().getStringArray(R.array.enabled_modules));
		subsiteCode = getString(R.string.subsite_code);
		downloadUrl = getString(R.string.download_url);
		serverUrl = getString(R.string.server_url);
	}
}
