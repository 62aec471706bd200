/*
 * Opens the detail page for the tapped dictionary row, passing that saint's id.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldevia.saintsimulator.model.SaintInfo;

final class DictionaryItemClickListener implements AdapterView.OnItemClickListener {

	final DictionaryActivity activity;
	DictionaryItemClickListener(DictionaryActivity dictionaryActivity) {
		activity = dictionaryActivity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition resolves the item through the list's own adapter, so the row position
		// maps to the right SaintInfo even if the list adds header rows.
		final String saintId = ((SaintInfo) parent.getItemAtPosition(position)).getId();
		Intent intent = new Intent(activity, DetailSaintActivity.class);
		intent.putExtra("saint_id", saintId);
		activity.startActivity(intent);
	}

}
