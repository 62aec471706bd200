/*
 * Adapts a ContextMenu into list rows, one text row per menu item showing its title. The menu can
 * be set or swapped after construction; until one is set, the count is zero and no item is
 * returned.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldevia.saintsimulator.R;

public final class ContextMenuAdapter extends BaseAdapter {
    private Context context;
    private ContextMenu menu;

    public ContextMenuAdapter(Context context) {
        this.context = context;
    }

    private MenuItem getMenuItem(int position) {
        return (this.menu == null) ? null : this.menu.getItem(position);
    }

    /**
     * A new menu is not shown by attached views until the caller calls notifyDataSetChanged,
     * because BaseAdapter does not refresh on its own.
     */
    public final void setMenu(ContextMenu menu) {
        this.menu = menu;
    }

    @Override
    public final int getCount() {
        return (this.menu == null) ? 0 : this.menu.size();
    }

    @Override
    public final Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are plain positions, so the same id can refer to a different item after the menu
        // changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.chat_message_menu_item, parent, false);
        }

        // The root of the row layout must be a TextView, or this cast throws ClassCastException.
        TextView menuItem = (TextView) view;
        MenuItem item = getMenuItem(position);
        if (item != null) {
            menuItem.setText(item.getTitle());
        }

        return view;
    }
}
