/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The server chart as a JavaBean, made in a servlet
 * context; its bean properties are the chart's.
 */
package com.klg.jclass.schart.beans;

import javax.servlet.ServletContext;

import com.klg.jclass.schart.JCServerChart;

public class ServerChart extends JCServerChart {

    private final transient ServletContext context;

    public ServerChart(ServletContext context) {
        this.context = context;
    }

    public ServletContext getServletContext() {
        return context;
    }
}
