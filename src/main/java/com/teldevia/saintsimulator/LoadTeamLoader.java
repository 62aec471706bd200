/*
 * Loads the saved teams from TeamRepository into the activity's teams field, then posts
 * LoadTeamRefresher to the UI thread to display them.
 */
package com.teldevia.saintsimulator;

import com.teldevia.saintsimulator.core.TeamRepository;

/**
 * 加载阵容信息
 */
final class LoadTeamLoader implements Runnable {

	final LoadTeamActivity activity;

	LoadTeamLoader(LoadTeamActivity loadTeamActivity) {
		activity = loadTeamActivity;
	}

	public final void run() {
		activity.teams = TeamRepository.loadTeams();
		activity.runOnUiThread(new LoadTeamRefresher(this));
	}
}
