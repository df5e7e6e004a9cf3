/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A display event raised by a JSP tag.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

public class JspDisplayEvent extends DisplayEvent {

    private final PageContext pageContext;

    public JspDisplayEvent(Object source, PageContext pageContext) {
        super(source);
        this.pageContext = pageContext;
    }

    public PageContext getPageContext() {
        return pageContext;
    }
}
