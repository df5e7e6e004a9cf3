/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a page title: its text, help message and the buttons named in its
 * XML.
 */
package com.sun.web.ui.model;

import java.io.InputStream;

import javax.servlet.ServletContext;

public class CCPageTitleModel extends CCModelBase implements CCPageTitleModelInterface {

    private String pageTitleText;
    private String pageTitleHelpMessage;

    public CCPageTitleModel() {
    }

    public CCPageTitleModel(InputStream xml) {
        super(xml);
    }

    public CCPageTitleModel(String xml) {
        super(xml);
    }

    public CCPageTitleModel(ServletContext context, String xmlFile) {
        super(context, xmlFile);
    }

    /** The title's buttons show the model's values (their labels), in whichever view they are made. */
    protected boolean bindsAllChildren() {
        return true;
    }

    public String getPageTitleText() {
        return pageTitleText;
    }

    public void setPageTitleText(String text) {
        pageTitleText = text;
    }

    public String getPageTitleHelpMessage() {
        return pageTitleHelpMessage;
    }

    public void setPageTitleHelpMessage(String text) {
        pageTitleHelpMessage = text;
    }
}
