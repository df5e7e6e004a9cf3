/*
 * Builds bounding shapes for the bars this renderer has laid out, so each bar, or each point's
 * cluster of bars, can be tied to a hotspot. getBoundingShapeList takes the selection from
 * ImageMapRules (map type, optional series, optional point) and walks the stored bar points in
 * pts, whose rows are offset by firstLast.x. It asks BoundingDrawableUtil for each shape, appends
 * it to the returned list and, when a map is given, keys it to a JCDataIndex. When delta_x or
 * delta_y is nonzero the walk follows a direction worked out from the axis settings; otherwise it
 * runs in plain ascending index order.
 */
package com.klg.jclass.schart;

import com.klg.jclass.chart.BarChartDraw;
import com.klg.jclass.chart.BarPoint;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCDataIndex;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @exclude ScreenTips
 * 
 */

public class SSBarChartDraw
    extends BarChartDraw implements DrawableBounding, Serializable
{

    public SSBarChartDraw() {
        super();
    }


    // implements getBoundingShapeList of DrawableBounding
    public List getBoundingShapeList(ImageMapRules imap, Map hotspot_map) {

        // Without the stored bar points there is nothing to bound, so null is returned rather than
        // an empty list; callers must handle both.
        if (this.firstLast == null || this.pts == null) {
            return null;
        }

        if (imap == null) {
            return null;
        }

        // Get the imap information.
        int map_type = imap.getMapType();
        imap.getDataView();
        // A null series selects every series and a negative point selects every point; map type 0
        // yields one shape per bar, 1 yields one shape per point covering its bars, and any other
        // type leaves the list empty.
        ChartDataViewSeries series = imap.getSeries();
        int point = imap.getPoint();

        // Container for bounding shapes
        Vector boundingShapeList = new Vector();

        // A nonzero delta_x or delta_y selects the direction-aware walk below; the same flag is
        // passed to BoundingDrawableUtil whenever a shape is built.
        boolean isOverlapping = (delta_x != 0 || delta_y != 0);

        if (isOverlapping) {
            // Figure out the drawing direction by looking at how the bars are
            // plotted.
            boolean draw_front_to_back;
            // Non-inverted charts use the sign of delta_x and inverted charts the sign of delta_y,
            // with the rule flipped between them. Example: inverted false, delta_x = 5, x_reversed
            // false gives draw_front_to_back false, so series and points are walked upward.
            if(inverted)
                if(delta_y > 0)
                    draw_front_to_back=!x_reversed;
                else
                    draw_front_to_back=x_reversed;
            else
                if(delta_x > 0)
                    draw_front_to_back=x_reversed;
                else
                    draw_front_to_back=!x_reversed;

            // Go through the points from last to first or the other way around.
            int series_idx_begin, series_idx_end;
            int point_idx_begin, point_idx_end;
            int series_idx_inc, point_idx_inc;
            // Front-to-back walks series and points from the last index down to the first, the
            // other direction walks up; shapes are appended in this order, so the list order
            // follows it.
            if (draw_front_to_back) {
                series_idx_begin = seriesList.size() - 1;
                series_idx_end = 0;
                point_idx_begin = firstLast.y;
                point_idx_end = firstLast.x;
                point_idx_inc = -1;
                series_idx_inc = -1;
            } else {
                series_idx_begin = 0;
                series_idx_end = seriesList.size() - 1;
                point_idx_begin = firstLast.x;
                point_idx_end = firstLast.y;
                point_idx_inc = 1;
                series_idx_inc = 1;
            }

            // Check to see with respect to direction
            boolean pointIdx;
            // The loop test is a flag updated after each index is handled and before stepping, so
            // the end index is visited. Example: begin 5, end 2, step -1 visits 5, 4, 3, 2; at 2
            // the test 2 > 2 fails and the loop stops.
            if(draw_front_to_back)
                pointIdx = point_idx_begin >= point_idx_end;
            else
                pointIdx = point_idx_begin <= point_idx_end;
            int point_idx = point_idx_begin;
            while (pointIdx) {
                // Initialize the vector for the cluster case.
                Vector stack_series_arr = null;
                // The cluster vector is created under the same condition as the add and the
                // cluster shape further down, so neither of them ever sees it null.
                if (map_type == 1 && (point < 0 || point == point_idx)) {
                        stack_series_arr = new Vector();
                }

                // go through series
                boolean front_series_idx;
                if(draw_front_to_back)
                    front_series_idx = series_idx_begin >= series_idx_end;
                else
                    front_series_idx = series_idx_begin <= series_idx_end;
                int series_idx = series_idx_begin;
                while (front_series_idx) {
                    // Get the bounding shape for each bar.
                    BarPoint bar = null;
                    try {
                        // pts rows are indexed relative to firstLast.x; a null row or a row too
                        // short for series_idx leaves bar null, and the bar is then treated as
                        // missing.
                        bar = pts[point_idx - firstLast.x] == null ? null
                                : pts[point_idx - firstLast.x][series_idx];
                    } catch (ArrayIndexOutOfBoundsException rz) {
                    }
                    // Skip missing or invalid data
                    if (bar != null && bar.x != holeValue && bar.y != holeValue) {
                        // Single bar case
                        if (map_type == 0) {
                            // A bar is kept only when both the series filter and the point filter
                            // match; seriesList is indexed in step with the columns of pts.
                            if ((series == null || series == (ChartDataViewSeries)seriesList.get(series_idx))
                                    && (point < 0 || point == point_idx)) {
                                JCDataIndex dataIndex =
                                       new JCDataIndex(this.dataObject,
                                           (ChartDataViewSeries) seriesList.get(series_idx),
                                           series_idx, point_idx);
                                Object boundingShape =
                                        BoundingDrawableUtil.getBoundingBarShape(bar,
                                         chartArea, isOverlapping);
                                if (hotspot_map != null) {
                                    hotspot_map.put(boundingShape, dataIndex);
                                }
                                boundingShapeList.addElement(boundingShape);
                            }
                        }
                        // Cluster case, collect the bars of the point.
                        else if (map_type == 1 && (point < 0 || point == point_idx)) {
                                stack_series_arr.addElement(bar);
                        }
                    }
                    // Same inclusive stepping as the point loop, applied to the series index.
                    if(draw_front_to_back)
                        front_series_idx = series_idx > series_idx_end;
                    else
                        front_series_idx = series_idx < series_idx_end;
                    series_idx += series_idx_inc;
                }
                // One cluster shape is requested for every selected point, with whatever bars were
                // collected, possibly none; its index carries no series (null and -1).
                if (map_type == 1 && (point < 0 || point == point_idx)) {
                    JCDataIndex dataIndex = new JCDataIndex(this.dataObject,
                                                            null, -1, point_idx);
                    Object boundingShape =
                           BoundingDrawableUtil.getBoundingBarClusterShape(stack_series_arr,
                                                               chartArea, isOverlapping);
                    if (hotspot_map != null) {
                        hotspot_map.put(boundingShape, dataIndex);
                    }
                    boundingShapeList.addElement(boundingShape);
                }

                // Update the point index....
                if(draw_front_to_back)
                    pointIdx = point_idx > point_idx_end;
                else
                    pointIdx = point_idx < point_idx_end;
                point_idx += point_idx_inc;
            }
            // Returning here means the ascending walk below runs only when both deltas are zero.
            return boundingShapeList;
        }

        // Points run from firstLast.x to firstLast.y inclusive and series from 0 upward, so shapes
        // come out in index order.
        for (int point_idx = firstLast.x; point_idx <= firstLast.y; point_idx++) {
            int point_series_arr_idx = point_idx - firstLast.x;
            // A null row means no bars were stored for that point; it is skipped entirely,
            // including its cluster shape.
            if (pts[point_series_arr_idx] == null) {
                continue;
            }

            // Initialize the vector for the cluster case.
            Vector stack_series_arr = null;
            if (map_type == 1 && (point < 0 || point == point_idx)) {
                    stack_series_arr = new Vector();
            }

            // go through series
            for (int series_idx = 0; series_idx < pts[point_series_arr_idx].length; series_idx++) {
                // The series loop is bounded by the row length and assumes seriesList has at least
                // that many entries; hidden series are skipped before their bar is read.
                if (!((ChartDataViewSeries)(seriesList.get(series_idx))).isVisible()) {
                    continue;
                }
                // Get the bounding shape for each bar.
                BarPoint bar = null;
                try {
                    bar = pts[point_series_arr_idx][series_idx];
                } catch (ArrayIndexOutOfBoundsException rz) {
                }
                // Continue if there is not data
                if (bar == null) {
                    continue;
                }
                // If there is data but it is invalid continue.
                if (bar.x == holeValue || bar.y == holeValue) {
                    continue;
                }
                // If the BarPoint stored at the index doesn't have a front
                // shape then it wasn't plotted.
                if (bar.front == null) {
                    continue;
                }
                // Single bar case
                if (map_type == 0) {
                    // Skip if we are not interested in this series or point
                    if (series != null && series != (ChartDataViewSeries)seriesList.get(series_idx)) {
                        // pass on...
                    } else {
                        if (point >= 0 && point != point_idx) {
                            // pass on...
                        }
                        // This series should be interrogated.
                        else {
                            JCDataIndex dataIndex =
                                   new JCDataIndex(this.dataObject,
                                       (ChartDataViewSeries) seriesList.get(series_idx),
                                       series_idx, point_idx);
                            Object boundingShape =
                                    BoundingDrawableUtil.getBoundingBarShape(bar,
                                     chartArea, isOverlapping);
                            if (hotspot_map != null) {
                                hotspot_map.put(boundingShape, dataIndex);
                            }
                            boundingShapeList.addElement(boundingShape);
                        }
                    }
                }
                // Cluster case, the bounding shape is calculated for the
                // bars represented by a point.
                else if (map_type == 1) {
                    // Pass on if we are not interested in this point
                    if (point < 0 || point == point_idx) {
                            stack_series_arr.addElement(bar);
                    }
                }
            }
            // Cluster shapes are only built for points whose row was present, using the bars that
            // passed every check above.
            if (map_type == 1 && (point < 0 || point == point_idx)) {
                JCDataIndex dataIndex = new JCDataIndex(this.dataObject,
                                                        null, -1, point_idx);
                Object boundingShape =
                       BoundingDrawableUtil.getBoundingBarClusterShape(stack_series_arr,
                                                           chartArea, isOverlapping);
                if (hotspot_map != null) {
                    hotspot_map.put(boundingShape, dataIndex);
                }
                boundingShapeList.addElement(boundingShape);
            }
        }
        
        // Here the result is never null, though it may be empty.
        return boundingShapeList;
    }
    
    /**
     * Nothing is precomputed; getBoundingShapeList reads pts, firstLast and seriesList on each
     * call.
     */
    public void initializeBoundingCalcs(){
    	// does nothing at this time
    }
}
