/*
 * Each get starts a new thread that builds the URL from serverUrl, act and the encoded parameters,
 * parses the whole body as JSON into reply, then posts the outcome to the main looper. Callers
 * read getReply inside onRequestSuccess. Every fetch that parses a body overwrites reply,
 * including fetches that end in a non-ok status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the vendor server for one act on a background thread and answers on the main thread. A
 * reply whose status is not "ok" is a failure with the server's message.
 */
public class JsonRequest {

	private final RequestCallback callback;

	/**
	 * Written on the worker thread and read on the main thread after the post.
	 */
	private JSONObject reply;

	public JsonRequest(RequestCallback callback) {
		this.callback = callback;
	}

	public JSONObject getReply() {
		return reply;
	}

	/** params are name, value pairs; the values are URL-encoded. */
	public void get(final int resultId, final String act, final String... params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				answer(resultId, fetch(act, params));
			}
		}).start();
	}

	private String fetch(String act, String[] params) {
		StringBuilder url = new StringBuilder(AppContext.getInstance().serverUrl).append("?act=").append(act);
		try {
			for (int i = 0; i < params.length; i += 2)
				url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
			// The \\A delimiter makes next return the whole stream as one token. An empty body
			// becomes "", which then fails JSON parsing.
			try (Scanner scanner = new Scanner(new URL(url.toString()).openStream(), "UTF-8").useDelimiter("\\A")) {
				reply = new JSONObject(scanner.hasNext() ? scanner.next() : "");
			}
			// null tells answer the request succeeded. Any status other than "ok", or none, yields
			// the server's message, which may be empty.
			return "ok".equals(reply.optString("status")) ? null : reply.optString("message");
		} catch (IOException e) {
			return "网络连接失败，请稍后重试";
		} catch (JSONException e) {
			return "服务器返回的数据有误";
		}
	}

	private void answer(final int resultId, final String failure) {
		// Callbacks always run on the main thread, so they may touch views.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (failure == null)
					callback.onRequestSuccess(resultId);
				else
					callback.onRequestFailure(failure, resultId);
			}
		});
	}
}
