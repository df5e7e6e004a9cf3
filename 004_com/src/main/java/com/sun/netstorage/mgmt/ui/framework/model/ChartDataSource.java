package com.sun.netstorage.mgmt.ui.framework.model;

import com.klg.jclass.chart.EditableChartDataModel;
import com.klg.jclass.chart.HoleValueChartDataModel;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.YData;

/**
 * Internal data model to be plugged into the Chart Bean.
 */
public class ChartDataSource implements EditableChartDataModel,
        LabelledChartDataModel, HoleValueChartDataModel {
    public static final double HOLE_VALUE = -1;

    // the following member variables are not used by this class
    private String xml;
    private String reportType;
    private String reportName;
    private String pageName;
    private String session;
    private String queryName;
    private int size;

    /*
     * An instance of the chart object
     */
    private Chart m_chart = null;

    /**
     * Constructor
     * 
     * @param chart
     *            An instance of the chart object
     */
    public ChartDataSource(Chart chart) {
        m_chart = chart;
    }

    /**
     * Gets the number of series in the underlying data model
     * 
     * @return the number of series in the underlying data model
     */
    public int getNumSeries() {
        return m_chart.getData().getSeriesInfoCount();
    }

    /**
     * Gets the values of the x co-ordinates of the dataset in the specified
     * series of a chart.
     * 
     * @param seriesIndex
     *            the index of the series to operate upon
     * @return the values of the x co-ordinates in the spcified series of the
     *         chart.
     */
    public double[] getXSeries(int seriesIndex) {
        double[] xData;
        // we want to return an index based x axis here if we have no xData
        if (m_chart.getData().getSeriesInfo(seriesIndex).getXDataCount() < 1) {
            int numValues = getYSeries(seriesIndex).length;
            xData = new double[numValues];
            for (int i = 0; i < numValues; i++)
                xData[i] = i;
            return xData;
        }
        xData = m_chart.getData().getSeriesInfo(seriesIndex).getXData();
        return xData;
    }

    /**
     * Gets the values of the y co-ordinates of the dataset in the specified
     * series of a chart. This method is maps to the getYData method of the
     * SeriesInfo implementation
     * 
     * @param seriesIndex
     *            the index of the series to operate upon
     * @return the values of the y co-ordinates in the spcified series of the
     *         chart.
     */
    public double[] getYSeries(int seriesIndex) {
        YData[] yData = m_chart.getData().getSeriesInfo(seriesIndex).getYData();
        double[] values = new double[yData.length];
        for (int i = 0; i < yData.length; i++) {
            values[i] = yData[i].getContent();
        }
        return values;
    }

    /**
     * Sets a value into the data set at a particular series and index into that
     * series
     * 
     * @param seriesIndex
     *            the index of the series to operate upon
     * @param pointIndex
     *            the index of the data point to operate upon
     * @param value
     *            the value to set into the data set
     * @return true if the value was set, otherwise false.
     */
    public boolean setDataItem(int seriesIndex, int pointIndex, double value) {
        boolean status = true;
        YData[] yData = m_chart.getData().getSeriesInfo(seriesIndex).getYData();
        double[] values = new double[yData.length];
        for (int i = 0; i < yData.length; i++) {
            values[i] = yData[i].getContent();
        }
        if (pointIndex < 0 || pointIndex >= yData.length)
            status = false;
        else
            values[pointIndex] = value;
        return status;
    }

    /**
     * Gets the name of this data source.
     * 
     * @return the name of this data source
     */
    public String getDataSourceName() {
        String[] dataName = new String[1];
        dataName[0] = m_chart.getName();
        return m_chart.getName();
    }

    /**
     * Gets the data point labels
     * 
     * @see com.klg.jclass.chart.LabelledChartDataModel#getPointLabels()
     */
    public String[] getPointLabels() {
        return m_chart.getData().getPointLabelInfo().getPointLabel();
    }

    /**
     * Gets the labels of all series
     * 
     * @see com.klg.jclass.chart.LabelledChartDataModel#getSeriesLabels()
     */
    public String[] getSeriesLabels() {
        int numSeries = getNumSeries();
        String[] pLabels = new String[numSeries];
        for (int i = 0; i < numSeries; i++) {
            pLabels[i] = m_chart.getData().getSeriesInfo(i).getSeriesLabel();
        }
        return pLabels;
    }

    public Chart getChart() {
        return this.m_chart;
    }

    private void trace(String value) {
        System.out.println(value);
    }

    private void printSeries(double[] series, String name, int index) {
        for (int i = 0; i < series.length; i++) {
            System.out.println(name + "(" + index + ")" + series[i]);
        }
    }

    /*
     * @see com.klg.jclass.chart.HoleValueChartDataModel#getHoleValue()
     */
    public double getHoleValue() {
        return HOLE_VALUE;
    }
}
