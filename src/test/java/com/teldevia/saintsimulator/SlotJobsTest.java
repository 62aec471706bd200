/*
 * Drives the running app through its screens: a test taps a slot of one of the two grids, takes
 * the activity it started with AppHost.next, acts on it, and closes it with AppHost.finish before
 * the grid and the repository are checked. The grid held in work is backed by
 * SaintRepository.getHomeSlots and homeGrid by getWorkSlots, as the asserts pair them. Picker rows
 * follow the free saints in data order, so a row number picks a saint by position, and rows drop
 * out as saints are placed.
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.widget.CoverFlow;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Jobs 2 to 9: the home slots, the picker, saint detail, the dictionary and reset. */
public class SlotJobsTest extends AppJobTest {

    /**
     * Reads the check box of the row's laid-out view, so the row must be on screen.
     */
    private static boolean checked(PreSelectSaintListActivity picker, int row) {
        ListView list = picker.findViewById(R.id.ls_list_page_saint);
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.cb_saint_list_item_select)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the picker's saint names with spaces so one assert compares both the list and its
     * order.
     */
    private static String names(PreSelectSaintListActivity picker) {
        StringBuilder names = new StringBuilder();
        for (SaintInfo saint : picker.saints) {
            names.append(saint.getName()).append(' ');
        }
        return names.toString().trim();
    }

    private boolean slotShows(GridView grid, int slot, String uri) {
        return shows(grid.getChildAt(slot).findViewById(R.id.iv_list_item_saint_body), uri);
    }

    @Test
    public void fillSlotPutsTheCheckedSaintInIt() {
        tap(work, 0);
        PreSelectSaintListActivity picker = next(home);
        // Five names: the selectable saints in data order, with 105 absent.
        assertEquals("青岚 赤焰 玄石 白羽 赤焰·变", names(picker));
        // Checking row 0 after row 1 unchecks row 1, so only one saint is checked at a time.
        check(picker, 1);
        check(picker, 0);
        assertFalse(checked(picker, 1));
        ListView list = picker.findViewById(R.id.ls_list_page_saint);
        // Binds row 3 into row 0's view, as recycling would; the confirm below still places row
        // 0's saint, so the choice does not live in the view.
        picker.saintAdapter.getView(3, list.getChildAt(0), list);
        // The title bar's right item confirms the pick.
        picker.findViewById(R.id.tv_title_bar_right_item).performClick();
        finish(picker);

        assertTrue(slotShows(work, 0, "assets://person/poster_char_101.png"));
        // 101's first destiny needs 102 and 103, both absent, so it shows disabled; its second is
        // on, matching the rule test.
        assertEquals(colour(R.color.destiny_text_disable), destinyColour(work, 0, 0));
        assertEquals(colour(R.color.destiny_text_enable), destinyColour(work, 0, 1));

        // 101 is now selected, so the next picker leaves it out.
        tap(homeGrid, 0);
        picker = next(home);
        assertEquals("赤焰 玄石 白羽 赤焰·变", names(picker));
    }

    @Test
    public void fillSlotWithNothingCheckedOrBackChangesNothing() {
        tap(homeGrid, 2);
        PreSelectSaintListActivity picker = next(home);
        // Confirming with nothing checked, and going back after checking, must both leave the slot
        // blank.
        picker.findViewById(R.id.tv_title_bar_right_item).performClick();
        finish(picker);
        tap(homeGrid, 2);
        picker = next(home);
        check(picker, 0);
        picker.findViewById(R.id.iv_list_page_title_bar_back).performClick();
        finish(picker);

        assertTrue(slotShows(homeGrid, 2, "assets://person/poster_char_add.png"));
        assertTrue(SaintRepository.getWorkSlots().get(2).isBlank());
        assertEquals(5, SaintRepository.getUnselectedSaints().size());
    }

