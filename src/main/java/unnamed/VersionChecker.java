/*
 * Requests the version act through a JsonRequest bound to the given callback, then turns the reply
 * into a VersionInfo once the callback reports success.
 */
package unnamed;

import com.zx.qingyuanshuiguopifapingtai2016123000001.entity.VersionInfo;

import org.json.JSONObject;

public class VersionChecker {

	private final JsonRequest request;

	public VersionChecker(RequestCallback callback) {
		request = new JsonRequest(callback);
	}

	public void checkVersion() {
		request.get(0, "version");
	}

	public VersionInfo getVersionInfo() {
		// Call this only after success. Before any fetch, reply is null, and missing keys give 0
		// or empty strings.
		JSONObject reply = request.getReply();
		VersionInfo info = new VersionInfo();
		info.versionCode = reply.optInt("versionCode");
		info.versionName = reply.optString("versionName");
		info.downloadUrl = reply.optString("downloadUrl");
		info.description = reply.optString("description");
		return info;
	}
}
