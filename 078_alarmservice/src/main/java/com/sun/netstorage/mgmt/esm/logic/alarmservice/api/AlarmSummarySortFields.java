package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

/**
 * The sort fields for AlarmSummary Lists
 */
public interface AlarmSummarySortFields {

    /**
     * sccs id
     */
    public static final String sccs_id =
        "@(#)AlarmSummarySortFields.java 1.9   03/06/16 SMI";

    /**
     * sort by element name ascending
     */
    public static final int ELEMENTNAME_ASCENDING = 0;

    /**
     * sort by element name descending
     */
    public static final int ELEMENTNAME_DESCENDING = 1;

    /**
     * sort by element model ascending
     */
    public static final int ELEMENTMODEL_ASCENDING = 2;

    /**
     * sort by element model descending
     */
    public static final int ELEMENTMODEL_DESCENDING = 3;

    /**
     * sort by element flavor ascending
     */
    public static final int ELEMENTFLAVOR_ASCENDING = 4;

    /**
     * sort by element flavor descending
     */
    public static final int ELEMENTFLAVOR_DESCENDING = 5;

    /**
     * sort by element vendor ascending
     */
    public static final int ELEMENTVENDOR_ASCENDING = 6;

    /**
     * sort by element vendor descending
     */
    public static final int ELEMENTVENDOR_DESCENDING = 7;

    /**
     * sort by severity ascending
     */
    public static final int SEVERITY_ASCENDING = 8;

    /**
     * sort by severity descending
     */
    public static final int SEVERITY_DESCENDING = 9;

    /**
     * sort by source time ascending
     */
    public static final int SOURCETIME_ASCENDING = 10;

    /**
     * sort by source time descending
     */
    public static final int SOURCETIME_DESCENDING = 11;

    /**
     * sort by state ascending
     */
    public static final int STATE_ASCENDING = 12;

    /**
     * sort by state descending
     */
    public static final int STATE_DESCENDING = 13;

    /**
     * sort by subject ascending
     */
    public static final int SUBJECT_ASCENDING = 14;

    /**
     * sort by subject descending
     */
    public static final int SUBJECT_DESCENDING = 15;

    /**
     * Sort by alarm type ascending; each field takes an even code for ascending and the next odd
     * code for descending.
     */
    public static final int ALARMTYPE_ASCENDING = 16;

    /**
     * Sort by alarm type descending, one above ALARMTYPE_ASCENDING.
     */
    public static final int ALARMTYPE_DESCENDING = 17;

    /**
     * sort by parent display name ascending
     */
    public static final int PARENTDISPLAYNAME_ASCENDING = 18;

    /**
     * sort by parent display name descending
     */
    public static final int PARENTDISPLAYNAME_DESCENDING = 19;

}
