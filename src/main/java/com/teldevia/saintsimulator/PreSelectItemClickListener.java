/*
 * Opens the detail page for a tapped pre-selection row, passing that saint's id.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldevia.saintsimulator.model.SaintInfo;

/**
 * 预选界面Item点击监听
 */
final class PreSelectItemClickListener implements AdapterView.OnItemClickListener {

    final PreSelectSaintListActivity activity;

    PreSelectItemClickListener(PreSelectSaintListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, DetailSaintActivity.class);
        // position goes straight to saintAdapter.getItem, which matches the tapped row only while
        // the list has no header rows.
        intent.putExtra("saint_id", ((SaintInfo) activity.saintAdapter.getItem(position)).getId());
        activity.startActivity(intent);
    }

}
