/*
 * Builds, for every plotted high-low-open-close mark, a rectangle enclosing its vertical line and
 * side ticks plus a margin, keyed to the mark's data index for hotspots. Series are read in groups
 * of four, by position high, low and the two tick values lt and rt; a group is skipped when any of
 * its series is hidden or empty. For each point the valid values give a y extent that is converted
 * to pixels, widened by the group's tick size and the plot radius, and shifted by the drawing-area
 * origin and the chart area's location. Only map type 0 produces rectangles, and any exception
 * makes the whole call return null.
 */
package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.FastHLOCChartDraw;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @exclude ScreenTips
 * 
 */

public class SSHLOCChartDraw
    extends FastHLOCChartDraw implements DrawableBounding, Serializable
{


    public SSHLOCChartDraw() {
        super();
    }


    // implements getBoundingShapeList of DrawableBounding
    public List getBoundingShapeList(ImageMapRules imap, Map hotspot_map) {

        // Null, not an empty list, is returned when there are no series or no rules.
        if (seriesList == null) {
            return null;
        }

        if (imap == null) {
            return null;
        }

        // Get the imap information.
        int map_type = imap.getMapType();
        imap.getDataView();
        ChartDataViewSeries series = imap.getSeries();
        int point = imap.getPoint();

        // Container for bounding shapes
        Vector boundingShapeList = new Vector();

        // Get properties and transform information.
        Point offset = this.chartArea.location();
        // Pixel results from toPixel are shifted by both this origin and the chart area's location
        // when rectangles are built.
        Rectangle drawingArea = this.chartArea.getDrawingArea();

        double x_max = xlim.max;
        double x_min = xlim.min;
        double y_max = ylim.max;
        double y_min = ylim.min;

        boolean x_log = xaxis.isLogarithmic();
        boolean y_log = yaxis.isLogarithmic();

        // Any value equal to the data object's hole value counts as missing.
        double hole_value = dataObject.getHoleValue();

        // Integer division drops trailing series that do not fill a group of four.
        int groupSize = this.seriesList.size() / 4;
        try {
            // Loop through groups
            for (int group = 0; group < groupSize; group++) {

                // Get the tick size for the current group.
                int tick_size = hlocf.getTickSize(group);

                // Check to see if the group is visible.
                int valid = 1;
                boolean valid_group = true;
                // Both bounds take the minimum over the four series, so the range ends at the
                // smallest last point; last points 6, 6, 4, 6 give last = 4.
                int first = Integer.MAX_VALUE, last = Integer.MAX_VALUE;
                for (int s = 4 * group, j = 0; j < 4; j++, s++) {

                    ChartDataViewSeries series0 =
                                    (ChartDataViewSeries)this.seriesList.get(s);
                    // One hidden series drops the whole group.
                    if (!series0.isVisible()) {
                        valid_group = false;
                        break;
                    }

                    // A zero maxXIndex or maxYIndex in any series means nothing was plotted for
                    // the group.
                    if ((series0.maxXIndex() == 0 || series0.maxYIndex() == 0)) {
                        valid = 0;
                        break;
                    }
                    first = Math.min(first, series0.getFirstPoint());
                    last = Math.min(last, series0.getLastPoint());
                }
                if (valid == 0 || !valid_group) {
                    continue;
                }

                int s = 4 * group;

                // Loop through each of the data point for group.
                for (int i = first; i <= last; i++) {

                    // Must be a data point case, we need to get the data_point of interest.
                    if (map_type != 0 ||
                                  (series != null && series != (ChartDataViewSeries)this.seriesList.get(s))
                         || (point >= 0 && point != i)) {
                            // Only map type 0 yields rectangles; the series filter matches only
                            // the group's first series, s.
                            continue;
                    }

                    double x_val = ((ChartDataViewSeries)this.seriesList.get(s)).getX(i);

                    // High, low, open and close values.
                    double y_val_shape_up = ((ChartDataViewSeries)this.seriesList.get(s)).getY(i);
                    double y_val_shape_low = ((ChartDataViewSeries)this.seriesList.get(s+1)).getY(i);
                    double y_val_shape_lt = ((ChartDataViewSeries)this.seriesList.get(s+2)).getY(i);
                    // Roles come from position: s is high, s+1 low, s+2 the lt tick and s+3 the rt
                    // tick.
                    double y_val_shape_rt = ((ChartDataViewSeries)this.seriesList.get(s+3)).getY(i);

                    // Validate data values
                    boolean y_valid_hilo = !(x_val == hole_value ||
                        y_val_shape_up == hole_value ||
                        y_val_shape_low == hole_value ||
                        (x_log && x_val <= 0) ||
                        (y_log && y_val_shape_up <= 0) ||
                        (y_log && y_val_shape_low <= 0));
                    // Each tick is validated on its own, so a hole in one tick does not drop the
                    // high-low line or the other tick.
                    boolean y_valid_lt = !(x_val == hole_value ||
                        y_val_shape_lt == hole_value ||
                        (x_log && x_val <= 0) ||
                        (y_log && y_val_shape_lt <= 0));
                    boolean y_valid_rt = !(x_val == hole_value ||
                        y_val_shape_rt == hole_value ||
                        (x_log && x_val <= 0) ||
                        (y_log && y_val_shape_rt <= 0));

                    // An x value outside the axis limits gives no rectangle at all.
                    if (x_val > x_max || x_val < x_min) {
                        continue;
                    }
                    if (y_valid_hilo &&
                            ((y_val_shape_up > y_max &&
                                    y_val_shape_low > y_max) ||
                             (y_val_shape_up < y_min &&
                                    y_val_shape_low < y_min))) {
                        y_valid_hilo = false;
                    }
                    // A tick outside the y range is dropped rather than clamped, whereas the
                    // high-low line is dropped only when wholly outside and is otherwise clamped;
                    // limits 0 to 50 with lt at 60 leave lt out of the extent.
                    if (y_valid_lt &&
                                 (y_val_shape_lt > y_max || y_val_shape_lt < y_min)) {
                        y_valid_lt = false;
                    }
                    if (y_valid_rt &&
                                 (y_val_shape_rt > y_max || y_val_shape_rt < y_min)) {
                        y_valid_rt = false;
                    }

                    // Clip the high and low values to the axis range
                    if (y_valid_hilo) {
                        y_val_shape_up = Math.max(y_min,
                                                Math.min(y_max, y_val_shape_up));
                        y_val_shape_low = Math.max(y_min,
                                                 Math.min(y_max, y_val_shape_low));
                    }

                    // determine the extent of the shape
                    double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                    if (y_valid_hilo) {
                        min = Math.min(y_val_shape_low, Math.min(y_val_shape_up, min));
                        max = Math.max(y_val_shape_low, Math.max(y_val_shape_up, max));
                    }
                    if (y_valid_lt) {
                        min = Math.min(y_val_shape_lt, min);
                        max = Math.max(y_val_shape_lt, max);
                    }
                    if (y_valid_rt) {
                        min = Math.min(y_val_shape_rt, min);
                        max = Math.max(y_val_shape_rt, max);
                    }
                    // If no part is valid, min is still Double.MAX_VALUE and the point is skipped.
                    if (min == Math.abs(Double.MAX_VALUE) || max == Math.abs(Double.MAX_VALUE)) {
                        // nothing valid to map
                        continue;
                    }

                    // Preform axis transform
                    int x_pix = xaxis.toPixel(x_val, drawFront);
                    // Math.min and Math.abs are used below, so the rectangle comes out right
                    // whichever way the y axis runs on screen.
                    int y_pix_low = yaxis.toPixel(min, drawFront);
                    int y_pix_up = yaxis.toPixel(max, drawFront);

                    int plotRadius = imap.getPlotRadius();

                    JCDataIndex dataIndex =
                          new JCDataIndex(this.dataObject,
                                          (ChartDataViewSeries)seriesList.get(s), s, i);

                    Rectangle boundingShape;
                    // Check if the plotting should be done on an inverted image.
                    if (!this.inverted) {
                        // Example, not inverted: x_pix 50, tick_size 3, plotRadius 2, zero offsets
                        // give left 45 and width 11, covering 45 to 55 around 50.
                        boundingShape = new Rectangle(x_pix - tick_size - plotRadius +
                                                           drawingArea.x + offset.x, /* left */
                                                       Math.min(y_pix_up, y_pix_low) - plotRadius +
                                                           drawingArea.y + offset.y, /* top */
                                                       plotRadius * 2 + 1 + 2 * tick_size,
                                                       Math.abs(y_pix_up - y_pix_low) + plotRadius * 2);
                    } else {
                        // When inverted the value axis is horizontal, so the value extent sets the
                        // width and the tick span sets the height.
                        boundingShape = new Rectangle(Math.min(y_pix_up, y_pix_low) - plotRadius +
                                                           drawingArea.x + offset.x, /* left */
                                                       x_pix - plotRadius - tick_size +
                                                           drawingArea.y + offset.y, /* top */
                                                       Math.abs(y_pix_up - y_pix_low) + plotRadius * 2,
                                                       plotRadius * 2 + 1 + 2 * tick_size);
                    }

                    // Add the point to the hashtable if the hashtable is not empty, then
                    // add the shape to the list
                    if (hotspot_map != null) {
                        // Rectangle compares by value, so identical rectangles from two points
                        // share one key, and in a usual Map the later index wins.
                        hotspot_map.put(boundingShape, dataIndex);
                    }
                    boundingShapeList.addElement(boundingShape);
                }
            }
        } catch (Exception e) {
            // Any failure discards the shapes gathered so far and returns null.
            e.printStackTrace(System.out);
            return null;
        }

        return boundingShapeList;
    }

    
    /**
     * Nothing is precomputed; every value used is read on each call to getBoundingShapeList.
     */
    public void initializeBoundingCalcs(){
    	// does nothing at this time
    }
    
}
