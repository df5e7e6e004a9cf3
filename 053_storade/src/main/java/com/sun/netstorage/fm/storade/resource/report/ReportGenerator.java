package com.sun.netstorage.fm.storade.resource.report;

import java.util.Properties;

public interface ReportGenerator {
    /**
     * Values accepted as type by generateReport.
     */
    public static final String FULL_REPORT = "FULL";
    public static final String TOPOLOGY_REPORT = "TOPOLOGY";

    /**
     * Generate the specified type of report.
     *
     *@param dev Device to generate the report for.
     *@param type Type of report to generate.
     *@return Generated report.
     */
    public ReportClass generateReport(Properties dev, String type);
}
