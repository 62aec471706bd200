/*
 * Click handler that forwards a tap to the static HomePageActivity.showTeamNameDialog, passing the
 * activity it was built with rather than the clicked view.
 */
package com.teldevia.saintsimulator;

import android.view.View;

/**
 * 阵容刷新事件
 */
final class ShowTeamNameDialogClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    ShowTeamNameDialogClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onClick(View v) {
        // The save button opens HomePageActivity.showTeamNameDialog.
        HomePageActivity.showTeamNameDialog(activity);
    }
}
