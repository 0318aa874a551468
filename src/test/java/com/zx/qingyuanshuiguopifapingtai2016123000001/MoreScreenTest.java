/*
 * Checks the More screen as launched: its title and rows, the rows chosen by the module list,
 * share, back, the update check, the web pages and the agent form. Update and agent tests use the
 * local vendor server. Web page tests only read the URL each WebView was asked to load.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.HomeIntentActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.entity.Modules;
import com.zx.qingyuanshuiguopifapingtai2016123000001.library.more.MoreContactUsActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.library.more.MoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreScreenTest extends AppTest {

	@Test
	public void launcherShowsTheMoreScreen() throws Exception {
		Activity main = launch();
		assertEquals("更多", text(main, R.id.title_text));
		assertEquals("当前版本：1.0", text(main, R.id.more_version));
		assertEquals("联系我们", text(main, R.id.textView_2));
		assertNotNull(((TextView) main.findViewById(R.id.textView_2)).getCompoundDrawables()[1]);
		assertEquals("代理加盟", text(main, R.id.textView_3));
		assertEquals("常见问题", text(main, R.id.textView_4));
		// With the default module list, textView_5 gets no entry and stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.textView_5).getVisibility());
		// Launched without a className extra, the More screen offers no back button.
		assertEquals(View.GONE, main.findViewById(R.id.title_back).getVisibility());
	}

	@Test
	public void absentModuleIsSkippedAndTargetsOpen() throws Exception {
		// Replacing modules before launch changes which rows are built. With agent_join absent,
		// help moves up into the third row.
		AppContext.getInstance().modules = new Modules("contact_us", "shop", "help");
		Activity main = launch();
		assertEquals("帮助", text(main, R.id.textView_3));
		assertTrue(tap(main, R.id.textView_2) instanceof MoreContactUsActivity);
		Activity help = tap(main, R.id.textView_3);
		assertTrue(help instanceof HomeIntentActivity);
		assertEquals("帮助", text(help, R.id.title_text));
		// The subsite code appears unencoded at the end of the config page address.
		assertEquals(AppContext.getInstance().serverUrl + "?act=sysConfigView&content=content&alias=help&subsiteCode=2016123000001", loadedUrl(help));
	}

	@Test
	public void shareCarriesNameAndDownloadAddress() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.title_right).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals("清远水果批发平台", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text joins the app name to the download address read from resources.
		assertEquals("清远水果批发平台下载地址：http://app.vendor.example/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backShowsWhenOpenedFromAnotherScreenAndGoesBack() throws Exception {
		// Passing className sets the back flag, so the title bar shows back.
		Activity opened = open(new Intent(AppContext.getInstance(), HomeIntentActivity.class).putExtra("className", MoreFragment.class.getName()));
		View back = opened.findViewById(R.id.title_back);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		// Back finishes the host activity.
		assertTrue(opened.isFinishing());
	}

	@Test
	public void newerVersionOffersItsDownload() throws Exception {
		serve(2);
		Activity main = launch();
		main.findViewById(R.id.textView_1).performClick();
		// The check answers from a background thread, so the dialog appears only after await idles
		// the main looper.
		await(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 2.0", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download address is whatever the server reply names, here next to the local
		// mobile.do.
		assertEquals(AppContext.getInstance().serverUrl.replace("mobile.do", "app-2.apk"), view.getDataString());
	}

	@Test
	public void sameVersionSaysUpToDate() throws Exception {
		serve(1);
		launch().findViewById(R.id.textView_1).performClick();
		await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		// Equal versions produce only the toast and no dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void stoppedServerShowsFailure() throws Exception {
		serve(2);
		// A stopped server raises an IOException, which maps to the network failure text.
		stopServer();
		launch().findViewById(R.id.textView_1).performClick();
		await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void faqLoadsWithProgress() throws Exception {
		Activity faq = tap(launch(), R.id.textView_4);
		// No test server is started here, so the address uses the server URL read from resources,
		// with the FAQ alias.
		assertEquals("http://app.vendor.example/mobile.do?act=sysConfigView&content=content&alias=FAQ&subsiteCode=2016123000001", loadedUrl(faq));
		WebView webView = (WebView) faq.findViewById(R.id.webview);
		WebChromeClient client = shadowOf(webView).getWebChromeClient();
		View progress = faq.findViewById(R.id.webview_progress);
		// Calling the chrome client directly checks that the bar shows at 40 and hides at 100.
		client.onProgressChanged(webView, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onProgressChanged(webView, 100);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void contactUsLoadsTheContactPage() throws Exception {
		Activity contact = tap(launch(), R.id.textView_2);
		assertEquals(AppContext.getInstance().serverUrl + "?act=sysConfigView&content=content&alias=contactUs&subsiteCode=2016123000001", loadedUrl(contact));
	}

	private static void fill(Activity agent, String name, String phone) {
		((EditText) agent.findViewById(R.id.agent_name)).setText(name);
		((EditText) agent.findViewById(R.id.agent_phone)).setText(phone);
		((EditText) agent.findViewById(R.id.agent_note)).setText("清城区 & 英德");
		agent.findViewById(R.id.agent_submit).performClick();
	}

	@Test
	public void agentJoinIsAccepted() throws Exception {
		serve(2);
		Activity agent = tap(launch(), R.id.textView_3);
		fill(agent, "王小明", "13800000000");
		// Finishing confirms the success path, and the toast carries the server's message.
		await(agent::isFinishing);
		assertEquals("申请已提交，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agentJoinMissingOrRefusedStays() throws Exception {
		serve(2);
		Activity agent = tap(launch(), R.id.textView_3);
		fill(agent, "王小明", "");
		// The empty phone is refused locally and synchronously, so no await is needed.
		assertEquals("请填写姓名和电话", ShadowToast.getTextOfLatestToast());
		fill(agent, "王小明", "138-abc");
		// A server refusal arrives as a failure with its message, and the form stays open.
		await(() -> "电话只能填写数字".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(agent.isFinishing());
	}
}
