/*
 * Ends LoadTeamActivity when the bound view is clicked, which closes the team-loading screen
 * without doing anything else.
 */
package com.teldevia.saintsimulator;

import android.view.View;

/**
 * 关闭阵容加载页面事件
 */
final class FinishLoadTeamClickListener implements View.OnClickListener {
    final LoadTeamActivity activity;

    FinishLoadTeamClickListener(LoadTeamActivity loadTeamActivity) {
        activity = loadTeamActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
