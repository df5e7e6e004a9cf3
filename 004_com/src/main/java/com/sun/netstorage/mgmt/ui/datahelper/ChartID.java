package com.sun.netstorage.mgmt.ui.datahelper;

import java.util.Date;
import java.util.Objects;

/**
 * The ChartID is the unique identification for Data Helper chart sessions.
 * This is used when making a getSession() call.
 *
 * Besides the session and interface page, it carries the column being
 * charted, the charted assets and, for consolidated charts, the consolidation
 * type and the covered time period.
 *
 */
public class ChartID extends ReportID {
    /**
     * The name of the column being charted.
     */
    private String chartColumn;
    /**
     * The list of object names the chart will display.
     */
    private String[] assetList;
    /**
     * The type of Consolidation to perform on this chart.
     */
    private String consolidationType;
    /**
     * The start date for the chart.
     */
    private Date startDate;
    /**
     * The end date for the chart.
     */
    private Date endDate;

    /**
     * The primary constructor.
     * @param session The name of the user session this UID is viewing.
     * @param uiPageName the interface page this session is viewing.
     * @param assetType The asset type database table this UID is pointing to.
     * @param chartColumn The column in this asset table to be charted.
     * @param assetList The list of objects to be charted.
     */
    public ChartID(final String session,
                   final String uiPageName,
                   final String assetType,
                   final String chartColumn,
                   final String[] assetList) {
        // This form passes report type 7 to ReportID and the consolidated form passes 6, so the
        // two kinds of chart ID are told apart by that value.
        super(session, uiPageName, assetType, 7);
        this.chartColumn = chartColumn;
        // The array is kept as given, so later changes by the caller show through getAssetList.
        this.assetList = assetList;
    }

    /**
     * The primary constructor.
     *
     * @param session The name of the user session this UID is viewing.
     * @param uiPageName the interface page this session is viewing.
     * @param assetType The asset type database table this UID is pointing to.
     * @param chartColumn The column in this asset table to be charted.
     * @param assetList The list of objects to be charted.
     * @param consolidationType The name of the consolidation type for this Chart.
     * @param startDate the start of time period this data covers.
     * @param endDate the end of the time period this data covers.
     */
    public ChartID(final String session,
                   final String uiPageName,
                   final String assetType,
                   final String chartColumn,
                   final String[] assetList,
                   final String consolidationType,
                   final Date startDate,
                   final Date endDate) {
        // Consolidated charts use report type 6; consolidation type and dates may be left null.
        super(session, uiPageName, assetType, 6);
        this.chartColumn = chartColumn;
        this.assetList = assetList;
        this.consolidationType = consolidationType;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * If this chart/report is for assets, this is the list of assets.
     *
     * @return If this chart/report is for assets, this is the list of assets.
     */
    public String[] getAssetList() {
        return assetList;
    }

    /**
     * Returns the column in the report/asset table being charted.
     *
     * @return the column in the report/asset table being charted.
     */
    public String getChartColumn() {
        return chartColumn;
    }

    /**
     * Returns the type of consolidation to perform on this chart.
     *
     * @return the type of consolidation to perform on this chart.
     */
    public String getConsolidationType() {
        return consolidationType;
    }

    /**
     * Returns the end date that this chart data covers.
     *
     * @return the end date that this chart data covers.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Returns the start date that this chart data covers.
     *
     * @return the start date that this chart data covers.
     */
    public Date getStartDate() {
        return startDate;
    }


    /**
     * The equals method does a property based compare to another UID.
     *
     * @param obj The object to be compared to.
     * @return true if they are equal, false otherwise.
     */
    public boolean equals(final Object obj) {
        //If is the same
        if (obj == this) {
            return true;
        }
        // Make sure we're a ChartID
        if (obj instanceof ChartID) {
            // Then check
            ChartID id = (ChartID) obj;
            // Session, page name and chart column must be non-null on this object. Consolidation
            // type and dates may be null on either side, and two nulls match. Asset list and asset
            // type are not compared.
            if (this.getReportType() == id.getReportType()
                    && this.getSession().equals(id.getSession())
                    && this.getUIPageName().equals(id.getUIPageName())
                    && this.getChartColumn().equals(id.getChartColumn())
                    && Objects.equals(this.getConsolidationType(), id.getConsolidationType())
                    && Objects.equals(this.getStartDate(), id.getStartDate())
                    && Objects.equals(this.getEndDate(), id.getEndDate())) {
                return true;
            }
            // else fail
            return false;
        }
        return false;
    }
}
