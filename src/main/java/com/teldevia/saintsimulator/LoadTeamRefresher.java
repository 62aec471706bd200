/*
 * Pushes the loaded teams into teamAdapter and redraws the list; LoadTeamLoader posts it to the UI
 * thread because adapter changes must happen there.
 */
package com.teldevia.saintsimulator;

final class LoadTeamRefresher implements Runnable {

	final LoadTeamLoader parent;
	LoadTeamRefresher(LoadTeamLoader loadTeamLoader) {
		parent = loadTeamLoader;
	}

	public final void run() {
		parent.activity.teamAdapter.setTeams(parent.activity.teams);
		parent.activity.teamAdapter.notifyDataSetChanged();
	}
}
