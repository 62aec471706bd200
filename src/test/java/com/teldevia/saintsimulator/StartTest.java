/*
 * Checks the state the launch leaves on the home screen the test starts on: the application
 * context set, the saint data loaded, the screen width measured and both grids filled with blank
 * slots.
 */
package com.teldevia.saintsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldevia.saintsimulator.app.SaintApplication;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;

import org.junit.Test;

/** Job 1: the app starts from its launcher, loads its data behind the welcome screen and shows two blank grids. */
public class StartTest extends AppJobTest {

    @Test
    public void launcherShowsTwoBlankGridsAfterTheWelcomeScreen() {
        assertTrue(SaintApplication.appContext instanceof SaintApplication);
        assertTrue(SaintRepository.isLoaded());
        assertEquals(6, SaintRepository.getAllSaints().size());
        assertTrue(DisplayUtil.screenWidth > 0);
        // work shows eight slots and homeGrid seven; the last homeGrid item is a blank SaintInfo
        // as well.
        assertEquals(8, work.getCount());
        assertEquals(7, homeGrid.getCount());
        assertTrue(((SaintInfo) homeGrid.getItemAtPosition(6)).isBlank());
        assertTrue(shows(work.getChildAt(0).findViewById(R.id.iv_list_item_saint_body),
                "assets://person/poster_char_add.png"));
    }
}
