package com.tallevo.stepsapp.pojo;

import java.io.Serializable;

/**
 *
 * @see LinkPage
 */
public class LinkPageImpl extends BasePageImpl implements LinkPage, Serializable {
    private String url;
    // id of the link title
    private int title;

    /**
     * Separate picture and preview ids. The url is stored as given, with no check.
     */
    public LinkPageImpl(int pictureId, int previewId, String url, int title) {
        super(pictureId, previewId, TypePage.Link);
        this.url = url;
        this.title = title;
    }

    // the picture is also used as the preview
    public LinkPageImpl(int pictureId, String url, int title) {
        // Passing pictureId twice means a picture id of 7 also gives a preview id of 7.
        super(pictureId, pictureId, TypePage.Link);
        this.url = url;
        this.title = title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getTitle() {
        return title;
    }
}
