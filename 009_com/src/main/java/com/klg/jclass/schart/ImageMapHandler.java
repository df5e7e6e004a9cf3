package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.ChartDraw;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartUtil;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCValueLabel;
import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendItem;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class returns the bounding information and image map tags.
 * These tags are the HTML tags embedded in your HTML page.
 * <p>
 * The bounding shapes are returned as shape objects.  The default
 * shapes passes for regions is java.awt.Polygon.  The default shape
 * for point is java.awt.Rectangle.
 * <p>
 * The user is responsible for applying the rules for the bounding
 * shapes and tags.
 * <p>
 * All coordinates are absolute and are referenced off the upper
 * left-hand corner of the chart to provide a
 * unique point of reference of the entire JCServerChart object.
 * <p>
 * Note that bounding information will be invalid if anything that
 * will cause the image to be repainted is changed after drawToGraphics,
 * saveImage, or getImage is called.
 * <p>
 * <b>How To</b><br>
 * <p>
 * Get tags for all pie charts:<br />
 * <pre>
 * ImageMapRules rules = new ImageMapRules(pie_dataview);
 * List tags = sschart.getImageMapHandler()
 *     .getTagList(rules, myImageMapTagRules);
 * </pre>
 * Note that the pie_dataview object must
 * have been added with sschart.getDataView().add(pie_dataview) prior to building
 * the image map tags.
 * <p>
 * Otherwise, the pie_dataview will be ignored.
 * <p>
 * <b>Basic Image Map Process</b><br>
 * An image map consists of three parts:
 * <p>
 * <ul>
 * <li>The image
 * <li>Bounding shapes that surround the item you want to associate
 *     with a link
 * <li>ImageMapTag (the HTML tag you embed that supports the image map)
 * </ul>
 * <p>
 * <b>Details on Gathering the Shape Objects (Image Map Bounding)</b><br>
 * 1. Set a rule or rules to determine what shapes you want information
 * for.<br>
 * 2. Specify an picking object (optional parameter) that will gather
 * and correlate the shape objects with the JCDataIndex object
 * so that it can be queried later.<br>
 * 3. Query the getShapeList method to get a list of shape objects.<br>
 * <p>
 * <b>Details on Building the Image Map Tags</b><br>
 * 1. Pass a rule or rules to determine what tags you want to
 * correlate with the shape objects.<br>
 * The rules provided for the image map shapes is the same used
 * for tagstring correlation.
 * 2. Set the tags in the ImageMapTagRules object.
 * 3. Query the getTagList method to get a list of tags.
 *
 */
public class ImageMapHandler {

    /**
     * Every public method dereferences sschart, so it must be set through the constructor or
     * setParent before use.
     */
    JCServerChart sschart = null;

    public ImageMapHandler() {
        // the chart is supplied later through setParent
    }

    public ImageMapHandler(JCServerChart sschart) {
        this.sschart = sschart;
    }

    /**
     * Returns a tag shape surrounding the supplied chart area.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getChartAreaTag(String tagString, String tagExtrasString) {
        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                sschart.getChartArea().getBounds(), tagString, tagExtrasString);
    }

    /**
     * Returns a tag shape surrounding the supplied JCServerChart.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getChartTag(String tagString, String tagExtrasString) {
        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                sschart.getBounds(), tagString, tagExtrasString);
    }

    /**
     * Adds the bounding shapes of one dataview to the shape list.
     *
     *
     * @param dataview is the dataview object to check.
     *
     * @see #getShapeList
     */
    protected void getDataViewShapeList(ChartDataView dataview,
                                        ImageMapRules imageMapRules, Map pickObject,
                                        Vector shapes) {

        // A null rules object, or rules with no dataview, accepts every dataview.
        ChartDataView currentDataView = null;
        if (imageMapRules != null) {
            currentDataView = imageMapRules.getDataView();
        }
        List v2 = null;
        // Filter based on whether we're using all the 
        // dataviews or only the requested one.
        if ((currentDataView != null) &&
            (
                (currentDataView != dataview) ||
                ((dataview == null))
            )
            ) {
            // not the requested dataview
        }
        else {
            // Drawables that do not implement DrawableBounding contribute no shapes.
            ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
            if ((dv_drawable != null) &&
                (dv_drawable instanceof DrawableBounding)) {
                DrawableBounding cd = (DrawableBounding) dv_drawable;
                v2 = cd.getBoundingShapeList(imageMapRules, pickObject);
            }
            else {
                return;
            }
        }

        // Shapes are appended after whatever the vector already holds, in the order the drawable
        // returns them.
        if (v2 != null) {
            Iterator it = v2.iterator();
            while (it.hasNext()) {
                Object o = it.next();
                shapes.addElement(o);
            }
        }
    }

