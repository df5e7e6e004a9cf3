/*
 * Builds, for every plotted candle, a rectangle enclosing its high-low line and its body plus a
 * margin, keyed to the candle's data index for hotspots. Series are read in groups of four, by
 * position high, low, open and close; a group is skipped when any of its series is hidden or
 * empty. For each point the valid parts of the candle are clamped to the axis limits, their extent
 * is turned into pixels, and the rectangle is shifted by the drawing-area origin and the chart
 * area's location. Only map type 0 produces rectangles, and any exception makes the whole call
 * return null.
 */
package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.FastCandleChartDraw;
import com.klg.jclass.chart.JCChartStyle;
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

public class SSCandleChartDraw
    extends FastCandleChartDraw implements DrawableBounding, Serializable
{


    public SSCandleChartDraw() {
        super();
    }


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
        // A null series means all groups and a negative point means all points; the series filter
        // is applied later against the first series of each group.
        int point = imap.getPoint();

        // Container for bounding shapes
        Vector boundingShapeList = new Vector();



        // utility
        Point offset = this.chartArea.location();
        // Pixel results from toPixel are shifted by both this origin and the chart area's location
        // when rectangles are built.
        Rectangle drawingArea = this.chartArea.getDrawingArea();

        boolean x_log = xaxis.isLogarithmic();
        boolean y_log = yaxis.isLogarithmic();

        // These limits serve both to skip candles outside the axes and to clamp the values that
        // are kept.
        double x_max = xlim.max;
        double x_min = xlim.min;
        double y_max = ylim.max;
        double y_min = ylim.min;

        int group, num_series;

        // Each group is made of four series.
        num_series = 4;

        // Integer division drops trailing series that do not fill a group; for example, 10 series
        // give 2 groups and series 8 and 9 are never read.
        int group_size = this.seriesList.size() / num_series;
        try {
            // Go through each group and calculate the bounding shapes.
            for (group = 0; group < group_size; group++) {

                int valid = 1;
                boolean valid_group = true;
                // Both bounds start at Integer.MAX_VALUE and take the minimum, so the range runs
                // from the smallest first point to the smallest last point of the four series;
                // last points 9, 9, 7, 9 give last = 7.
                int first = Integer.MAX_VALUE;
                int last = Integer.MAX_VALUE;
                int ptIdx;
                // Loop through points in all series in current groups.
                for (int series_idx = group * num_series, j = 0;
                             j < num_series; j++, series_idx++) {

                    ChartDataViewSeries cdvs =
                                        (ChartDataViewSeries)seriesList.get(series_idx);
                    // One hidden series drops the whole group.
                    if (!cdvs.isVisible()) {
                        valid_group = false;
                        break;
                    }

                    // Check the first an last values for each of the series
                    // within a current group. Indicates if data has been plotted.
                    if ((cdvs.maxXIndex() == 0 || cdvs.maxYIndex() == 0)) {
                        // A zero maxXIndex or maxYIndex in any series of the group means nothing
                        // was plotted, so the group is skipped.
                        valid = 0;
                        break;
                    }
                    first = Math.min(first, cdvs.getFirstPoint());
                    last = Math.min(last, cdvs.getLastPoint());
                }
                // If valid is 0, then no points were plotted
                // the group is not visible, then this group is not of
                // interest.
                if (!valid_group || valid == 0) {
                    continue;
                }

                int candle_width_tmp_up = 0;
                int candle_width_tmp_down = 0;
                // ********************************************************
                // Determine the width of the candle chart.
                // ********************************************************
                if (isComplex) {
                    // In complex mode rising and falling candles each take the symbol size of
                    // their own style; otherwise the hilo style's size serves for both. A missing
                    // style leaves a width of 0, so the rectangle is only as wide as the margin
                    // plus one pixel.
                    JCChartStyle cs = cf.getRisingCandleStyle(group);
                    if (cs != null) {
                        candle_width_tmp_up = cs.getSymbolSize();
                    }
                    cs = cf.getFallingCandleStyle(group);
                    if (cs != null) {
                        candle_width_tmp_down = cs.getSymbolSize();
                    }
                } else {
                    JCChartStyle cs = cf.getHiloStyle(group);
                    if (cs != null) {
                        candle_width_tmp_up = cs.getSymbolSize();
                    }
                    candle_width_tmp_down = candle_width_tmp_up;
                }

                int indexStart = group * num_series;
                for (ptIdx = first; ptIdx <= last; ptIdx++) {

                    // Must be a data point case, we need to get the data_point of interest.
                    if (map_type != 0 ||
                                  (series != null && series != (ChartDataViewSeries)seriesList.get(indexStart))
                         || (point >= 0 && point != ptIdx)) {
                            // Only map type 0 yields rectangles. The series filter matches only
                            // the first series of the group, so selecting a low, open or close
                            // series matches no candle.
                            continue;
                    }

                    double x_val = ((ChartDataViewSeries)seriesList.get(indexStart)).getX(ptIdx);

                    // High, low, open and close values of the candle.
                    double y_val_high = ((ChartDataViewSeries)seriesList.get(indexStart)).getY(ptIdx);
                    double y_val_low = ((ChartDataViewSeries)seriesList.get(indexStart+1)).getY(ptIdx);
                    double y_val_open = ((ChartDataViewSeries)seriesList.get(indexStart+2)).getY(ptIdx);
                    // Roles come from position in the group: indexStart is high, then low, open
                    // and close.
                    double y_val_close = ((ChartDataViewSeries)seriesList.get(indexStart+3)).getY(ptIdx);

                    // validate data
                    boolean y_valid_body = !(y_val_close == holeValue || y_val_open == holeValue ||
                        x_val == holeValue ||
                        (x_log && x_val <= 0) ||
                        (y_log && y_val_close <= 0) || (y_log && y_val_open <= 0));
                    // Rising candles use the rising width, others the falling width.
                    int candle_width = y_val_open < y_val_close ? candle_width_tmp_up : candle_width_tmp_down;
                    // The body and the high-low line are validated separately, so a candle with a
                    // hole in one part is still bounded by the other; on log axes values at or
                    // below 0 count as invalid.
                    boolean y_valid_hilo = !(y_val_high == holeValue || y_val_low == holeValue ||
                        x_val == holeValue ||
                        (x_log && x_val <= 0) ||
                        (y_log && y_val_high <= 0) || (y_log && y_val_low <= 0));

                    // Check max/min
                    if (x_val > x_max || x_val < x_min) {
                        // An x value outside the axis limits gives no rectangle at all.
                        continue;
                    }
                    // A part lying wholly above or below the y range is dropped, while one that
                    // straddles it is clamped. Example: limits 0 to 100 with high 120 and low 80
                    // keeps the line, and high becomes 100.
                    if (y_valid_hilo && ((y_val_high > y_max && y_val_low > y_max) ||
                                         (y_val_high < y_min && y_val_low < y_min))) {
                        y_valid_hilo = false;
                    }
                    if (y_valid_body && ((y_val_open > y_max && y_val_close > y_max) ||
                                         (y_val_open < y_min && y_val_close < y_min))) {
                        y_valid_body = false;
                    }

                    // Clip the values to the axis range
                    if (y_valid_hilo) {
                        y_val_high = Math.max(y_min, Math.min(y_max, y_val_high));
                        y_val_low = Math.max(y_min, Math.min(y_max, y_val_low));
                    }
                    if (y_valid_body) {
                        y_val_open = Math.max(y_min, Math.min(y_max, y_val_open));
                        y_val_close = Math.max(y_min, Math.min(y_max, y_val_close));
                    }

                    // determine the extent of the candle
                    double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
                    if (y_valid_hilo) {
                        min = Math.min(y_val_low, Math.min(y_val_high, min));
                        max = Math.max(y_val_low, Math.max(y_val_high, max));
                    }
                    if (y_valid_body) {
                        min = Math.min(y_val_close, Math.min(y_val_open, min));
                        max = Math.max(y_val_close, Math.max(y_val_open, max));
                    }
                    // If neither part is valid, min is still Double.MAX_VALUE and the candle is
                    // skipped.
                    if (min == Math.abs(Double.MAX_VALUE) || max == Math.abs(Double.MAX_VALUE)) {
                        continue;    // nothing valid to map
                    }

                    // Preform axis transform
                    int x_pix = xaxis.toPixel(x_val, drawFront);
                    // Math.min and Math.abs are used below, so the rectangle comes out right
                    // whichever way the y axis runs on screen.
                    int y_pix_lt = yaxis.toPixel(min, drawFront);
                    int y_pix_rt = yaxis.toPixel(max, drawFront);

                    // The plot radius is added as a margin on every side of the candle.
                    int offset_p = imap.getPlotRadius();

                    JCDataIndex dataIndex = new JCDataIndex(this.dataObject,
                                   (ChartDataViewSeries)seriesList.get(indexStart), indexStart, ptIdx);
                    Rectangle boundingShapeRect;
                    // determine boundingShapeRect based on inverted status
                    if (!this.inverted) {
                        // Example, not inverted: x_pix 100, candle_width 8, offset_p 2,
                        // drawingArea.x 10, offset.x 0 gives left 104 and width 13, spanning 104
                        // to 116 around 110.
                        boundingShapeRect = new Rectangle(x_pix - (candle_width / 2) - offset_p +
                                                               drawingArea.x + offset.x,
                                                           Math.min(y_pix_rt, y_pix_lt) - offset_p +
                                                               drawingArea.y + offset.y,
                                                           candle_width + 2 * offset_p + 1,
                                                           Math.abs(y_pix_rt - y_pix_lt) + 2 * offset_p);
                    } else {
                        // When inverted the value axis is horizontal, so the value extent sets the
                        // width and the candle width sets the height.
                        boundingShapeRect = new Rectangle(Math.min(y_pix_rt, y_pix_lt) - offset_p +
                                                           drawingArea.x + offset.x,
                                                           x_pix - (candle_width / 2) - offset_p +
                                                              drawingArea.y + offset.y,
                                                           Math.abs(y_pix_rt - y_pix_lt) +
                                                             2 * offset_p,
                                                           candle_width + 2 * offset_p + 1);
                    }

                    // Add the point to the hashtable if the hashtable is not empty, then
                    // add the shape to the list
                    if (hotspot_map != null) {
                        // Rectangle compares by value, so two candles with identical rectangles
                        // share one key, and in a usual Map the later index replaces the earlier.
                        hotspot_map.put(boundingShapeRect, dataIndex);
                    }
                    boundingShapeList.addElement(boundingShapeRect);
                } // end for each point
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
