/*
 * Persists app UI state and per-step marks in a private SharedPreferences file named "steps". The
 * page index and display width are stored as plain ints. The view mode, and the grid mode
 * remembered before the pager, are stored as short strings and mapped back to
 * NavigationController.VIEW values when read. Each step's mark lives under its own key, built from
 * a prefix plus the step number. Every setter writes with commit(), so the value is on disk before
 * the setter returns.
 */
package com.tallevo.stepsapp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallevo.stepsapp.NavigationController;

public class Preferences {

    private static final String PREF_CURRENT = "current";

    private static final String PREF_DISPLAY_WIDTH = "display";

    private static final String PREF_VIEW_TYPE = "view_type";
    private static final String PREF_LAST_STATE_BEFORE_PAGER = "last_state";
    /**
     * Prefix for per-step mark keys; for example, step 5 is stored under "marks_5".
     */
    private static final String PREF_MARKS = "marks_";

    private SharedPreferences sharedPreferences;

    private static final String VIEW_TYPE_PAGER = "pager";
    private static final String VIEW_TYPE_GRID2 = "grid2";
    private static final String VIEW_TYPE_GRID3 = "grid3";
    private static final String VIEW_TYPE_GRID4 = "grid4";
    private static final String VIEW_TYPE_GRID5 = "grid5";

    public Preferences(Context context) {
        // Each Preferences object opens the same named store, and all keys below share it.
        this.sharedPreferences = context.getSharedPreferences("steps", Context.MODE_PRIVATE);
    }

    public int getCurrentPage() {
        return sharedPreferences.getInt(PREF_CURRENT, 0);
    }

    public void setCurrentPage(int index) {
        sharedPreferences.edit().putInt(PREF_CURRENT, index).commit();
    }

    public int getDisplayWidth() {
        return sharedPreferences.getInt(PREF_DISPLAY_WIDTH, 0);
    }

    public void setDisplayWidth(int width) {
        sharedPreferences.edit().putInt(PREF_DISPLAY_WIDTH, width).commit();
    }

    public NavigationController.VIEW getViewType() {
        // With nothing stored yet, the default is Grid3. Any string not matched below, including
        // the grid2 value, falls through to Grid2.
        String type = sharedPreferences.getString(PREF_VIEW_TYPE, VIEW_TYPE_GRID3);
        if (type.equals(VIEW_TYPE_PAGER)) {
            return NavigationController.VIEW.Pager;
        } else if (type.equals(VIEW_TYPE_GRID3)) {
            return NavigationController.VIEW.Grid3;
        } else if (type.equals(VIEW_TYPE_GRID4)) {
            return NavigationController.VIEW.Grid4;
        } else if (type.equals(VIEW_TYPE_GRID5)) {
            return NavigationController.VIEW.Grid5;
        } else {
            return NavigationController.VIEW.Grid2;
        }
    }

    public void setViewType(NavigationController.VIEW type) {
        // Passing null makes the switch throw NullPointerException, and nothing is written.
        switch (type) {
            case Pager:
                sharedPreferences.edit().putString(PREF_VIEW_TYPE, VIEW_TYPE_PAGER).commit();
                break;
            case Grid2:
                sharedPreferences.edit().putString(PREF_VIEW_TYPE, VIEW_TYPE_GRID2).commit();
                break;
            case Grid3:
                sharedPreferences.edit().putString(PREF_VIEW_TYPE, VIEW_TYPE_GRID3).commit();
                break;
            case Grid4:
                sharedPreferences.edit().putString(PREF_VIEW_TYPE, VIEW_TYPE_GRID4).commit();
                break;
            case Grid5:
                sharedPreferences.edit().putString(PREF_VIEW_TYPE, VIEW_TYPE_GRID5).commit();
                break;
        }
    }

    public NavigationController.VIEW getLastStateBeforePager() {
        // Defaults to Grid2 when unset. A stored pager string has no branch here, so it also
        // yields Grid2.
        String type = sharedPreferences.getString(PREF_LAST_STATE_BEFORE_PAGER, VIEW_TYPE_GRID2);
        if (type.equals(VIEW_TYPE_GRID3)) {
            return NavigationController.VIEW.Grid3;
        } else if (type.equals(VIEW_TYPE_GRID4)) {
            return NavigationController.VIEW.Grid4;
        } else if (type.equals(VIEW_TYPE_GRID5)) {
            return NavigationController.VIEW.Grid5;
        } else {
            return NavigationController.VIEW.Grid2;
        }
    }

    public void setLastStateBeforePager(NavigationController.VIEW type) {
        // Pager has no case, so calling this with Pager leaves the previously saved grid mode
        // unchanged.
        switch (type) {
            case Grid2:
                sharedPreferences.edit().putString(PREF_LAST_STATE_BEFORE_PAGER, VIEW_TYPE_GRID2).commit();
                break;
            case Grid3:
                sharedPreferences.edit().putString(PREF_LAST_STATE_BEFORE_PAGER, VIEW_TYPE_GRID3).commit();
                break;
            case Grid4:
                sharedPreferences.edit().putString(PREF_LAST_STATE_BEFORE_PAGER, VIEW_TYPE_GRID4).commit();
                break;
            case Grid5:
                sharedPreferences.edit().putString(PREF_LAST_STATE_BEFORE_PAGER, VIEW_TYPE_GRID5).commit();
                break;
        }
    }

    public void saveMark(int stepsNumber, boolean newValue) {
        sharedPreferences.edit().putBoolean(PREF_MARKS + stepsNumber, newValue).commit();
    }

    /**
     * Tells whether a mark was ever written for the step, whatever its value. setNumbers uses this
     * to seed missing marks without resetting existing ones.
     */
    public boolean hasKey(int stepNumber) {
        return sharedPreferences.contains(PREF_MARKS + stepNumber);
    }

    public boolean isMarked(int stepNumber) {
        // Returns false for a step with no stored mark.
        return sharedPreferences.getBoolean(PREF_MARKS + stepNumber, false);
    }
}
