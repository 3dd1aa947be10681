/*
 * Shows the repository pages as a grid of 2 to 5 columns, chosen from the saved view type, and
 * hands a clicked page's position to the NavigationController. The controller must be set through
 * getInstance or setNavigationController before any click. In onCreateView the fragment takes the
 * repository and preferences from MainActivity, and setupAdapter then builds a new adapter and
 * GridLayoutManager. updateSpanCount rebuilds both when the column count changes. The current page
 * is shared with the pager through Preferences: onResume scrolls to it, and onStop saves the first
 * visible position unless isAwayToPager is set.
 */
package com.tallevo.stepsapp.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Fragment for the grid of step preview images
 */

public class GridFragment extends Fragment implements GridAdapter.ItemListener,
        NavigationController.PagesFragment {

    GridAdapter gridAdapter;
    Repository repository;
    Preferences preferences;
    private RecyclerView recyclerView;
    private NavigationController navigationController;
    private GridLayoutManager manager;
    /**
     * Default column count, replaced in onCreateView from the saved view type.
     */
    private int spanCount = 2;
    /**
     * When true, onStop leaves the saved current page alone, so the pager's position is not
     * overwritten by the grid's.
     */
    private boolean isAwayToPager = false;

    public void setAwayToPager(boolean awayToPager) {
        isAwayToPager = awayToPager;
    }

    /**
     * Attaches the controller that onItemClick uses to open a page.
     */
    public static GridFragment getInstance(NavigationController controller) {
        GridFragment gridFragment = new GridFragment();
        gridFragment.setNavigationController(controller);
        return gridFragment;
    }

    public void setNavigationController(NavigationController navigationController) {
        this.navigationController = navigationController;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView = view.findViewById(R.id.grid);
        // The host activity must be MainActivity, or these casts throw.
        repository = ((MainActivity) getActivity()).getRepository();
        preferences = ((MainActivity) getActivity()).getPreferences();
        // Grid3, Grid4 and Grid5 map to their column counts; every other view type falls back to 2
        // columns.
        switch (preferences.getViewType()) {
            case Grid3:
                spanCount = 3;
                break;
            case Grid4:
                spanCount = 4;
                break;
            case Grid5:
                spanCount = 5;
                break;
            default:
                spanCount = 2;
                break;
        }
        setupAdapter();
        return view;
    }

    /**
     * Replaces both the adapter and the layout manager, so it needs recyclerView, repository and
     * preferences to be set first, as they are in onCreateView.
     */
    private void setupAdapter() {
        gridAdapter = new GridAdapter(getActivity(), repository.getPages(), this, spanCount, preferences);
        recyclerView.setAdapter(gridAdapter);
        manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // manager is created in onCreateView, which runs before onResume, so the scroll to the
        // saved page has a layout manager to act on.
        manager.scrollToPosition(preferences.getCurrentPage());
    }

    @Override
    public void onStop() {
        if (!isAwayToPager)
            preferences.setCurrentPage(manager.findFirstVisibleItemPosition());
        super.onStop();
    }

    @Override
    public void onItemClick(BasePage item) {
        // Turns the clicked page into its list index for the controller.
        navigationController.show(gridAdapter.getItemPosition(item));
    }

    @Override
    public int getCurrentPage() {
        // Reports the first visible cell, since the grid has no selected item.
        return manager.findFirstVisibleItemPosition();
    }

    @Override
    public void incrementPageCounter() {

    }

    /**
     * A view type not listed leaves spanCount unchanged, but the adapter and layout manager are
     * still rebuilt.
     */
    public void updateSpanCount(NavigationController.VIEW typePage) {
        switch (typePage) {
            case Grid2:
                spanCount = 2;
                break;
            case Grid3:
                spanCount = 3;
                break;
            case Grid4:
                spanCount = 4;
                break;
            case Grid5:
                spanCount = 5;
                break;
        }
        setupAdapter();
    }


}
