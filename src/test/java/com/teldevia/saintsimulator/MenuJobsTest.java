/*
 * Tests the menu's four screens, sharing with and without a picture folder, the reward
 * calculator's caps and formula, and the switches that gate equipment and skill destinies. Each
 * test starts from the home screen AppJobTest launches and steps activities through AppHost by
 * hand. A screen therefore exists only after next, and it returns its result only after finish.
 * Some tests reach private statics by reflection and read the stored preferences directly.
 */
package com.teldevia.saintsimulator;

import static com.teldevia.saintsimulator.AppHost.finish;
import static com.teldevia.saintsimulator.AppHost.next;
import static com.teldevia.saintsimulator.AppHost.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.core.ScreenshotSaver;
import com.teldevia.saintsimulator.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 13 to 16: the menu, sharing, the reward calculator and settings, and the rules under them. */
public class MenuJobsTest extends AppJobTest {

    /** The folder the screenshots go to; on a device its parent, Pictures, is there already. */
    private static File shareFolder() throws ReflectiveOperationException {
        // Reads ScreenshotSaver's private static sharePath by reflection. The field must exist
        // under this name and hold a path when read.
        Field path = ScreenshotSaver.class.getDeclaredField("sharePath");
        path.setAccessible(true);
        return new File((String) path.get(null));
    }

