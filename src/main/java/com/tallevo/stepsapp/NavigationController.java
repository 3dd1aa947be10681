/*
 * Switches the main screen between a full-page pager and grids of two to five columns, and starts
 * outside views and the links gallery. Every view change goes through show(int, VIEW), which
 * stores the new view type and page in Preferences before it picks a fragment, so Preferences
 * stays the single record of what is on screen. Zoom buttons step through the VIEW enum order, and
 * back from the pager returns to the grid it was opened from. Fragments report page turns through
 * PagesFragment, which drives a counter that asks MainActivity for an interstitial ad.
 */
package com.tallevo.stepsapp;

import android.content.Intent;
import android.net.Uri;

import com.tallevo.stepsapp.activity.LinksGalleryActivity;
import com.tallevo.stepsapp.activity.MainActivity;
import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.data.Repository;
import com.tallevo.stepsapp.fragments.GridFragment;
import com.tallevo.stepsapp.fragments.PagerFragment;

import java.io.Serializable;

public class NavigationController {
    private MainActivity activity;
    private Repository repository;
    private Preferences preferences;
    /**
     * The fragment last handed to the activity; null until the first show call.
     */
    private PagesFragment currentFragment;
    private VIEW viewType;
    private int counter = 0;
    /**
     * Read from a string resource, so the resource must hold a plain integer or the constructor
     * throws NumberFormatException.
     */
    private int maxCounter;

    public NavigationController(MainActivity activity, Preferences preferences, Repository repository) {
        this.activity = activity;
        this.repository = repository;
        this.preferences = preferences;
        viewType = preferences.getViewType();
        maxCounter = Integer.parseInt(activity.getString(R.string.quantity_pages_between_ads));
    }

    public void onBackPressed() {
        if (preferences.getViewType() == VIEW.Pager) {
            // The page is read from the pager before show replaces currentFragment; because the
            // old type is Pager, show takes the init-grid branch, so the cast below sees the new
            // GridFragment as long as the saved state is a grid type.
            show(getCurrentPage(), preferences.getLastStateBeforePager());
            ((GridFragment) currentFragment).setAwayToPager(false);
        } else
            activity.finish();
    }

    public void showLink(String url) {
        // Any exception while starting the view intent, for example no app able to open the URL,
        // is caught and the call has no effect.
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(url));
            activity.startActivity(viewIntent);
        } catch (Exception e) {
        }
    }

    public void showOtherAppsGallery() {
        Intent intent = new Intent(activity, LinksGalleryActivity.class);
        // The "links" key must match the one LinksGalleryActivity reads; the cast fails at runtime
        // if the repository's list is not Serializable.
        intent.putExtra("links", (Serializable) repository.getLinks());
        activity.startActivity(intent);
    }

    /**
     * This method allow fragment to transfer pag number so, that other fragments know who to show it
     *
     * @param currentPage
     */
    public void show(int currentPage) {
        // Flags the outgoing grid before it is replaced by the pager.
        if (currentFragment instanceof GridFragment) {
            ((GridFragment) currentFragment).setAwayToPager(true);
        }
        show(currentPage, VIEW.Pager);
    }

    /**
     * @param currentPage - helps to navigate fragments
     * @param typePage    - helps to set proper view - grid or viewPager
     */
    public void show(int currentPage, VIEW typePage) {
        // Read before the setters below overwrite it, since the branch choice depends on the
        // previous type.
        VIEW oldTypePage = preferences.getViewType();
        preferences.setViewType(typePage);
        preferences.setCurrentPage(currentPage);

        // open pager view
        if (typePage == VIEW.Pager) {
            // Remembers the grid layout, tapped or zoomed from, so that onBackPressed can return
            // to it.
            preferences.setLastStateBeforePager(oldTypePage);
            PagerFragment pagerFragment = PagerFragment.getInstance(currentPage);
            currentFragment = pagerFragment;
            activity.show(pagerFragment);
        }
        // refresh grid
        else if ((oldTypePage != VIEW.Pager) && currentFragment != null) {
            // Grid to grid, with a fragment already shown: the existing GridFragment is kept and
            // only its column count changes, e.g. Grid3 to Grid4.
            GridFragment gridFragment = ((GridFragment) currentFragment);
            gridFragment.updateSpanCount(typePage);
        }
        // init grid
        else {
            // Reached from the pager or on the first call (from MainActivity.restoreState), when
            // no fragment exists yet.
            GridFragment gridFragment = GridFragment.getInstance(this);
            currentFragment = gridFragment;
            activity.show(gridFragment);
        }
    }

    public int getCurrentPage() {
        return currentFragment != null ? currentFragment.getCurrentPage() : 0;
    }

    public enum VIEW {Pager, Grid2, Grid3, Grid4, Grid5}

    public void zoomIn() {
        VIEW oldViewType = preferences.getViewType();
        // Each grid steps one column fewer, Grid2 steps into the pager, and the pager is already
        // the closest view, so it returns without change.
        VIEW newViewType = null;
        switch (oldViewType) {
            case Pager:
                return;
            case Grid2:
                newViewType = VIEW.Pager;
                break;
            case Grid3:
                newViewType = VIEW.Grid2;
                break;
            case Grid4:
                newViewType = VIEW.Grid3;
                break;
            case Grid5:
                newViewType = VIEW.Grid4;
                break;
        }
        show(preferences.getCurrentPage(), newViewType);
    }

    public void zoomOut() {
        VIEW oldViewType = preferences.getViewType();
        // The reverse of zoomIn: the pager opens as Grid2 and Grid5 is the widest grid, so it
        // stops there.
        VIEW newViewType = null;
        switch (oldViewType) {
            case Pager:
                newViewType = VIEW.Grid2;
                break;
            case Grid2:
                newViewType = VIEW.Grid3;
                break;
            case Grid3:
                newViewType = VIEW.Grid4;
                break;
            case Grid4:
                newViewType = VIEW.Grid5;
                break;
            case Grid5:
                return;
        }
        show(preferences.getCurrentPage(), newViewType);
    }

    /**
     * We increment counter, so that we still have right count for showing ad interstitial on pager view
     */
    public void incrementPageCounter() {
        // With maxCounter 3, calls one to three raise counter to 3 and the fourth resets it and
        // shows an ad, so an ad follows every maxCounter + 1 calls.
        if (counter < maxCounter)
            counter++;
        else{
            counter = 0;
            activity.showAd();
        }
    }

    /**
     * Implemented by shown fragments so the controller can ask which page they are on and receive
     * page-turn counts.
     */
    public interface PagesFragment {
        int getCurrentPage();

        void incrementPageCounter();
    }
}
