/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. One bar: its data values and its front face in chart
 * area coordinates.
 */
package com.klg.jclass.chart;

import java.awt.Polygon;

public class BarPoint {

    public double x;
    public double y;
    public Polygon front;

    public BarPoint(double x, double y, Polygon front) {
        this.x = x;
        this.y = y;
        this.front = front;
    }
}