    /**
     * Returns a tag shape surrounding the supplied footer.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getFooterTag(String tagString, String tagExtrasString) {
        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                sschart.getFooter().getBounds(), tagString, tagExtrasString);
    }

    /**
     * Returns a tag shape surrounding the supplied header.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getHeaderTag(String tagString, String tagExtrasString) {
        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                sschart.getHeader().getBounds(), tagString, tagExtrasString);
    }

    /**
     * Used internally. Returns the bounding rectangles of the legend items.
     */
    public List getLegendShapeList(ImageMapRules imageMapRules, Map pickObject) {
        List legends;
        Vector shapes = new Vector();

        JCLegend jcl = sschart.getLegend();
        // Item rectangles are relative to the legend drawing area, which is relative to the legend
        // location. Adding both gives chart coordinates: item x 5, drawing area x 3 and legend x
        // 100 give 108.
        Point legLoc = jcl.getLocation();
        Rectangle legInner = jcl.getDrawingArea();
        legends = jcl.getLegendItems();

        if (legends == null) {
            return shapes;
        }

        Iterator it = legends.iterator();
        Object o;

        Object o2;
        while (it.hasNext()) {

            o = it.next();
            // Legend items come grouped; each element of the outer list is itself a list of
            // JCLegendItem.
            List t_list = (List) o;
            for (int i = 0, s = t_list.size(); i < s; i++) {
                JCLegendItem li = (JCLegendItem) t_list.get(i);
                o2 = null;
                // Items without a JCDataIndex keep a null dataview and series, so they pass the
                // filter only when the rules name neither.
                ChartDataView dataview = null;
                ChartDataViewSeries series = null;

                // The dataview and series of a legend item are
                // taken from its associated JCDataIndex.
                if ((li.itemInfo instanceof JCDataIndex)) {
                    JCDataIndex jcdi = (JCDataIndex) li.itemInfo;
                    dataview = jcdi.getDataView();
                    series = jcdi.getSeries();
                }

                // Filter based on whether we're using all the 
                // dataviews/series or only the requested one.
                ChartDataView currentDataView = null;
                ChartDataViewSeries currentSeries = null;
                if (imageMapRules != null) {
                    currentDataView = imageMapRules.getDataView();
                    currentSeries = imageMapRules.getSeries();
                }

                if (((currentDataView != null) &&
                     ((currentDataView != dataview) ||
                      ((dataview == null))))
                    ||
                    ((currentSeries != null) &&
                     ((currentSeries != series) ||
                      ((series == null))))
                    ) {
                    // not the requested dataview or series
                }
                else {
                    Rectangle r2 = null;
                    // The pick rectangle takes precedence; otherwise pos and dim are used, and an
                    // item with no positive size gives no shape.
                    if (li.pickRectangle != null) {
                        r2 = new Rectangle(
                            li.pickRectangle.x + legInner.x + legLoc.x,
                            li.pickRectangle.y + legInner.y + legLoc.y,
                            li.pickRectangle.width,
                            li.pickRectangle.height);
                    }
                    else if (li.dim != null &&
                             li.dim.width > 0 && li.dim.height > 0) {
                        r2 = new Rectangle(li.pos.x + legInner.x + legLoc.x,
                                           li.pos.y + legInner.y + legLoc.y,
                                           li.dim.width,
                                           li.dim.height);
                    }
                    if (r2 != null) {
                        shapes.addElement(r2);
                        // Only items backed by a JCDataIndex go into the pick map, keyed by the
                        // rectangle itself. Rectangle compares by value, so items with identical
                        // bounds share one key and the later item's index is kept.
                        if ((pickObject != null) &&
                            (li.itemInfo instanceof JCDataIndex)) {
                            pickObject.put(r2, li.itemInfo);
                        }
                    }
                }
            }
        }

        return shapes;
    }

