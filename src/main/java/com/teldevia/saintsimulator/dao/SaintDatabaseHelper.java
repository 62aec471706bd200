package com.teldevia.saintsimulator.dao;

import android.util.Log;

import com.teldevia.saintsimulator.app.SaintApplication;
import com.j256.ormlite.c.d;
import com.j256.ormlite.dao.i;
import com.j256.ormlite.dao.j;

import java.sql.SQLException;

/**
 * Opens "saint.db" with the application context.
 */
public final class SaintDatabaseHelper extends com.j256.ormlite.android.apptools.b {

    private i<TeamBean, Integer> teamDao = null;

    public SaintDatabaseHelper() {
        super(SaintApplication.appContext, "saint.db");
    }

    public i<TeamBean, Integer> getTeamDao() throws SQLException {
        // Created on first use and reused. This has no lock of its own.
        if (teamDao == null) {
            teamDao = j.a(b(), TeamBean.class);
        }
        return teamDao;
    }

    /**
     * Errors are only logged and never reach the caller.
     */
    @Override
    public void a(d connectionSource) {
        try {
            com.j256.ormlite.table.d.a(connectionSource, TeamBean.class);
        } catch (Exception e) {
            Log.e("DataBaseHelper", "create database failed!", e);
        }
    }

    @Override
    public void b(d connectionSource) {
        // Runs these two steps in order; if the first throws, the second is skipped and the error
        // is only logged.
        try {
            com.j256.ormlite.table.d.b(connectionSource, TeamBean.class);
            a(connectionSource);
        } catch (Exception e) {
            Log.e("DataBaseHelper", "update database failed!", e);
        }
    }

    @Override
    public void close() {
        Log.d("DataBaseHelper", "destroy");
        // Releases only a dao that getTeamDao created. The field is not cleared.
        if (teamDao != null) {
            j.b(b(), teamDao);
        }
        super.close();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d("DataBaseHelper", "finalize");
    }

}
