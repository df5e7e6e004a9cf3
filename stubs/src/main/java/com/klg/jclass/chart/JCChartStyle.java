/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The fill colour of one series.
 */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle extends JCStyle {

    private Color fillColor;

    public JCChartStyle(Color fillColor) {
        this.fillColor = fillColor;
    }

    public int getSymbolSize() {
        return 6;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
        setChanged(true, 0);
    }
}
