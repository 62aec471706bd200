/*
 * Ends JizhanActivity when the bound view is clicked, returning to whichever screen started it.
 */
package com.teldevia.saintsimulator;

import android.view.View;

/**
 * 关闭集战页面事件
 */
final class FinishJizhanClickListener implements View.OnClickListener {
    final JizhanActivity activity;

    FinishJizhanClickListener(JizhanActivity jizhanActivity) {
        activity = jizhanActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
