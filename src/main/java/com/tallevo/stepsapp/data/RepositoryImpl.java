/*
 * Supplies the concrete content for Repository and exposes it as a lazily created singleton.
 * getInstance builds the object with the given Preferences and then runs initInstance. That calls
 * createResults, createNeeds, createSteps and createResults again, so the page sequence is one
 * result page, one need page, the thirty-five step pages and a second result page, thirty-eight in
 * all. Steps are numbered 0 to 34, which are also their mark keys in Preferences; the step
 * numbered n sits at index n + 2 in the page list. The two static URL getters return the first
 * entries of the base class's share and market constants.
 */
package com.tallevo.stepsapp.data;

import com.tallevo.stepsapp.R;
import com.tallevo.stepsapp.pojo.BasePage;
import com.tallevo.stepsapp.pojo.NeedPageImpl;
import com.tallevo.stepsapp.pojo.ResultPageImpl;
import com.tallevo.stepsapp.pojo.StepPage;
import com.tallevo.stepsapp.pojo.StepPageImpl;

import java.util.ArrayList;
import java.util.List;

public class RepositoryImpl extends Repository {

    /**
     * Returns the first of the three share URLs, matching the index of the market link returned
     * below.
     */
    public static String getMyShareUrl(){
        return share_url1;
    }

    /**
     * Returns the first market link, which is also the link behind the first entry of createLinks.
     */
    public static String getMyMarketUrl(){
        return other_link1;
    }

    /**
     * Private, so getInstance is the only way to get an instance. preferences must be assigned
     * here before initInstance runs, because setNumbers reads it.
     */
    private RepositoryImpl(Preferences preferences) {
        this.preferences = preferences;
    }

    public static RepositoryImpl getInstance(Preferences preferences) {
        // Only the first call's Preferences is kept; later calls return the existing instance and
        // ignore the argument.
        if (instance == null) {
            instance = new RepositoryImpl(preferences);
            instance.initInstance();
        }
        return instance;
    }

    @Override
    protected void initInstance() {
        // Adds nothing to the base behaviour; the once-only check lives in the base method.
        super.initInstance();
    }

    @Override
    public  List<StepPage> createSteps() {
        // Each step gets its full image, a preview image, a count of 1 and a false flag; image3
        // through image37 give thirty-five steps.
        List<StepPage> steps = new ArrayList<StepPage>();
        steps.add(new StepPageImpl(R.drawable.image3, R.drawable.image_preview3, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image4, R.drawable.image_preview4, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image5, R.drawable.image_preview5, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image6, R.drawable.image_preview6, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image7, R.drawable.image_preview7, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image8, R.drawable.image_preview8, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image9, R.drawable.image_preview9, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image10, R.drawable.image_preview10, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image11, R.drawable.image_preview11, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image12, R.drawable.image_preview12, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image13, R.drawable.image_preview13, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image14, R.drawable.image_preview14, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image15, R.drawable.image_preview15, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image16, R.drawable.image_preview16, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image17, R.drawable.image_preview17, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image18, R.drawable.image_preview18, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image19, R.drawable.image_preview19, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image20, R.drawable.image_preview20, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image21, R.drawable.image_preview21, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image22, R.drawable.image_preview22, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image23, R.drawable.image_preview23, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image24, R.drawable.image_preview24, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image25, R.drawable.image_preview25, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image26, R.drawable.image_preview26, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image27, R.drawable.image_preview27, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image28, R.drawable.image_preview28, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image29, R.drawable.image_preview29, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image30, R.drawable.image_preview30, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image31, R.drawable.image_preview31, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image32, R.drawable.image_preview32, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image33, R.drawable.image_preview33, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image34, R.drawable.image_preview34, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image35, R.drawable.image_preview35, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image36, R.drawable.image_preview36, NO_REPEAT_ONCE, NOT_REPEATED));
        steps.add(new StepPageImpl(R.drawable.image37, R.drawable.image_preview37, NO_REPEAT_ONCE, NOT_REPEATED));
        // Numbering must run after every step is added, because each number is the step's position
        // in this list.
        setNumbers(steps);
        return steps;
    }

    @Override
    public List<BasePage> createNeeds() {
        // A single need page, built with a count of 1 and a false flag.
        List<BasePage> needs = new ArrayList<>();
        needs.add(new NeedPageImpl(R.drawable.image2, R.drawable.image_preview2, NO_COUNT_ONCE, NOT_COUNTABLE));
        return needs;
    }

    @Override
    public List<BasePage> createResults() {
        List<BasePage> results = new ArrayList<>();
        // Builds a fresh result page on each call. initInstance calls this twice, so the two
        // result pages are distinct objects that share the same images.
        results.add(new ResultPageImpl(R.drawable.image_39, R.drawable.image_preview39));
        return results;
    }
}
