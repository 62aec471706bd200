/*
 * List adapter for saved teams. Each row shows the team name, its creation time as year-month-day
 * hour:minute, and a choose button. It also shows head images of the first three work members over
 * rounded backgrounds coloured by quality. setTeams keeps the caller's list by reference, so
 * removeTeam also shrinks that list.
 */
package com.teldevia.saintsimulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.model.TeamInfo;
import com.teldevia.saintsimulator.util.ViewFinder;
import com.teldevia.saintsimulator.widget.RoundedDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

/**
 * 保存的阵容的列表适配器
 */
final class TeamListAdapter extends BaseAdapter {

    private Context context;
    private List<TeamInfo> teams;
    
    /**
     * Receives choose-button taps as item clicks; it may stay null, in which case taps are
     * ignored.
     */
    AdapterView.OnItemClickListener itemClickListener;
    
    TeamListAdapter(Context context) {
        this.context = context;
    }
    
    @SuppressLint("NewApi")
    private void loadSaintHead(SaintInfo saint, ImageView headImg) {
        int bgId = 0;
        // A saint without a quality gets the non-saint background; qualities A to D map to their
        // own colours.
        if (saint.getQuality() == null) {
            bgId = R.color.non_saint_head_bg;
        } else {
            switch (saint.getQuality()) {
            case A:
                bgId = R.color.quality_a;
                break;
            case B:
                bgId = R.color.quality_b;
                break;
            case C:
                bgId = R.color.quality_c;
                break;
            case D:
                bgId = R.color.quality_d;
                break;
            }
        }
        // Above ICE_CREAM_SANDWICH_MR1 means API 16 or later, where setBackground exists. Older
        // versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            headImg.setBackground(new RoundedDrawable(context.getResources().getColor(bgId)));
        } else {
            headImg.setBackgroundDrawable(new RoundedDrawable(context.getResources().getColor(bgId)));
        }
        // ImageLoader loads the head image from the saint's normal head path into the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(saint.getNormalHeadImgPath(), headImg);
    }
    
    /**
     * Indexes at or past getCount return null, so an empty or unset list yields null for every
     * pos.
     */
    public final TeamInfo getTeam(int pos) {
        if (this.getCount() > pos) {
            return teams.get(pos);
        }
        return null;
    }
    
    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    public final void setTeams(List<TeamInfo> teams) {
        this.teams = teams;
    }
    
    /**
     * Out-of-range indexes are ignored; callers still need notifyDataSetChanged to redraw.
     */
    public final void removeTeam(int index) {
        if (this.getCount() > index) {
            teams.remove(index);
        }
    }
    
    @Override
    public final int getCount() {
        // An unset list counts as empty, so the adapter can be attached before the teams load.
        return teams == null ? 0 : teams.size();
    }

    
    @Override
    public final Object getItem(int pos) {
        return getTeam(pos);
    }
    
    @Override
    public final long getItemId(int pos) {
        // The row id is just the position, so ids shift when a team is removed.
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        // Reuses the recycled row view when one is given, and inflates a new one otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_saved_team_list_item, null);
        }
        
        TeamInfo team = this.getTeam(pos);
        if (team != null) {
            TextView name = (TextView) ViewFinder.findCachedView(view, R.id.iv_saved_team_item_name);
            TextView createTime = (TextView) ViewFinder.findCachedView(view, R.id.iv_saved_team_item_create_time);
            name.setText(team.name);
            Calendar calendar = Calendar.getInstance();
            // Fields are not zero-padded, so five minutes past nine prints as 9:5.
            calendar.setTimeInMillis(team.createTime);
            // Calendar.MONTH is zero-based
            createTime.setText(new StringBuilder(String.valueOf(calendar.get(Calendar.YEAR)))
            .append("-").append(calendar.get(Calendar.MONTH) + 1)
            .append("-").append(calendar.get(Calendar.DATE))
            .append(" ").append(calendar.get(Calendar.HOUR_OF_DAY))
            .append(":").append(calendar.get(Calendar.MINUTE)).toString());
            
            // A new listener bound to this pos is attached on every bind, which replaces the one
            // from the row's earlier position when the view is recycled.
            ViewFinder.findCachedView(view, R.id.tv_saved_team_item_choose)
            .setOnClickListener(new TeamChooseClickListener(this, pos));
            
            ImageView head1 = (ImageView) ViewFinder.findCachedView(view, R.id.iv_saved_team_item_1_member);
            ImageView head2 = (ImageView) ViewFinder.findCachedView(view, R.id.iv_saved_team_item_2_member);
            ImageView head3 = (ImageView) ViewFinder.findCachedView(view, R.id.iv_saved_team_item_3_member);
            
            // Every team must have at least three work members, since indexes 0 to 2 are read
            // without a size check.
            List<SaintInfo> saints = team.workMembers.saintInfos;
            loadSaintHead(saints.get(0), head1);
            loadSaintHead(saints.get(1), head2);
            loadSaintHead(saints.get(2), head3);
        }
        
        return view;
    }

}
