/*
 * In-memory form of a saved team: a name and creation time like TeamBean's columns, plus home and
 * work members as lists of SaintInfo. Every part implements Serializable, so a whole team can be
 * passed or written as one object. Fields are public and also reachable through getters and
 * setters.
 */
package com.teldevia.saintsimulator.model;

import java.io.Serializable;
import java.util.List;

public class TeamInfo implements Serializable {

    private static final long serialVersionUID = -3140400501844961608L;


    public String name;
    public long createTime;

    public SaintInfoList homeMembers;
    public SaintInfoList workMembers;

    public long getCreateTime() {
        return createTime;
    }

    public SaintInfoList getHomeMembers() {
        return homeMembers;
    }

    public String getName() {
        return name;
    }

    public SaintInfoList getWorkMembers() {
        return workMembers;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHomeMembers(SaintInfoList homeMembers) {
        this.homeMembers = homeMembers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkMembers(SaintInfoList workMembers) {
        this.workMembers = workMembers;
    }


    /**
     * Wraps a list of saints in its own Serializable type; the list is kept by reference and is
     * null when built with the no-argument constructor.
     */
    public static class SaintInfoList implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<SaintInfo> saintInfos;

        public SaintInfoList() {
        }

        public SaintInfoList(List<SaintInfo> saintInfos) {
            this.saintInfos = saintInfos;
        }

        public List<SaintInfo> getSaintInfos() {
            return saintInfos;
        }

        public void setSaintInfos(List<SaintInfo> saintInfos) {
            this.saintInfos = saintInfos;
        }
    }
}
