/*
 * Handles the calculate button on the JizhanActivity screen. It caps the three inputs with
 * JizhanActivity.limitInput, parses each field as an integer, and writes "0" back into any field
 * whose value ends up 0. It then shows the result of JizhanActivity.calculateReward for the three
 * values in the result view.
 */
package com.teldevia.saintsimulator;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 集战计算事件
 */
final class CalculateClickListener implements View.OnClickListener {
    private final EditText firstInput;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final TextView resultView;
    final JizhanActivity activity;

    CalculateClickListener(JizhanActivity activity, EditText firstInput, EditText secondInput, EditText thirdInput, TextView resultView) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        // limitInput runs first with the same values the focus listeners use, so a still-focused
        // field is handled the same before parsing.
        JizhanActivity.limitInput(firstInput, 25);
        JizhanActivity.limitInput(secondInput, 25);
        JizhanActivity.limitInput(thirdInput, 250);

        int firstValue = 0;
        try {
            // An empty or non-numeric field makes Integer.valueOf throw NumberFormatException. The
            // catch leaves the value at 0. For example, "abc" gives firstValue 0.
            firstValue = Integer.valueOf(firstInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        // Empty text, unparsable text and a typed 0 all end up here, so the field then shows "0",
        // matching what calculateReward receives.
        if (firstValue == 0) {
            firstInput.setText("0");
        }
        int secondValue = 0;
        try {
            secondValue = Integer.valueOf(secondInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        if (secondValue == 0) {
            secondInput.setText("0");
        }
        int thirdValue = 0;
        try {
            thirdValue = Integer.valueOf(thirdInput.getText().toString());
        } catch (NumberFormatException e) {

        }
        if (thirdValue == 0) {
            thirdInput.setText("0");
        }
        //获取结果
        resultView.setText(String.valueOf(JizhanActivity.calculateReward(firstValue, secondValue, thirdValue)));
    }
}
