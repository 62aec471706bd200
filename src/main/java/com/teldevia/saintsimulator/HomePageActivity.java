/*
 * Home screen showing two grids of saint slots taken from SaintRepository. If the repository is
 * not loaded, onCreate starts WelcomeActivity for request 1003 and builds the grids only when it
 * returns OK. Taps on slots go through openSaintSlot: a blank slot opens the selection list
 * (1000), a filled one opens the detail screen (1001). Each returning request code decides how the
 * adapters are refilled. Request 1004 replaces both teams with a saved team found by its creation
 * time. The save button opens a dialog built by showTeamNameDialog.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.adapter.SelectedSaintAdapter;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.core.TeamRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.model.TeamInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;
import com.teldevia.saintsimulator.view.MenuPopupWindow;
import com.teldevia.saintsimulator.widget.VerticalTextView;

import java.util.List;

public class HomePageActivity extends BaseActivity {

	/**
	 * Both adapters stay null until initGrids runs, which may never happen if the welcome screen
	 * does not return OK.
	 */
	SelectedSaintAdapter homeAdapter;

	SelectedSaintAdapter workAdapter;
	private GridView workGrid;
	private TextView saveButton;
	private GridView homeGrid;


    /**
     * Created at field initialisation with this activity, before onCreate runs.
     */
    private AdapterView.OnItemClickListener workItemClickListener = new WorkItemClickListener(this);

    private AdapterView.OnItemClickListener homeItemClickListener = new HomeItemClickListener(this);

    private void initGrids() {
        // The boolean is true for the work grid's adapter and false for the home grid's.
        workAdapter = new SelectedSaintAdapter(this, true);
        homeAdapter = new SelectedSaintAdapter(this, false);

        // The work grid is filled from getHomeSlots and the home grid from getWorkSlots;
        // onActivityResult keeps this same pairing, so any change must be made in all of them
        // together.
        workAdapter.setSaints(SaintRepository.getHomeSlots());
        homeAdapter.setSaints(SaintRepository.getWorkSlots());

        workGrid.setAdapter(workAdapter);
        homeGrid.setAdapter(homeAdapter);

        // Both grids get a fixed 265dp height.
        workGrid.getLayoutParams().height = DisplayUtil.dpToPx(265.0F);
        homeGrid.getLayoutParams().height = DisplayUtil.dpToPx(265.0F);
    }

    /**
     * 点击圣痕格子：空位时进入选择列表，否则进入圣痕详细页面
     */
    static void openSaintSlot(HomePageActivity activity, AdapterView<?> parent, int position, boolean isWork) {
        // The adapter's item must be a non-null SaintInfo, or the cast or isBlank fails.
        SaintInfo saint = (SaintInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("is_work", isWork);
        int requestCode;
        // Both targets get the slot position and group flag; the request code tells
        // onActivityResult which screen returned.
        if (saint.isBlank()) {
            intent.setClass(activity, PreSelectSaintListActivity.class);
            requestCode = 1000;
        } else {
            intent.setClass(activity, DetailSaintActivity.class);
            // Makes DetailSaintActivity show its option buttons.
            intent.putExtra("detail_show_btn", true);
            intent.putExtra("saint_id", saint.getId());
            requestCode = 1001;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示输入阵容名字的对话框
     */
    static void showTeamNameDialog(HomePageActivity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.chat_dialog_setting_edit, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // AlertDialog lets its window take the soft keyboard only if its content has an editable
        // view, so an EditText is set before show(); the inflated layout then replaces the
        // content, and setContentView has to come after show().
        dialog.setView(new EditText(activity));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(dialogView);

        ((TextView) dialogView.findViewById(R.id.edt_conversation_tv_title)).setText("阵容名字");
        EditText nameEdit = (EditText) dialogView.findViewById(R.id.edt_conversation_et_title);
        ImageView removeIcon = (ImageView) dialogView.findViewById(R.id.edt_conversation_iv_remove);
        // The clear icon starts hidden, since the field starts empty.
        removeIcon.setVisibility(View.GONE);
        nameEdit.setSingleLine(true);
        nameEdit.requestFocus();

        // Posted to run 200 ms later, after show() has put the dialog on screen.
        new Handler().postDelayed(new ShowKeyboardRunnable(activity, nameEdit), 200L);
        nameEdit.addTextChangedListener(new ClearButtonTextWatcher(activity, nameEdit, removeIcon));
        nameEdit.setOnFocusChangeListener(new ClearButtonFocusListener(activity, nameEdit, removeIcon));
        removeIcon.setOnClickListener(new ClearInputClickListener(activity, nameEdit, removeIcon));

        dialogView.findViewById(R.id.negative_btn).setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialogView.findViewById(R.id.positive_btn).setOnClickListener(new SaveTeamClickListener(activity, dialog, dialogView));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result leaves both grids as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从圣痕选择列表页面返回
                case 1000 :
                    // 更新页面上的圣痕信息
                    List<SaintInfo> homeSlots = SaintRepository.getHomeSlots();
                    List<SaintInfo> workSlots = SaintRepository.getWorkSlots();

                    // A null or empty list leaves that grid showing its previous data.
                    if (homeSlots != null && homeSlots.size() > 0) {
                        workAdapter.setSaints(homeSlots);
                        workAdapter.notifyDataSetChanged();
                    }

                    if (workSlots != null && workSlots.size() > 0) {
                        homeAdapter.setSaints(SaintRepository.getWorkSlots());
                        homeAdapter.notifyDataSetChanged();
                    }

                    break;
                // 从圣痕详细页面返回
                case 1001 :
                    // Both adapters are refilled from the repository, with the same crossed
                    // pairing as initGrids.
                    workAdapter.setSaints(SaintRepository.getHomeSlots());
                    homeAdapter.setSaints(SaintRepository.getWorkSlots());
                    workAdapter.notifyDataSetChanged();
                    homeAdapter.notifyDataSetChanged();
                    break;
                case 1002 :
                    // Only redraws; the adapters keep the lists they already hold.
                    workAdapter.notifyDataSetChanged();
                    homeAdapter.notifyDataSetChanged();
                    break;
                // 从加载信息页面返回
                case 1003 :
                    // The repository is loaded by now, so the grids are built for the first time.
                    initGrids();
                    break;
                // 从读取队伍页面返回
                case 1004 :
                    if(data != null){
                        // A missing extra gives 0, and nothing is loaded.
                        long create_time = data.getLongExtra("team_create_time", 0L);
                        if(create_time > 0){
                            // getTeam must return a team for this time, or the field accesses
                            // below throw.
                            TeamInfo teamInfo = TeamRepository.getTeam(create_time);

                            // Both teams are cleared before being set from the saved team: the
                            // saved homeMembers go to setWorkTeam and workMembers to setHomeTeam.
                            SaintRepository.clearTeams();
                            SaintRepository.setWorkTeam(teamInfo.homeMembers.saintInfos);
                            SaintRepository.setHomeTeam(teamInfo.workMembers.saintInfos);

                            workAdapter.setSaints(SaintRepository.getHomeSlots());
                            homeAdapter.setSaints(SaintRepository.getWorkSlots());
                            workAdapter.notifyDataSetChanged();
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default :
                    break;

            }
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);

        View visitDictionary = findViewById(R.id.tv_home_page_title_bar_left_item);
        visitDictionary.setOnClickListener(new OpenDictionaryClickListener(this));

        MenuPopupWindow.getInstance().setListener(new MenuActionListener(this));

        ImageView rightMenuPopupBtn = (ImageView) findViewById(R.id.iv_home_page_title_bar_right_menu);
        rightMenuPopupBtn.setOnClickListener(new MenuButtonClickListener(this, rightMenuPopupBtn));

        VerticalTextView work = (VerticalTextView) findViewById(R.id.vtv_home_page_work);
        work.setTextColor(getResources().getColor(R.color.home_page_work_home_text_color));
        work.setTextSize(14);
        work.setText(getString(R.string.work));

        findViewById(R.id.btn_home_page_reset).setOnClickListener(new ResetTeamClickListener(this));

        saveButton = (TextView)findViewById(R.id.btn_home_page_save);
        saveButton.setOnClickListener(new ShowTeamNameDialogClickListener(this));

        VerticalTextView home = (VerticalTextView) findViewById(R.id.vtv_home_page_home);
        home.setTextColor(getResources().getColor(R.color.home_page_work_home_text_color));
        home.setTextSize(14);
        home.setText(getString(R.string.home));

        workGrid = (GridView) findViewById(R.id.gv_work);
        homeGrid = (GridView) findViewById(R.id.gv_home);

        workGrid.setOnItemClickListener(workItemClickListener);
        homeGrid.setOnItemClickListener(homeItemClickListener);

        if (SaintRepository.isLoaded()) {
            initGrids();
        } else {
            Intent toWelcome = new Intent();
            toWelcome.setClass(this, WelcomeActivity.class);
            startActivityForResult(toWelcome, 1003);
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workAdapter != null) {
            // Skipped if the adapters were never built.
            workAdapter.preload();
        }
        if (homeAdapter != null) {
            homeAdapter.preload();
        }
    }
}
