package com.tallevo.stepsapp.pojo;

/**
 * Page for recycler view
 * <p>
 * Contains one link with a title
 *
 * @see BasePage
 * @see LinkPageImpl
 */
public interface LinkPage extends BasePage {
    String getUrl();

    /**
     * Returns a title id rather than the title text.
     */
    int getTitle();
}
