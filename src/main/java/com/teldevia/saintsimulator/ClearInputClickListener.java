/*
 * Empties one input field on a clear-button click and hides that button.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 清除按键点击事件
 */
final class ClearInputClickListener implements View.OnClickListener {
    private final EditText editText;
    private final ImageView clearButton;
    final HomePageActivity activity;

    ClearInputClickListener(HomePageActivity homePageActivity, EditText editText, ImageView clearButton) {
        activity = homePageActivity;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        // setFocusable only allows the field to take focus. It does not request focus.
        editText.setFocusable(true);

        // Hides the button directly instead of relying on another listener to react to the empty
        // text.
        clearButton.setVisibility(View.GONE);
    }
}
