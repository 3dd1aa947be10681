package com.tallevo.stepsapp.pojo;

/**
 * Page for recycler view
 * <p>
 * Contains a count of what is needed to complete the project
 * @see NeedPageImpl
 */

public interface NeedPage extends BasePage {
    /**
     * Returned exactly as passed to the constructor, even when isCountable is false.
     */
    int getCount();

    boolean isCountable();
}
