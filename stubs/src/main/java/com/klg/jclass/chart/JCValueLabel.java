/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. A labelled value on an axis.
 */
package com.klg.jclass.chart;

public class JCValueLabel {

    private final double value;
    private final String text;

    public JCValueLabel(double value, String text) {
        this.value = value;
        this.text = text;
    }

}
