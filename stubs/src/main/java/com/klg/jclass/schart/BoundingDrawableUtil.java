/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The hot-spot shapes of the image maps, in chart
 * coordinates, from the geometry of the drawables.
 */
package com.klg.jclass.schart;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.klg.jclass.chart.AreaPolygon;
import com.klg.jclass.chart.BarPoint;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCDataIndex;

public class BoundingDrawableUtil {

    /** A polygon in chart area coordinates moved into chart coordinates. */
    public static Polygon translatePolygonToChartCoords(JCChartArea area, Polygon poly) {
        Polygon out = new Polygon(poly.xpoints, poly.ypoints, poly.npoints);
        out.translate(area.getX(), area.getY());
        return out;
    }

    public static Object getBoundingBarShape(BarPoint bar, JCChartArea area, boolean overlapping) {
        return (bar.front == null) ? null : translatePolygonToChartCoords(area, bar.front).getBounds();
    }

    /** The rectangle around all bars of a point. */
    public static Object getBoundingBarClusterShape(Vector bars, JCChartArea area, boolean overlapping) {
        Rectangle all = null;
        for (int i = 0; bars != null && i < bars.size(); i++) {
            BarPoint bar = (BarPoint) bars.get(i);
            if (bar.front != null) {
                Rectangle r = translatePolygonToChartCoords(area, bar.front).getBounds();
                all = (all == null) ? r : all.union(r);
            }
        }
        return (all == null) ? new Rectangle() : all;
    }

    /**
     * Area charts: by series (map type SERIES) each series' polygon, else a square of the plot
     * radius around each point.
     */
    public static List getAreaBoundingShapeList(ImageMapRules rules, Map hotspots, ChartDataView view,
            JCChartArea area, List seriesList, List polyList, Point firstLast, double holeValue,
            boolean inverted, boolean filled) {
        List shapes = new ArrayList();
        ChartDataViewSeries only = (rules == null) ? null : rules.getSeries();
        int radius = (rules == null) ? 10 : rules.getPlotRadius();
        for (int s = 0; s < seriesList.size() && s < polyList.size(); s++) {
            ChartDataViewSeries series = (ChartDataViewSeries) seriesList.get(s);
            if (only != null && only != series) {
                continue;
            }
            Polygon poly = translatePolygonToChartCoords(area, (Polygon) polyList.get(s));
            if (rules != null && rules.getMapType() == ImageMapRules.SERIES) {
                shapes.add(poly);
                put(hotspots, poly, new JCDataIndex(view, series, s, -1));
                continue;
            }
            // the polygon holds a base point, then one point per data point, then a base point
            for (int p = firstLast.x; p <= firstLast.y && p - firstLast.x + 1 < poly.npoints - 1; p++) {
                if (series.getY(p) == holeValue || (rules != null && rules.getPoint() >= 0 && rules.getPoint() != p)) {
                    continue;
                }
                int i = p - firstLast.x + 1;
                Rectangle r = new Rectangle(poly.xpoints[i] - radius, poly.ypoints[i] - radius,
                    2 * radius, 2 * radius);
                shapes.add(r);
                put(hotspots, r, new JCDataIndex(view, series, s, p));
            }
        }
        return shapes;
    }

    /** For each point of a radar polygon, the wedge from the centre half way to its neighbours. */
    public static Polygon[] getAreaRadarBoundingPolygons(ImageMapRules rules, AreaPolygon ap, Point center) {
        Polygon[] out = new Polygon[ap.poly.npoints];
        for (int i = 0; i < out.length; i++) {
            out[i] = wedge(ap.poly, i, center);
        }
        return out;
    }

    public static Polygon getAreaRadarBoundingPolygons(ImageMapRules rules, AreaPolygon ap, int point,
            Point center) {
        int i = point - ap.startPoint;
        return (i < 0 || i >= ap.poly.npoints) ? null : wedge(ap.poly, i, center);
    }

    private static Polygon wedge(Polygon poly, int i, Point center) {
        int n = poly.npoints;
        int prev = (i + n - 1) % n;
        int next = (i + 1) % n;
        Polygon w = new Polygon();
        w.addPoint(center.x, center.y);
        w.addPoint((poly.xpoints[prev] + poly.xpoints[i]) / 2, (poly.ypoints[prev] + poly.ypoints[i]) / 2);
        w.addPoint(poly.xpoints[i], poly.ypoints[i]);
        w.addPoint((poly.xpoints[next] + poly.xpoints[i]) / 2, (poly.ypoints[next] + poly.ypoints[i]) / 2);
        return w;
    }

    private static void put(Map hotspots, Object shape, JCDataIndex index) {
        if (hotspots != null) {
            hotspots.put(shape, index);
        }
    }
}
