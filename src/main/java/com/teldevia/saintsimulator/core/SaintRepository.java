/*
 * Parses the all_saint_info XML resource once into saint objects, indexes them by id and keeps
 * those that pass canSelect as the pickable pool. The pool, the id map and the home (8 slots) and
 * work (7 slots) team lists share the same SaintInfo instances, so a selected flag set through one
 * is seen through all. replaceSlot, the set*Team methods, isSaintSelected and getUnselectedSaints
 * read the pool or map directly, so load must have succeeded first. The slot lists are created
 * lazily by getHomeSlots and getWorkSlots.
 */
package com.teldevia.saintsimulator.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.model.DestinyInfo;
import com.teldevia.saintsimulator.model.SaintInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 圣斗士数据仓库。
 *
 * <p>
 * 封装所有圣斗士相关的数据加载逻辑，从 XML 文件中解析圣斗士信息，
 * 并维护全局的圣斗士列表以及 home、work 两支队伍的状态。
 * </p>
 *
 */
public final class SaintRepository {

    /** 可选的圣斗士列表 */
    private static List<SaintInfo> selectableSaints;
    /** 所有圣斗士列表（全量） */
    private static List<SaintInfo> allSaints;
    /** 圣斗士ID映射表，key为圣斗士ID */
    private static Map<String, SaintInfo> saintsById;
    /** home 队伍（8个槽位） */
    private static List<SaintInfo> homeSlots;
    /** work 队伍（7个槽位） */
    private static List<SaintInfo> workSlots;
    /** 是否已完成数据加载 */
    private static boolean loaded = false;

    /**
     * Returns the element's text, or null when the parser cannot read it, so a failed read reaches
     * the caller as null instead of throwing here.
     */
    private static String readText(XmlPullParser xmlPullParser) {
        String text = null;

        try {
            text = xmlPullParser.nextText();
        } catch (Exception ignored) {
        }

        return text;
    }

