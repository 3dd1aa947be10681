/*
 * Drives MainActivity in Robolectric through the grid of step pages, the pager, zooming, back
 * navigation, sharing, review and the links gallery. Checks are made against views, started
 * intents and the "steps" preference file. Each test builds its activity from the controller field
 * through start(), which runs setup and then drains the main looper, so posted work has run before
 * any lookup. The helpers find the grid, pager, items and pages by resource id, and click and open
 * idle the looper again after each tap. Preference keys such as view_type, current and marks_N tie
 * these tests to what MainActivity stores.
 */
package com.tallevo.stepsapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallevo.stepsapp.activity.LinksGalleryActivity;
import com.tallevo.stepsapp.activity.MainActivity;
import com.tallevo.stepsapp.data.RepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A field rather than a local, so restartOpensStoredViewPageAndMarks can destroy this
     * controller and put a fresh one in its place before calling start() again.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        controller.setup();
        // Draining the main looper runs what setup posted, so the grid's view holders exist before
        // item() asks for them.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.grid);
    }

    private static int spanCount(MainActivity activity) {
        // The zoom tests tell Grid2 to Grid5 apart by this column count; the cast holds only while
        // the grid uses a GridLayoutManager.
        return ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount();
    }

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.pager);
    }

    private static View item(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only items near the top can be used; the tests stay within positions 0 to 4.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the grid item at position, one of the first shown, which opens the pager there. */
    private static ViewPager open(MainActivity activity, int position) {
        item(activity, position).performClick();
        shadowOf(getMainLooper()).idle();
        return pager(activity);
    }

    /** The page view in the pager whose step number reads number. */
    private static View page(ViewPager pager, String number) {
        // The pager holds only the page views it has built, so pages are matched by their shown
        // number. Grid position p shows step number p minus 1: opened at 3, page "2" is position 3
        // and its neighbour "3" is position 4.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView tvStepNumber = pager.getChildAt(i).findViewById(R.id.tv_step_number);
            if (number.equals(tvStepNumber.getText().toString())) return pager.getChildAt(i);
        }
        // Failing here names the missing page, instead of failing later on a null.
        throw new AssertionError("no page " + number);
    }

    private static CheckBox mark(View item) {
        return item.findViewById(R.id.mark);
    }

    private static void click(MainActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private SharedPreferences steps() {
        // Robolectric gives each test a fresh application, so this file starts empty in every test
        // and nothing carries over between them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("steps", Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsGridOfThirtyEightPagesInThreeColumns() throws InterruptedException {
        MainActivity activity = start();
        assertEquals("Steps", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.material_design_android_floating_action_menu));
        RecyclerView grid = grid(activity);
        // Result, need, 35 steps and a closing result give 38 items.
        assertEquals(38, grid.getAdapter().getItemCount());
        assertEquals(3, spanCount(activity));
        // Positions 0 and 1 hold the result and need pages, which show neither a number nor a
        // mark.
        for (int position = 0; position < 2; position++) {
            View item = item(activity, position);
            assertEquals(View.GONE, item.findViewById(R.id.tv_step_number).getVisibility());
            assertEquals(View.GONE, item.findViewById(R.id.mark).getVisibility());
        }
        View firstStep = item(activity, 2);
        // Step numbers start at 0, so position 2, number 0, shows "1".
        assertEquals("1", ((TextView) firstStep.findViewById(R.id.tv_step_number)).getText().toString());
        assertEquals(View.VISIBLE, firstStep.findViewById(R.id.mark).getVisibility());
        ImageView preview = firstStep.findViewById(R.id.imageView);
        // Picasso loads the preview on its own threads and hands it over after a short delay.
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            // Sleeping gives the loader's threads real time, and idleFor moves the looper clock so
            // delayed handovers run. After 50 rounds, about five seconds, the assertion below
            // fails rather than the test hanging.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void tappingGridItemOpensPagerAtThatPage() {
        ViewPager pager = open(start(), 5);
        // Grid position 5 becomes pager item 5, so grid and pager share one index space.
        assertEquals(5, pager.getCurrentItem());
        assertEquals("pager", steps().getString("view_type", null));
    }

    @Test
    public void turningPagesStoresPageAndEveryFourthTurnShowsInterstitial() {
        ViewPager pager = open(start(), 2);
        // Three turns, from 2 to 3, 4 and 5.
        for (int page = 3; page <= 5; page++) pager.setCurrentItem(page);
        shadowOf(getMainLooper()).idle();
        assertEquals(5, steps().getInt("current", -1));
        // The interstitial logs under tag InterstitialAd only when shown; its load answers through
        // a main-looper post that the earlier idles have already run.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // The fourth turn is the first to show the interstitial, so the log count goes from 0 to
        // 1.
        pager.setCurrentItem(6);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void markInGridShowsInPagerAndMarkInPagerShowsInGrid() {
        MainActivity activity = start();
        // Position 3 holds step number 1, so its mark is stored under marks_1 and it shows "2".
        mark(item(activity, 3)).performClick();
        assertTrue(steps().getBoolean("marks_1", false));
        ViewPager pager = open(activity, 3);
        assertTrue(mark(page(pager, "2")).isChecked());
        mark(page(pager, "2")).performClick();
        mark(page(pager, "3")).performClick();
        // A default of true makes this fail if the key were removed, so false must have been
        // stored.
        assertFalse(steps().getBoolean("marks_1", true));
        assertTrue(steps().getBoolean("marks_2", false));
        // Back to the grid, whose rebound items must reflect the marks changed in the pager.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(mark(item(activity, 3)).isChecked());
        assertTrue(mark(item(activity, 4)).isChecked());
    }

    @Test
    public void zoomWalksFromGrid5ToPagerAndStopsAtBothEnds() {
        MainActivity activity = start();
        // Zooming out from the starting Grid3 gives 4 columns.
        click(activity, R.id.action_menu_zoom_out);
        assertEquals(4, spanCount(activity));
        click(activity, R.id.action_menu_zoom_out);
        // A third zoom-out would pass 5 columns, so it stays at Grid5.
        click(activity, R.id.action_menu_zoom_out);
        assertEquals(5, spanCount(activity));
        assertEquals("grid5", steps().getString("view_type", null));
        // Three zoom-ins step from 5 through 4 and 3 down to 2 columns.
        click(activity, R.id.action_menu_zoom_in);
        click(activity, R.id.action_menu_zoom_in);
        click(activity, R.id.action_menu_zoom_in);
        assertEquals(2, spanCount(activity));
        click(activity, R.id.action_menu_zoom_in);
        // The first zoom-in from Grid2 opens the pager; the second finds no further level and
        // changes nothing.
        click(activity, R.id.action_menu_zoom_in);
        assertNotNull(pager(activity));
        assertEquals("pager", steps().getString("view_type", null));
        // Zooming out of the pager returns to Grid2, the grid it was entered from.
        click(activity, R.id.action_menu_zoom_out);
        assertEquals(2, spanCount(activity));
    }

    @Test
    public void backFromPagerReturnsToTheGridItCameFromAndBackFromGridFinishes() {
        MainActivity activity = start();
        // Opened from the starting Grid3 and turned to item 6.
        open(activity, 4).setCurrentItem(6);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // Back lands on Grid3 again, and the page reached in the pager stays stored.
        assertEquals(3, spanCount(activity));
        assertEquals(6, steps().getInt("current", -1));
        // The pager zoomed into from Grid2 goes back to Grid2.
        click(activity, R.id.action_menu_zoom_in);
        click(activity, R.id.action_menu_zoom_in);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, spanCount(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Back from a grid ends the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartOpensStoredViewPageAndMarks() {
        MainActivity activity = start();
        ViewPager pager = open(activity, 2);
        // Item 9 is current, and its neighbour at position 8 shows "8". That neighbour has step
        // number 7, so the tap stores marks_7.
        pager.setCurrentItem(9);
        mark(page(pager, "8")).performClick();
        controller.pause().stop().destroy();
        // A second activity is built in the same test and reads the same preference file.
        controller = Robolectric.buildActivity(MainActivity.class);
        // No tap is needed: the stored view type "pager" and current 9 make the new activity open
        // straight into the pager at page 9.
        pager = pager(start());
        assertEquals(9, pager.getCurrentItem());
        assertTrue(mark(page(pager, "8")).isChecked());
    }

    @Test
    public void shareInGridSendsTheStoreLinkAsText() {
        MainActivity activity = start();
        click(activity, R.id.share);
        // The started activity is a chooser, and the send intent is carried in its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(RepositoryImpl.getMyShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareInPagerAsksForStorageAndSharesThePictureOnlyOnceGranted() {
        MainActivity activity = start();
        open(activity, 4);
        click(activity, R.id.share);
        // In the pager, share first asks for storage, because a picture is being shared.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Nothing is shared while the request is open, nor when it is cancelled or denied.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // An empty result array is how a cancelled request arrives.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The permission is granted in the shadow application before the result is delivered, so a
        // permission check made while sharing also passes.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Steps", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the title, a newline, then the share link.
        assertEquals("Steps\n" + RepositoryImpl.getMyShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewOpensTheMarketLinkAndALinkNothingOpensLeavesTheScreen() {
        MainActivity activity = start();
        click(activity, R.id.review);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(RepositoryImpl.getMyMarketUrl(), view.getDataString());
        // From here Robolectric makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The next click shows that the activity handles this, starting
        // nothing and not finishing.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.review);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherAppsGalleryShowsThreeLinksAndOpensTheTappedOne() {
        MainActivity main = start();
        click(main, R.id.other_apps);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LinksGalleryActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the gallery gets whatever extras MainActivity put in
        // it.
        LinksGalleryActivity gallery = Robolectric.buildActivity(LinksGalleryActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView links = gallery.findViewById(R.id.grid);
        // All three links fit on screen, so the child count equals the link count, and child 1 is
        // titled "Cross".
        assertEquals(3, links.getChildCount());
        assertEquals("Cross", ((TextView) links.getChildAt(1).findViewById(R.id.link_title)).getText().toString());
        links.getChildAt(1).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.stepsapp.beadscross", view.getDataString());
        // The toolbar's home item finishes the gallery.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }
}
