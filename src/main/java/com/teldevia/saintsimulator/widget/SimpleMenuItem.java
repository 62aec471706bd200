/*
 * A menu item record that stores ids, order, title, condensed title, shortcuts, intent and icon
 * for a SimpleContextMenu and returns them through the MenuItem getters. The setters for these
 * fields return this, so calls can be chained. The item uses the owning menu's context to turn
 * string and drawable resource ids into values. Action views, submenus, checking, enabling,
 * visibility and click listeners are not stored: their getters return fixed values and their
 * setters return null, so a chain cannot continue past one of them.
 */
package com.teldevia.saintsimulator.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SimpleMenuItem implements MenuItem {
    /**
     * Both shortcut setters store the alphabetic shortcut lowercased; until one is set, both
     * shortcuts are char 0.
     */
    private char alphabeticShortcut;
    private char numericShortcut;

    private CharSequence title;
    private CharSequence titleCondensed;

    /**
     * These are fixed at construction; the constructor is package-private, and
     * SimpleContextMenu.addItem creates items.
     */
    private final int itemId;
    private final int groupId;
    private final int order;

    private Intent intent;

    private int iconResId = 0;
    private Drawable icon;

    private SimpleContextMenu menu;

    SimpleMenuItem(SimpleContextMenu menu, int groupId, int itemId, int order, CharSequence title) {
        this.menu = menu;
        this.itemId = itemId;
        this.groupId = groupId;
        this.order = order;
        this.title = title;
    }

    @Override
    public final boolean collapseActionView() {
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        return this.alphabeticShortcut;
    }

    @Override
    public final int getGroupId() {
        return this.groupId;
    }

    /**
     * The icon set last wins. A resource id is loaded once through the menu's context, then cached,
     * and the id is cleared; setting another id drops the cached drawable.
     */
    @Override
    public final Drawable getIcon() {
        if (icon != null) {
            return icon;
        } else if (iconResId != 0) {
            // For an unknown id, getDrawable throws Resources.NotFoundException before iconResId
            // is cleared, so the next call tries the load again.
            Drawable d = menu.getContext().getResources().getDrawable(iconResId);
            iconResId = 0;
            icon = d;
            return d;
        }

        return null;
    }

    @Override
    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final int getItemId() {
        return this.itemId;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        return this.numericShortcut;
    }

    @Override
    public final int getOrder() {
        return this.order;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title is set, and setting it back to null
        // restores the fallback.
        return this.titleCondensed != null ? this.titleCondensed : this.title;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        return null;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        return null;
    }

    @Override
    public final MenuItem setActionView(View view) {
        return null;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        // The comparison uses the raw char but the stored value is lowercased. With 'a' stored,
        // passing 'A' counts as different and still stores 'a'.
        if (this.alphabeticShortcut != alphaChar) {
            this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        }

        return this;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        return null;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        return null;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        return null;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        // Passing 0 clears the icon entirely, and getIcon then returns null.
        this.iconResId = iconRes;
        this.icon = null;
        return this;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        // A drawable does not clear iconResId, but getIcon checks icon first, so a non-null
        // drawable wins. Setting null lets a pending id load again.
        this.icon = icon;
        return this;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public final MenuItem setNumericShortcut(char numericChar) {
        if (this.numericShortcut != numericChar) {
            this.numericShortcut = numericChar;
        }

        return this;
    }

    @Override
    public final MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return null;
    }

    @Override
    public final MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        return null;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        // Both shortcuts are set unconditionally: the alphabetic one is lowercased as in
        // setAlphabeticShortcut, and the numeric one is kept as given.
        this.numericShortcut = numericChar;
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public final void setShowAsAction(int actionEnum) {
    }

    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        return null;
    }

    @Override
    public final MenuItem setTitle(int title) {
        // Resolves the string through the owning menu's context and stores it through
        // setTitle(CharSequence); an unknown id throws Resources.NotFoundException.
        return this.setTitle(this.menu.getContext().getString(title));
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        return null;
    }
}
