/*
 * Builds and caches the page lists the app shows: a flat page sequence, the step pages alone, and
 * the link pages. The lists are static, so once initInstance fills them, every instance and caller
 * shares the same objects. Subclasses supply the content through the three abstract create
 * methods. Step numbering also seeds a false mark in Preferences for each step that has none.
 */
package com.tallevo.stepsapp.data;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.pojo.BasePage;
import com.tallevo.stepsapp.pojo.LinkPage;
import com.tallevo.stepsapp.pojo.LinkPageImpl;
import com.tallevo.stepsapp.pojo.StepPage;

import java.util.ArrayList;
import java.util.List;

public abstract class Repository {

    protected static final boolean COUNTABLE = true;
    protected static final boolean REPEATED = true;
    protected static final boolean NOT_COUNTABLE = false;
    protected static final boolean NOT_REPEATED = false;
    protected static final int NO_REPEAT_ONCE = 1;
    protected static final int NO_COUNT_ONCE = 1;

    protected static final String other_link1 = "market://details?id=com.example.stepsapp.beadsball";
    protected static final String other_link2 = "market://details?id=com.example.stepsapp.beadscross";
    protected static final String other_link3 = "market://details?id=com.example.stepsapp.childbracelet";

    public static final String share_url1 = "http://play.google.com/store/apps/details?id=com.example.stepsapp.beadsball";
    public static final String share_url2 = "http://play.google.com/store/apps/details?id=com.example.stepsapp.beadscross";
    public static final String share_url3 = "http://play.google.com/store/apps/details?id=com.example.stepsapp.childbracelet";

    /**
     * Stays null until initInstance runs, so the getters below return null before then.
     */
    protected static List<BasePage> pages = null;
    private static List<StepPage> steps = null;
    protected static List<LinkPage> links = null;
    protected static RepositoryImpl instance = null;

    protected Preferences preferences;

    /**
     * The null check makes this body run once per process; later calls keep the first lists.
     */
    protected void initInstance() {
        if (pages == null) {
            pages = new ArrayList<BasePage>();
            // createResults is called twice, giving a result page at both the start and the end of
            // the sequence as separate objects.
            pages.addAll(createResults());
            pages.addAll(createNeeds());
            // Steps are also kept in their own list, so getSteps returns the same objects that sit
            // in pages.
            steps = createSteps();
            pages.addAll(steps);
            pages.addAll(createResults());
            links = createLinks();
        }
    }

    public List<LinkPage> createLinks() {
        List<LinkPage> links = new ArrayList<>();
        links.add(new LinkPageImpl(R.drawable.link_first_balls, other_link1, R.string.other_title_1));
        links.add(new LinkPageImpl(R.drawable.link_second_cross, other_link2, R.string.other_title_2));
        links.add(new LinkPageImpl(R.drawable.link_third_bracelet, other_link3, R.string.other_title_3));
        return links;
    }

    public List<BasePage> getPages() {
        return pages;
    }

    public List<StepPage> getSteps() {
        return steps;
    }

    public List<LinkPage> getLinks() {
        return links;
    }

    public abstract List<BasePage> createNeeds();

    public abstract List<BasePage> createResults();

    public abstract List<StepPage> createSteps();

    /**
     * preferences must be set before this runs, or the hasKey call throws. Steps are numbered from
     * 0 by list position; for three steps it writes marks for 0, 1 and 2, but only where no mark
     * exists.
     */
    protected void setNumbers(List<StepPage> steps) {
        for (int i = 0; i < steps.size(); i++) {
            steps.get(i).setNumber(i);
            if (!preferences.hasKey(i)) {
                preferences.saveMark(i, false);
            }
        }
    }
}
