/*
 * Captures the screen off the UI thread and hands the file back.
 */
package com.teldevia.saintsimulator;

import android.os.Handler;
import android.os.Looper;

import com.teldevia.saintsimulator.core.ScreenshotSaver;

import java.io.File;

final class ShareTeamTask implements Runnable {

	final ShareClickListener parent;
	ShareTeamTask(ShareClickListener shareClickListener) {
		parent = shareClickListener;
	}

	public final void run() {
		File file = ScreenshotSaver.captureScreen(parent.activity);
		// A main-looper Handler is needed because ShareTeamPostTask shows dialogs and touches
		// views; a null file is passed on and treated as a failure.
		new Handler(Looper.getMainLooper()).post(new ShareTeamPostTask(this, file));
	}

}
