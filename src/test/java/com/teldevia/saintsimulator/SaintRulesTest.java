/*
 * Checks the saint rules straight on SaintRepository, PolicyPrefs and SelectedSaintDestinyAdapter
 * under Robolectric, with no screen running. Each test resets the process through AppHost, then
 * loads the data and policy and builds both slot lists, so it starts from the six saints of the
 * data file and empty slots. The helpers return the repository's own SaintInfo objects, so a
 * setter used in a test changes the state that later repository calls see.
 */
package com.teldevia.saintsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.teldevia.saintsimulator.adapter.SelectedSaintDestinyAdapter;
import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules that the slot jobs rest on: the saint data, slots, selection and destiny activation. */
@RunWith(RobolectricTestRunner.class)
public class SaintRulesTest {

    private Context context;

    @Before
    public void load() {
        AppHost.freshProcess();
        context = RuntimeEnvironment.getApplication();
        SaintRepository.load(context);
        PolicyPrefs.load(context);
        // replaceSlot needs both slot lists, as the home screen makes them before any pick.
        SaintRepository.getHomeSlots();
        SaintRepository.getWorkSlots();
    }

    /**
     * Returns the repository's own instance: the replaceSlot test sets a soul stone on 106 this
     * way and then sees replaceSlot clear it.
     */
    private static SaintInfo saint(String id) {
        return SaintRepository.getSaint(id);
    }

    /**
     * Builds a detached member with only an id and a soul stone, the shape setHomeTeam and
     * setWorkTeam take; an id missing from the data, such as 999, becomes a blank slot.
     */
    private static SaintInfo member(String id, String soulStone) {
        SaintInfo member = new SaintInfo();
        member.setId(id);
        member.setSoulStoneSaintId(soulStone);
        return member;
    }

    /** Whether the destiny at a row of a saint shows as active. */
    private boolean active(String saintId, int row, boolean workGrid) {
        // Renders one row for the given grid flag and reads the effect text's colour; any colour
        // other than destiny_text_enable counts as inactive.
        SelectedSaintDestinyAdapter adapter = new SelectedSaintDestinyAdapter(context, saintId, workGrid);
        adapter.setDestinyList(saint(saintId).getDestinyInfoList());
        TextView effect = adapter.getView(row, null, null).findViewById(R.id.tv_selected_saint_destiny_effect);
        return effect.getCurrentTextColor() == context.getResources().getColor(R.color.destiny_text_enable);
    }

    @Test
    public void loadReadsEverySaintOfTheDataFile() {
        // Six saints load, but 105 is left out of the selectable list while getAllSaints still
        // returns it.
        assertEquals(6, SaintRepository.getAllSaints().size());
        assertEquals(5, SaintRepository.getSelectableSaints().size());
        assertFalse(SaintRepository.getSelectableSaints().contains(saint("105")));
        SaintInfo first = saint("101");
        assertEquals(Arrays.asList("person/poster_char_101.png", "person/poster_char_jx101.png"), first.getPersonImgPath());
        assertEquals(0.5f, first.getGrow().get(SaintInfo.GrowType.P), 0f);
        assertEquals(Integer.valueOf(3), first.getAwakeNeed().get(SaintInfo.AwakeNeed.B));
        assertEquals(Arrays.asList("102", "103"), first.getDestinyInfoList().get(0).getRelatedSaintIdList());
        // 106 has 102 as its alias, so the two count as one saint for selection; 105 is its own
        // alias.
        assertEquals("102", saint("106").getAlias());
        assertEquals("105", saint("105").getAlias());
        assertEquals(SaintInfo.Quality.D, saint("104").getQuality());
    }

    @Test
    public void replaceSlotSelectsFreesByAliasAndClears() {
        // Placing 106 marks its alias 102 selected too, so the free list drops both and, with 105
        // never selectable, leaves 101, 103 and 104.
        SaintRepository.replaceSlot(true, 0, saint("106"));
        assertTrue(saint("102").isSelected());
        assertEquals(Arrays.asList("101", "103", "104"), ids(SaintRepository.getUnselectedSaints()));

        saint("106").setSoulStoneSaintId("103");
        saint("106").setState("person/poster_char_jx106.png");
        // Replacing 106 frees it and its alias 102, drops its soul stone and resets its state to
        // NORMAL.
        SaintRepository.replaceSlot(true, 0, saint("101"));
        assertFalse(saint("102").isSelected());
        assertFalse(saint("106").isSelected());
        assertNull(saint("106").getSoulStoneSaintId());
        assertEquals(SaintInfo.State.NORMAL, saint("106").getState());
        assertEquals(saint("101"), SaintRepository.getHomeSlots().get(0));

        // A null saint blanks the slot and frees the saint that was in it.
        SaintRepository.replaceSlot(true, 0, null);
        assertTrue(SaintRepository.getHomeSlots().get(0).isBlank());
        assertFalse(saint("101").isSelected());
        SaintRepository.clearTeams();
    }

