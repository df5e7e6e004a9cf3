package com.sun.netstorage.mgmt.ui.datahelper;

/************************************************************************
 * This class constitutes the Unique Identifier (UID) used by the PDE
 * objects, such as DataQuery, Enumerator, etc.  The objects provide
 * their last known UID to the DataHelper layer, which then uses it
 * to derive appropriate data.
 *
 */
public class ReportID {
    /** Ease of use constants for querytype **/
    public static final int REPORTTYPE_NONE = DhConstants.REPORTTYPE_NONE;
    /**
     * These mirror the DhConstants values so that callers can write ReportID.REPORTTYPE_*. The
     * numbers are not in display order: chart is 7, historical chart is 6 and option list is -1.
     */
    public static final int REPORTTYPE_SUMMARY = DhConstants.REPORTTYPE_SUMMARY;
    public static final int REPORTTYPE_DETAIL = DhConstants.REPORTTYPE_DETAIL;
    public static final int REPORTTYPE_SUBQUERY = DhConstants.REPORTTYPE_SUBQUERY;
    public static final int REPORTTYPE_CHART = DhConstants.REPORTTYPE_CHART;
    public static final int REPORTTYPE_HISTORICALCHART =
            DhConstants.REPORTTYPE_HISTORICALCHART;
    public static final int REPORTTYPE_OPTIONLIST =
            DhConstants.REPORTTYPE_OPTIONLIST;

    /**
     * Fields are protected so that UID can change the report type and asset type after
     * construction.
     */
    protected String session;

    protected String uiPageName;

    protected int reportType;

    protected String assetType;

    /*****
     * Constructor
     *
     * @param session        the session identifier.
     * @param uiPageName        the name of the ui page requesting the
     *                        datasource
     * @param reportType      the type of report being requested (Summary,
     *                        Detail, etc.)
     */
    protected ReportID(String session, String uiPageName, int reportType) {
        // assetType stays null with this constructor.
        this.session = session;
        this.uiPageName = uiPageName;
        this.reportType = reportType;
    }

    /*****
     * Constructor
     *
     * @param session the session identifier
     * @param uiPageName the name of the ui page requesting the
     *                       datasource
     * @param assetType the name of the beantype of the asset
     * @param reportType the type of report being requested (Summary,
     *                       Detail, etc.)
     */
    protected ReportID(String session, String uiPageName,
                       String assetType, int reportType) {
        // No argument is validated; null values are stored as given and show up later in toString
        // and equals.
        this.session = session;
        this.assetType = assetType;
        this.uiPageName = uiPageName;
        this.reportType = reportType;
    }

    /**
     * Fetch the session associated with the report
     *
     * @return String containing the session identifier.
     */
    public String getSession() {
        return this.session;
    }

    /**
     * Fetch the UI Page associated with the report
     *
     * @return String containing the UI page.
     */
    public String getUIPageName() {
        return this.uiPageName;
    }

    /**
     * Fetch the reportType for the report
     *
     * @return int containing the report type.
     */
    public int getReportType() {
        return this.reportType;
    }


    /**
     * Fetch the assetType associated with the report
     *
     * @return String containing the asset type.
     */
    public String getAssetType() {
        return this.assetType;
    }


}
