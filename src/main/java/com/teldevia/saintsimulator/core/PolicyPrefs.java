/*
 * Keeps two switches, for equipment and for skill (jineng) material, in static fields that start
 * on. They are loaded from and saved to the private "policy" preferences, and isAllowed combines
 * them with the team grid to decide whether a material type may be shown.
 */
package com.teldevia.saintsimulator.core;

import android.content.Context;
import android.content.SharedPreferences;

/** 策略/开关：是否允许推荐装备/奥义（默认开启）。 */
public final class PolicyPrefs {
    public static boolean equipEnabled = true;
    public static boolean skillEnabled = true;

    public static void load(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("policy", Context.MODE_PRIVATE);
        // Missing keys fall back to true, so a fresh install allows both.
        equipEnabled = sp.getBoolean("equip", true);
        skillEnabled = sp.getBoolean("skill", true);
    }

    public static void setEquipEnabled(boolean value) {
        equipEnabled = value;
    }

    public static boolean isEquipEnabled() {
        return equipEnabled;
    }

    /** 按策略开关判断是否允许显示/推荐该类型材料。 */
    public static boolean isAllowed(String type, boolean isWork) {
        // && binds tighter than ||, so "jineng" passes whenever skillEnabled is set, on either
        // grid. Equipment types need both the work grid and equipEnabled.
        return isWork && equipEnabled && ("zhuangbei".equals(type) || "bingqi".equals(type) || "shipin".equals(type))
                || skillEnabled && "jineng".equals(type);
    }

    public static void save(Context ctx) {
        SharedPreferences.Editor ed = ctx.getSharedPreferences("policy", Context.MODE_PRIVATE).edit();
        ed.putBoolean("equip", equipEnabled);
        ed.putBoolean("skill", skillEnabled);
        // Setters change only the fields and nothing persists until save; commit writes
        // synchronously on the calling thread.
        ed.commit();
    }

    public static void setSkillEnabled(boolean v) { skillEnabled = v; }
    public static boolean isSkillEnabled() { return skillEnabled; }
}
