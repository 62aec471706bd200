/*
 * Describes one saint: identity, quality, current state, growth tables, awakening needs and
 * destinies. Image paths are derived rather than stored: the getters build asset paths from the id
 * and the state, and setState works backwards from an icon path to a state. A saint whose id is
 * DEFAULT_ID stands for an empty slot, which getBodyImgPath shows as an add poster. The map and
 * list getters create empty collections on demand, so callers can fill them in place.
 */
package com.teldevia.saintsimulator.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaintInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sentinel id for an empty slot; isBlank compares against it and setBlank restores it.
     */
    public final static String DEFAULT_ID = "default";
    /**
     * Must not be set to null, because isBlank calls equals on it.
     */
    private String mId = DEFAULT_ID;
    private String mName;
    private String mAlias;
    private List<String> mPersonImgPath;
    private String mHeadImgPath;
    private String mBodyImgPath;
    private String mSoulStoneSaintId;
    private Quality mQuality;
    /**
     * Starts as NORMAL and changes only through setState, which never assigns null, so the switch
     * statements below always hit one of their four cases.
     */
    private State mState = State.NORMAL;
    private boolean mSelected = false;
    private boolean mIsWork = false;
    private Map<GrowType, Float> mGrow;
    private Map<GrowType, Float> mAwakeGrow;
    private Map<AwakeNeed, Integer> mAwakeNeed;
    private String mDescription;
    private String mDescriptionProvider;
    private List<DestinyInfo> mDestinyInfoList;

    /**
     * Reads the field rather than calling getDestinyInfoList, so a saint without destinies yields
     * false without creating an empty list.
     */
    public boolean canSelect() {
        return mDestinyInfoList != null && mDestinyInfoList.size() != 0;
    }

    public String getAlias() {
        // Falls back to the id when the alias is null or empty.
        return TextUtils.isEmpty(mAlias) ? mId : mAlias;
    }

    public Map<GrowType, Float> getAwakeGrow() {
        if (null == mAwakeGrow) {
            mAwakeGrow = new HashMap<GrowType, Float>();
        }
        return mAwakeGrow;
    }

    public Map<AwakeNeed, Integer> getAwakeNeed() {
        if (null == mAwakeNeed) {
            mAwakeNeed = new HashMap<AwakeNeed, Integer>();
        }
        return mAwakeNeed;
    }

    public String getBodyImgPath() {
        // An empty slot gets the add poster regardless of its state.
        if (isBlank()) {
            return "assets://person/poster_char_add.png";
        } else {
            switch (mState) {
                case NORMAL:
                    mBodyImgPath = "assets://person/poster_char_" + mId + ".png";
                    break;
                case AWAKE:
                    mBodyImgPath = "assets://person/poster_char_jx" + mId + ".png";
                    break;
                case GOD:
                    mBodyImgPath = "assets://person/poster_char_shen" + mId + ".png";
                    break;
                case BOSS:
                    mBodyImgPath = "assets://person/poster_lianmengboss_" + mId + ".png";
                    break;
            }
            return mBodyImgPath;
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public String getDescriptionProvider() {
        return mDescriptionProvider;
    }

    public List<DestinyInfo> getDestinyInfoList() {
        if (null == mDestinyInfoList) {
            mDestinyInfoList = new ArrayList<DestinyInfo>();
        }
        return mDestinyInfoList;
    }

    public Map<GrowType, Float> getGrow() {
        if (null == mGrow) {
            mGrow = new HashMap<GrowType, Float>();
        }
        return mGrow;
    }

    public String getHeadImgPath() {
        switch (mState) {
            case NORMAL:
                mHeadImgPath = "assets://head/head_char_" + mId + ".png";
                break;
            case AWAKE:
                mHeadImgPath = "assets://head/head_char_jx" + mId + ".png";
                break;
            case GOD:
                mHeadImgPath = "assets://head/head_char_shen" + mId + ".png";
                break;
            case BOSS:
                mHeadImgPath = "assets://head/head_lianmengboss_" + mId + ".png";
                break;
        }
        return mHeadImgPath;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Gives the same path as getBodyImgPath in state NORMAL, without reading the state or touching
     * the stored path.
     */
    public String getNormalBodyImgPath() {
        if (isBlank()) {
            return "assets://person/poster_char_add.png";
        } else {
            return "assets://person/poster_char_" + mId + ".png";
        }
    }

    /**
     * Ignores both the state and blank status.
     */
    public String getNormalHeadImgPath() {
        return "assets://head/head_char_" + mId + ".png";
    }

    public List<String> getPersonImgPath() {
        return mPersonImgPath;
    }

    public Quality getQuality() {
        return mQuality;
    }

    public String getSoulStoneSaintId() {
        return mSoulStoneSaintId;
    }

    public State getState() {
        return mState;
    }

    public boolean isBlank() {
        return mId.equals(DEFAULT_ID);
    }

    public boolean isSelected() {
        return mSelected;
    }

    public boolean isWork() {
        return mIsWork;
    }

    public void setAlias(String alias) {
        this.mAlias = alias;
    }

    public void setAwakeGrow(Map<GrowType, Float> awakeGrow) {
        this.mAwakeGrow = awakeGrow;
    }

    public void setAwakeNeed(Map<AwakeNeed, Integer> awakeNeed) {
        this.mAwakeNeed = awakeNeed;
    }

    /**
     * Only resets the id; name, state and all other fields keep their values.
     */
    public void setBlank() {
        mId = DEFAULT_ID;
    }

    public void setBodyImgPath(String bodyImgPath) {
        this.mBodyImgPath = bodyImgPath;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDescriptionProvider(String descriptionProvider) {
        this.mDescriptionProvider = descriptionProvider;
    }

    public void setDestinyInfoList(List<DestinyInfo> destinyInfoList) {
        this.mDestinyInfoList = destinyInfoList;
    }

    public void setGrow(Map<GrowType, Float> grow) {
        this.mGrow = grow;
    }

    public void setHeadImgPath(String headImgPath) {
        this.mHeadImgPath = headImgPath;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setIsWork(boolean work) {
        this.mIsWork = work;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPersonImgPath(List<String> personImgPath) {
        this.mPersonImgPath = personImgPath;
    }

    public void setQuality(Quality quality) {
        this.mQuality = quality;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public void setSoulStoneSaintId(String soulStoneSaintId) {
        this.mSoulStoneSaintId = soulStoneSaintId;
    }

    public void setState(String iconPath) {
        if (TextUtils.isEmpty(iconPath)) {
            mState = State.NORMAL;
        } else if (iconPath.contains("person/poster_char_jx")) {
            mState = State.AWAKE;
        } else if (iconPath.contains("person/poster_char_shen")) {
            mState = State.GOD;
        } else if (iconPath.contains("person/poster_char_")) {
            mState = State.NORMAL;
        } else if (iconPath.contains("person/u_lianmengboss_")) {
            mState = State.BOSS;
        }
    }

    /**
     * 普通,觉醒,神将,boss
     */
    public static enum State {
        NORMAL, AWAKE, GOD, BOSS
    }

    public static enum GrowType {
        H, A, D, W, P
    }

    /**
     * A,B,C,D级
     */
    public static enum Quality {
        A, B, C, D
    }

    public static enum AwakeNeed {
        B, H, M, S, Y
    }
}
