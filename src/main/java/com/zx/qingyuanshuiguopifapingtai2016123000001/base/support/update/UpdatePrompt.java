/*
 * Compares a server VersionInfo with the installed version code. It either shows an update dialog
 * or, when the user asked, a toast saying the app is current. The dialog gets the info through its
 * arguments bundle, so a recreated dialog still has it.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.base.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.zx.qingyuanshuiguopifapingtai2016123000001.entity.VersionInfo;

import unnamed.ToastUtil;

public class UpdatePrompt {

	public static void show(Activity activity, FragmentManager manager, VersionInfo info, boolean asked) {
		// Only a strictly greater code prompts: server 2 against installed 1 shows the dialog,
		// while an equal or lower code stays silent unless asked is true.
		if (info.versionCode > installedVersion(activity)) {
			UpdateDialog dialog = new UpdateDialog();
			Bundle args = new Bundle();
			args.putSerializable("info", info);
			dialog.setArguments(args);
			dialog.show(manager, "update");
		} else if (asked) {
			ToastUtil.show(activity, "当前已是最新版本");
		}
	}

	private static int installedVersion(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package name is looked up, so a failure here is treated as an
			// impossible state rather than returned.
			throw new IllegalStateException(e);
		}
	}

	public static class UpdateDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final VersionInfo info = (VersionInfo) getArguments().getSerializable("info");
			return new AlertDialog.Builder(getActivity())
					.setTitle("发现新版本 " + info.versionName)
					.setMessage(info.description)
					.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens downloadUrl through ACTION_VIEW. The negative button has no
							// listener and only dismisses.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl)));
						}
					})
					.setNegativeButton("以后再说", null)
					.create();
		}
	}
}
