package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 集战输入重置事件
 */
final class ClearAllClickListener implements View.OnClickListener {
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final TextView resultView;
    final JizhanActivity activity;

    ClearAllClickListener(JizhanActivity activity, EditText firstInput, EditText secondInput, EditText thirdInput, TextView resultView) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        // Fields are emptied, not set to "0", and limitInput is not called; a later calculation
        // reads empty fields as 0 and writes "0" back.
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
        resultView.setText("");
    }
}
