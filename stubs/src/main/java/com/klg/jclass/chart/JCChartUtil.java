/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. Geometry helpers.
 */
package com.klg.jclass.chart;

public class JCChartUtil {

    /**
     * The angle between two of n radar spokes, in the given angle unit (0 degrees, 1 radians,
     * 2 grads), over a full or a half circle.
     */
    public static double getRadarAngle(int unit, int n, int step, boolean halfRange) {
        double full = (unit == 0) ? 360.0 : (unit == 1) ? 2 * Math.PI : 400.0;
        return (n <= 0) ? 0 : (halfRange ? full / 2 : full) * step / n;
    }
}
