/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The badge images of a topology graph.
 */
package com.sun.web.ui.model;

import javax.servlet.ServletContext;

public class CCDefaultBadgeSet {

    private final ServletContext context;

    public CCDefaultBadgeSet(ServletContext context) {
        this.context = context;
    }

    public ServletContext getServletContext() {
        return context;
    }
}
