/*
 * Opens the SQLite database saint.db at schema version 1 through ORMLite, creates the saint_team
 * table from TeamBean's annotations and hands out one cached Dao for it. TeamDaoImpl builds a
 * single helper lazily and sends every query through getTeamDao. Closing the helper unregisters
 * that Dao before the connection is released.
 */
package com.teldevia.saintsimulator.dao;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.teldevia.saintsimulator.app.SaintApplication;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public final class SaintDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private Dao<TeamBean, Integer> teamDao = null;

    public SaintDatabaseHelper() {
        // Reads the application context from a static field, so SaintApplication must have set
        // appContext before the first helper is built.
        super(SaintApplication.appContext, "saint.db", null, 1);
    }

    public Dao<TeamBean, Integer> getTeamDao() throws SQLException {
        if (teamDao == null) {
            teamDao = DaoManager.createDao(getConnectionSource(), TeamBean.class);
        }
        return teamDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, TeamBean.class);
        } catch (Exception e) {
            Log.e("DataBaseHelper", "create database failed!", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Any version change drops saint_team with every saved team and rebuilds it empty; the
            // true flag ignores errors when the table is missing.
            TableUtils.dropTable(connectionSource, TeamBean.class, true);
            onCreate(database, connectionSource);
        } catch (Exception e) {
            Log.e("DataBaseHelper", "update database failed!", e);
        }
    }

    @Override
    public void close() {
        Log.d("DataBaseHelper", "destroy");
        if (teamDao != null) {
            // Removes the Dao from DaoManager's cache so a later helper builds a fresh one for its
            // own connection source.
            DaoManager.unregisterDao(getConnectionSource(), teamDao);
        }
        super.close();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Log.d("DataBaseHelper", "finalize");
    }

}
