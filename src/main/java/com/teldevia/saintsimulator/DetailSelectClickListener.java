/*
 * Opens the pre-selection list for a result under request code 1003, telling it which slot
 * position and which side, work or home, the detail page came from.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.view.View;

final class DetailSelectClickListener implements View.OnClickListener {

	final DetailSaintActivity activity;
	
	DetailSelectClickListener(DetailSaintActivity detailSaintActivity) {
		activity = detailSaintActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, PreSelectSaintListActivity.class);
		intent.putExtra("position", activity.position);
		intent.putExtra("is_work", activity.isWork);
		activity.startActivityForResult(intent, 1003);
	}

}