    /**
     * Returns a tag shape surrounding the supplied legend.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getLegendTag(String tagString, String tagExtrasString) {
        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                sschart.getLegend().getBounds(), tagString, tagExtrasString);
    }

    /**
     * Builds tags for legend items. legendHrefTagStringArray is indexed by dataview position, then
     * series index. hrefTagStringArray holds one tag per dataview for dataview-level items. Tags
     * follow legend order.
     */
    public List getLegendTagList(ImageMapRules imageMapRules,
                                 String[][] legendHrefTagStringArray,
                                 String[][] legendTagExtrasStringArray,
                                 String[] hrefTagStringArray,
                                 String[] hrefExtrasTagStringArray) {
        List tagRectangleList = new Vector();

        Hashtable pickObject = new Hashtable();
        List shapeList = getLegendShapeList(imageMapRules, pickObject);
        List schartDVList = sschart.getDataView();

        Iterator it = shapeList.iterator();
        while (it.hasNext()) {
            Object shape = it.next();
            // The shape is looked up in the map filled by getLegendShapeList, under the same
            // Rectangle key.
            JCDataIndex jcdi = (JCDataIndex) pickObject.get(shape);
            if (jcdi == null) {
                continue;
            }
            ChartDataView cdv = jcdi.getDataView();
            // Position of the item's dataview in the chart's list, matched by identity. It stays
            // -1 if the dataview is not in that list.
            int dvIndex = -1;
            for (int k = 0; k < schartDVList.size(); k++) {
                ChartDataView cdv2 = (ChartDataView) schartDVList.get(k);
                if ((cdv2 == cdv)) {
                    dvIndex = k;
                    break;
                }
            }
            int ss = jcdi.getSeriesIndex();

            // -1: the legend item belongs to the dataview itself
            if (ss != -1) {
                // With no legend array, series items produce no tag at all, so the result can be
                // shorter than the shape list.
                if (legendHrefTagStringArray != null) {
                    // -10 uses the last entry of the dataview's row
                    if (ss == -10) {
                        // A row of length 4 yields entry 3.
                        tagRectangleList.add(
                            sschart.getTagGenerator().
                                convertShapeToImageMapTag(
                                    shape,
                                    legendHrefTagStringArray[dvIndex][legendHrefTagStringArray[dvIndex].length - 1],
                                    (legendTagExtrasStringArray != null) ?
                                        legendTagExtrasStringArray[dvIndex][legendTagExtrasStringArray[dvIndex].length - 1] :
                                        null));
                    }
                    else {
                        tagRectangleList.add(
                            sschart.getTagGenerator().
                                convertShapeToImageMapTag(
                                    shape,
                                    legendHrefTagStringArray[dvIndex][ss],
                                    (legendTagExtrasStringArray != null) ?
                                        legendTagExtrasStringArray[dvIndex][ss] :
                                        null));
                    }
                }
            }
            else {
                // Dataview items are skipped when the dataview is not in the chart or no
                // per-dataview array is given.
                if ((dvIndex != -1) &&
                    (hrefTagStringArray != null)) {
                    tagRectangleList.add(
                        sschart.getTagGenerator().
                            convertShapeToImageMapTag(
                                shape,
                                hrefTagStringArray[dvIndex],
                                (hrefExtrasTagStringArray != null) ?
                                    hrefExtrasTagStringArray[dvIndex] :
                                    null));

                }
            }
        }
        return tagRectangleList;
    }

