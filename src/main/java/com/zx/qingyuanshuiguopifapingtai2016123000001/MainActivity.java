/*
 * Launcher screen: it keeps HomeIntentActivity's layout and setup but always hosts a MoreFragment,
 * ignoring any className extra.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001;

import android.app.Fragment;

import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.HomeIntentActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.library.more.MoreFragment;

public class MainActivity extends HomeIntentActivity {

	@Override
	protected Fragment createFragment() {
		return new MoreFragment();
	}
}
