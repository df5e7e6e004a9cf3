/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Chart properties (name=value) taken from a servlet
 * request's parameters.
 */
package com.klg.jclass.schart.param;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

import com.klg.jclass.chart.JCChart;

public class JCServletAccessor {

    protected final ServletContext context;
    protected final JCChart chart;
    protected final Properties properties = new Properties();

    public JCServletAccessor(ServletRequest request, ServletContext context, JCChart chart) {
        this(context, chart);
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            properties.setProperty(name, request.getParameter(name));
        }
    }

    protected JCServletAccessor(ServletContext context, JCChart chart) {
        this.context = context;
        this.chart = chart;
    }

    public Properties getProperties() {
        return properties;
    }
}
