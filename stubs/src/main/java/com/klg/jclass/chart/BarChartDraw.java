/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The bars of a bar chart, side by side per point.
 */
package com.klg.jclass.chart;

import java.awt.Polygon;
import java.awt.Rectangle;

public class BarChartDraw extends ChartDraw {

    /** The bars by point (from firstLast.x) and series. */
    protected BarPoint[][] pts;

    protected void layoutData() {
        if (firstLast == null) {
            pts = null;
            return;
        }
        int points = firstLast.y - firstLast.x + 1;
        int series = seriesList.size();
        Rectangle area = chartArea.getDrawingArea();
        int slot = area.width / Math.max(1, points);
        int width = Math.max(1, slot / (series + 1));
        int base = yaxis.toPixel(Math.max(ylim.min, 0), drawFront);
        pts = new BarPoint[points][series];
        for (int p = 0; p < points; p++) {
            for (int s = 0; s < series; s++) {
                ChartDataViewSeries cdvs = (ChartDataViewSeries) seriesList.get(s);
                double y = cdvs.getY(firstLast.x + p);
                if (y == holeValue) {
                    pts[p][s] = new BarPoint(cdvs.getX(firstLast.x + p), y, null);
                    continue;
                }
                int left = area.x + p * slot + width / 2 + s * width;
                int top = yaxis.toPixel(y, drawFront);
                Rectangle r = new Rectangle(left, area.y + Math.min(top, base), width, Math.abs(base - top));
                Polygon front = new Polygon(new int[] {r.x, r.x + r.width, r.x + r.width, r.x},
                    new int[] {r.y, r.y, r.y + r.height, r.y + r.height}, 4);
                pts[p][s] = new BarPoint(cdvs.getX(firstLast.x + p), y, front);
            }
        }
    }
}
