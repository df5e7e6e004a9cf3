/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The filled areas of an area chart, one polygon per
 * series.
 */
package com.klg.jclass.chart;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class AreaChartDraw extends ChartDraw {

    /** One Polygon per series, in chart area coordinates. */
    protected List polyList;

    protected void layoutData() {
        polyList = new ArrayList();
        if (firstLast == null) {
            return;
        }
        Rectangle area = chartArea.getDrawingArea();
        int base = area.y + yaxis.toPixel(Math.max(ylim.min, 0), drawFront);
        for (int s = 0; s < seriesList.size(); s++) {
            ChartDataViewSeries cdvs = (ChartDataViewSeries) seriesList.get(s);
            Polygon poly = new Polygon();
            poly.addPoint(area.x + xaxis.toPixel(firstLast.x, drawFront), base);
            for (int p = firstLast.x; p <= firstLast.y; p++) {
                double y = cdvs.getY(p);
                poly.addPoint(area.x + xaxis.toPixel(p, drawFront),
                    (y == holeValue) ? base : area.y + yaxis.toPixel(y, drawFront));
            }
            poly.addPoint(area.x + xaxis.toPixel(firstLast.y, drawFront), base);
            polyList.add(poly);
        }
    }
}
