/*
 * Runs on the main thread after a capture and decides the outcome. A missing file, or one that is
 * not a regular file, shows an error dialog that cannot be cancelled. Otherwise a PNG send intent
 * with a subject and message text is offered through a chooser.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ShareTeamPostTask implements Runnable {

	final private File file;
	final ShareTeamTask parent;
	
	ShareTeamPostTask(ShareTeamTask teamTask, File file) {
		this.parent = teamTask;
		this.file = file;
	}

	public final void run() {
		ShareTeamActivity activity = parent.parent.activity;
		if (file == null || !file.exists() || !file.isFile()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("截图失败，请检查SD卡是否存在。")
					.setCancelable(false)
					.setPositiveButton(activity.getString(R.string.confirm), new ShareDialogOkListener(activity));
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			intent.putExtra(Intent.EXTRA_SUBJECT, "我的阵容");
			intent.putExtra(Intent.EXTRA_TEXT, "我正在使用缘分模拟器搭配我的阵容，快来看看。");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(intent, "分享阵容"));
		}
		// The share button comes back in both branches, ending the lock that ShareClickListener
		// set.
		activity.shareButton.setVisibility(View.VISIBLE);
		activity.shareButton.setEnabled(true);
	}

}
