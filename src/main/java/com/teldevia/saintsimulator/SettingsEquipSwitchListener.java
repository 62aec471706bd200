/*
 * Writes the equip switch state to PolicyPrefs as soon as it flips; PolicyPrefs.save runs later,
 * from saveIfChanged.
 */
package com.teldevia.saintsimulator;

import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.widget.SwitchListener;

final class SettingsEquipSwitchListener implements SwitchListener {

	final SettingsActivity activity;
	SettingsEquipSwitchListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	public final void onSwitched(boolean checked) {
		PolicyPrefs.setEquipEnabled(checked);
	}
	
}
