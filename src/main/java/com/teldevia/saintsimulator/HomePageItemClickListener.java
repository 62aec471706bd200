package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

/**
 * 仓位点击监听
 */
final class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageActivity activity;

    HomePageItemClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last argument is always true for clicks routed through this listener.
        HomePageActivity.openSaintSlot(activity, parent, position, true);
    }
}