    /**
     * Returns a tag shape surrounding the supplied plot area.
     *
     * @param tagString        the href of the tag
     * @param tagExtrasString  the other parameters of the tag '&lt;area shape...&gt;'
     * @return the image map tag
     */
    public String getPlotAreaTag(String tagString, String tagExtrasString) {
        // The outline depends on the first dataview's chart type. Polar and circular-grid radar
        // give a circle, straight-grid radar gives a polygon, and everything else gives the plot
        // rectangle.
        Object shape = null;
        JCChartArea ca = sschart.getChartArea();
        Point loc = ca.getLocation();
        Rectangle pr = ca.plotRect;
        List dvs = sschart.getDataView();
        ChartDataView cdv = null;
        if ((dvs != null) && !dvs.isEmpty()) {
            cdv = (ChartDataView) dvs.get(0);
            if ((dvs.size() == 1) && (cdv != null) &&
                (cdv.getChartType() == 11)) {
                // a lone pie chart has no plot area
                return "";
            }
        }
        // With no dataview the type is -1, which selects the rectangle branch.
        int type = (cdv == null ? -1 : cdv.getChartType());
        boolean polar = type == 2;
        boolean radar = (type == 3) ||
            (type == 4);
        JCAxis ax = (cdv == null ? null : cdv.getXAxis());
        boolean radcirc = false;
        if (polar || radar) {
            if (ax != null) {
                radcirc = ax.isRadarCircularGrid();
            }
        }
        if (polar || (radar && radcirc)) {
            // A non-opaque chart area leaves shape null for polar and radar, and that null is
            // passed on to the tag generator.
            if (ca.isOpaque() && (ax != null)) {
                Point2D.Double pt = ax.getPolarRadarCenter();
                double r = ax.getPolarRadarRadius();
                // Center and radius are truncated to whole pixels and shifted by the chart area
                // location into chart coordinates.
                shape = new Circle(
                    ((int) pt.x) + loc.x, ((int) pt.y) + loc.y,
                    (int) r);
            }
        }
        else if (radar && !radcirc && ca.isOpaque() && ax != null) {
            // One polygon vertex per value label. Explicit labels are preferred, and generated
            // ones are the fallback.
            JCValueLabel[] ls = ax.getValueLabels();
            if (ls == null) {
                ls = ax.getGeneratedValueLabels();
            }
            if (ls != null) {
                int ll = ls.length;
                double agap = JCChartUtil.getRadarAngle(2, ll, 1, false);
                Polygon poly = new Polygon();
                // The radius is rounded to the nearest pixel, and vertex i is placed at angle agap
                // times i.
                double r = Math.rint(ax.getPolarRadarRadius());
                Point p = null;
                for (int i = 0; i < ll; i++) {
                    p = ax.toPixelPolar(agap * i, r, false);
                    poly.addPoint(p.x + loc.x, p.y + loc.y);
                }
                shape = poly;
            }
        }
        else {
            // plotRect is relative to the chart area, so the chart area location is added:
            // location x 20 and plotRect x 40 give 60.
            shape = new Rectangle(
                loc.x + pr.x, loc.y + pr.y,
                pr.width, pr.height);
        }

        return sschart.getTagGenerator().
            convertShapeToImageMapTag(
                shape, tagString, tagExtrasString);
    }

