/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Raised before a container's child is displayed.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

public class ChildDisplayEvent extends JspDisplayEvent {

    private final String childName;

    public ChildDisplayEvent(Object source, String childName) {
        this(source, null, childName);
    }

    public ChildDisplayEvent(Object source, PageContext pageContext, String childName) {
        super(source, pageContext);
        this.childName = childName;
    }

    public String getChildName() {
        return childName;
    }
}
