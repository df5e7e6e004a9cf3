/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The drawable of one data view: the registry of
 * drawable classes by chart type, and the geometry that the server chart's image maps read
 * (series, point range, axes and their limits), worked out from the data view. The stand-in draws
 * the data itself (see JCChart); a drawable only holds the geometry.
 */
package com.klg.jclass.chart;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class ChartDraw {

    private static String[] drawables = new String[0];

    protected ChartDataView dataObject;
    protected JCChartArea chartArea;
    /** The ChartDataViewSeries of the data view. */
    protected List seriesList;
    protected double holeValue;
    /** The first (x) and last (y) point index. */
    protected Point firstLast;
    protected boolean inverted;
    protected boolean x_reversed;
    protected boolean drawFront;
    protected boolean isComplex;
    protected int delta_x;
    protected int delta_y;
    protected JCAxis xaxis;
    protected JCAxis yaxis;
    protected Limits xlim;
    protected Limits ylim;

    public static void setDrawables(String[] names) {
        drawables = names.clone();
    }

    /** The drawable of a data view, made from the class registered for its chart type. */
    static ChartDraw make(ChartDataView view) {
        int type = view.getChartType();
        if (type < 0 || type >= drawables.length || drawables[type] == null) {
            return null;
        }
        try {
            ChartDraw draw = (ChartDraw) Class.forName(drawables[type]).newInstance();
            draw.setDataView(view);
            return draw;
        } catch (Exception e) {
            return null;
        }
    }

    public void setDataView(ChartDataView view) {
        dataObject = view;
        chartArea = view.getParent().getChartArea();
        holeValue = view.getHoleValue();
        xaxis = view.getXAxis();
        yaxis = view.getYAxis();
        seriesList = new ArrayList();
        int points = 0;
        for (int s = 0; s < view.getNumSeries(); s++) {
            ChartDataViewSeries series = view.getSeries(s);
            seriesList.add(series);
            points = Math.max(points, series.maxYIndex());
        }
        firstLast = (points == 0) ? null : new Point(0, points - 1);
        xlim = new Limits(xaxis.getMin(), xaxis.getMax());
        ylim = new Limits(yaxis.getMin(), yaxis.getMax());
        layoutData();
    }

    /** Works out the shapes of the data; the chart types with shapes do it. */
    protected void layoutData() {
    }

    public boolean isDrawingOnFront() {
        return drawFront;
    }

    /** The shown range of an axis. */
    public static class Limits {
        public double min;
        public double max;

        public Limits(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }
}
