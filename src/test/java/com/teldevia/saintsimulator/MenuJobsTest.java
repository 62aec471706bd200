package com.teldevia.saintsimulator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13 to 16: the menu, sharing, the reward calculator and settings. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    /** Opens the home menu and taps one of its rows. */
    static void chooseMenu(HomePageActivity home, int row) {
        home.findViewById(R.id.iv_home_page_title_bar_right_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(row).performClick();
        assertFalse(menu.isShowing());
    }
}
