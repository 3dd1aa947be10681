/*
 * Stores a Step page's repeat count and repeated flag, both fixed at construction and tagged
 * TypePage.Step, plus a step number that setNumber can change later.
 */
package com.tallevo.stepsapp.pojo;

/**
 *
 *
 * @see StepPage
 */
public class StepPageImpl extends BasePageImpl implements StepPage {
    // how many times this step is repeated
    private int repeatTimes;
    private boolean isRepeated;
    /**
     * The step number is not a constructor argument, so it stays 0 until setNumber assigns it.
     */
    private int number = 0;
    public StepPageImpl(int pictureId, int previewId, int repeatTimes, boolean isRepeated) {
        super(pictureId, previewId, TypePage.Step);
        this.repeatTimes = repeatTimes;
        this.isRepeated = isRepeated;
    }

    @Override
    public int getRepeatTimes() {
        return repeatTimes;
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public boolean isRepeated() {
        return isRepeated;
    }

    @Override
    public void setNumber(int number) {
        this.number = number;
    }

}
