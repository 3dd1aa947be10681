package com.tallevo.stepsapp.pojo;

/**
 * Page for recycler view
 * <p>
 * Contains the view of the complete project
 * @see ResultPageImpl
 */
public interface ResultPage extends BasePage {
}
