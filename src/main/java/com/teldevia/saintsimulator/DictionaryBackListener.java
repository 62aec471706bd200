/*
 * Closes the dictionary page when its back control is tapped, with no result set.
 */
package com.teldevia.saintsimulator;

import android.view.View;

final class DictionaryBackListener implements View.OnClickListener {

	final DictionaryActivity activity;
	DictionaryBackListener(DictionaryActivity dictionaryActivity) {
		activity = dictionaryActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}

}
