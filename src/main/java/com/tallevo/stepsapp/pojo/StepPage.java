package com.tallevo.stepsapp.pojo;

/**
 * Page for recycler view
 * Contains an image, the step number and how many times the step is repeated
 *
 * @see StepPageImpl
 */
public interface StepPage extends BasePage {
    int getRepeatTimes();

    int getNumber();

    /**
     * The only setter among the page types, so a step number can change after construction.
     */
    void setNumber(int number);

    boolean isRepeated();
}
