package com.sun.netstorage.fm.storade.agent;

/**
 * Key names looked up in each device type's registry properties file.
 */
public interface AgentProperties {

    /*
     * Keys that every device registry must have???
     * 
     * - the management buckets (none for now?)
     *
     * - Device Interface(s)
     * 
     *   - Probe
     *   - Report
     *   - Diagnosable
     *   - Revision???
     * 
     * - Catalog Location...
     * 
     */

    public String PROBE_CLASS = "Probe.class";
    /**
     * The key texts differ from the constant names; this one is "Report.class", and the
     * diagnosable key is "Diag.class".
     */
    public String REPORT_CLASS = "Report.class";
    public String REVISION_CLASS = "Revision.class";
    public String CATALOG_PATH = "Catalog.path";
    public String DIAGNOSABLE_CLASS = "Diag.class";

}
