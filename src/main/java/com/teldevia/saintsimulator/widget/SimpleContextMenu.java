/*
 * A minimal ContextMenu that holds a growing list of SimpleMenuItem entries, enough for
 * ContextMenuAdapter to read titles by position. Items enter in call order through the add
 * overloads that take group, item id and order, and getItem and size read that list back. The
 * context passed in reaches each item through getContext, which the item uses to resolve title and
 * icon resource ids.
 */
package com.teldevia.saintsimulator.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;

public final class SimpleContextMenu implements ContextMenu {
    private final Context context;
    /**
     * The list keeps insertion order and is never sorted by the order argument; duplicate item ids
     * are stored as separate entries.
     */
    private ArrayList<SimpleMenuItem> items;

    public SimpleContextMenu(Context context) {
        this.context = context;
        this.items = new ArrayList<SimpleMenuItem>();
    }

    private MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
        // The item keeps a reference to this menu so it can resolve resource ids later through
        // getContext.
        SimpleMenuItem item = new SimpleMenuItem(this, groupId, itemId, order, title);
        this.items.add(item);
        return item;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public final MenuItem add(int titleRes) {
        // Only the overloads taking group, item id and order record an item; this one and
        // add(CharSequence) return null and add nothing.
        return null;
    }

    @Override
    public final MenuItem add(int groupId, int itemId, int order, int titleRes) {
        // The title string is resolved here, once; an unknown id makes getString throw
        // Resources.NotFoundException and nothing is added.
        return addItem(groupId, itemId, order, context.getString(titleRes));
    }

    @Override
    public final MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return addItem(groupId, itemId, order, title);
    }

    @Override
    public final MenuItem add(CharSequence title) {
        return null;
    }

    @Override
    public final int addIntentOptions(
            int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public final SubMenu addSubMenu(int titleRes) {
        return null;
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return null;
    }

    @Override
    public final SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return null;
    }

    @Override
    public final SubMenu addSubMenu(CharSequence title) {
        return null;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void clearHeader() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final MenuItem findItem(int id) {
        return null;
    }

    @Override
    public final MenuItem getItem(int index) {
        // Indexes the list in insertion order; an index outside 0 to size() - 1 throws
        // IndexOutOfBoundsException from ArrayList.
        return this.items.get(index);
    }

    @Override
    public final boolean hasVisibleItems() {
        return false;
    }

    @Override
    public final boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean performIdentifierAction(int id, int flags) {
        return false;
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public final void removeGroup(int groupId) {
    }

    @Override
    public final void removeItem(int id) {
    }

    @Override
    public final void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
    }

    @Override
    public final void setGroupEnabled(int group, boolean enabled) {
    }

    @Override
    public final void setGroupVisible(int group, boolean visible) {
    }

    @Override
    public final ContextMenu setHeaderIcon(int iconRes) {
        return null;
    }

    @Override
    public final ContextMenu setHeaderIcon(Drawable icon) {
        return null;
    }

    @Override
    public final ContextMenu setHeaderTitle(int titleRes) {
        return null;
    }

    @Override
    public final ContextMenu setHeaderTitle(CharSequence title) {
        return null;
    }

    @Override
    public final ContextMenu setHeaderView(View view) {
        return null;
    }

    @Override
    public final void setQwertyMode(boolean isQwerty) {
    }

    @Override
    public final int size() {
        // Counts every entry added, which is the number ContextMenuAdapter.getCount reports as
        // rows.
        return this.items.size();
    }
}
