/*
 * Positive-button handler for the capture-failure dialog; it does nothing, because AlertDialog
 * dismisses itself after the click.
 */
package com.teldevia.saintsimulator;

import android.content.DialogInterface;

final class ShareDialogOkListener implements DialogInterface.OnClickListener {

	final ShareTeamActivity activity;

	ShareDialogOkListener(ShareTeamActivity shareTeamActivity) {
		activity = shareTeamActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
