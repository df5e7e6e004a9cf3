/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The format settings of one chart type.
 */
package com.klg.jclass.chart;

public interface JCChartTypeFormat {
}
