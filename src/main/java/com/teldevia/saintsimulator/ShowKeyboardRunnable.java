/*
 * Asks the input method service to show the soft keyboard for one EditText. Wrapping the call in a
 * Runnable lets callers post it to run later rather than at once.
 */
package com.teldevia.saintsimulator;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 弹出键盘的 Runnable
 */
final class ShowKeyboardRunnable implements Runnable {
    private final EditText editText;
    final HomePageActivity activity;

    ShowKeyboardRunnable(HomePageActivity homePageActivity, EditText editText) {
        activity = homePageActivity;
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 requests the keyboard with no extra options.
        inputManager.showSoftInput(editText, 0);
    }
}
