/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a link around its body.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class CCHrefTag extends CCTagBase {

    public int doEndTag() throws JspException {
        if (fireBeginDisplayEvent()) {
            String body = bodyContent == null ? "" : bodyContent.getString();
            String html = getHTMLString(getParent(), pageContext, getView()) + body + "</a>";
            writeOutput(fireEndDisplayEvent(html));
        }
        return EVAL_PAGE;
    }

    private String anchor;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String value) {
        anchor = value;
    }

    private String styleClass;

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String value) {
        styleClass = value;
    }
}
