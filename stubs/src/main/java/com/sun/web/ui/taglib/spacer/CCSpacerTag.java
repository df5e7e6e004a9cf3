/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes an empty space.
 */
package com.sun.web.ui.taglib.spacer;

import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCSpacerTag extends CCTagBase {

    private String height;
    private String width;
    private String newline;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setNewline(String newline) {
        this.newline = newline;
    }

    public String getHTMLString(Tag parent, PageContext pageContext, View view) throws JspException {
        StringBuffer out = new StringBuffer("<div style=\"display:inline-block;");
        if (height != null) {
            out.append("height:").append(height).append("px;");
        }
        if (width != null) {
            out.append("width:").append(width).append("px;");
        }
        out.append("\"></div>");
        if ("true".equals(newline)) {
            out.append("<br />");
        }
        return out.toString();
    }

    public int doEndTag() throws JspException {
        writeOutput(getHTMLString(getParent(), pageContext, null));
        return EVAL_PAGE;
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
