/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The icon images of a topology graph.
 */
package com.sun.web.ui.model;

import javax.servlet.ServletContext;

public class CCDefaultIconSet {

    private final ServletContext context;

    public CCDefaultIconSet(ServletContext context) {
        this.context = context;
    }

    public ServletContext getServletContext() {
        return context;
    }
}
