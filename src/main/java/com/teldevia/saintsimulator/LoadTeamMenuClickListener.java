/*
 * Runs the chosen entry of a saved team's long-press menu, then dismisses the dialog in every
 * case. It keeps the row position captured at long-press time and reaches teamAdapter through the
 * owning listener.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.teldevia.saintsimulator.core.TeamRepository;

final class LoadTeamMenuClickListener implements AdapterView.OnItemClickListener {

	final LoadTeamLongClickListener owner;
	
	private final ContextMenu menu;
	private final int position;
	private final AlertDialog dialog;
	
	LoadTeamMenuClickListener(LoadTeamLongClickListener loadTeamLongClickListener, ContextMenu contextMenu, int position, AlertDialog dialog) {
		this.owner = loadTeamLongClickListener;
		this.menu = contextMenu;
		this.position = position;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos is the index within the menu list; it is mapped back to its MenuItem so the switch
		// can dispatch on the item id.
		MenuItem menuItem = menu.getItem(pos);
		
		switch (menuItem.getItemId()) {
		default: break;
		
		// 删除
		case 3: {
			long createTime = owner.activity.teamAdapter.getTeam(position).createTime;
			// The creation time is the team's key in TeamRepository; the row leaves the adapter
			// only if the stored team was deleted.
			if (TeamRepository.deleteTeam(createTime)) {
				owner.activity.teamAdapter.removeTeam(position);
				owner.activity.teamAdapter.notifyDataSetChanged();
			}
			break;
		}
		
		}
		
		dialog.dismiss();
	}

}
