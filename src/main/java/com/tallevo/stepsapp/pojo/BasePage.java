package com.tallevo.stepsapp.pojo;

/**
 * Page for recycler view
 *
 * @see BasePageImpl
 */
public interface BasePage {
    /**
     * One value per page kind; each implementation names its own kind when calling the base
     * constructor.
     */
    enum TypePage {Result, Need, Step, Link}

    int getPictureId();

    int getPreviewId();
}
