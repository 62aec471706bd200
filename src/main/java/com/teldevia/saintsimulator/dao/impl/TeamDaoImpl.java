/*
 * Implements TeamDao as a process-wide singleton over a lazily built SaintDatabaseHelper. Every
 * method takes the same lock before touching the helper, so helper creation and Dao calls from
 * different threads run one at a time. Teams are matched by the CREATE_TIME column, and the
 * generated id is not used for lookup.
 */
package com.teldevia.saintsimulator.dao.impl;

import android.text.TextUtils;

import com.teldevia.saintsimulator.dao.SaintDatabaseHelper;
import com.teldevia.saintsimulator.dao.TeamBean;
import com.teldevia.saintsimulator.dao.TeamDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * A single shared instance, created lazily. The lock serializes the dao calls.
 */
public final class TeamDaoImpl implements TeamDao {

    private final Object lock = new Object();
    private SaintDatabaseHelper helper;
    private static TeamDao instance;

    private TeamDaoImpl() {
    }

    /**
     * Synchronized on the class so two first callers cannot build two instances.
     */
    public static synchronized TeamDao getInstance() {
        if (null == instance) {
            instance = new TeamDaoImpl();
        }
        return instance;
    }

    /**
     * Created on first use. All methods call this under the lock.
     */
    private SaintDatabaseHelper getHelper() {
        if (null == helper) {
            helper = new SaintDatabaseHelper();
        }
        return helper;
    }

    @Override
    public List<TeamBean> getAllTeams() throws SQLException {
        synchronized (lock) {
            return getHelper()
                    .getTeamDao().queryBuilder().query();
        }
    }

    @Override
    public boolean deleteByCreateTime(long createTime) throws SQLException {
        synchronized (lock) {
            // Non-positive times skip the delete, and the method returns true either way, even
            // when no row matched.
            if (createTime > 0) {
                DeleteBuilder<TeamBean, Integer> builder = getHelper()
                        .getTeamDao().deleteBuilder();
                builder.where().eq(TeamBean.CREATE_TIME, createTime);
                builder.delete();
            }
        }
        return true;
    }

    @Override
    public boolean saveTeam(TeamBean bean) throws SQLException {
        synchronized (lock) {
            // A null bean, or one whose name is null or empty, is rejected with false before any
            // database access.
            if (bean != null && !TextUtils.isEmpty(bean.name)) {
                List<TeamBean> list = getHelper()
                        .getTeamDao().queryBuilder().where()
                        .eq(TeamBean.CREATE_TIME, bean.createTime).query();
                // When a row with the same createTime exists, only its workList and homeList are
                // overwritten and its stored name stays. With several matching rows, the first one
                // returned is updated.
                if (null != list && list.size() != 0 && null != list.get(0)) {
                    TeamBean existing = list.get(0);
                    existing.workList = bean.workList;
                    existing.homeList = bean.homeList;
                    getHelper().getTeamDao().update(existing);
                } else {
                    // ORMLite's create inserts a new row and writes the generated id back into
                    // bean.
                    getHelper().getTeamDao().create(bean);
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public TeamBean getByCreateTime(long createTime) throws SQLException {
        synchronized (lock) {
            // Non-positive times return null without a query, as does a time that matches no row.
            if (createTime > 0) {
                List<TeamBean> list = getHelper()
                        .getTeamDao().queryBuilder().where()
                        .eq(TeamBean.CREATE_TIME, createTime).query();
                if (null != list && list.size() != 0 && null != list.get(0)) {
                    return list.get(0);
                }
            }
        }
        return null;
    }
}
