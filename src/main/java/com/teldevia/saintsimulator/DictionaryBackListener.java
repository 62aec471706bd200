package com.teldevia.saintsimulator;

import android.view.View;

final class DictionaryBackListener implements View.OnClickListener {

	final DictionaryActivity activity;
	DictionaryBackListener(DictionaryActivity dictionaryactivity) {
		activity = dictionaryactivity;
	}

	/**
	 * Closes without setting a result.
	 */
	public final void onClick(View v) {
		activity.finish();
	}

}
