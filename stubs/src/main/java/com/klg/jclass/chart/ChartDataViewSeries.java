/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. One series of a data view.
 */
package com.klg.jclass.chart;

public class ChartDataViewSeries {

    private final ChartDataView parent;
    private final int index;

    public ChartDataViewSeries(ChartDataView parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    public ChartDataView getParent() {
        return parent;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        String[] labels = parent.getSeriesLabels();
        return (labels != null && index < labels.length) ? labels[index] : "Series " + (index + 1);
    }

    public boolean isVisible() {
        return true;
    }

    public double getY(int point) {
        double[] y = parent.getYSeries(index);
        return (y != null && point < y.length) ? y[point] : parent.getHoleValue();
    }

    public double getX(int point) {
        double[] x = parent.getXSeries(index);
        return (x != null && point < x.length) ? x[point] : point;
    }

    public int maxYIndex() {
        double[] y = parent.getYSeries(index);
        return (y == null) ? 0 : y.length;
    }

    public int maxXIndex() {
        double[] x = parent.getXSeries(index);
        return (x == null) ? maxYIndex() : x.length;
    }

    public int getFirstPoint() {
        return 0;
    }

    public int getLastPoint() {
        return maxYIndex() - 1;
    }
}
