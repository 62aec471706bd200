/*
 * Opens the saint pre-selection list in its all-saints mode for a result, with the all_saint extra
 * set to true and request code 1004.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.view.View;

final class DetailAllSaintClickListener implements View.OnClickListener {

	final DetailSaintActivity activity;
	DetailAllSaintClickListener(DetailSaintActivity detailSaintActivity) {
		activity = detailSaintActivity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PreSelectSaintListActivity.class);
		intent.putExtra("all_saint", true);
		activity.startActivityForResult(intent, 1004);
	}

}
