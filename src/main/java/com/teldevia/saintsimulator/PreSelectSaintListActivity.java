/*
 * Picks a saint for a slot: position, is_work and all_saint come from the intent, and all_saint
 * chooses between every selectable saint and only those not already in the two teams. Item taps,
 * checkbox changes, back and confirm are each handled by separate package classes that share these
 * package-private fields.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.saintsimulator.adapter.PreSelectSaintAdapter;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;

import java.util.List;

public class PreSelectSaintListActivity extends BaseActivity {

    List<SaintInfo> saints;
    PreSelectSaintAdapter saintAdapter;
    /**
     * -1 when the intent lacks a position.
     */
    int position;
    boolean isWork;
    /**
     * -1 means no saint is selected yet.
     */
    int selectedIndex = -1;

    private ListView saintListView;

    // 是否在全部圣痕列表
    private boolean allSaint = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_saint_list);
        Intent data = getIntent();
        if (data != null) {
            position = data.getIntExtra("position", -1);
            // Defaults to true when the extra is missing.
            isWork = data.getBooleanExtra("is_work", true);
            allSaint = data.getBooleanExtra("all_saint", false);
        }

        ((ImageView) findViewById(R.id.iv_list_page_title_bar_back)).setOnClickListener(new PreSelectBackListener(this));
        TextView right = (TextView)findViewById(R.id.tv_title_bar_right_item);
        right.setOnClickListener(new PreSelectConfirmListener(this));

        saintListView = (ListView)findViewById(R.id.ls_list_page_saint);
        saintListView.setOnItemClickListener(new PreSelectItemClickListener(this));

        saintAdapter = new PreSelectSaintAdapter(this);
        saintAdapter.setOnCheckedChangeListener(new PreSelectCheckedListener(this));
        saintListView.setAdapter(saintAdapter);

        // 显示所有圣痕
        if (allSaint) {
            saints = SaintRepository.getSelectableSaints();
        } else {
            // 把在住所和工作组中的圣痕去除
            saints = SaintRepository.getUnselectedSaints();
        }

        // The list is set after the adapter is attached, so rows appear once set.
        saintAdapter.setSaints(saints);
    }
}
