/*
 * Checks the page list that RepositoryImpl builds from a Preferences on the Robolectric
 * application. There are 38 pages: a result page, a need page, 35 step pages and a closing result
 * page that is a separate object from the first.
 */
package com.tallevo.stepsapp.data;

import com.tallevo.stepsapp.pojo.BasePage;
import com.tallevo.stepsapp.pojo.NeedPage;
import com.tallevo.stepsapp.pojo.ResultPage;
import com.tallevo.stepsapp.pojo.StepPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepositoryImplTest {

    @Test
    public void pagesAreResultNeedThirtyFiveNumberedStepsAndASeparateResult() {
        List<BasePage> pages = RepositoryImpl.getInstance(new Preferences(RuntimeEnvironment.getApplication())).getPages();
        assertEquals(38, pages.size());
        assertTrue(pages.get(0) instanceof ResultPage);
        assertTrue(pages.get(1) instanceof NeedPage);
        for (int step = 0; step < 35; step++) {
            // Step numbers start at 0, two places after the list's start: index 2 holds 0 and
            // index 36 holds 34.
            assertEquals(step, ((StepPage) pages.get(step + 2)).getNumber());
        }
        assertTrue(pages.get(37) instanceof ResultPage);
        // The grid finds a tapped page by equals, so the last page must not be the first one.
        assertNotSame(pages.get(0), pages.get(37));
    }
}
