/*
 * Serializable value holder for one destiny entry of a saint: title, description, an effect kind
 * with its amount, the ids of the saints it relates to, and a checked flag. SaintInfo keeps a list
 * of these, and SaintInfo.canSelect depends on that list being non-empty.
 */
package com.teldevia.saintsimulator.model;

import java.io.Serializable;
import java.util.List;

public class DestinyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mTitle;
    private String mDescription;
    private EffectType mEffectType;
    private int mEffect;
    /**
     * Holds ids as strings, like SaintInfo.getId; the setter stores the given list itself, not a
     * copy, and it stays null until set.
     */
    private List<String> mRelatedSaintIdList;
    private boolean mChecked;

    public String getDescription() {
        return mDescription;
    }

    public int getEffect() {
        return mEffect;
    }

    public EffectType getEffectType() {
        return mEffectType;
    }

    public List<String> getRelatedSaintIdList() {
        return mRelatedSaintIdList;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setEffect(int effect) {
        this.mEffect = effect;
    }

    public void setEffectType(EffectType effectType) {
        this.mEffectType = effectType;
    }

    public void setRelatedSaintIdList(List<String> relatedSaintIdList) {
        this.mRelatedSaintIdList = relatedSaintIdList;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public enum EffectType {
        H, A, D, W
    }
}
