package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;

/**
 * This class tells the image map handler what shapes or tags are to be associated
 * with a the specified data index object.  Similar to the ChartDataView and ChartDataViewSeries
 * object that can be set, the rules object can be set to the following:
 * <p>
 * <ul>
 * <li>dataview - dataframe object<br>
 * <li>dataviewseries - series object<br>
 * <li>series_point -  series, cluster, or point object (int:ImageMapRules.SERIES|CLUSTER|POINT)<br>
 * </ul>
 * <pre>
    // These set the tags to point level detail.
    ImageMapRules tagRulePoint = new ImageMapRules();
    tagRulePoint.setMapMethod(ImageMapRules.AREA_CENTER);
    tagRulePoint.setMapType(ImageMapRules.POINT);

    // These set the tags to series level detail.
    ImageMapRules tagRuleSeries = new ImageMapRules();
    tagRuleSeries.setMapMethod(ImageMapRules.AREA_CENTER);
    tagRuleSeries.setMapType(ImageMapRules.SERIES);

    // This gets image map tags for point.
    List taglist = sschart.getImageMapHandler().getTagList(tagRulePoint, 
    myImageMapTagRules);
</pre>
 *
 *
 */
public class ImageMapRules {

    /**
     * Map type values. POINT equals DEFAULT, so an unset map type behaves as POINT.
     */
    public static final int POINT = 0;
    public static final int CLUSTER = 1;
    public static final int SERIES = 2;

    /**
     * Map method values. DEFAULT shares the value 0 with POINT but applies to the method setting.
     */
    public static final int DEFAULT = 0;
    public static final int AREA_CENTER = 1;
    public static final int AREA_FORWARD = 2;

    /**
     * A null dataview or series means the handler does not filter on it.
     */
    protected ChartDataView chartDataView = null;
    protected ChartDataViewSeries chartDataViewSeries = null;

    /**
     * Remains -1 until a point is set.
     */
    protected int seriesPoint = -1;

    protected int mapType = ImageMapRules.DEFAULT;
    protected int mapMethod = ImageMapRules.DEFAULT;

    /**
     * Defaults to 10 and is only stored here, read back through getPlotRadius.
     */
    protected int plotRadius = 10;

    public ImageMapRules() {
    }

    public ImageMapRules(ChartDataView chartDataView) {
        this.chartDataView = chartDataView;
    }

    public ImageMapRules(ChartDataView chartDataView,
                         ChartDataViewSeries chartDataViewSeries) {
        this.chartDataView = chartDataView;
        this.chartDataViewSeries = chartDataViewSeries;
    }

    public ImageMapRules(ChartDataView chartDataView,
                         ChartDataViewSeries chartDataViewSeries, int seriesPoint) {
        this.chartDataView = chartDataView;
        this.chartDataViewSeries = chartDataViewSeries;
        this.seriesPoint = seriesPoint;
    }

    /**
     * Gets the dataview object to map.
     * <p>
     * Every dataview in the entire chart system is processed if null.
     *
     * @return the dataview
     */
    public ChartDataView getDataView() {
        return chartDataView;
    }

    /**
     * Returns the map method.
     *
     * @return the map method
     */
    public int getMapMethod() {
        return mapMethod;
    }

    /**
     * Returns the map type.
     *
     * @return the map type
     * @see #setMapType
     */
    public int getMapType() {
        return mapType;
    }

    public int getPlotRadius() {
        return plotRadius;
    }

    public int getPoint() {
        return seriesPoint;
    }

    public ChartDataViewSeries getSeries() {
        return chartDataViewSeries;
    }

    /**
     * Sets the dataview object to map.
     * <p>
     * Usually you want to set the dataview for region bounding for
     * pie charts.
     *
     * @param chartDataView is the dataview object.
     */
    public void setDataView(ChartDataView chartDataView) {
        this.chartDataView = chartDataView;
    }

    /**
     * Sets the map method to either AREA_CENTER or AREA_FORWARD.
     */
    public void setMapMethod(int mapMethod) {
        // Any int is accepted; it is not checked against the constants.
        this.mapMethod = mapMethod;
    }

    /**
     * Sets the map type to the following:
     * <ul>
     * <li>POINT - every point in every series in every cluster
     * <li>SERIES - every series in every cluster
     * <li>CLUSTER - every cluster in every series
     * </ul>
     *
     * @param mapType Map type
     * @see #getMapType
     */
    public void setMapType(int mapType) {
        // Any int is accepted, but ImageMapTagRules returns no tag for values other than POINT,
        // CLUSTER and SERIES.
        this.mapType = mapType;
    }

    public void setPlotRadius(int plotRadius) {
        this.plotRadius = plotRadius;
    }

    public void setPoint(int seriesPoint) {
        this.seriesPoint = seriesPoint;
    }

    public void setSeries(ChartDataViewSeries chartDataViewSeries) {
        this.chartDataViewSeries = chartDataViewSeries;
    }

}
