/*
 * Lists saved teams: the adapter is attached empty and loading is then handed to TaskRunner with a
 * LoadTeamLoader. Item clicks go through the adapter's own listener, while long clicks go through
 * the list view.
 */
package com.teldevia.saintsimulator;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldevia.saintsimulator.model.TeamInfo;
import com.teldevia.saintsimulator.util.TaskRunner;

import java.util.List;

public class LoadTeamActivity extends BaseActivity {

	/**
	 * Package-private so that helper classes in the package can reach the list and adapter.
	 */
	List<TeamInfo> teams;
	TeamListAdapter teamAdapter;

    private ListView teamListView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_team_list);

        ((ImageView) findViewById(R.id.iv_list_page_title_bar_back)).setOnClickListener(new FinishLoadTeamClickListener(this));

        teamListView = (ListView) findViewById(R.id.ls_list_page_team);
        teamListView.setOnItemLongClickListener(new LoadTeamLongClickListener(this));

        teamAdapter = new TeamListAdapter(this);
        teamAdapter.setOnItemClickListener(new LoadTeamItemClickListener(this));
        teamListView.setAdapter(teamAdapter);

        // 读取已保存的队伍
        TaskRunner.execute(new LoadTeamLoader(this));
	}
}
