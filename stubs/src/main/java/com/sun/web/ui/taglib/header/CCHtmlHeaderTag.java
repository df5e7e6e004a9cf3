/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes the HTML head of a page.
 */
package com.sun.web.ui.taglib.header;

import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class CCHtmlHeaderTag extends CCTagBase {

    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int doStartTag() throws JspException {
        writeOutput("<html><head><title>" + CCHtml.escape(pageTitle) + "</title></head>");
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        writeOutput("</html>");
        return EVAL_PAGE;
    }

    private String baseName;

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String value) {
        baseName = value;
    }

    private String copyrightYear;

    public void setCopyrightYear(String value) {
        copyrightYear = value;
    }

    private String isPopup;

    public void setIsPopup(String value) {
        isPopup = value;
    }
}
