package com.klg.jclass.schart;

import com.klg.jclass.chart.AreaPolygon;
import com.klg.jclass.chart.AreaRadarChartDraw;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Point;
import java.awt.Polygon;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @exclude ScreenTips
 * 
 */

public class SSAreaRadarChartDraw
    extends AreaRadarChartDraw implements DrawableBounding, Serializable
{


    // implements getBoundingShapeList of DrawableBounding
    public List getBoundingShapeList(ImageMapRules imap, Map hotspot_map) {

        // A null rule yields null rather than an empty list, so callers must tell "no rules" apart
        // from "no shapes".
        if (imap == null) {
            return null;
        }

        int map_type = imap.getMapType();
        imap.getDataView();
        ChartDataViewSeries series = imap.getSeries();
        int point = imap.getPoint();

        // Container for bounding shapes
        Vector boundingShapeList = new Vector();

        // Declare an empty center point.
        Point center_pt = null;

        // Check to see whether the polar axis is reversed.
        if (!this.yaxis.isReversed()) {
            // Polar pixel of the innermost radial value; when the axis is reversed the max value
            // sits at the centre, so the centre point follows whichever end is innermost.
            center_pt = this.yaxis.toPixelPolar(0, this.yaxis.getMin(), true);
        } else {
            center_pt = this.yaxis.toPixelPolar(0, this.yaxis.getMax(), true);
        }

        // set direction of drawing, from front to back, or back to front
        boolean draw_front_to_back = true;

        // The direction flag is fixed at true, so series are always visited from index 0 upward;
        // the reverse branch is never taken here.
        int series_idx = draw_front_to_back ? 0 : seriesList.size() - 1;

        // go through all series
        try {
            // The loop condition covers both directions so that only the flag needs to change to
            // walk the series backwards.
            while ((draw_front_to_back && series_idx < seriesList.size())
               ||  (!draw_front_to_back && series_idx >= 0)) {

                ChartDataViewSeries cdvs =
                           (ChartDataViewSeries)this.seriesList.get(series_idx);
                // Null or hidden series are skipped without advancing any other state, so
                // series_idx still matches the areaPolygon array index.
                if (cdvs != null && cdvs.isVisible()) {

                    // series case
                    if (map_type == 2) {

                        // Skip if we are not interested in this series
                        // (specified series is not this series)
                        if (series != null && series != cdvs) {
                           // pass on...
                        } else {

                            // Get the area polygon for the particular series.
                            AreaPolygon areaPolygon =
                                                       this.areaPolygon[series_idx];
                            // Point index -1 marks the whole series rather than one data point.
                            JCDataIndex dataIndex =
                                  new JCDataIndex(this.dataObject, cdvs, series_idx, -1);
                            // Polygons are kept in plot-area pixels; they are shifted into chart
                            // coordinates before being stored as hotspots.
                            Polygon boundingShape = BoundingDrawableUtil.translatePolygonToChartCoords(chartArea, areaPolygon.poly);
                            if (hotspot_map != null) {
                                // The shape is used as the map key, so the list and the map hold
                                // the same object for each hotspot.
                                hotspot_map.put(boundingShape, dataIndex);
                            }
                            boundingShapeList.addElement(boundingShape);
                        }
                    }
                    // Point case: if the point is -1 then give a shape
                    // for every data point of the series.
                    else if (map_type == 0
                                        && (series == null || series == cdvs)) {

                        // Get the area polygon for the particular series.
                        AreaPolygon area_pgon = this.areaPolygon[series_idx];

                        // A negative point means every point of the series gets its own wedge.
                        if (point < 0) {
                            // Get all the polygons that surround the area.
                                Polygon[] p_arr = BoundingDrawableUtil.getAreaRadarBoundingPolygons(
                                                     imap, area_pgon, center_pt);
                                // Entry i of the array belongs to data point i + startPoint; null
                                // entries are skipped, so the list can hold fewer shapes than the
                                // array length.
                                for (int i = 0; i < p_arr.length; i++) {
                                    if (p_arr[i] != null) {
                                        JCDataIndex dataIndex =
                                           new JCDataIndex(this.dataObject,
                                               cdvs, series_idx, i + area_pgon.startPoint);
                                        Polygon boundingShape = BoundingDrawableUtil.translatePolygonToChartCoords(chartArea, p_arr[i]);
                                        if (hotspot_map != null) {
                                            hotspot_map.put(boundingShape, dataIndex);
                                        }
                                        boundingShapeList.addElement(boundingShape);

                                    }
                                }
                        }
                        // Only the requested point -- only one area polygon for the data point.
                        else if (point >= area_pgon.startPoint && point <= area_pgon.endPoint) {

                            // Get only one area radar bounding shape for the apropriate
                            // data point.
                            Polygon bounding_shape = BoundingDrawableUtil.getAreaRadarBoundingPolygons(
                                                    imap, area_pgon, point, center_pt);
                            // A requested point inside the polygon's range can still produce no
                            // shape, and then nothing is added.
                            if (bounding_shape != null) {
                                JCDataIndex dataIndex =
                                   new JCDataIndex(this.dataObject, cdvs, series_idx,
                                                               point);
                                bounding_shape = BoundingDrawableUtil.translatePolygonToChartCoords(chartArea, bounding_shape);
                                if (hotspot_map != null) {
                                   hotspot_map.put(bounding_shape, dataIndex);
                                }
                                boundingShapeList.addElement(bounding_shape);
                            }
                        }
                    }
                }

                // Update series idx
                series_idx += draw_front_to_back ? 1 : -1;
            }
        } catch (Exception e) {
            // Any failure during the walk discards the partial list and returns null, never a
            // half-filled result.
            e.printStackTrace(System.out);
            return null;
        }

		return boundingShapeList;        
    }
    
    public void initializeBoundingCalcs(){
    	// does nothing at this time
    }
}
