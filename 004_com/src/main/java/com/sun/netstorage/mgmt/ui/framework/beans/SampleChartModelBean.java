/*
 * Supplies a fixed sample chart by parsing a constant XML document into a Chart object each time
 * getSample is called. The document holds two data series over three points, plus point labels,
 * chart labels and style settings. Any failure while parsing reaches the caller as a warning-level
 * model bean exception.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;

import java.io.StringReader;
import java.util.ArrayList;

public class SampleChartModelBean extends ContextualModelBean {

    /**
     * The framework context goes straight to the ContextualModelBean superclass; this class keeps
     * no state of its own apart from the constant below.
     */
    public SampleChartModelBean(FrameworkContext context) {
        super(context);
    }

    /**
     * Each series gives three x values and three y values in matching order, and the three point
     * labels follow the same order. The schema location is only named in the text; whether it is
     * checked depends on Chart.unmarshal.
     */
    private static final String chartXML =
            "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>"+
            "<chart xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""+
            " xsi:noNamespaceSchemaLocation=\"/common/xml/course/esm_chart.xsd\""+
            " name=\"placeholder\" modelReference=\"placeholder\">"+
            "<data>"+
            "<series-info url=\"http://java.vendor.example\""+">"+
            "<series-label>Capacity</series-label>"+
            "<x-data>2000</x-data>"+
            "<x-data>2001</x-data>"+
            "<x-data>2002</x-data>"+
            "<y-data>400</y-data>"+
            "<y-data>500</y-data>"+
            "<y-data>530</y-data>"+
            "</series-info>"+
            "<series-info url=\"http://www.vendor.example\">"+
            "<series-label>Consumption</series-label>"+
            "<x-data>2000</x-data>"+
            "<x-data>2001</x-data>"+
            "<x-data>2002</x-data>"+
            "<y-data>375</y-data>"+
            "<y-data>450</y-data>"+
            "<y-data url=\"http://www.vendor.example\">515</y-data>"+
            "</series-info>"+

            "<point-label-info x-scale=\"false\">"+
            "<point-label>2000</point-label>"+
            "<point-label>2001</point-label>"+
            "<point-label>2002</point-label>"+
            "</point-label-info>"+

            "<chart-label-info>"+
            "<header>Storage Consumption Chart</header>"+
            "<footer>1 GB = 1,000,000,000 bytes</footer>"+
            "<x-axis>FY 2000 - FY 2002</x-axis>"+
            "<y-axis>Storage Space in Gigabytes (GB)</y-axis>"+
            "</chart-label-info>"+

            "</data>"+
            "<style>"+
            "<font-name>Arial</font-name>"+
            "<font-size>"+
            "<header>12</header>"+
            "<footer>8</footer>"+
            "<axis-label>10</axis-label>"+
            "</font-size>"+
            "<font-style>plain</font-style>"+
            "<fg-color>black</fg-color>"+
            "<bg-color>gray</bg-color>"+
            "</style>"+
            "</chart>";

    public Chart getSample() throws ModelBeanException {
        Chart result = null;

        try {
            // A new reader is built on every call, so the string is parsed afresh each time.
            result = Chart.unmarshal(new StringReader(chartXML));
        } catch (Exception e) {
            ArrayList list = new ArrayList();
            list.add(e.getMessage());
            throw new ModelBeanException (ModelBeanException.Severity.WARNING,
                    list);
        }

        return result;
    }
}
