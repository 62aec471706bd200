/*
 * Focus handler for a reward-calculator EditText. Entering the field clears a default "0" so
 * typing starts empty. Leaving it passes the text to JizhanActivity.limitInput with a cap of 25,
 * which turns "abc" into "25".
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.EditText;

/**
 * 第二个输入框焦点变化事件
 */
final class DrugRecoveryFocusListener implements View.OnFocusChangeListener {
    private final EditText input;
    final JizhanActivity activity;

    DrugRecoveryFocusListener(JizhanActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //获取焦点的时候如果是默认值清空用户输入
            if ("0".equals(input.getText().toString())) {
                input.setText("");
            }
        } else {
            //监听失去焦点的事件
            JizhanActivity.limitInput(input, 25);
        }
    }
}
