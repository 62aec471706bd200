/*
 * Closes the given AlertDialog when its bound view is clicked. The HomePageActivity reference is
 * stored but not used here.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框点击事件
 */
final class DismissDialogClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    final HomePageActivity activity;

    DismissDialogClickListener(HomePageActivity homePageActivity, AlertDialog dialog) {
        activity = homePageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
