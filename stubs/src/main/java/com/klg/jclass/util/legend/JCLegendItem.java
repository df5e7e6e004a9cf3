/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. One legend entry and where it is drawn.
 */
package com.klg.jclass.util.legend;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class JCLegendItem {

    public final String text;
    public final Color color;
    /** What the item stands for (a data index of a series). */
    public Object itemInfo;
    public Rectangle pickRectangle;
    public Dimension dim;
    public Point pos;

    public JCLegendItem(String text, Color color, Object itemInfo) {
        this.text = text;
        this.color = color;
        this.itemInfo = itemInfo;
    }
}