    /** Real decoding, as on a device: the cover flow's pictures are decoded from the assets. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filledSlotOpensItsDetail() {
        // Fills work slot 0 with picker row 0, saint 101.
        fill(work, 0, 0);
        tap(work, 0);
        DetailSaintActivity detail = next(home);

        // Opened from a filled slot, the detail shows its option buttons; the picker and
        // dictionary entries hide them.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_page_saint_option_buttons).getVisibility());
        assertEquals("青岚", text(detail, R.id.tv_detail_page_title));
        CoverFlow flow = detail.findViewById(R.id.detail_page_saint_body);
        // One cover-flow page per body picture of 101, here two.
        assertEquals(2, flow.getCount());
        assertTrue(shows((ImageView) flow.getChildAt(1), "assets://person/poster_char_jx101.png"));
        assertEquals("4.5", text(detail, R.id.tv_detail_page_common_grow_h));
        assertEquals("四维总成长：12.0", text(detail, R.id.tv_detail_page_common_grow_tatal));
        // The grow value 0.5 shows without its leading zero.
        assertEquals("P成长：.5", text(detail, R.id.tv_detail_page_common_grow_p_tatal));
        assertEquals("四维总成长：16.0", text(detail, R.id.tv_detail_page_awake_grow_tatal));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_page_awake_need).getVisibility());
        assertEquals("（晨星 提供）", text(detail, R.id.tv_detail_page_description_provider));
        ListView destinies = detail.findViewById(R.id.lv_detail_page_saint_destiny);
        assertEquals("与赤焰、玄石同时上阵，攻击提升10%。", ((TextView) destinies.getChildAt(0)
                .findViewById(R.id.tv_detail_saint_destiny_list_item_description)).getText().toString());

        // Going back with nothing changed finishes the detail with RESULT_CANCELED.
        pressBack(detail);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    @Test
    public void replaceButtonPutsTheConfirmedSaintInTheSlot() {
        fill(work, 3, 0);
        tap(work, 3);
        DetailSaintActivity detail = next(home);
        detail.findViewById(R.id.btn_detail_page_saint_replace).performClick();
        PreSelectSaintListActivity picker = next(detail);
        // 101 sits in this slot, so the replace picker leaves it out.
        assertEquals("赤焰 玄石 白羽 赤焰·变", names(picker));
        // Confirming row 0, 赤焰, finishes the detail on its own, puts that saint in slot 3 and
        // frees 101.
        confirm(picker, 0);
        assertTrue(detail.isFinishing());
        finish(detail);

        assertEquals("赤焰", SaintRepository.getHomeSlots().get(3).getName());
        assertTrue(slotShows(work, 3, "assets://person/poster_char_102.png"));
        assertFalse(SaintRepository.getSaint("101").isSelected());
    }

    @Test
    public void soulStoneButtonBindsTheConfirmedSaint() {
        // Puts picker row 3 in slot 0; its first destiny stays disabled until the soul stone below
        // is bound.
        fill(work, 0, 3);
        assertEquals(colour(R.color.destiny_text_disable), destinyColour(work, 0, 0));
        tap(work, 0);
        DetailSaintActivity detail = next(home);
        Button soulStone = detail.findViewById(R.id.btn_detail_page_saint_soul_stone);
        soulStone.performClick();
        PreSelectSaintListActivity picker = next(detail);
        // The soul-stone picker lists all five, the slot's own saint included.
        assertEquals("青岚 赤焰 玄石 白羽 赤焰·变", names(picker));
        confirm(picker, 2);
        assertEquals("已绑定魂石：玄石", soulStone.getText().toString());
        pressBack(detail);
        // After a binding, back returns RESULT_OK rather than RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        finish(detail);

        assertEquals(View.VISIBLE, work.getChildAt(0).findViewById(R.id.iv_list_item_saint_soul_stone).getVisibility());
        // The bound soul stone 玄石 now completes that destiny, and the soul-stone mark shows on the
        // slot.
        assertEquals(colour(R.color.destiny_text_enable), destinyColour(work, 0, 0));
    }

    @Test
    public void anotherBodyImageChangesTheSaintsState() {
        fill(homeGrid, 1, 0);
        tap(homeGrid, 1);
        DetailSaintActivity detail = next(home);
        ((CoverFlow) detail.findViewById(R.id.detail_page_saint_body)).setSelection(1);
        AppHost.run(Duration.ZERO);
        pressBack(detail);
        finish(detail);

        assertEquals(SaintInfo.State.AWAKE, SaintRepository.getSaint("101").getState());
        assertTrue(slotShows(homeGrid, 1, "assets://person/poster_char_jx101.png"));
    }

    @Test
    public void pickerRowOpensItsDetailWithoutButtons() {
        tap(work, 0);
        PreSelectSaintListActivity picker = next(home);
        tap((ListView) picker.findViewById(R.id.ls_list_page_saint), 2);
        DetailSaintActivity detail = next(picker);
        assertEquals("玄石", text(detail, R.id.tv_detail_page_title));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_page_saint_option_buttons).getVisibility());
        // Opening a detail from a picker row neither selects that row nor shows the option
        // buttons.
        assertEquals(-1, picker.selectedIndex);
    }

    @Test
    public void dictionaryListsEverySaint() {
        home.findViewById(R.id.tv_home_page_title_bar_left_item).performClick();
        DictionaryActivity dictionary = next(home);
        GridView grid = dictionary.findViewById(R.id.gv_dictionary_saint);
        // The dictionary lists all six, including 105, which the pickers never offer.
        assertEquals(6, grid.getCount());
        assertEquals("墨影", ((TextView) grid.getChildAt(4).findViewById(R.id.tv_dictionary_saint_grid_item_name)).getText());
        assertTrue(shows(grid.getChildAt(4).findViewById(R.id.iv_dictionary_saint_grid_item_head), "assets://head/head_char_105.png"));
        tap(grid, 4);
        DetailSaintActivity detail = next(dictionary);
        assertEquals("墨影", text(detail, R.id.tv_detail_page_title));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_page_saint_option_buttons).getVisibility());
    }

    @Test
    public void resetEmptiesBothGrids() {
        fill(work, 0, 0);
        fill(homeGrid, 0, 1);
        home.findViewById(R.id.btn_home_page_reset).performClick();
        // The reset shows in the grids only after the looper runs; then both are blank and all
        // five saints are free.
        AppHost.run(Duration.ZERO);

        assertTrue(slotShows(work, 0, "assets://person/poster_char_add.png"));
        assertTrue(slotShows(homeGrid, 0, "assets://person/poster_char_add.png"));
        assertEquals(5, SaintRepository.getUnselectedSaints().size());
        assertNull(SaintRepository.getSaint("102").getSoulStoneSaintId());
    }
}
