/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The title of an axis.
 */
package com.klg.jclass.chart;

public class JCAxisTitle {

    private final String text;
    private int rotation;
    private int placement;

    public JCAxisTitle(String text) {
        this.text = text;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }
}
