/*
 * Base for fragments that fill their host activity's shared title bar. Once the activity is
 * created, it sets title_text from getTitle and shows each title button only if the subclass's
 * setup hook returns true.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.base.core;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;

public abstract class MyFragment extends Fragment {

	protected abstract String getTitle();

	/**
	 * Subclasses attach a listener and return true to show the button; the default keeps it
	 * hidden.
	 */
	protected boolean setupLeftButton(ImageButton backBtn) {
		return false;
	}

	protected boolean setupRightButton(ImageButton rightBtn) {
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views are looked up in the activity, not in the fragment's view, so the host layout
		// must contain title_text, title_back and title_right.
		Activity activity = getActivity();
		((TextView) activity.findViewById(R.id.title_text)).setText(getTitle());
		ImageButton backBtn = (ImageButton) activity.findViewById(R.id.title_back);
		backBtn.setVisibility(setupLeftButton(backBtn) ? View.VISIBLE : View.GONE);
		ImageButton rightBtn = (ImageButton) activity.findViewById(R.id.title_right);
		rightBtn.setVisibility(setupRightButton(rightBtn) ? View.VISIBLE : View.GONE);
	}
}
