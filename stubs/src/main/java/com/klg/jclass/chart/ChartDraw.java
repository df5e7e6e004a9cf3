/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The registry of the per-chart-type drawables; the
 * stand-in draws the data itself (see JCChart), so no drawable is made from it.
 */
package com.klg.jclass.chart;

public class ChartDraw {

    private static String[] drawables = new String[0];

    public static void setDrawables(String[] names) {
        drawables = (String[]) names.clone();
    }

    public static String[] getDrawables() {
        return (String[]) drawables.clone();
    }

    public boolean isDrawingOnFront() {
        return false;
    }
}
