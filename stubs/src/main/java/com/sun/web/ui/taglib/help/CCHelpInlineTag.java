/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes inline help text.
 */
package com.sun.web.ui.taglib.help;

import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class CCHelpInlineTag extends CCTagBase {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    /** The help is the tag's body (it names no child of its own), in a block of its type. */
    public int doEndTag() throws JspException {
        writeOutput("<div class=\"help-" + type + "\">"
            + (bodyContent == null ? "" : bodyContent.getString()) + "</div>");
        return EVAL_PAGE;
    }
}
