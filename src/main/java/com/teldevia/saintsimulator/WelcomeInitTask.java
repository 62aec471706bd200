/*
 * Background start-up work: loads the saint repository, then the policy preferences, then the
 * screen metrics, and only after all three schedules WelcomeDelayTask.
 */
package com.teldevia.saintsimulator;

import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.util.DisplayUtil;

final class WelcomeInitTask implements Runnable {

    final WelcomeActivity activity;

    WelcomeInitTask(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    /**
     * The 3000 ms delay starts after loading ends, so a load of 1 s keeps the splash up for about
     * 4 s.
     */
    public final void run() {
        // 加载基础数据库
        SaintRepository.load(activity);
        // 加载用户政策
        PolicyPrefs.load(activity);
        // 初始化屏幕尺寸
        DisplayUtil.initMetrics(activity);
        // 延迟任务
        activity.handler.postDelayed(new WelcomeDelayTask(this), 3000L);
    }
}
