/*
 * Starts a screen capture for sharing on a new thread.
 */
package com.teldevia.saintsimulator;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    final ShareTeamActivity activity;

    ShareClickListener(ShareTeamActivity shareTeamActivity) {
        activity = shareTeamActivity;
    }

    public final void onClick(View v) {
        // The button stays disabled and hidden until ShareTeamPostTask restores it, so a second
        // tap cannot start another capture.
        activity.shareButton.setEnabled(false);
        activity.shareButton.setVisibility(View.GONE);
        new Thread(new ShareTeamTask(this)).start();
    }

}
