/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. What keeps the labels of a chart.
 */
package com.klg.jclass.chart;

import java.util.List;

public interface JCChartLabelManager {

    void setParentChart(JCChart chart);

    List getChartLabels();
}
