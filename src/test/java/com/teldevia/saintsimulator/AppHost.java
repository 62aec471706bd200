/*
 * Drives the app under Robolectric in place of the system. Each activity is built through an
 * ActivityController kept in static maps keyed by the Activity instance. One activity's start
 * request becomes a real activity only when a test calls next, and its result reaches the caller
 * only when a test calls finish. Timing comes from run, which mixes short real sleeps for worker
 * threads with idling the main looper.
 */
package com.teldevia.saintsimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.dao.impl.TeamDaoImpl;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.view.MenuPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The Android host's part under Robolectric, which stands in for the device: starts the launcher
 * activity that the manifest names (Robolectric has already created the manifest's Application),
 * starts each activity that another one asks for, and hands a finished activity's result back to
 * the one that asked. Run alone it is the app's start: {@code mvn -B -q test -Dtest=AppHost}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * One controller per live activity, used to drive pause, stop and destroy. finish expects the
     * child to be here, since it dereferences the removed entry.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /**
     * The IntentForResult each child was started from. Its requestCode decides in finish whether a
     * result goes back: 1004 for the load screen, for example, but -1 for the calculator.
     */
    private static final Map<Activity, IntentForResult> requests = new HashMap<>();
    /**
     * Maps each child to the activity that started it; the launcher's activity has no entry.
     */
    private static final Map<Activity, Activity> callers = new HashMap<>();

    /** A new process: the app's static state starts over, as it does when Android starts the app. */
    public static void freshProcess() {
        controllers.clear();
        requests.clear();
        callers.clear();
        // These names must match the private statics exactly, or reset throws
        // IllegalStateException.
        reset(SaintRepository.class, "selectableSaints", "allSaints", "saintsById", "homeSlots", "workSlots", "loaded");
        reset(TeamDaoImpl.class, "instance");
        reset(MenuPopupWindow.class, "instance");
    }

    /** Closes every activity still open, as Android does when the app's process ends. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }

    /** Starts the app from its launcher and lets the welcome screen load the data and hand over. */
    public static HomePageActivity launch() {
        freshProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves the launcher activity from the manifest through the package manager and takes
        // the first match. The result is cast to HomePageActivity just below, so the launcher must
        // be that class.
        main.setClassName(context, context.getPackageManager().queryIntentActivities(main, 0)
                .get(0).activityInfo.name);
        // Started with no caller, so no result is ever routed back from the home screen.
        HomePageActivity home = (HomePageActivity) start(main, null, null);
        // The home screen has already asked for the welcome screen during setup. next builds it,
        // and joinThreads waits for the plain threads it starts.
        Activity welcome = joinThreads(() -> next(home));
        // Gives the welcome screen up to 200 rounds, each moving the main clock one second, to
        // finish itself. After that it is closed anyway.
        for (int i = 0; i < 200 && !welcome.isFinishing(); i++) {
            run(Duration.ofSeconds(1));
        }
        // Sends welcome's result code and intent to home when its request code is zero or more,
        // then tears welcome down.
        finish(welcome);
        return home;
    }

    /** Starts the activity that the caller asked for last, as Android does, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity caller) {
        // The caller must have asked to start an activity since the last next; otherwise started
        // is null and the return line fails.
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Discards the matching plain started-activity record, so a later getNextStartedActivity
        // sees only newer starts, as the share test relies on.
        shadowOf(caller).getNextStartedActivity();
        return (T) start(started.intent, caller, started);
    }

    /** Closes an activity that has finished, handing its result to the one that started it for one. */
    public static void finish(Activity child) {
        IntentForResult request = requests.remove(child);
        Activity caller = callers.remove(child);
        // A requestCode below zero, such as -1 from a plain start, means no result is delivered.
        if (request != null && request.requestCode >= 0) {
            shadowOf(caller).receiveResult(request.intent, shadowOf(child).getResultCode(),
                    shadowOf(child).getResultIntent());
        }
        // The child is removed from the map here, so calling finish twice for one activity fails.
        controllers.remove(child).pause().stop().destroy();
        // Lets the caller handle the delivered result and anything the teardown posted.
        run(Duration.ZERO);
    }

    /** The back key, pressed and let go. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Lets the app's own threads work for a moment, then runs what they posted to the main thread. */
    public static void run(Duration clock) {
        // Five rounds of a real 20 ms sleep give worker threads time to run. Only the first round
        // moves the clock, so one call advances it by exactly the given duration.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(i == 0 ? clock : Duration.ZERO);
        }
    }

    /**
     * Takes a step on the main thread, waits for the plain threads that it started (new Thread(..),
     * named Thread-N; pools name theirs otherwise) to end while the main looper stands still, as
     * their work may draw the same views, then runs what they posted back.
     */
    public static <T> T joinThreads(Supplier<T> step) {
        // Snapshot of the live threads before the step; only threads that appear after it are
        // joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        T result = step.get();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A new thread that has already ended before this scan is not listed and needs no
            // join.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                try {
                    // join has no timeout, so a plain thread that never ends hangs the caller.
                    thread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        run(Duration.ZERO);
        return result;
    }

    private static Activity start(Intent intent, Activity caller, IntentForResult request) {
        try {
            // The class comes from the intent's explicit component, so every intent started here
            // must name its class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, so it is on
            // screen with its layout inflated when returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            controllers.put(activity, controller);
            // Only activities with a caller are tracked for results.
            if (caller != null) {
                callers.put(activity, caller);
                requests.put(activity, request);
            }
            run(Duration.ZERO);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> type, String... names) {
        try {
            for (String name : names) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // Booleans go to false and every other type to null, so each named field must be a
                // boolean or an object.
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a grid of the home screen shows, one slot a line. */
    static String describe(GridView grid) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = grid.getAdapter();
        // Expects every adapter item to be a SaintInfo; an empty slot is one whose isBlank is
        // true.
        for (int i = 0; i < adapter.getCount(); i++) {
            SaintInfo saint = (SaintInfo) adapter.getItem(i);
            // A filled slot with a soul stone prints as "  1. <name>  <body image path>  soul
            // stone <id>".
            text.append("  ").append(i + 1).append(". ").append(saint.isBlank() ? "(blank: add)"
                    : saint.getName() + "  " + saint.getBodyImgPath()
                    + (saint.getSoulStoneSaintId() == null ? "" : "  soul stone " + saint.getSoulStoneSaintId()))
                    .append('\n');
        }
        return text.toString();
    }

    /**
     * Prints the Application class, then both home grids after launch. It asserts nothing, so it
     * fails only if launching throws.
     */
    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        HomePageActivity home = launch();
        System.out.println("Launcher: " + home.getClass().getName() + ", welcome screen handed over");
        System.out.println("gv_work:\n" + describe((GridView) home.findViewById(R.id.gv_work)));
        System.out.println("gv_home:\n" + describe((GridView) home.findViewById(R.id.gv_home)));
    }
}