    /**
     * Builds count distinct blank saints for empty team slots, so each slot holds its own object.
     */
    private static List<SaintInfo> createEmptySaints(int count) {
        List<SaintInfo> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(new SaintInfo());
        }
        return result;
    }

    /** 从XML资源加载圣斗士列表（全量）。 */
    public static void load(Context context) {
        // A null context is rejected outright, and once allSaints exists later calls return
        // without reparsing.
        if (context == null) {
            throw new IllegalArgumentException();
        } else {
            if (allSaints == null) {
                try {
                    XmlPullParser xmlPullParser = context.getResources().getXml(R.xml.all_saint_info);
                    int eventType = xmlPullParser.getEventType();
                    String tagName = null;
                    SaintInfo.GrowType growType = null;
                    SaintInfo.GrowType awakeGrowType = null;
                    SaintInfo.AwakeNeed awakeNeed = null;
                    // Walks parser events until END_DOCUMENT and matches tags by name only, so the
                    // mapping relies on document order. A <saint> must open before its fields and
                    // a <destiny> before its title/type/effect. Each *_type tag must come before
                    // its *_effect or *_count, whose key is carried in the local variables across
                    // events.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        tagName = xmlPullParser.getName();
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                if ("saints".equals(tagName)) {
                                    // The root <saints> tag creates fresh collections, discarding
                                    // any earlier contents.
                                    saintsById = new HashMap<>();
                                    allSaints = new ArrayList<>();
                                    selectableSaints = new ArrayList<>();
                                } else if ("saint".equals(tagName)) {
                                    allSaints.add(new SaintInfo());
                                } else if ("destiny".equals(tagName)) {
                                    DestinyInfo destinyInfo = new DestinyInfo();
                                    getLastSaint().getDestinyInfoList().add(destinyInfo);
                                } else if ("id".equals(tagName)) {
                                    getLastSaint().setId(readText(xmlPullParser));
                                } else if ("alias".equals(tagName)) {
                                    getLastSaint().setAlias(readText(xmlPullParser));
                                } else if ("name".equals(tagName)) {
                                    getLastSaint().setName(readText(xmlPullParser));
                                } else if ("quality".equals(tagName)) {
                                    getLastSaint().setQuality(SaintInfo.Quality.valueOf(readText(xmlPullParser)));
                                } else if ("description_provider".equals(tagName)) {
                                    getLastSaint().setDescriptionProvider(readText(xmlPullParser));
                                } else if ("saint_description".equals(tagName)) {
                                    getLastSaint().setDescription(readText(xmlPullParser));
                                } else if ("title".equals(tagName)) {
                                    getLastDestiny().setTitle(readText(xmlPullParser));
                                } else if ("type".equals(tagName)) {
                                    getLastDestiny().setEffectType(DestinyInfo.EffectType.valueOf(readText(xmlPullParser)));
                                } else if ("effect".equals(tagName)) {
                                    getLastDestiny().setEffect(Integer.valueOf(readText(xmlPullParser)));
                                } else if ("destiny_description".equals(tagName)) {
                                    getLastDestiny().setDescription(readText(xmlPullParser));
                                } else if ("related".equals(tagName)) {
                                    // The related text is split on commas, e.g. "12,34" gives
                                    // ["12","34"], and Arrays.asList returns a fixed-size list.
                                    getLastDestiny().setRelatedSaintIdList(Arrays.asList(readText(xmlPullParser).split(",")));
                                } else if ("grow_type".equals(tagName)) {
                                    // Remembered until the next grow_effect, which stores its
                                    // value under this type; a grow_type followed by grow_effect
                                    // "1.5" puts 1.5 under that type in the saint's grow map.
                                    growType = SaintInfo.GrowType.valueOf(readText(xmlPullParser));
                                } else if ("grow_effect".equals(tagName)) {
                                    getLastSaint().getGrow().put(growType, Float.valueOf(readText(xmlPullParser)));
                                } else if ("awake_grow_type".equals(tagName)) {
                                    awakeGrowType = SaintInfo.GrowType.valueOf(readText(xmlPullParser));
                                } else if ("awake_grow_effect".equals(tagName)) {
                                    getLastSaint().getAwakeGrow().put(awakeGrowType, Float.valueOf(readText(xmlPullParser)));
                                } else if ("awake_need_type".equals(tagName)) {
                                    awakeNeed = SaintInfo.AwakeNeed.valueOf(readText(xmlPullParser));
                                } else if ("awake_need_count".equals(tagName)) {
                                    getLastSaint().getAwakeNeed().put(awakeNeed, Integer.valueOf(readText(xmlPullParser)));
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                // At a saint's end tag all its fields are known. Its image paths
                                // are probed, it is indexed by id, and it joins the pool if
                                // canSelect allows. A later saint with the same id replaces the
                                // earlier one in the map, but both stay in allSaints.
                                if ("saint".equals(tagName)) {
                                    List<String> candidateImgPaths = new ArrayList<>();
                                    // Four candidate images per saint, checked in this order; for
                                    // id 101 the first is person/poster_char_101.png.
                                    candidateImgPaths.add("person/poster_char_" + getLastSaint().getId() + ".png");
                                    candidateImgPaths.add("person/poster_char_jx" + getLastSaint().getId() + ".png");
                                    candidateImgPaths.add("person/poster_char_shen" + getLastSaint().getId() + ".png");
                                    candidateImgPaths.add("person/u_lianmengboss_" + getLastSaint().getId() + ".png");
                                    List<String> personImgPaths = new ArrayList<>();
                                    Iterator<String> pathIterator = candidateImgPaths.iterator();
                                    while (pathIterator.hasNext()) {
                                        String imgPath = pathIterator.next();
                                        AssetManager assets = context.getAssets();
                                        // 只保留 assets 中实际存在的图片
                                        try {
                                            // Opening the asset only probes for existence, so it is
                                            // closed at once. Missing images are dropped, and the
                                            // order of the remaining paths is kept.
                                            assets.open(imgPath).close();
                                            personImgPaths.add(imgPath);
                                        } catch (IOException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // The list is empty when none of the candidates exists in
                                    // assets.
                                    getLastSaint().setPersonImgPath(personImgPaths);
                                    saintsById.put(getLastSaint().getId(), getLastSaint());
                                    if (getLastSaint().canSelect()) {
                                        selectableSaints.add(getLastSaint());
                                    }
                                }
                                break;
                        }
                        eventType = xmlPullParser.next();
                    }
                    // Set only when the document was read to the end; an IOException or
                    // XmlPullParserException leaves it false.
                    loaded = true;
                } catch (IOException ex) {
                    // 解析失败时保持未加载状态
                } catch (XmlPullParserException ex) {
                    // 解析失败时保持未加载状态
                }
            }

        }
    }

    /**
     * 设置 home 队伍
     *
     * @param newHomeTeam team
     */
    public static void setHomeTeam(List<SaintInfo> newHomeTeam) {
        // homeSlots must already exist, e.g. through getHomeSlots. The old slot contents are
        // dropped without their selected flags being reset.
        homeSlots.clear();
        // Null or empty input leaves the list empty, so the next getHomeSlots call replaces it
        // with eight blanks.
        if (newHomeTeam != null && newHomeTeam.size() > 0) {
            Iterator<SaintInfo> iterator = newHomeTeam.iterator();
            while (iterator.hasNext()) {
                SaintInfo member = iterator.next();
                // Each member is matched by id to the shared repository instance, which takes the
                // member's soul stone id and is marked selected. An unknown id becomes a blank
                // saint, so the slot count equals the input size: three members give three slots,
                // not eight.
                SaintInfo s = saintsById.get(member.getId());
                if (s != null) {
                    s.setSoulStoneSaintId(member.getSoulStoneSaintId());
                    s.setSelected(true);
                } else {
                    s = new SaintInfo();
                }
                homeSlots.add(s);
            }
        }
    }

    /** 替换指定队伍和槽位上的圣斗士（null 表示清空）。 */
    public static void replaceSlot(boolean home, int slotIndex, SaintInfo newSaint) {
        // A cleared slot holds a blank saint, as every empty slot does, and frees the old one.
        if (newSaint == null) {
            newSaint = new SaintInfo();
        }
        SaintInfo oldSaint;
        if (home) {
            // slotIndex must be in range for the chosen team, otherwise get throws before anything
            // changes.
            oldSaint = homeSlots.get(slotIndex);
            homeSlots.set(slotIndex, newSaint);
        } else {
            oldSaint = workSlots.get(slotIndex);
            workSlots.set(slotIndex, newSaint);
        }

        boolean reset = false;

        // Scans the pool by alias. Any saint matching the old occupant is deselected, and any
        // matching the new occupant is selected and has isWork set to the home flag. Because of
        // the else-if, a saint whose alias matches both is left deselected.
        for (int i = 0; i < selectableSaints.size(); i++) {
            SaintInfo s = selectableSaints.get(i);
            if (slotIndex >= 0 && s.getAlias().equals(oldSaint.getAlias())) {
                s.setSelected(false);
                reset = true;
            } else if (s.getAlias().equals(newSaint.getAlias())) {
                s.setSelected(true);
                s.setIsWork(home);
            }
        }

        // The outgoing saint loses its soul stone and state only when some pool entry matched its
        // alias.
        if (reset) {
            oldSaint.setSoulStoneSaintId(null);
            oldSaint.setState(null);
        }

    }

    /** 圣斗士数据是否已加载完成 */
    public static boolean isLoaded() {
        return loaded;
    }

    /** 指定圣斗士（按ID、别名或以“|”分隔的ID列表）是否已选中 */
    public static boolean isSaintSelected(String saintId) {
        // Null or empty ids are never reported as selected.
        if (!TextUtils.isEmpty(saintId)) {
            String[] idListAry;
            boolean usingIdList;
            // A "|" switches to list mode: "101|205" becomes ["101","205"] and matches on any of
            // those ids. Aliases are compared only in single mode.
            if (saintId.contains("|")) {
                idListAry = saintId.split("\\|");
                usingIdList = true;
            } else {
                idListAry = null;
                usingIdList = false;
            }
            for (int i = 0; i < selectableSaints.size(); i++) {
                SaintInfo s = selectableSaints.get(i);
                String sId = s.getId();
                String sAlias = s.getAlias();
                // Only selected pool saints with a non-empty id are considered.
                if (!TextUtils.isEmpty(sId) && s.isSelected()) {
                    if (usingIdList) {
                        for (int j = 0; j < idListAry.length; j++) {
                            if (sId.equals(idListAry[j])) {
                                return true;
                            }
                        }
                    } else if (sId.equals(saintId)) {
                        return true;
                    } else if (!TextUtils.isEmpty(sAlias) && sAlias.equals(saintId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /** 通过ID获取圣斗士信息 */
    public static SaintInfo getSaint(String saintId) {
        if (saintsById == null) {
            return null;
        } else {
            // DEFAULT_ID yields a fresh blank saint on each call, not a shared instance, and an
            // unknown id gives null.
            return SaintInfo.DEFAULT_ID.equals(saintId) ? new SaintInfo() : saintsById.get(saintId);
        }
    }

    /** 清空 home 队伍和 work 队伍 */
    public static void clearTeams() {
        // Goes through getHomeSlots/getWorkSlots so the lists exist; empty ones are first filled
        // with blanks.
        List<SaintInfo> team = getHomeSlots();

        Iterator<SaintInfo> iterator;
        SaintInfo saint;
        // The update clause clears the state after each body pass, so every slot saint is
        // deselected and loses its soul stone and state before the list is emptied. The next
        // getter call then refills it with blanks.
        for (iterator = team.iterator(); iterator.hasNext(); saint.setState(null)) {
            saint = iterator.next();
            saint.setSelected(false);
            saint.setSoulStoneSaintId(null);
        }

        team.clear();
        team = getWorkSlots();

        for (iterator = team.iterator(); iterator.hasNext(); saint.setState(null)) {
            saint = iterator.next();
            saint.setSelected(false);
            saint.setSoulStoneSaintId(null);
        }

        team.clear();
    }

    /** 设置 work 队伍 */
    public static void setWorkTeam(List<SaintInfo> newWorkTeam) {
        // Works like setHomeTeam on the work list, so workSlots must already exist.
        workSlots.clear();
        if (newWorkTeam != null && newWorkTeam.size() > 0) {
            Iterator<SaintInfo> iterator = newWorkTeam.iterator();
            while (iterator.hasNext()) {
                SaintInfo member = iterator.next();
                SaintInfo s = saintsById.get(member.getId());
                if (s != null) {
                    s.setSoulStoneSaintId(member.getSoulStoneSaintId());
                    s.setSelected(true);
                } else {
                    s = new SaintInfo();
                }
                workSlots.add(s);
            }
        }
    }

    /** 获取所有可选圣斗士 */
    public static List<SaintInfo> getSelectableSaints() {
        return selectableSaints;
    }

    /** 获取所有圣斗士列表 */
    public static List<SaintInfo> getAllSaints() {
        return allSaints;
    }

    /** home 队伍 */
    public static List<SaintInfo> getHomeSlots() {
        // Also refills after the list was emptied by clearTeams or by a set call with no members,
        // so callers never get an empty list.
        if (homeSlots == null || homeSlots.size() == 0) {
            homeSlots = createEmptySaints(8);
        }
        return homeSlots;
    }

    /** work 队伍 */
    public static List<SaintInfo> getWorkSlots() {
        // Seven blank slots when the list is missing or empty.
        if (workSlots == null || workSlots.size() == 0) {
            workSlots = createEmptySaints(7);
        }
        return workSlots;
    }

    /** 获取未选中的圣斗士列表 */
    public static List<SaintInfo> getUnselectedSaints() {
        // A new list on each call, holding the shared pool instances.
        List<SaintInfo> list = new ArrayList<>();
        for (int i = 0; i < selectableSaints.size(); i++) {
            SaintInfo s = selectableSaints.get(i);
            if (!s.isSelected()) {
                list.add(s);
            }
        }
        return list;
    }

    /** 获取最后一个圣斗士（内部辅助） */
    private static SaintInfo getLastSaint() {
        // Valid only during parsing after a <saint> start tag; with no saint yet the index is -1
        // and get throws.
        return allSaints.get(allSaints.size() - 1);
    }

    /** 获取最后一个命格（内部辅助） */
    private static DestinyInfo getLastDestiny() {
        // Likewise needs a <destiny> already added to the current saint.
        List<DestinyInfo> destinyInfoList = getLastSaint().getDestinyInfoList();
        return destinyInfoList.get(destinyInfoList.size() - 1);
    }

}
