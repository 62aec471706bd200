/*
 * Base for the job tests: every test gets a freshly launched home screen with its two grids, and
 * all activities are closed afterwards. The helpers chain AppHost calls into user gestures. For
 * example, fill taps a slot, takes the picker that tap started, confirms a row and routes the
 * result back to home. Images that load on other threads are checked by comparing the most
 * frequent opaque pixel colour of the shown bitmap with that of the expected asset, polling for up
 * to a minute.
 */
package com.teldevia.saintsimulator;

import static com.teldevia.saintsimulator.AppHost.finish;
import static com.teldevia.saintsimulator.AppHost.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher before each job test and closes it after, with the steps that
 * several jobs share. The picker lists 青岚 赤焰 玄石 白羽 赤焰·变 while none is placed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppJobTest {

    /**
     * Set anew before every test by launch, so nothing carries over between tests.
     */
    HomePageActivity home;
    GridView work;
    GridView homeGrid;

    @Before
    public void start() {
        home = AppHost.launch();
        work = home.findViewById(R.id.gv_work);
        homeGrid = home.findViewById(R.id.gv_home);
    }

    @After
    public void stop() {
        AppHost.closeAll();
    }

    /** Taps the row or grid item at a position, as a finger on it would. */
    static void tap(AdapterView<?> list, int position) {
        // getChildAt takes an index among the laid-out children, so the position is shifted by the
        // first visible one; an off-screen position gives null.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        // Passes the adapter's id for the position, as a real tap would.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        AppHost.run(Duration.ZERO);
    }

    /** Runs the main looper until the condition holds, as long as the app's threads take (a minute at most). */
    static boolean runUntil(BooleanSupplier condition) {
        // 60_000_000_000 ns is 60 s. The condition is checked before each round, so one that
        // already holds costs no wait.
        for (long end = System.nanoTime() + 60_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            AppHost.run(Duration.ZERO);
        }
        // Checked once more so the answer reflects the state after the last round; it is false on
        // timeout.
        return condition.getAsBoolean();
    }

    /**
     * Whether an image view shows the picture at an "assets://" uri (each placeholder has its own
     * main colour) once the image loader's threads have brought it.
     */
    static boolean shows(ImageView view, String uri) {
        int expected;
        try (InputStream in = view.getContext().getAssets().open(uri.substring("assets://".length()))) {
            expected = mainColour(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return false;
        }
        // Keeps polling while the view shows a placeholder or another image, until its main colour
        // matches the asset's.
        return runUntil(() -> view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null
                && mainColour(((BitmapDrawable) view.getDrawable()).getBitmap()) == expected);
    }

    private static int mainColour(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            // Pixels with alpha 0 are skipped so transparent margins never win the count.
            if (pixel >>> 24 != 0) {
                counts.merge(pixel, 1, Integer::sum);
            }
        }
        // A tie goes to whichever entry max meets first. A fully transparent bitmap leaves counts
        // empty, and max then throws NoSuchElementException.
        return Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    static void check(PreSelectSaintListActivity picker, int row) {
        ListView list = picker.findViewById(R.id.ls_list_page_saint);
        // Clicks the row's checkbox rather than the row; row is a child index, valid only for rows
        // on screen.
        list.getChildAt(row).findViewById(R.id.cb_saint_list_item_select).performClick();
        AppHost.run(Duration.ZERO);
    }

    /** Checks a row of the picker, confirms and hands the result back. */
    static void confirm(PreSelectSaintListActivity picker, int row) {
        check(picker, row);
        // The title bar's right item confirms the choice; finish then hands the picker's result to
        // its caller.
        picker.findViewById(R.id.tv_title_bar_right_item).performClick();
        finish(picker);
    }

    /** Taps a slot and confirms a row of the picker. */
    void fill(GridView grid, int slot, int row) {
        tap(grid, slot);
        // next(home) takes whatever the slot tap started; if that is not a picker, the cast to
        // PreSelectSaintListActivity fails.
        confirm(next(home), row);
    }

    /** Opens a filled slot's detail, binds the soul stone to a row of all saints and goes back. */
    void bindSoulStone(GridView grid, int slot, int row) {
        tap(grid, slot);
        DetailSaintActivity detail = next(home);
        detail.findViewById(R.id.btn_detail_page_saint_soul_stone).performClick();
        // The picker is started by the detail screen, so its result goes back to detail, not to
        // home.
        confirm(next(detail), row);
        // The back icon makes detail finish; AppHost.finish then closes it and passes any result
        // to home.
        detail.findViewById(R.id.iv_detail_page_title_bar_back).performClick();
        finish(detail);
    }

    /** Opens the home menu and taps one of its rows. */
    void chooseMenu(int row) {
        home.findViewById(R.id.iv_home_page_title_bar_right_menu).performClick();
        // Only the application's most recently shown popup is checked.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Tapping a row must also dismiss the menu.
        menu.getContentView().findViewById(row).performClick();
        assertFalse(menu.isShowing());
    }

    /** The text colour of a destiny row of a home slot. */
    static int destinyColour(GridView grid, int slot, int row) {
        // slot is a child index of the grid; each cell holds its own destiny ListView.
        ListView destinies = grid.getChildAt(slot).findViewById(R.id.lv_list_item_saint_destiny);
        return ((TextView) destinies.getChildAt(row).findViewById(R.id.tv_selected_saint_destiny_effect)).getCurrentTextColor();
    }

    int colour(int id) {
        // Resolved through home's resources so it compares directly with getCurrentTextColor
        // values.
        return home.getResources().getColor(id);
    }
}
