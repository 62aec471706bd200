/*
 * Maps each menu item chosen in MenuPopupWindow to a screen started from HomePageActivity.
 * Settings and load are started for a result, with request codes 1002 and 1004, so their replies
 * come back to HomePageActivity tagged with those codes. Share and jizhan are plain starts with no
 * reply.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;

import com.teldevia.saintsimulator.view.MenuItemSelectListener;
import com.teldevia.saintsimulator.view.MenuPopupWindow;

/**
 * 菜单栏事件
 */
final class MenuActionListener implements MenuItemSelectListener {
    final HomePageActivity activity;

    MenuActionListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onMenuItemSelected(MenuPopupWindow.MenuItem item) {
        // A new Intent is built on every selection, and only the matching branch sets its target
        // class.
        Intent intent = new Intent();
        switch (item) {
            case SETTINGS:
                intent.setClass(activity, SettingsActivity.class);

                activity.startActivityForResult(intent, 1002);
                break;
            case SHARE:
                intent.setClass(activity, ShareTeamActivity.class);
                activity.startActivity(intent);
                break;
            case LOAD:
                intent.setClass(activity, LoadTeamActivity.class);
                activity.startActivityForResult(intent, 1004);
                break;
            case JIZHAN:
                intent.setClass(activity, JizhanActivity.class);
                activity.startActivity(intent);
                break;
            // Menu items not listed start nothing.
            default:
                break;
        }
    }
}
