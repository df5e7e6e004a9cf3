/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. One set of series drawn with one chart type, read
 * from its data source.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ChartDataView implements Changeable {

    private final JCChart parent;
    private int chartType;
    private Object dataSource;
    private boolean autoLabel = true;
    private final List styles = new ArrayList();

    public ChartDataView(JCChart parent, int chartType) {
        this.parent = parent;
        this.chartType = chartType;
    }

    public JCChart getParent() {
        return parent;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
        setChanged(true, 0);
    }

    public boolean is3DChartType() {
        return false;
    }

    public JCAxis getXAxis() {
        return parent.getChartArea().getXAxis(0);
    }

    public JCAxis getYAxis() {
        return parent.getChartArea().getYAxis(0);
    }

    public void setDataSource(Object dataSource) {
        this.dataSource = dataSource;
        setChanged(true, 0);
    }

    public Object getDataSource() {
        return dataSource;
    }

    public void setAutoLabel(boolean autoLabel) {
        this.autoLabel = autoLabel;
    }

    public boolean getAutoLabel() {
        return autoLabel;
    }

    public int getNumSeries() {
        return (dataSource instanceof EditableChartDataModel)
            ? ((EditableChartDataModel) dataSource).getNumSeries() : 0;
    }

    public double[] getYSeries(int series) {
        return ((EditableChartDataModel) dataSource).getYSeries(series);
    }

    public double[] getXSeries(int series) {
        return ((EditableChartDataModel) dataSource).getXSeries(series);
    }

    public double getHoleValue() {
        return (dataSource instanceof HoleValueChartDataModel)
            ? ((HoleValueChartDataModel) dataSource).getHoleValue() : Double.MAX_VALUE;
    }

    public String[] getPointLabels() {
        return (dataSource instanceof LabelledChartDataModel)
            ? ((LabelledChartDataModel) dataSource).getPointLabels() : null;
    }

    public String[] getSeriesLabels() {
        return (dataSource instanceof LabelledChartDataModel)
            ? ((LabelledChartDataModel) dataSource).getSeriesLabels() : null;
    }

    public ChartDataViewSeries getSeries(int series) {
        return new ChartDataViewSeries(this, series);
    }

    /** The style of a series, made with the next palette colour when first asked. */
    public JCChartStyle getChartStyle(int series) {
        while (styles.size() <= series) {
            styles.add(new JCChartStyle(JCLineStyle.getDefaultColor(parent)));
        }
        return (JCChartStyle) styles.get(series);
    }

    public void setChanged(boolean changed, int what) {
        if (changed) {
            parent.repaint();
        }
    }

    Color colorOf(int series) {
        return getChartStyle(series).getFillColor();
    }
}
