/*
 * Stores a Need page's count and countable flag, both fixed at construction, and the base
 * constructor tags the page as TypePage.Need.
 */
package com.tallevo.stepsapp.pojo;

/**
 *
 *
 * @see NeedPage
 */
public class NeedPageImpl extends BasePageImpl implements NeedPage {
    // whether the count of this page is used
    private boolean isCountable;
    private int count;

    public NeedPageImpl(int pictureId, int previewId, int count, boolean isCountable) {
        super(pictureId, previewId, TypePage.Need);
        // getCount returns this stored count even when isCountable is false.
        this.count = count;
        this.isCountable = isCountable;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isCountable() {
        return isCountable;
    }
}
