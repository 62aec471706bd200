/*
 * Shows a small drop-down menu of four rows at the top right of a screen and turns each tap into a
 * MenuItem value for one registered listener. Callers take the shared instance, set a listener,
 * then call show with the current screen's context. createPopupWindow builds the window lazily.
 * Clicks come back to onClick, which closes the window before it dispatches.
 */
package com.teldevia.saintsimulator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.util.DisplayUtil;

/**
 * Process-wide singleton. The PopupWindow is built with the context of the screen that shows it,
 * and reused while that screen keeps showing it.
 */
public final class MenuPopupWindow implements View.OnClickListener {
    private static MenuPopupWindow instance;

    private PopupWindow popupWindow;
    /**
     * Only one listener is held at a time, and setting another replaces it; with null, taps still
     * close the window but nothing is reported.
     */
    private MenuItemSelectListener listener;

    /**
     * Later calls with the same context return the existing window; another screen's context gets
     * a new one, so no earlier screen is kept. Clicks on all four rows come back to onClick.
     */
    private PopupWindow createPopupWindow(Context context) {
        if (popupWindow == null || popupWindow.getContentView().getContext() != context) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popup_window_menu, null);
            view.findViewById(R.id.rl_menu_load_team).setOnClickListener(this);
            view.findViewById(R.id.rl_menu_share_team).setOnClickListener(this);
            view.findViewById(R.id.rl_menu_jizhan).setOnClickListener(this);
            view.findViewById(R.id.rl_menu_settings).setOnClickListener(this);
            popupWindow = new PopupWindow(view, DisplayUtil.dimenResToPx(context, R.dimen.popup_window_width), WindowManager.LayoutParams.WRAP_CONTENT);
            // With a background drawable set, the focusable and outside-touchable flags let a
            // touch outside the window or the back key dismiss it. The transparent colour keeps
            // the inflated layout's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        return popupWindow;
    }

    public static MenuPopupWindow getInstance() {
        if (instance == null) {
            instance = new MenuPopupWindow();
        }

        return instance;
    }

    public final void show(Context context, View parentView) {
        if (context != null) {
            // The window is anchored to the top right of the parent's window, offset 4
            // horizontally and 50 vertically after DisplayUtil.dpToPx conversion; a null context
            // shows nothing.
            createPopupWindow(context).showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dpToPx(4.0F), DisplayUtil.dpToPx(50.0F));
            // The context is the same as in the previous call, so this returns the window just
            // shown rather than building another.
            createPopupWindow(context).update();
        }
    }

    public final void setListener(MenuItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first closes the window before the listener reacts, even when no listener is
        // set or the id matches no row.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (listener != null) {
            if (view.getId() == R.id.rl_menu_share_team) {
                listener.onMenuItemSelected(MenuItem.SHARE);
            } else if (view.getId() == R.id.rl_menu_settings) {
                listener.onMenuItemSelected(MenuItem.SETTINGS);
            } else if (view.getId() == R.id.rl_menu_jizhan) {
                listener.onMenuItemSelected(MenuItem.JIZHAN);
            } else if (view.getId() == R.id.rl_menu_load_team) {
                listener.onMenuItemSelected(MenuItem.LOAD);
            }
        }
    }

    public enum MenuItem {
        SHARE,
        SETTINGS,
        JIZHAN,
        LOAD
    }
}
