/*
 * Item click handler that hands the AdapterView and the tapped position to
 * HomePageActivity.openSaintSlot for its stored activity; the clicked view and row id are ignored.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

/**
 * 仓位点击监听
 */
final class WorkItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageActivity activity;

    WorkItemClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last argument is always true for clicks routed through this listener.
        HomePageActivity.openSaintSlot(activity, parent, position, true);
    }
}
