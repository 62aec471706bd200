/*
 * Turns team rows from the TeamDaoImpl singleton into TeamInfo objects keyed by creation time, and
 * deletes rows by that key. Each row stores its home and work members as JSON text, which fastjson
 * parses into SaintInfoList. SQL failures are printed and reported as an empty list, false or null
 * rather than thrown.
 */
package com.teldevia.saintsimulator.core;

import com.alibaba.fastjson.JSON;
import com.teldevia.saintsimulator.dao.TeamBean;
import com.teldevia.saintsimulator.dao.impl.TeamDaoImpl;
import com.teldevia.saintsimulator.model.TeamInfo;
import com.teldevia.saintsimulator.model.TeamInfo.SaintInfoList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 战队数据仓库。
 *
 * <p>
 * 封装所有战队相关的持久化操作。
 * 战队数据包括创建时间、名称、home 队伍和 work 队伍成员列表。
 * </p>
 *
 */
public final class TeamRepository {

    /** 加载所有保存的战队列表 */
    public static List<TeamInfo> loadTeams() {
        List<TeamInfo> teamList = new ArrayList<TeamInfo>();
        try {
            List<TeamBean> beans = TeamDaoImpl.getInstance().getAllTeams();
            if (beans != null && beans.size() > 0) {
                Iterator<TeamBean> beanIterator = beans.iterator();
                // The nested loops only walk the iterator. Null rows are skipped, and the method
                // returns once the iterator is exhausted, so each non-null row gives one team in
                // DAO order.
                while (true) {
                    TeamBean bean;
                    while (true) {
                        do {
                            if (!beanIterator.hasNext()) {
                                return teamList;
                            }
                            bean = beanIterator.next();
                        } while (bean == null);

                        TeamInfo team = new TeamInfo();
                        team.createTime = bean.createTime;
                        team.name = bean.name;
                        team.homeMembers = JSON.parseObject(bean.homeList, SaintInfoList.class);
                        team.workMembers = JSON.parseObject(bean.workList, SaintInfoList.class);
                        teamList.add(team);
                    }
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Reached only when there are no rows or after a SQLException, so the list is empty here.
        return teamList;
    }

    /** 删除指定创建时间的战队 */
    public static boolean deleteTeam(long createTime) {
        boolean result = false;
        try {
            // False when the DAO reports no deletion or throws.
            result = TeamDaoImpl.getInstance().deleteByCreateTime(createTime);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /** 通过创建时间获取战队详情。 */
    public static TeamInfo getTeam(long createTime) {
        try {
            TeamBean bean = TeamDaoImpl.getInstance().getByCreateTime(createTime);
            // A missing row and a SQL error both give null.
            if (bean != null) {
                TeamInfo team = new TeamInfo();
                team.createTime = bean.createTime;
                team.name = bean.name;
                team.homeMembers = JSON.parseObject(bean.homeList, SaintInfoList.class);
                team.workMembers = JSON.parseObject(bean.workList, SaintInfoList.class);
                return team;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
