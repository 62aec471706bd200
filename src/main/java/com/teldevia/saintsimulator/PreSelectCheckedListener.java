/*
 * Keeps the pre-selection page's single choice in selectedIndex as row check boxes change, reading
 * each box's list position from its tag.
 */
package com.teldevia.saintsimulator;

import android.widget.CompoundButton;

/**
 * 预选界面复选框点击监听
 */
final class PreSelectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PreSelectSaintListActivity activity;

    PreSelectCheckedListener(PreSelectSaintListActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = ((Integer) buttonView.getTag()).intValue(); // 获得List中实际位置
        if (isChecked) {
            activity.selectedIndex = position;
            activity.saintAdapter.selectPosition(position);
        } else if (position == activity.selectedIndex) {
            activity.selectedIndex = -1;
        }
    }
}
