/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The base of the drawing styles, with the default colour palette.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.io.Serializable;

public abstract class JCStyle implements Changeable, Serializable {

    protected static Color[] defaultColors = {
        Color.red, Color.blue, Color.green.darker(), Color.orange, Color.magenta, Color.cyan.darker(),
        Color.pink, Color.yellow.darker(), Color.gray, Color.black
    };

    protected boolean changed;

    public void setChanged(boolean changed, int what) {
        this.changed = changed;
    }
}
