/*
 * Opens the shared menu popup from the HomePageActivity menu button.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.ImageView;

import com.teldevia.saintsimulator.view.MenuPopupWindow;

/**
 * 菜单栏点击事件
 */
final class MenuButtonClickListener implements View.OnClickListener {
    private final ImageView menuButton;
    final HomePageActivity activity;

    MenuButtonClickListener(HomePageActivity homePageActivity, ImageView menuButton) {
        activity = homePageActivity;
        this.menuButton = menuButton;
    }

    @Override
    public void onClick(View v) {
        // Passes the stored menuButton, not the clicked view v, together with the activity.
        MenuPopupWindow.getInstance().show(activity, menuButton);
    }
}
