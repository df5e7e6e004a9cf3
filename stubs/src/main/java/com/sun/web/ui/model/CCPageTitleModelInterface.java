/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a page title.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.Model;

public interface CCPageTitleModelInterface extends Model {

    String getPageTitleText();

    void setPageTitleText(String text);

    String getPageTitleHelpMessage();

    void setPageTitleHelpMessage(String text);
}
