/*
 * Shows the repository pages one per screen in a ViewPager, opening at the page saved in
 * Preferences. Each page selection writes the new position to Preferences and increments
 * MainActivity's page counter. onStop saves the current item again, so the grid can later scroll
 * to the same page. The fragment implements the grid listener only so it can pass itself to
 * StepsPagerAdapter, and its onItemClick is empty. The layout's pager must be a HackyViewPager,
 * whose locked state is written into the saved-instance bundle.
 */
package com.tallevo.stepsapp.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallevo.stepsapp.NavigationController;
import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.activity.MainActivity;
import com.tallevo.stepsapp.data.Preferences;
import com.tallevo.stepsapp.data.Repository;
import com.tallevo.stepsapp.pojo.BasePage;

/**
 * Fragment with a ViewPager of step pages
 */

public class PagerFragment extends Fragment
        implements NavigationController.PagesFragment, GridAdapter.ItemListener {

    StepsPagerAdapter pagerAdapter;
    Repository repository;
    Preferences preferences;
    private ViewPager pager;
    /**
     * Bundle key for the pager's locked flag.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    public PagerFragment() {

    }

    /**
     * True once onCreateView has found a HackyViewPager.
     */
    private boolean isViewPagerActive() {
        return (pager != null && pager instanceof HackyViewPager);
    }

    /**
     * Always returns a new fragment; the page shown comes from Preferences in setupAdapter.
     */
    public static PagerFragment getInstance(int position) {
        return new PagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        // If the layout's pager view is not a HackyViewPager, this cast throws.
        pager = (HackyViewPager) view.findViewById(R.id.pager);
        repository = ((MainActivity) getActivity()).getRepository();
        preferences = ((MainActivity) getActivity()).getPreferences();
        // The adapter and saved page are set before the listener is attached, so restoring the
        // saved page does not count as a page view.
        setupAdapter();
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping Preferences current on each swipe lets other screens read the position
                // without waiting for onStop.
                preferences.setCurrentPage(position);
                incrementPageCounter();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }

    private void setupAdapter() {
        // The fragment is passed as the adapter's listener, together with the stored display
        // width.
        pagerAdapter = new StepsPagerAdapter(getActivity(), repository.getPages(), this,
                preferences.getDisplayWidth(), preferences);
        pager.setAdapter(pagerAdapter);
        // Opens at the page last saved by either the grid or the pager.
        pager.setCurrentItem(preferences.getCurrentPage());
    }

    @Override
    public void onStop() {
        // Saves the page on leaving, for the grid's onResume scroll.
        preferences.setCurrentPage(pager.getCurrentItem());
        super.onStop();
    }

    @Override
    public int getCurrentPage() {
        return pager.getCurrentItem();
    }

    @Override
    public void incrementPageCounter() {
        ((MainActivity) getActivity()).incrementPageCounter();
    }

    @Override
    public void onItemClick(BasePage item) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            // The flag is written only when the pager is a HackyViewPager.
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }
}
