package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

/**
 * 仓位点击监听
 */
final class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageActivity activity;

    HomePageItemClickListener(HomePageActivity homepageactivity) {
        activity = homepageactivity;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The last argument is always true for clicks routed through this listener.
        HomePageActivity.openSaintSlot(activity, adapterview, i, true);
    }
}
