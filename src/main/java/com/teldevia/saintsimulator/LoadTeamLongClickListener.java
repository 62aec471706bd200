/*
 * Answers a long press on a saved team with a one-item delete menu shown in a dialog that closes
 * on an outside touch. A SimpleContextMenu feeds a ContextMenuAdapter inside the inflated menu
 * layout. A LoadTeamMenuClickListener bound to the pressed row carries out the choice.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teldevia.saintsimulator.widget.ContextMenuAdapter;
import com.teldevia.saintsimulator.widget.SimpleContextMenu;

/**
 * 子界面响应长按列表
 */
final class LoadTeamLongClickListener implements AdapterView.OnItemLongClickListener {

	final LoadTeamActivity activity;

	LoadTeamLongClickListener(LoadTeamActivity loadTeamActivity) {
		activity = loadTeamActivity;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ContextMenu contextMenu = new SimpleContextMenu(this.activity);
		contextMenu.add(10086, 3, 0, "删除");

		ContextMenuAdapter adapter = new ContextMenuAdapter(this.activity);

		// 是否显示菜单
		if (contextMenu.size() == 0) {
			// Returning false leaves the long press unconsumed, so no menu appears.
			return false;
		}

		adapter.setMenu(contextMenu);
		View contentView = LayoutInflater.from(this.activity).inflate(
				R.layout.chat_message_menu_layout, null);

		ListView menu = (ListView) contentView
				.findViewById(R.id.chat_message_menu_list);
		menu.setAdapter(adapter);

		final AlertDialog dialog = new AlertDialog.Builder(this.activity)
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// AlertDialog builds its own layout when it is first shown, so the custom view is set
		// after show() or it would be replaced.
		dialog.setContentView(contentView);

		menu.setOnItemClickListener(new LoadTeamMenuClickListener(this,
				contextMenu, position, dialog));

		return true;
	}
}
