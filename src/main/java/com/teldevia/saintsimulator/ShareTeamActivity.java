/*
 * Fixed share page showing the current team in two grids of saints, labelled with vertical work
 * and home tags, with a vertical share button. Tapping the button hands off to ShareClickListener,
 * which captures the screen on a worker thread through ShareTeamTask. ShareTeamPostTask then opens
 * a share chooser or a failure dialog on the main thread. shareButton is package-visible so those
 * classes can hide it and restore it.
 */
package com.teldevia.saintsimulator;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.teldevia.saintsimulator.adapter.SaintAdapter;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.widget.VerticalTextView;

/**
 * 分享阵容的固定界面
 */
public class ShareTeamActivity extends Activity {

    private SaintAdapter workAdapter;
    private SaintAdapter homeAdapter;
    
    /**
     * Disabled and hidden while a capture is in progress, then restored by ShareTeamPostTask.
     */
    VerticalTextView shareButton;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_share_my_team);

        // 加载圣者适配器
        VerticalTextView workTag = (VerticalTextView) this.findViewById(R.id.vtv_share_page_work);
        workTag.setTextColor(this.getResources().getColor(R.color.home_page_work_home_text_color));
        workTag.setTextSize(14);
        workTag.setText(this.getString(R.string.work));

        VerticalTextView homeTag = (VerticalTextView) this.findViewById(R.id.vtv_share_page_home);
        homeTag.setTextColor(this.getResources().getColor(R.color.home_page_work_home_text_color));
        homeTag.setTextSize(14);
        homeTag.setText(this.getString(R.string.home));
        
        // Each grid is filled from a SaintRepository slot list through its own SaintAdapter.
        GridView workGrid = (GridView) this.findViewById(R.id.gv_share_team_work);
        GridView homeGrid = (GridView) this.findViewById(R.id.gv_share_team_home);

        workAdapter = new SaintAdapter(this, true);
        homeAdapter = new SaintAdapter(this, false);
        workAdapter.setSaintList(SaintRepository.getHomeSlots());
        homeAdapter.setSaintList(SaintRepository.getWorkSlots());
        workGrid.setAdapter(workAdapter);
        homeGrid.setAdapter(homeAdapter);
        
        shareButton = (VerticalTextView) this.findViewById(R.id.btn_share_page_share);
        shareButton.setTextSize(13);
        shareButton.setTextColor(this.getResources().getColor(android.R.color.white));
        
        shareButton.setText(this.getString(R.string.share_page_share_team));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SaintAdapter.init();
    }

}
