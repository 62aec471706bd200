/*
 * Turns a tap on a HomePageActivity list item into a call to HomePageActivity.openSaintSlot,
 * passing the list, the tapped position and false.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听
 */
final class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageActivity activity;

    HomeItemClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomePageActivity.openSaintSlot(activity, parent, position, false);
    }
}