    /**
     * Returns all the shapes that are drawn in the entire chart.
     * <p>
     * If a picking object is provided, then the pick object will map the
     * shape to the dataindex that was in the shape.
     *
     * @param imageMapRules is the drawing rules which are used when multiple
     * values are associated with the shape.
     *
     * @param p is the optional picking object
     *
     * @return a vector of the shape objects
     */
    public List getShapeList(ImageMapRules imageMapRules, Map p) {
        // Collection order matters. getTagList walks this list from the end, so shapes collected
        // later get earlier tags, and in an HTML map the first matching area wins where areas
        // overlap.
        Vector v = new Vector();
        List dataviews;

        dataviews = sschart.getDataView();
        // With pieFirst set, only type 11 dataviews are collected. In every other case, type 11
        // dataviews are skipped.
        if (sschart.getChartArea().pieFirst) {
            for (Iterator it = dataviews.iterator(); it.hasNext();) {
                ChartDataView dataview = (ChartDataView) it.next();
                if (dataview.getChartType() == 11) {
                    getDataViewShapeList(dataview, imageMapRules, p, v);
                }
            }
        }
        else {
            // In 3D there are three passes. First come non-3D dataviews not drawn on front, then
            // 3D dataviews, then non-3D dataviews drawn on front.
            if (sschart.getChartArea().draw3D) {
                for (Iterator it = dataviews.iterator(); it.hasNext();) {
                    ChartDataView dataview = (ChartDataView) it.next();
                    ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
                    // Dataviews without a drawable are never collected.
                    if ((dv_drawable == null) || (dataview.getChartType() == 11)) {
                        continue;
                    }
                    if (!dv_drawable.isDrawingOnFront()) {
                        if (!dataview.is3DChartType()) {
                            getDataViewShapeList(dataview, imageMapRules, p, v);
                        }
                    }
                }
                // next third dim loop
                for (Iterator it = dataviews.iterator(); it.hasNext();) {
                    ChartDataView dataview = (ChartDataView) it.next();
                    ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
                    if ((dv_drawable == null) || (dataview.getChartType() == 11)) {
                        continue;
                    }
                    if (dataview.is3DChartType()) {
                        getDataViewShapeList(dataview, imageMapRules, p, v);
                    }
                }
                // next loop
                for (Iterator it = dataviews.iterator(); it.hasNext();) {
                    ChartDataView dataview = (ChartDataView) it.next();
                    ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
                    if ((dv_drawable == null) || (dataview.getChartType() == 11)) {
                        continue;
                    }
                    if (!dataview.is3DChartType()) {
                        if (dv_drawable.isDrawingOnFront()) {
                            getDataViewShapeList(dataview, imageMapRules, p, v);
                        }
                    }
                } // for dataviews...

            } // multi-pass collection for 3D chart
            else {
                // In 2D, types other than 0 and 1 are collected first and types 0 and 1 last, so
                // the shapes of types 0 and 1 head the tag list.
                for (Iterator it = dataviews.iterator(); it.hasNext();) {
                    ChartDataView dataview = (ChartDataView) it.next();
                    ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
                    if ((dv_drawable == null) || (dataview.getChartType() == 11)) {
                        continue;
                    }
                    if ((dataview.getChartType() == 0) ||
                        (dataview.getChartType() == 1)) {
                        continue;
                    }
                    getDataViewShapeList(dataview, imageMapRules, p, v);
                }
                // next loop
                for (Iterator it = dataviews.iterator(); it.hasNext();) {
                    ChartDataView dataview = (ChartDataView) it.next();
                    ChartDraw dv_drawable = sschart.getChartArea().getDrawable(dataview);
                    if ((dv_drawable == null) || (dataview.getChartType() == 11)) {
                        continue;
                    }
                    if ((dataview.getChartType() == 0) ||
                        (dataview.getChartType() == 1)) {

                        getDataViewShapeList(dataview, imageMapRules, p, v);
                    }
                }

            }
            //for 2D
        }
        return v;
    }

    public List getTagList(ImageMapRules imageMapRules,
                           ImageMapTagRules tagRules) {
        // Holds one tag per shape, in reverse shape order. Each entry is whatever the tag
        // generator returns, an empty string included.
        Vector tagRectangleList = new Vector();
        String hrefTagString = null;
        String extrasTagString = null;

        List schartDVList = sschart.getDataView();

        Hashtable pickObject = new Hashtable();
        List shapeList = getShapeList(imageMapRules, pickObject);
        if (shapeList != null) {
            int vssize = shapeList.size();
            for (int t = vssize - 1; t >= 0; t--) {
                Object shape = shapeList.get(t);
                // Every shape from getShapeList is expected to have an entry in the pick map,
                // since the index is used directly.
                JCDataIndex jcdi = (JCDataIndex) pickObject.get(shape);
                ChartDataView cdv = jcdi.getDataView();
                // Stays -1 when the dataview is not in the chart list. It is passed to the tag
                // rules as is, where a negative dataview index selects no per-dataview entry.
                int dvIndex = -1;
                for (int k = 0; k < schartDVList.size(); k++) {
                    ChartDataView cdv2 = (ChartDataView) schartDVList.get(k);
                    if ((cdv2 == cdv)) {
                        dvIndex = k;
                        break;
                    }
                }

                int ss = jcdi.getSeriesIndex();
                int p = jcdi.getPoint();
                hrefTagString = null;
                extrasTagString = null;
                // Href and extras are resolved independently, so their arrays may differ in shape.
                hrefTagString = tagRules.getHrefTagString(imageMapRules, dvIndex, ss, p);
                extrasTagString = tagRules.getExtrasTagString(imageMapRules, dvIndex, ss, p);
                tagRectangleList.add(
                    sschart.getTagGenerator().
                        convertShapeToImageMapTag(shape, hrefTagString, extrasTagString));
            }
        }
        return tagRectangleList;
    }

    /**
     * Shapes and tags reflect whichever chart is set at the time they are requested.
     */
    public void setParent(JCServerChart sschart) {
        this.sschart = sschart;
    }

}
