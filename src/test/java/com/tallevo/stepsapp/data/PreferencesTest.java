/*
 * Checks Preferences defaults and round trips on a Robolectric application, whose preference
 * storage starts empty in each test. The tests cover the stored view type, the grid to go back to
 * from the pager, and whether a mark key exists.
 */
package com.tallevo.stepsapp.data;

import com.tallevo.stepsapp.NavigationController.VIEW;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

    @Test
    public void viewTypeIsGrid3AtFirstAndEachTypeReadsBackAsStored() {
        assertEquals(VIEW.Grid3, preferences.getViewType());
        for (VIEW type : VIEW.values()) {
            preferences.setViewType(type);
            assertEquals(type, preferences.getViewType());
        }
    }

    @Test
    public void lastStateBeforePagerIsGrid2AtFirstAndPagerLeavesItAsItWas() {
        assertEquals(VIEW.Grid2, preferences.getLastStateBeforePager());
        preferences.setLastStateBeforePager(VIEW.Grid4);
        // Storing Pager as the state before the pager is ignored, so the Grid4 set just before is
        // still what comes back.
        preferences.setLastStateBeforePager(VIEW.Pager);
        assertEquals(VIEW.Grid4, preferences.getLastStateBeforePager());
    }

    @Test
    public void hasKeyTellsAnAbsentMarkFromOneStoredAsFalse() {
        assertFalse(preferences.hasKey(4));
        // hasKey reports whether a key is there, not its value, so a mark saved as false still
        // counts as present.
        preferences.saveMark(4, false);
        assertTrue(preferences.hasKey(4));
    }
}
