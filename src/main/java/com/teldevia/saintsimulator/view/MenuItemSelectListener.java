/*
 * Callback through which the popup menu reports the row the user tapped.
 */
package com.teldevia.saintsimulator.view;

public interface MenuItemSelectListener {
    void onMenuItemSelected(MenuPopupWindow.MenuItem item);
}
