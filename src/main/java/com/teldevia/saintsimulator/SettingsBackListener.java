/*
 * Title-bar back arrow on the settings page: saves changed switches and sets the result before
 * closing.
 */
package com.teldevia.saintsimulator;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {
	
	final SettingsActivity activity;
	
	SettingsBackListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	public final void onClick(View v) {
		activity.saveIfChanged();
		activity.finish();
	}
}
