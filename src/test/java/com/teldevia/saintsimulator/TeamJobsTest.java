/*
 * Covers saving a team from the home screen's dialog, reloading it from LoadTeamActivity and
 * deleting it by long press, then checks TeamDaoImpl and TeamRepository directly. Teams are keyed
 * by their createTime: the DAO tests save, replace, look up and delete by that value. A saved
 * TeamInfo keeps every slot of both grids, blanks and soul stones included, with workMembers
 * holding the work grid and homeMembers holding homeGrid.
 */
package com.teldevia.saintsimulator;

import static com.teldevia.saintsimulator.AppHost.finish;
import static com.teldevia.saintsimulator.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.core.TeamRepository;
import com.teldevia.saintsimulator.dao.TeamBean;
import com.teldevia.saintsimulator.dao.impl.TeamDaoImpl;
import com.teldevia.saintsimulator.model.TeamInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.List;

/** Jobs 10 to 12: saving, loading and deleting teams, and the storage rules under them. */
public class TeamJobsTest extends AppJobTest {

    /**
     * Runs AppHost for 300 ms after the click, so the dialog must be showing by then to be found.
     */
    private Dialog openSaveDialog() {
        home.findViewById(R.id.btn_home_page_save).performClick();
        AppHost.run(java.time.Duration.ofMillis(300));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Saves whatever the two grids hold under the given name.
     */
    private void save(String name) {
        Dialog dialog = openSaveDialog();
        ((EditText) dialog.findViewById(R.id.edt_conversation_et_title)).setText(name);
        dialog.findViewById(R.id.positive_btn).performClick();
    }

    @Test
    public void saveDialogStoresANamedTeam() {
        fill(work, 0, 0);
        Dialog dialog = openSaveDialog();
        assertEquals("阵容名字", ((TextView) dialog.findViewById(R.id.edt_conversation_tv_title)).getText().toString());
        EditText name = dialog.findViewById(R.id.edt_conversation_et_title);
        View clear = dialog.findViewById(R.id.edt_conversation_iv_remove);
        // The clear icon shows only while the name has text, and clearing the name hides it again.
        assertEquals(View.GONE, clear.getVisibility());
        name.setText("先锋");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        dialog.findViewById(R.id.negative_btn).performClick();
        assertFalse(dialog.isShowing());

        // An empty name only raises a toast and stores no team.
        save("");
        assertEquals("阵容名字不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(TeamRepository.loadTeams().isEmpty());

        save("先锋");
        List<TeamInfo> teams = TeamRepository.loadTeams();
        assertEquals(1, teams.size());
        assertEquals("先锋", teams.get(0).name);
        // Work slot 0 comes back as 101 in workMembers.
        assertEquals("101", teams.get(0).workMembers.saintInfos.get(0).getId());
    }

    @Test
    public void loadShowsTheSavedTeamsSlots() {
        fill(work, 0, 0);
        bindSoulStone(work, 0, 2);
        fill(homeGrid, 6, 0);
        save("先锋");
        // Reset empties both grids, so the load below has to restore everything checked after it.
        home.findViewById(R.id.btn_home_page_reset).performClick();

        chooseMenu(R.id.rl_menu_load_team);
        LoadTeamActivity load = next(home);
        ListView list = load.findViewById(R.id.ls_list_page_team);
        // Runs until the list has at least one row before reading it.
        runUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("先锋", ((TextView) row.findViewById(R.id.iv_saved_team_item_name)).getText().toString());
        Calendar now = Calendar.getInstance();
        // The created-time text begins with the year and then the month counted from one and not
        // zero-padded, since Calendar months count from zero.
        assertTrue(((TextView) row.findViewById(R.id.iv_saved_team_item_create_time)).getText().toString()
                .startsWith(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"));
        assertTrue(shows(row.findViewById(R.id.iv_saved_team_item_1_member), "assets://head/head_char_101.png"));
        row.findViewById(R.id.tv_saved_team_item_choose).performClick();
        finish(load);

        assertTrue(shows(work.getChildAt(0).findViewById(R.id.iv_list_item_saint_body), "assets://person/poster_char_101.png"));
        // 101's soul stone 103 is back in home slot 0, and slot 6 holds 赤焰 because 101 was already
        // placed when picker row 0 was taken.
        assertEquals("103", SaintRepository.getHomeSlots().get(0).getSoulStoneSaintId());
        assertEquals("赤焰", SaintRepository.getWorkSlots().get(6).getName());
        assertTrue(SaintRepository.getSaint("102").isSelected());
    }

    @Test
    public void longPressDeletesASavedTeam() {
        save("一队");
        save("二队");
        chooseMenu(R.id.rl_menu_load_team);
        LoadTeamActivity load = next(home);
        ListView list = load.findViewById(R.id.ls_list_page_team);
        runUntil(() -> list.getChildCount() > 0);
        long first = load.teams.get(0).createTime;
        // Calls the long-press listener directly, then lets the menu dialog show.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AppHost.run(java.time.Duration.ZERO);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView entries = menu.findViewById(R.id.chat_message_menu_list);
        assertEquals("删除", ((TextView) entries.getChildAt(0)).getText().toString());
        tap(entries, 0);

        assertFalse(menu.isShowing());
        assertEquals(1, list.getAdapter().getCount());
        // Only the pressed team is gone, from the list and from the store alike.
        assertNull(TeamRepository.getTeam(first));
        assertEquals(1, TeamRepository.loadTeams().size());
    }

    @Test
    public void saveTeamKeepsTheNameOfAnExistingCreateTime() throws Exception {
        TeamBean bean = new TeamBean();
        bean.name = "原名";
        bean.createTime = 1000L;
        bean.homeList = "{}";
        assertTrue(TeamDaoImpl.getInstance().saveTeam(bean));
        TeamBean again = new TeamBean();
        again.name = "新名";
        again.createTime = 1000L;
        again.homeList = "{\"saintInfos\":[]}";
        again.workList = "{}";
        // A second save with the same createTime still succeeds and updates in place: one row, the
        // first name kept, both lists replaced.
        assertTrue(TeamDaoImpl.getInstance().saveTeam(again));

        assertEquals(1, TeamDaoImpl.getInstance().getAllTeams().size());
        TeamBean stored = TeamDaoImpl.getInstance().getByCreateTime(1000L);
        assertEquals("原名", stored.name);
        assertEquals("{\"saintInfos\":[]}", stored.homeList);
        assertEquals("{}", stored.workList);
    }

    @Test
    public void saveTeamStoresNothingWithoutABeanOrAName() throws Exception {
        TeamBean unnamed = new TeamBean();
        unnamed.createTime = 2000L;
        assertFalse(TeamDaoImpl.getInstance().saveTeam(null));
        // A null bean and a bean without a name both return false and store nothing.
        assertFalse(TeamDaoImpl.getInstance().saveTeam(unnamed));
        assertTrue(TeamDaoImpl.getInstance().getAllTeams().isEmpty());
    }

    @Test
    public void deleteAndGetByCreateTimeMatchOnlyThatTeam() throws Exception {
        save("一队");
        long createTime = TeamRepository.loadTeams().get(0).createTime;
        assertNull(TeamDaoImpl.getInstance().getByCreateTime(createTime + 1));
        // Deleting a createTime that no team has still returns true and deletes nothing; only the
        // exact value matches.
        assertTrue(TeamDaoImpl.getInstance().deleteByCreateTime(createTime + 1));
        assertEquals(1, TeamRepository.loadTeams().size());
        assertTrue(TeamRepository.deleteTeam(createTime));
        assertTrue(TeamRepository.loadTeams().isEmpty());
    }

    @Test
    public void savedSlotsComeBackWithSoulStonesAndBlanks() throws Exception {
        fill(homeGrid, 2, 4);
        bindSoulStone(homeGrid, 2, 0);
        save("二队");
        TeamInfo team = TeamRepository.loadTeams().get(0);
        // homeMembers holds homeGrid's seven slots with blanks in place, and 106 with its soul
        // stone 101 at index 2.
        assertEquals(7, team.homeMembers.saintInfos.size());
        assertEquals("106", team.homeMembers.saintInfos.get(2).getId());
        assertEquals("101", team.homeMembers.saintInfos.get(2).getSoulStoneSaintId());
        assertTrue(team.homeMembers.saintInfos.get(0).isBlank());
        assertEquals(8, team.workMembers.saintInfos.size());

        SaintRepository.clearTeams();
        // Loading homeMembers into the work list and workMembers into the home list puts each
        // grid's slots back where they were.
        SaintRepository.setWorkTeam(team.homeMembers.saintInfos);
        SaintRepository.setHomeTeam(team.workMembers.saintInfos);
        assertEquals("101", SaintRepository.getWorkSlots().get(2).getSoulStoneSaintId());
        assertTrue(SaintRepository.getWorkSlots().get(0).isBlank());
        assertEquals(8, SaintRepository.getHomeSlots().size());
        // Writing the loaded TeamInfo throws unless everything it holds is Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(team);
    }
}
