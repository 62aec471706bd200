/*
 * ORMLite entity for the saint_team table: one saved team with a generated key, a required name
 * and creation time, and two optional text columns for its work and home members.
 */
package com.teldevia.saintsimulator.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "saint_team")
public class TeamBean implements Serializable {

    /**
     * Public column names let queries such as TeamDaoImpl's creation-time lookups name columns
     * without repeating string literals.
     */
    public final static String CREATE_TIME = "CREATE_TIME";
    private static final long serialVersionUID = 1L;

    private static final String GENERATED_ID = "GENERATED_ID";
    public final static String WORK_LIST = "WORK_LIST";
    public final static String HOME_LIST = "HOME_LIST";
    public final static String NAME = "NAME";
    @DatabaseField(columnName = GENERATED_ID, generatedId = true)
    protected int id;
    @DatabaseField(columnName = NAME, canBeNull = false)
    public String name;
    @DatabaseField(columnName = CREATE_TIME, canBeNull = false)
    public long createTime;
    @DatabaseField(columnName = WORK_LIST)
    public String workList;
    @DatabaseField(columnName = HOME_LIST)
    public String homeList;
}
