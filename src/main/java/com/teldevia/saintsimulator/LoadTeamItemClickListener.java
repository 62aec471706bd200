/*
 * Returns the tapped saved team to the caller: the team's creation time goes back as
 * team_create_time with RESULT_OK, and then the page closes.
 */
package com.teldevia.saintsimulator;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 阵容选择后的按钮事件侦听循环逻辑
 */
final class LoadTeamItemClickListener implements AdapterView.OnItemClickListener {

	final LoadTeamActivity activity;

	LoadTeamItemClickListener(LoadTeamActivity loadTeamActivity) {
		activity = loadTeamActivity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// position indexes activity.teams, which after LoadTeamRefresher runs is the same list
		// object the adapter shows.
		intent.putExtra("team_create_time", activity.teams.get(position).createTime);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
