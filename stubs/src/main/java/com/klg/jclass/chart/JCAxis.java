/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. An axis of the chart area.
 */
package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

public class JCAxis {

    private final JCChartArea chartArea;
    private final boolean vertical;
    private int annotationMethod;
    private JCAxisTitle title;
    public final PolarAxisParams polarAxisParams = new PolarAxisParams();

    public JCAxis(JCChartArea chartArea, boolean vertical) {
        this.chartArea = chartArea;
        this.vertical = vertical;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setAnnotationMethod(int method) {
        this.annotationMethod = method;
    }

    public int getAnnotationMethod() {
        return annotationMethod;
    }

    public void setTitle(JCAxisTitle title) {
        this.title = title;
    }

    public JCAxisTitle getTitle() {
        return title;
    }

    public boolean isLogarithmic() {
        return false;
    }

    public boolean isReversed() {
        return false;
    }

    /** The low end: the first point (x axis), or zero or the lowest value (y axis). */
    public double getMin() {
        return vertical ? Math.min(0, dataRange()[0]) : 0;
    }

    /** The high end: the last point (x axis), or the highest value (y axis). */
    public double getMax() {
        double[] range = dataRange();
        double max = vertical ? range[1] : range[2] - 1;
        return (max <= getMin()) ? getMin() + 1 : max;
    }

    /** Lowest and highest value and the most points over the chart's data views. */
    private double[] dataRange() {
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int points = 0;
        java.util.List views = chartArea.getChart().getDataView();
        for (int v = 0; v < views.size(); v++) {
            ChartDataView view = (ChartDataView) views.get(v);
            for (int s = 0; s < view.getNumSeries(); s++) {
                double[] y = view.getYSeries(s);
                points = Math.max(points, (y == null) ? 0 : y.length);
                for (int p = 0; y != null && p < y.length; p++) {
                    if (y[p] != view.getHoleValue()) {
                        min = Math.min(min, y[p]);
                        max = Math.max(max, y[p]);
                    }
                }
            }
        }
        return (min > max) ? new double[] {0, 1, points} : new double[] {min, max, points};
    }

    /** The pixel of a value, from the origin of the chart area's drawing area. */
    public int toPixel(double value, boolean front) {
        Rectangle r = chartArea.getDrawingArea();
        double min = getMin();
        double fraction = (value - min) / (getMax() - min);
        return vertical ? (int) Math.round(r.height - fraction * r.height)
            : (int) Math.round(fraction * r.width);
    }

    public boolean isRadarCircularGrid() {
        return polarAxisParams.isCircularGrid();
    }

    /** The centre of a polar or radar plot: the middle of the plot rectangle. */
    public Point2D.Double getPolarRadarCenter() {
        Rectangle r = chartArea.plotRect;
        return new Point2D.Double(r.x + r.width / 2.0, r.y + r.height / 2.0);
    }

    public double getPolarRadarRadius() {
        Rectangle r = chartArea.plotRect;
        return Math.min(r.width, r.height) / 2.0;
    }

    public JCValueLabel[] getValueLabels() {
        return null;
    }

    /** One label per point of the first data view, from its point labels. */
    public JCValueLabel[] getGeneratedValueLabels() {
        java.util.List views = chartArea.getChart().getDataView();
        String[] labels = views.isEmpty() ? null : ((ChartDataView) views.get(0)).getPointLabels();
        if (labels == null) {
            return null;
        }
        JCValueLabel[] out = new JCValueLabel[labels.length];
        for (int i = 0; i < labels.length; i++) {
            out[i] = new JCValueLabel(i, labels[i]);
        }
        return out;
    }

    /** The pixel of a polar point, the angle in the chart area's angle unit. */
    public Point toPixelPolar(double angle, double radius, boolean clockwise) {
        double radians = angle * ((chartArea.getAngleUnit() == 0) ? Math.PI / 180
            : (chartArea.getAngleUnit() == 1) ? 1 : Math.PI / 200);
        Point2D.Double c = getPolarRadarCenter();
        double dir = clockwise ? 1 : -1;
        return new Point((int) Math.round(c.x + radius * Math.cos(radians)),
            (int) Math.round(c.y + dir * radius * Math.sin(radians)));
    }

    /** The polar and radar settings of an axis. */
    public static class PolarAxisParams {
        private final double[] originBase = new double[3];
        private final double[] radialAxisAngle = new double[3];
        private boolean polarHalfRange;
        private boolean circularGrid;

        public double getOriginBase(int unit) {
            return originBase[unit];
        }

        public void setOriginBase(int unit, double value) {
            originBase[unit] = value;
        }

        public double getRadialAxisAngle(int unit) {
            return radialAxisAngle[unit];
        }

        public void setRadialAxisAngle(int unit, double value) {
            radialAxisAngle[unit] = value;
        }

        public boolean isPolarHalfRange() {
            return polarHalfRange;
        }

        public void setPolarHalfRange(boolean flag) {
            polarHalfRange = flag;
        }

        public boolean isCircularGrid() {
            return circularGrid;
        }

        public void setCircularGrid(boolean flag) {
            circularGrid = flag;
        }
    }
}
