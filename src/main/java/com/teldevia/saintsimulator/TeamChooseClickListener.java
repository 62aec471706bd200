/*
 * Turns a tap on a row's choose button into an item click on the adapter's registered listener.
 */
package com.teldevia.saintsimulator;

import android.view.View;

/**
 * 选择阵容点击监听
 */
final class TeamChooseClickListener implements View.OnClickListener {

	final TeamListAdapter adapter;
	private final int position;
	
	TeamChooseClickListener(TeamListAdapter teamListAdapter, int position) {
		adapter = teamListAdapter;
		this.position = position;
	}

	public final void onClick(View view) {
		if (adapter.itemClickListener != null) {
			// parent is passed as null, so the listener must not use it; id equals position.
			adapter.itemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
		}
	}
}
