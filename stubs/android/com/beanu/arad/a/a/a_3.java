package com.beanu.arad.a.a;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Stand-in for the obfuscated helper of the arad library: c() gives the installed app's version
 * name.
 */
public class a_3 {

	public static String c() {
		Application app = ActivityThread.currentApplication();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