    @Test
    public void isSaintSelectedMatchesIdAliasAndAlternatives() {
        SaintRepository.replaceSlot(false, 1, saint("106"));
        assertTrue(SaintRepository.isSaintSelected("106"));
        assertTrue(SaintRepository.isSaintSelected("102"));
        // A | joins alternatives that match when any one is selected: 104|106 matches through 106,
        // 101|104 matches nothing, and an empty id never matches.
        assertTrue(SaintRepository.isSaintSelected("104|106"));
        assertFalse(SaintRepository.isSaintSelected("101|104"));
        assertFalse(SaintRepository.isSaintSelected(""));
    }

    @Test
    public void clearTeamsBlanksTheSlotsAndFreesTheirSaints() {
        SaintRepository.replaceSlot(true, 2, saint("103"));
        saint("103").setSoulStoneSaintId("101");
        saint("103").setState("person/poster_char_shen103.png");
        SaintRepository.clearTeams();

        // Clearing blanks the eight home slots instead of removing them, and undoes the soul stone
        // and state set above.
        assertEquals(8, SaintRepository.getHomeSlots().size());
        assertTrue(SaintRepository.getHomeSlots().get(2).isBlank());
        assertFalse(saint("103").isSelected());
        assertNull(saint("103").getSoulStoneSaintId());
        assertEquals(SaintInfo.State.NORMAL, saint("103").getState());
        assertEquals(5, SaintRepository.getUnselectedSaints().size());
    }

    @Test
    public void setTeamsKeepPositionsAndSoulStonesWithUnknownIds() {
        SaintRepository.clearTeams();
        // Positions are kept: unknown 999 leaves slot 0 blank, and 104 lands in slot 1 with soul
        // stone 103 set on the repository's saint.
        SaintRepository.setHomeTeam(Arrays.asList(member("999", null), member("104", "103")));
        // A one-member work team gives a work list of one slot, not padded to the usual length.
        SaintRepository.setWorkTeam(Arrays.asList(member("101", null)));

        assertTrue(SaintRepository.getHomeSlots().get(0).isBlank());
        assertEquals(saint("104"), SaintRepository.getHomeSlots().get(1));
        assertEquals("103", saint("104").getSoulStoneSaintId());
        assertTrue(saint("104").isSelected());
        assertEquals(1, SaintRepository.getWorkSlots().size());
        assertTrue(SaintRepository.isSaintSelected("101"));
    }

    @Test
    public void destinyIsActiveWhenEveryRelatedSaintIsPlacedOrTheSoulStone() {
        // With 101 and 103 placed but not 102, the first destiny of 101, which needs both, stays
        // off.
        SaintRepository.replaceSlot(true, 0, saint("101"));
        SaintRepository.replaceSlot(true, 1, saint("103"));
        assertFalse(active("101", 0, true));
        // A saint in a work slot counts for a destiny shown on the home grid.
        SaintRepository.replaceSlot(false, 0, saint("102"));
        assertTrue(active("101", 0, true));

        SaintRepository.replaceSlot(false, 0, saint("104"));
        assertFalse(active("101", 0, true));
        // The soul stone 106 has alias 102, so binding it stands in for the freed 102 and the
        // destiny turns on.
        saint("101").setSoulStoneSaintId("106");
        assertTrue(active("101", 0, true));
        assertTrue(active("102", 0, true));
    }

    @Test
    public void singleRelatedDestinyFollowsThePolicy() {
        // Under the loaded policy, row 1 of 101 is on for the grid flag true and off for false,
        // and row 0 of 103 is on for false.
        assertTrue(active("101", 1, true));
        assertFalse(active("101", 1, false));
        assertTrue(active("103", 0, false));
        // With both switches off, both of those destinies are off for the grid flag true.
        PolicyPrefs.setSkillEnabled(false);
        PolicyPrefs.setEquipEnabled(false);
        assertFalse(active("103", 0, true));
        assertFalse(active("101", 1, true));
    }

    @Test
    public void stateFollowsTheImagePathAndDrivesThePictures() {
        SaintInfo first = saint("101");
        // The state follows the picture path: a jx path gives AWAKE, a shen path GOD.
        first.setState("person/poster_char_jx101.png");
        assertEquals(SaintInfo.State.AWAKE, first.getState());
        assertEquals("assets://person/poster_char_jx101.png", first.getBodyImgPath());
        assertEquals("assets://head/head_char_jx101.png", first.getHeadImgPath());
        assertEquals("assets://person/poster_char_101.png", first.getNormalBodyImgPath());
        first.setState("person/poster_char_shen101.png");
        assertEquals(SaintInfo.State.GOD, first.getState());
        // A path matching neither pattern leaves the state unchanged, so GOD stays.
        first.setState("elsewhere.png");
        assertEquals(SaintInfo.State.GOD, first.getState());
        first.setState("person/poster_char_101.png");
        assertEquals("assets://person/poster_char_101.png", first.getBodyImgPath());
        // A SaintInfo with nothing set shows the add picture, as blank slots do.
        assertEquals("assets://person/poster_char_add.png", new SaintInfo().getBodyImgPath());
    }

    private static List<String> ids(List<SaintInfo> saints) {
        String[] ids = new String[saints.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = saints.get(i).getId();
        }
        return Arrays.asList(ids);
    }
}
