/*
 * Copies the spinner choice into the detail activity's selectedPersonIndex; when nothing is
 * selected, the last stored index stays as it was.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

final class DetailSpinnerListener implements AdapterView.OnItemSelectedListener {

	final DetailSaintActivity activity;
	DetailSpinnerListener(DetailSaintActivity detailSaintActivity) {
		activity = detailSaintActivity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedPersonIndex = position;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

}
