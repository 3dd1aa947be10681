package com.tallevo.stepsapp.pojo;

import java.io.Serializable;

/**
 * Implementation of basic page
 *
 * @see BasePage
 * Every page contains a picture and a preview for the recycler view.
 * Pages are {@link Serializable} so they can be stored.
 */
abstract public class BasePageImpl implements BasePage, Serializable {
    /**
     * Set once by the constructor and private with no setters, so subclasses cannot change a
     * page's images.
     */
    private int pictureId, previewId;
    private TypePage typePage;

    protected BasePageImpl(int pictureId, int previewId, TypePage typePage) {
        this.pictureId = pictureId;
        this.previewId = previewId;
        this.typePage = typePage;
    }

    @Override
    public int getPreviewId() {
        return previewId;
    }

    @Override
    public int getPictureId() {
        return pictureId;
    }
}
