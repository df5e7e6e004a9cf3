/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Shows its body only when the container's begin display event for its name allows it.
 */
package com.iplanet.jato.taglib;

import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class ContentTag extends CCTagBase {

    public int doStartTag() throws JspException {
        // a pooled tag keeps the body of its last use: only a body shown now is written
        bodyContent = null;
        return fireBeginDisplayEvent() ? EVAL_BODY_BUFFERED : SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        if (bodyContent != null) {
            writeOutput(fireEndDisplayEvent(bodyContent.getString()));
        }
        return EVAL_PAGE;
    }
}