    /**
     * Sends a single-pointer event at (x, 5) straight to the view, so x is in the view's own
     * coordinates.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        // The three arrays line up by index: menu row, expected screen and request code, where -1
        // means the screen was started without asking for a result.
        int[] rows = {R.id.rl_menu_load_team, R.id.rl_menu_share_team, R.id.rl_menu_jizhan, R.id.rl_menu_settings};
        Class<?>[] screens = {LoadTeamActivity.class, ShareTeamActivity.class, JizhanActivity.class, SettingsActivity.class};
        int[] requests = {1004, -1, -1, 1002};
        for (int i = 0; i < rows.length; i++) {
            chooseMenu(rows[i]);
            // peek leaves the start queued so next can still take it.
            assertEquals(requests[i], shadowOf(home).peekNextStartedActivityForResult().requestCode);
            Activity screen = next(home);
            assertEquals(screens[i], screen.getClass());
            // The activity's own finish sets its finishing flag; AppHost.finish then tears it down
            // and hands results back for codes 1004 and 1002.
            screen.finish();
            finish(screen);
        }
    }

    @Test
    public void menuOfANewHomeScreenIsItsOwn() {
        chooseMenu(R.id.rl_menu_jizhan);
        AppHost.closeAll();
        // Built directly rather than through launch, so freshProcess does not run and static state
        // left by the first home survives.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        chooseMenu(R.id.rl_menu_jizhan);
        // The popup's content must belong to the new home, so a popup kept from the closed home
        // fails here.
        assertEquals(home, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getContext());
        assertEquals(JizhanActivity.class, next(home).getClass());
    }

    @Test
    public void shareWritesAScreenshotAndOpensTheChooser() throws Exception {
        // Fills work slot 0 from picker row 3, which is 白羽 in the order the base class lists, then
        // binds its soul stone to row 1 of the all-saints picker.
        fill(work, 0, 3);
        bindSoulStone(work, 0, 1);

        chooseMenu(R.id.rl_menu_share_team);
        ShareTeamActivity share = next(home);
        GridView grid = share.findViewById(R.id.gv_share_team_work);
        View slot = grid.getChildAt(0);
        // The head image loads on other threads, so shows polls until its main colour matches the
        // asset's.
        assertTrue(shows(slot.findViewById(R.id.iv_grid_item_saint_head), "assets://head/head_char_104.png"));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.ll_grid_item_saint_soul_stone).getVisibility());
        // The soul stone name is laid out one character per TextView, so child 0 holds its first
        // character.
        assertEquals("赤", ((TextView) ((android.view.ViewGroup) slot.findViewById(R.id.vtv_grid_item_saint_soul_stone)).getChildAt(0)).getText().toString());
        // The first destiny's value 5 shows as "5%".
        assertEquals("5%", ((TextView) ((ListView) slot.findViewById(R.id.lv_grid_item_saint_destiny)).getChildAt(0)
                .findViewById(R.id.tv_share_selected_saint_destiny_effect)).getText().toString());

        // Creates Pictures, the parent of the share folder, as a device would have it. The share
        // code must still create the folder itself, since the shot lands inside it.
        shareFolder().getParentFile().mkdirs();
        AppHost.joinThreads(() -> {
            share.shareButton.performClick();
            // The button is already GONE when the click returns, while the capture threads are
            // still pending.
            assertEquals(View.GONE, share.shareButton.getVisibility());
            return null;
        });
        // The chooser wraps the send intent in EXTRA_INTENT, and the path of its EXTRA_STREAM uri
        // is the written file.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(shareFolder(), shot.getParentFile());
        assertTrue(shot.length() > 0);
        // The button comes back once the capture threads are done.
        assertEquals(View.VISIBLE, share.shareButton.getVisibility());

        View window = share.getWindow().getDecorView();
        // Halving the decor view's layout checks that captureScreen still writes a non-empty file
        // for a smaller window.
        window.layout(0, 0, window.getWidth() / 2, window.getHeight() / 2);
        assertTrue(ScreenshotSaver.captureScreen(share).length() > 0);
    }

    @Test
    public void shareWithoutPicturesFolderReportsTheFailure() throws Exception {
        chooseMenu(R.id.rl_menu_share_team);
        ShareTeamActivity share = next(home);
        // Deletes every screenshot, then the folder, then its parent, so the write must fail.
        // File.delete removes only empty folders, hence the order.
        File folder = shareFolder();
        File[] shots = folder.listFiles();
        for (int i = 0; shots != null && i < shots.length; i++) {
            shots[i].delete();
        }
        folder.delete();
        folder.getParentFile().delete();
        assertFalse(folder.getParentFile().exists());
        // performClick returns a boolean, so the method reference serves as the Supplier.
        AppHost.joinThreads(share.shareButton::performClick);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The failure is reported in a dialog, no chooser starts, and the button is shown again.
        assertEquals("截图失败，请检查SD卡是否存在。", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals(View.VISIBLE, share.shareButton.getVisibility());
        share.finish();
        assertNull(ScreenshotSaver.captureScreen(share));
    }

    @Test
    public void rewardCalculatorCapsTheFieldsAndComputes() {
        chooseMenu(R.id.rl_menu_jizhan);
        JizhanActivity jizhan = next(home);
        EditText diamond = jizhan.findViewById(R.id.et_jizhan_diamond_recovery);
        EditText drug = jizhan.findViewById(R.id.et_jizhan_drug_recovery);
        EditText prepare = jizhan.findViewById(R.id.et_jizhan_prepare_drug_recovery);
        TextView result = jizhan.findViewById(R.id.tv_jizhan_last_reward);

        // Moving focus from diamond to drug fires diamond's focus loss, where limitInput caps 30
        // to 25.
        diamond.requestFocus();
        diamond.setText("30");
        drug.requestFocus();
        assertEquals("25", diamond.getText().toString());
        drug.setText("2");
        prepare.requestFocus();
        // prepare keeps the focus, so its 300 is capped to 250 by the compute click, not by a
        // focus change.
        prepare.setText("300");
        jizhan.findViewById(R.id.btn_jizhan_page_compute).performClick();
        assertEquals("250", prepare.getText().toString());
        // Worked: (25*32 + (2*4 + 250)*12) * 140 + 19590 = (800 + 3096) * 140 + 19590 = 545440 +
        // 19590 = 565030.
        assertEquals(String.valueOf((25 * 32 + (2 * 4 + 250) * 12) * 140 + 19590), result.getText().toString());

        // Reset empties the fields and the result. Computing from empty fields then yields 19590
        // and writes "0" back into drug, which focus clears again.
        jizhan.findViewById(R.id.btn_jizhan_page_reset).performClick();
        assertEquals("", diamond.getText().toString());
        assertEquals("", result.getText().toString());
        jizhan.findViewById(R.id.btn_jizhan_page_compute).performClick();
        assertEquals("19590", result.getText().toString());
        assertEquals("0", drug.getText().toString());
        drug.requestFocus();
        assertEquals("", drug.getText().toString());

        jizhan.findViewById(R.id.iv_jizhan_page_title_bar_back).performClick();
        assertTrue(jizhan.isFinishing());
    }

    @Test
    public void limitInputEmptiesZeroAndCapsTheRest() {
        // A detached EditText is enough here; it only needs text for limitInput to read and set.
        EditText edit = new EditText(home);
        // Text that is not a number is replaced by the cap.
        edit.setText("abc");
        JizhanActivity.limitInput(edit, 25);
        assertEquals("25", edit.getText().toString());
        // A zero value, even "00", becomes empty.
        edit.setText("00");
        JizhanActivity.limitInput(edit, 25);
        assertEquals("", edit.getText().toString());
        // Values under the cap are kept as typed.
        edit.setText("24");
        JizhanActivity.limitInput(edit, 25);
        assertEquals("24", edit.getText().toString());
        // Worked: (1*32 + (1*4 + 1)*12) * 140 + 19590 = 92 * 140 + 19590 = 12880 + 19590 = 32470.
        assertEquals(32470, JizhanActivity.calculateReward(1, 1, 1));
    }

    @Test
    public void settingsSwitchesDecideTheDestinies() {
        // Fills work slots 0 and 1 from picker rows 0 and 1, so the first saint's second destiny
        // and the second saint's first start out enabled.
        fill(work, 0, 0);
        fill(work, 1, 1);
        int enabled = colour(R.color.destiny_text_enable);
        int disabled = colour(R.color.destiny_text_disable);
        assertEquals(enabled, destinyColour(work, 0, 1));
        assertEquals(enabled, destinyColour(work, 1, 0));

        chooseMenu(R.id.rl_menu_settings);
        SettingsActivity settings = next(home);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.settings_page_version_code_content)).getText().toString());
        SwitchButton equip = settings.findViewById(R.id.sb_settings_page_equip_destiny);
        SwitchButton skill = settings.findViewById(R.id.sb_settings_page_skill_destiny);
        assertTrue(equip.isChecked());
        // A down and up at the same x, with no move, is a tap that toggles skill.
        touch(skill, MotionEvent.ACTION_DOWN, 40);
        touch(skill, MotionEvent.ACTION_UP, 40);
        // A drag from x 60 down to 0 slides equip to its off side.
        touch(equip, MotionEvent.ACTION_DOWN, 60);
        touch(equip, MotionEvent.ACTION_MOVE, 30);
        touch(equip, MotionEvent.ACTION_MOVE, 0);
        touch(equip, MotionEvent.ACTION_UP, 0);
        assertFalse(skill.isChecked());
        assertFalse(equip.isChecked());
        // The title bar's back icon with changed switches returns RESULT_OK, whereas the back key
        // after toggling back returns RESULT_CANCELED.
        settings.findViewById(R.id.iv_settings_page_title_bar_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        finish(settings);

        // Once the result reaches home, the same rows are drawn with the disabled colour.
        assertEquals(disabled, destinyColour(work, 0, 1));
        assertEquals(disabled, destinyColour(work, 1, 0));
        // The switch is stored in the "policy" preferences under "equip".
        assertFalse(home.getSharedPreferences("policy", Context.MODE_PRIVATE).getBoolean("equip", true));
        // Setting the flag in memory and then loading reads the stored false back, so load
        // overrides the in-memory value.
        PolicyPrefs.setEquipEnabled(true);
        PolicyPrefs.load(home);
        assertFalse(PolicyPrefs.isEquipEnabled());
    }

    @Test
    public void settingsToggledBackSavesNothing() {
        chooseMenu(R.id.rl_menu_settings);
        SettingsActivity settings = next(home);
        SwitchButton skill = settings.findViewById(R.id.sb_settings_page_skill_destiny);
        // Two taps bring skill back to where it started, so nothing has changed.
        for (int i = 0; i < 2; i++) {
            touch(skill, MotionEvent.ACTION_DOWN, 40);
            touch(skill, MotionEvent.ACTION_UP, 40);
        }
        // The back key leaves the "skill" key unwritten.
        pressBack(settings);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        assertFalse(home.getSharedPreferences("policy", Context.MODE_PRIVATE).contains("skill"));
    }

    @Test
    public void switchFollowsAShortDragKeepsItsSideAndIgnoresACancel() {
        chooseMenu(R.id.rl_menu_settings);
        SettingsActivity settings = next(home);
        SwitchButton skill = settings.findViewById(R.id.sb_settings_page_skill_destiny);
        View ball = skill.getChildAt(0);
        touch(skill, MotionEvent.ACTION_DOWN, 40);
        touch(skill, MotionEvent.ACTION_MOVE, 22);
        touch(skill, MotionEvent.ACTION_UP, 22);
        assertFalse(skill.isChecked());
        touch(skill, MotionEvent.ACTION_DOWN, 10);
        touch(skill, MotionEvent.ACTION_CANCEL, 10);
        assertFalse(skill.isChecked());
        // After a tap from the off state, one second of clock leaves the ball at half the width,
        // the checked position.
        touch(skill, MotionEvent.ACTION_DOWN, 10);
        touch(skill, MotionEvent.ACTION_UP, 10);
        // Advances the clock a second so the ball's movement can complete.
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(skill.getWidth() / 2, ball.getLeft());

        // Shifting the switch by 1 px relays it out. The ball must still sit on the checked side
        // afterwards.
        skill.layout(skill.getLeft() + 1, skill.getTop(), skill.getRight() + 1, skill.getBottom());
        AppHost.run(Duration.ofSeconds(1));
        assertTrue(skill.isChecked());
        assertEquals(skill.getWidth() / 2, ball.getLeft());
    }

    @Test
    public void equipmentNeedsTheUserToggleAndSkillDoesNot() {
        // Sets both switches in memory before querying isAllowed.
        PolicyPrefs.setEquipEnabled(true);
        PolicyPrefs.setSkillEnabled(true);
        assertTrue(PolicyPrefs.isAllowed("bingqi", true));
        assertFalse(PolicyPrefs.isAllowed("shipin", false));
        assertTrue(PolicyPrefs.isAllowed("jineng", false));
        // An id that is not one of these keys, such as "101", is refused even with both switches
        // on.
        assertFalse(PolicyPrefs.isAllowed("101", true));
        PolicyPrefs.setSkillEnabled(false);
        assertFalse(PolicyPrefs.isAllowed("jineng", true));
    }
}
