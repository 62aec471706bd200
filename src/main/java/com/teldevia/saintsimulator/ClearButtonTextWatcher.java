/*
 * Keeps the clear button in step with typing. After every edit it hides the button when the field
 * is empty and shows it when the field holds any text.
 */
package com.teldevia.saintsimulator;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框文字监听
 */
final class ClearButtonTextWatcher implements TextWatcher {
    private final EditText editText;
    private final ImageView clearButton;
    final HomePageActivity activity;

    ClearButtonTextWatcher(HomePageActivity homePageActivity, EditText editText, ImageView clearButton) {
        activity = homePageActivity;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    /**
     * Only afterTextChanged acts. The two earlier callbacks are required by TextWatcher and are
     * left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the stored EditText rather than the Editable argument, so the check always
        // concerns the field given at construction.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
