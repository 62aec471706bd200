/*
 * Calculator screen with three numeric fields, each given its own focus listener, plus compute and
 * reset buttons that receive all three fields and the result view. calculateReward and limitInput
 * are static helpers for those listeners.
 */
package com.teldevia.saintsimulator;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class JizhanActivity extends BaseActivity {

    static int calculateReward(int diamondRecovery, int drugRecovery, int prepareDrugRecovery) {
        // Example: (1, 1, 1) gives (32 + (4 + 1) * 12) * 140 + 19590 = 92 * 140 + 19590 = 32470.
        return (diamondRecovery * 4 * 8 + (drugRecovery * 4 + prepareDrugRecovery) * 12) * 140 + 19590;
    }

    /**
     * 输入为0时清空，超过上限时改为上限值
     */
    static void limitInput(EditText edit, int max) {
        String input = edit.getText().toString();
        // Empty text is left as it is. A negative number stays, since it is neither 0 nor above
        // max.
        if (!TextUtils.isEmpty(input)) {
            int value;
            try {
                value = Integer.valueOf(input);
            } catch (Exception e) {
                // 无法解析时按超过上限处理
                value = max + 1;
            }
            if (value == 0) {
                edit.setText("");
            } else if (value > max) {
                edit.setText(String.valueOf(max));
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jizhan);

        ImageView back = (ImageView) findViewById(R.id.iv_jizhan_page_title_bar_back);
        back.setOnClickListener(new FinishJizhanClickListener(this));

        EditText diamondEdit = (EditText) findViewById(R.id.et_jizhan_diamond_recovery);
        diamondEdit.setOnFocusChangeListener(new DiamondRecoveryFocusListener(this, diamondEdit));

        EditText drugEdit = (EditText) findViewById(R.id.et_jizhan_drug_recovery);
        drugEdit.setOnFocusChangeListener(new DrugRecoveryFocusListener(this, drugEdit));

        EditText prepareDrugEdit = (EditText) findViewById(R.id.et_jizhan_prepare_drug_recovery);
        prepareDrugEdit.setOnFocusChangeListener(new PrepareDrugRecoveryFocusListener(this, prepareDrugEdit));

        TextView result = (TextView) findViewById(R.id.tv_jizhan_last_reward);

        findViewById(R.id.btn_jizhan_page_compute).setOnClickListener
                (new CalculateClickListener(this, diamondEdit, drugEdit, prepareDrugEdit, result));

        findViewById(R.id.btn_jizhan_page_reset).setOnClickListener
                (new ClearAllClickListener(this, diamondEdit, drugEdit, prepareDrugEdit, result));
	}
}
