/*
 * Builds a single TextView in code with a fixed id, fills it with the "result" extra and turns web
 * addresses in that text into tappable links.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

/** Shows the "result" of a scan or shake; a web address in it can be tapped. */
public class MoreMessageShowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setId(android.R.id.message);
		message.setAutoLinkMask(Linkify.WEB_URLS);
		message.setText(getIntent().getStringExtra("result"));
		setContentView(message);
	}
}
