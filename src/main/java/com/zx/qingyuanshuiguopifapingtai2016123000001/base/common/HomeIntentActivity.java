/*
 * Generic host activity: it inflates activity_main and adds one fragment to main_container. By
 * default that fragment is the class named by the intent's "className" extra.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.base.common;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;

import unnamed.BackNavigation;

public class HomeIntentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Back is offered only when a className extra is present. The flag is static, so the most
		// recently created host decides it.
		BackNavigation.setEnabled(getIntent().hasExtra("className"));
		getFragmentManager().beginTransaction().add(R.id.main_container, createFragment()).commit();
	}

	protected Fragment createFragment() {
		return Fragment.instantiate(this, getIntent().getStringExtra("className"));
	}
}
