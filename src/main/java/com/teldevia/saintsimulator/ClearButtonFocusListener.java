/*
 * Shows the clear button beside a HomePageActivity input field whenever that field loses or gains
 * focus while holding text, and hides it otherwise.
 */
package com.teldevia.saintsimulator;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框焦点变化时切换清除按键
 */
final class ClearButtonFocusListener implements View.OnFocusChangeListener {

    private final EditText editText;
    private final ImageView clearButton;
    final HomePageActivity activity;

    ClearButtonFocusListener(HomePageActivity homePageActivity,EditText editText, ImageView clearButton) {
        activity = homePageActivity;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Goes by the field's current text, not by hasFocus, so the button's visibility is the
        // same whether focus arrived or left.
        boolean isInputEmpty = TextUtils.isEmpty(editText.getText().toString());

        if (isInputEmpty) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
