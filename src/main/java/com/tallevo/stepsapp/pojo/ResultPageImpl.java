package com.tallevo.stepsapp.pojo;

/**
 *
 * @see ResultPage
 */
public class ResultPageImpl extends BasePageImpl implements ResultPage {
    /**
     *
     * Represents the view of complete project
     */
    public ResultPageImpl(int pictureId, int previewId) {
        // Adds no fields. A result page holds only its picture and preview ids.
        super(pictureId, previewId, TypePage.Result);
    }
}
