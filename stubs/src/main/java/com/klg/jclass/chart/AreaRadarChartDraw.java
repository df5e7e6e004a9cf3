/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The filled polygons of an area radar chart, one per
 * series, with a spoke per point.
 */
package com.klg.jclass.chart;

import java.awt.Point;
import java.awt.Polygon;

public class AreaRadarChartDraw extends ChartDraw {

    protected AreaPolygon[] areaPolygon;

    protected void layoutData() {
        areaPolygon = new AreaPolygon[seriesList.size()];
        if (firstLast == null) {
            return;
        }
        int points = firstLast.y - firstLast.x + 1;
        double radius = yaxis.getPolarRadarRadius();
        double range = Math.max(1e-9, ylim.max - ylim.min);
        double step = JCChartUtil.getRadarAngle(chartArea.getAngleUnit(), points, 1, false);
        for (int s = 0; s < seriesList.size(); s++) {
            ChartDataViewSeries cdvs = (ChartDataViewSeries) seriesList.get(s);
            Polygon poly = new Polygon();
            for (int p = 0; p < points; p++) {
                double y = cdvs.getY(firstLast.x + p);
                double r = (y == holeValue) ? 0 : radius * (y - ylim.min) / range;
                Point at = yaxis.toPixelPolar(step * p, r, false);
                poly.addPoint(at.x, at.y);
            }
            areaPolygon[s] = new AreaPolygon(poly, firstLast.x, firstLast.y);
        }
    }
}
