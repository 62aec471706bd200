/*
 * Back control for the detail page; finishWithResult runs before finish, so any result it sets
 * reaches the caller.
 */
package com.teldevia.saintsimulator;

import android.view.View;

final class DetailBackClickListener implements View.OnClickListener {
    final DetailSaintActivity activity;

    DetailBackClickListener(DetailSaintActivity detailSaintActivity) {
        activity = detailSaintActivity;
    }

    public final void onClick(View view) {
        activity.finishWithResult();
        activity.finish();
    }
}
