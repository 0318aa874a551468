/*
 * Contact page: it puts the contactUs config page into the "url" extra before the parent's
 * onCreate reads that extra.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.os.Bundle;

import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.ProgressWebViewActivity;

public class MoreContactUsActivity extends ProgressWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", configPage("contactUs"));
		super.onCreate(savedInstanceState);
	}
}
