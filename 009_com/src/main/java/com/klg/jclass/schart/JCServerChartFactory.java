/*
 * Builds server charts from three kinds of outside input: a servlet request, a named file or a
 * string. The bean path introspects the ServerChart bean and calls each setter whose property name
 * matches a request parameter. The other paths create a JCServerChart, name it, wrap the source in
 * an accessor bound to that chart, and let the loader from PropertyLoadFactory read the properties
 * into it. Each overload without a ServletContext passes null for it.
 */
package com.klg.jclass.schart;

import com.klg.jclass.schart.beans.ServerChart;
import com.klg.jclass.schart.param.JCServletAccessor;
import com.klg.jclass.schart.param.JCServletFileAccessor;
import com.klg.jclass.schart.param.JCServletStringAccessor;
import com.klg.jclass.schart.param.PropertyLoadFactory;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

/**
 * This convenience class creates JCServerCharts from external Strings, Files and ServletRequests
 */
public class JCServerChartFactory {
    public static ServerChart makeServerChartBeanFromServletRequest(ServletRequest request) {
        return makeServerChartBeanFromServletRequest(request, null);
    }

    public static ServerChart makeServerChartBeanFromServletRequest(ServletRequest request, ServletContext ctx) {
        // The context goes into the bean's constructor; the one-argument overload passes null.
        ServerChart beanChartServer = new ServerChart(ctx);
        BeanInfo beanProps = null;
        try {
            beanProps = Introspector.getBeanInfo(beanChartServer.getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If introspection failed, the bean is returned with no request parameters applied.
        if (beanProps == null) {
            return beanChartServer;
        }

        // Parameters that match no property name are ignored.
        PropertyDescriptor[] propDescr = beanProps.getPropertyDescriptors();
        Enumeration paramNames = request.getParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramName = (String) paramNames.nextElement();
            String paramValue = request.getParameter(paramName);
            if (paramValue != null) {
                try{
                    // The value is taken as ISO-8859-1 bytes and decoded again with the
                    // JISAutoDetect charset, so Japanese text read as Latin-1 can be recovered.
                    paramValue = new String(paramValue.getBytes("8859_1"), "JISAutoDetect");
                } catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                    // If the charset is unsupported, the bean returns right away; setters already
                    // called for earlier parameters keep their values.
                    return beanChartServer;
                }
            }
            // This is a linear, case-sensitive search over all descriptors for a name equal to the
            // parameter.
            for (int i=0;i<propDescr.length;i++) {
                PropertyDescriptor curDescr = propDescr[i];
                String curPropName = curDescr.getName();
                if (paramName.equals(curPropName)) {
                    Class propType = curDescr.getPropertyType();
                    // Types are matched by their name. For an int property, "300" becomes Integer
                    // 300, while "3x" is printed and skipped. For any type outside the five
                    // listed, args still holds null when the setter is invoked.
                    String typeName = propType.getName();
                    Object[] args = new Object[1];
                    try {
                    if (typeName.equals("java.lang.String")) {
                        args[0] = paramValue;
                    } else if (typeName.equals("int")) {
                        // Text that doesn't parse as a number is printed and the parameter is
                        // skipped. Boolean is true only for "true", ignoring case.
                        args[0] = new Integer(paramValue);
                    } else if (typeName.equals("boolean")) {
                        args[0] = new Boolean(paramValue);
                    } else if (typeName.equals("double")) {
                        args[0] = new Double(paramValue);
                    } else if (typeName.equals("float")) {
                        args[0] = new Float(paramValue);
                    }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // This break leaves the descriptor loop before the setter is reached, so
                        // the property keeps its current value.
                        break;
                    }

                    Method setMethod = curDescr.getWriteMethod();
                    try {
                        // A failing setter is only printed, and the remaining parameters are still
                        // processed.
                        setMethod.invoke(beanChartServer, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the first descriptor with a matching name is used.
                    break;
                }
            }
        }
        return beanChartServer;
    }

    public static JCServerChart makeServerChartFromFile(String fileName, String chartName) {
        return makeServerChartFromFile(fileName, null, chartName);
    }

    public static JCServerChart makeServerChartFromFile(String fileName, ServletContext ctx, String chartName) {
        JCServerChart chart = new JCServerChart();
        chart.setName(chartName);

        // The file accessor is bound to the chart it fills, and loadProperties is called with a
        // null second argument.
        JCServletFileAccessor fileAccess = new JCServletFileAccessor(fileName, ctx, chart);
        PropertyLoadFactory.makeLoader(chart).loadProperties( fileAccess, null);
        return chart;
    }

    public static JCServerChart makeServerChartFromServletRequest(ServletRequest request, String chartName) {
        return makeServerChartFromServletRequest(request, null, chartName);
    }

    public static JCServerChart makeServerChartFromServletRequest(ServletRequest request, ServletContext ctx, String chartName) {
        JCServerChart chart = new JCServerChart();
        chart.setName(chartName);

        // Same steps as the file path, but properties come from the request parameters.
        JCServletAccessor servletAccess = new JCServletAccessor(request, ctx, chart);
        PropertyLoadFactory.makeLoader(chart).loadProperties( servletAccess, null);
        return chart;
     }

    public static JCServerChart makeServerChartFromString(String str, String chartName) {
        return makeServerChartFromString(str, null, chartName);
    }

    public static JCServerChart makeServerChartFromString(String str, ServletContext ctx, String chartName) {
        JCServerChart chart = new JCServerChart();
        chart.setName(chartName);

        // Same steps again, with properties parsed from the given string.
        JCServletStringAccessor stringAccess = new JCServletStringAccessor(str, ctx, chart);
        PropertyLoadFactory.makeLoader(chart).loadProperties( stringAccess, null);
        return chart;
     }
}
