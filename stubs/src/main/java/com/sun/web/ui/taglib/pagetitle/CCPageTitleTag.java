/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a page title.
 */
package com.sun.web.ui.taglib.pagetitle;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCPageTitleTag extends CCTagBase {

    private String pageTitleText;

    public String getPageTitleText() {
        return pageTitleText;
    }

    public void setPageTitleText(String value) {
        pageTitleText = value;
    }

    private String showPageButtonsBottom;

    public void setShowPageButtonsBottom(String value) {
        showPageButtonsBottom = value;
    }

    private String showPageButtonsTop;

    public void setShowPageButtonsTop(String value) {
        showPageButtonsTop = value;
    }

    private String showPageTitleSeparator;

    public void setShowPageTitleSeparator(String value) {
        showPageTitleSeparator = value;
    }
}
