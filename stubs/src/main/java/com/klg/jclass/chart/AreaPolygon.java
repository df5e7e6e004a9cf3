/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The filled polygon of one series and the points it
 * spans.
 */
package com.klg.jclass.chart;

import java.awt.Polygon;

public class AreaPolygon {

    public Polygon poly;
    public int startPoint;
    public int endPoint;

    public AreaPolygon(Polygon poly, int startPoint, int endPoint) {
        this.poly = poly;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
}
