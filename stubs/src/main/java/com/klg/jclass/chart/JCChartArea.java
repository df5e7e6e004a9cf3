/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The chart area: its axes and the plot rectangle.
 */
package com.klg.jclass.chart;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JCChartArea extends JComponent {

    private final JCChart chart;
    private final JCAxis xAxis;
    private final JCAxis yAxis;
    private final JPanel plotArea = new JPanel();
    /** The plot rectangle inside the chart area, set at layout. */
    public Rectangle plotRect = new Rectangle();
    public boolean pieFirst;
    public boolean draw3D;
    private int angleUnit;

    public JCChartArea(JCChart chart) {
        this.chart = chart;
        this.xAxis = new JCAxis(this, false);
        this.yAxis = new JCAxis(this, true);
        plotArea.setBackground(java.awt.Color.white);
    }

    public JCChart getChart() {
        return chart;
    }

    public JCAxis getXAxis(int index) {
        return xAxis;
    }

    public JCAxis getYAxis(int index) {
        return yAxis;
    }

    public JComponent getPlotArea() {
        return plotArea;
    }

    /** Angle unit of polar and radar charts: 0 degrees, 1 radians, 2 grads. */
    public int getAngleUnit() {
        return angleUnit;
    }

    /** Where the data is drawn, in chart area coordinates. */
    public Rectangle getDrawingArea() {
        return new Rectangle(plotRect);
    }

    /**
     * The drawable of a data view, made from the class registered for its chart type and laid
     * out on the current data; null when none is registered.
     */
    public ChartDraw getDrawable(ChartDataView view) {
        return ChartDraw.make(view);
    }

    public void doLayout() {
        plotRect = new Rectangle(50, 10, Math.max(0, getWidth() - 60), Math.max(0, getHeight() - 50));
        plotArea.setBounds(plotRect);
    }
}
