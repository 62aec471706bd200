/*
 * Resets both team lists on the home page. It clears the repository's teams, then gives each
 * adapter a fresh slot list and redraws both.
 */
package com.teldevia.saintsimulator;

import android.view.View;

import com.teldevia.saintsimulator.core.SaintRepository;

/**
 * 重置事件
 */
final class ResetTeamClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    ResetTeamClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onClick(View v) {
        // Clearing first ensures the slot lists read next already reflect the reset.
        SaintRepository.clearTeams();

        activity.workAdapter.setSaints(SaintRepository.getHomeSlots());
        activity.homeAdapter.setSaints(SaintRepository.getWorkSlots());

        // Both adapters are notified after both lists are set, so each view redraws from its new
        // data.
        activity.workAdapter.notifyDataSetChanged();
        activity.homeAdapter.notifyDataSetChanged();
    }
}
