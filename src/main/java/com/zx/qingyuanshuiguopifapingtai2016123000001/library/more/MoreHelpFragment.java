/*
 * Help screen as a fragment: it inflates the progress web view layout, loads the "help" config
 * page into it and takes its title from nav_indexO.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.ProgressWebViewActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.core.MyFragment;

public class MoreHelpFragment extends MyFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.progress_webview, container, false);
		// load searches the fragment's own view here, so it has to run after inflation and before
		// the view is returned.
		ProgressWebViewActivity.load(view, ProgressWebViewActivity.configPage("help"));
		return view;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.nav_indexO);
	}
}
