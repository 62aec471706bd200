/*
 * Saves the current team under a name typed into a dialog. It reads the name from the dialog's
 * view, serialises both slot lists from SaintRepository to JSON strings with fastjson, and stores
 * them with a timestamp through TeamDaoImpl.
 */
package com.teldevia.saintsimulator;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.dao.TeamBean;
import com.teldevia.saintsimulator.dao.impl.TeamDaoImpl;
import com.teldevia.saintsimulator.model.TeamInfo.SaintInfoList;

import java.sql.SQLException;

/**
 * 保存阵容点击事件
 */
final class SaveTeamClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final View view;
    final HomePageActivity activity;

    SaveTeamClickListener(HomePageActivity homePageActivity, AlertDialog dialog, View view) {
        activity = homePageActivity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the name is checked, so an empty name both shows the toast and
        // closes the dialog. The user must reopen it to retry.
        dialog.dismiss();

        EditText titleET = (EditText) view.findViewById(R.id.edt_conversation_et_title);

        //命名不能为空
        if (TextUtils.isEmpty(titleET.getText().toString())) {
            Toast.makeText(activity, "阵容名字不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // 按照现在序列化的 JSON 进行保存
            String title = titleET.getText().toString();

            TeamBean teamBean = new TeamBean();
            // createTime is the current time in milliseconds since the epoch.
            teamBean.createTime = System.currentTimeMillis();
            teamBean.homeList = JSON.toJSONString(new SaintInfoList(SaintRepository.getWorkSlots()));
            teamBean.workList = JSON.toJSONString(new SaintInfoList(SaintRepository.getHomeSlots()));
            teamBean.name = title;

            try {
                // A SQLException is only printed. The user sees no message, and nothing reports
                // that the team was not stored.
                TeamDaoImpl.getInstance().saveTeam(teamBean);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
