/*
 * Shows a web page with a progress bar, either as an activity reading the "url" extra or, through
 * the static load, inside any view containing the progress_webview ids. configPage builds the
 * server's config page address that callers pass to load.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

public class ProgressWebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_webview);
		// The decor view serves as root, so load finds the ids in this activity's own layout.
		load(getWindow().getDecorView(), getIntent().getStringExtra("url"));
	}

	/** The subsite's page of the given alias on the vendor server. */
	public static String configPage(String alias) {
		// Example: alias "help" gives serverUrl followed by the sysConfigView query with
		// alias=help and subsiteCode. Neither value is URL-encoded.
		return AppContext.getInstance().serverUrl + "?act=sysConfigView&content=content&alias=" + alias + "&subsiteCode=" + AppContext.getInstance().subsiteCode;
	}

	/** Loads url into the progress_webview layout under root. */
	public static void load(View root, String url) {
		final ProgressBar progress = (ProgressBar) root.findViewById(R.id.webview_progress);
		WebView webView = (WebView) root.findViewById(R.id.webview);
		// A plain WebViewClient keeps link taps inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setProgress(newProgress);
				// The bar stays visible while progress is below 100 and is hidden at 100. For
				// example, 40 shows it and 100 hides it.
				progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(url);
	}
}
