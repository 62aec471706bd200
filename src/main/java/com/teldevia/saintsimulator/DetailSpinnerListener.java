package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

final class DetailSpinnerListener implements AdapterView.OnItemSelectedListener {

	final DetailSaintActivity activity;
	DetailSpinnerListener(DetailSaintActivity detailsaintactivity) {
		activity = detailsaintactivity;
	}

	public void onItemSelected(AdapterView<?> adapterview, View view, int position,
			long arg3) {
		// Stores the index only. When nothing is selected, the previous index stays.
		activity.selectedPersonIndex = position;
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}

}
