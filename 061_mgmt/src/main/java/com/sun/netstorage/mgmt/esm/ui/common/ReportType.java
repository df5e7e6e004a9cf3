/*
 * Fixed set of eleven report kinds, each instance wrapping a lowercase string returned by getName.
 * The constructor is private, so these constants are the only instances. equals is not overridden,
 * so they compare by identity, and nothing maps a string back to its instance.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

public class ReportType {

    //
    // Attributes
    //
    private static final String SUMMARY_STR = "summary";
    private static final String DETAILS_STR = "details";
    private static final String LOGICAL_STR = "logical";
    private static final String PHYSICAL_STR = "physical";
    private static final String PORTS_SUMMARY_STR = "ports_summary";
    private static final String PORTS_DETAILS_STR = "ports_details";
    private static final String HEALTH_STR = "health";
    private static final String ALARMS_STR = "alarms";
    private static final String QUERY_STR = "query";
    private static final String SAP_SUMMARY_STR = "sap_summary";
    private static final String SAP_DETAIL_STR = "sap_detail";

    public static final ReportType SUMMARY = new ReportType(SUMMARY_STR);
    public static final ReportType DETAILS = new ReportType(DETAILS_STR);
    public static final ReportType LOGICAL = new ReportType(LOGICAL_STR);
    public static final ReportType PHYSICAL = new ReportType(PHYSICAL_STR);
    public static final ReportType PORTS_SUMMARY = new ReportType(PORTS_SUMMARY_STR);
    public static final ReportType PORTS_DETAILS = new ReportType(PORTS_DETAILS_STR);
    public static final ReportType HEALTH = new ReportType(HEALTH_STR);
    public static final ReportType ALARMS = new ReportType(ALARMS_STR);
    public static final ReportType QUERY = new ReportType(QUERY_STR);
    public static final ReportType SAP_SUMMARY = new ReportType(SAP_SUMMARY_STR);
    public static final ReportType SAP_DETAIL = new ReportType(SAP_DETAIL_STR);

    private String name;

    /**
     * Called only by the static initializers above, once for each of the eleven constants.
     */
    private ReportType(String name) {
        this.name = name;
    }

    /**
     * Returns the wrapped string, for example summary for SUMMARY.
     */
    public String getName() {
        return this.name;
    }

 }
