/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Raised after a container's child has rendered its content, which a handler may replace.
 */
package com.iplanet.jato.view.event;

import javax.servlet.jsp.PageContext;

public class ChildContentDisplayEvent extends ChildDisplayEvent {

    private final String content;

    public ChildContentDisplayEvent(Object source, String childName, String content) {
        this(source, null, childName, content);
    }

    public ChildContentDisplayEvent(Object source, PageContext pageContext, String childName,
        String content) {
        super(source, pageContext, childName);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
