/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a link around its body.
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.view.View;
import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class CCHrefTag extends CCTagBase {

    public int doEndTag() throws JspException {
        if (fireBeginDisplayEvent()) {
            writeOutput(fireEndDisplayEvent(getHTMLString(getParent(), pageContext, getView())));
        }
        return EVAL_PAGE;
    }

    /** The link around the tag's body. */
    public String getHTMLString(Tag parent, PageContext pageContext, View view) throws JspException {
        if (this.pageContext == null) {
            setPageContext(pageContext);
        }
        if (getParent() == null) {
            setParent(parent);
        }
        return CCHtml.link(view != null ? view : getView(), this, bodyContent == null ? "" : bodyContent.getString());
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
