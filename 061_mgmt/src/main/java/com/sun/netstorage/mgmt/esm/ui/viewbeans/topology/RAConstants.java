package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.ui.viewbeans.VBConstants;

/**
 * Constants used throughout the RA viewbeans
 *
 */

public interface RAConstants extends VBConstants {

    // Keys for passing objects and info across pages
    static final String RA_ESM_ACTION_KEY = "ra.esm.action";
    // Key for adding the displayed element
    static final String RA_ELEMENT_KEY = "ra.element";
    static final String RAE_SUMMARY_FABRIC_KEY = "raeSummaryFabricKey";
    // Key for providing element name to CommentsPopup
    static final String RA_POPUPID_KEY = "ra.popupid.key";
    // KEY for a string of all comments
    static final String RA_CMTPOPUP_KEY = "ra.cmtpopup.key";
    // Key for the timestamp on the data used to populate the details page
    // prevents refresh of data when sorting or refreshing
    static final String RA_DETAIL_TIMESTAMP = "ra.detail.timestamp.key";

    // Name keys for the EC and UC printable tables
    static final String RA_ECPRT_NAMEKEY = "RAECPrtNameKey";
    static final String RA_UCPRT_NAMEKEY = "RAUCPrtNameKey";

    // child names of the dash images and the key of their tooltip
    static final String RA_IVER_DASH_IMG = "iverDashImg";
    static final String RA_TVER_DASH_IMG = "tverDashImg";
    static final String RA_UID_DASH_IMG = "uidDashImg";
    static final String RA_CMT_DASH_IMG = "cmtDashImg";
    /**
     * Model field name that holds the tooltip text; the tiled view reads it for any of the four
     * dash images above.
     */
    static final String RA_TOOLTIP_KEY = "ToolTipStr";
    /**
     * Resource key of the tooltip shown for an empty cell, looked up through the localization
     * bundle and never displayed as written.
     */
    static final String RA_EMPTY_CELL_TOOLTIP_NA = "ra.empty.cell.tooltip.na";

    /**
     * Path of the dash image shown in table cells that have no value; it is resolved against the
     * web application root.
     */
    static final String RA_EMPTY_CELL_IMG =
                        "/esm/images/empty_table_cell_dash.gif";
    static final String CHILD_UCSUMMARY_HREF = "UIDHref";

    // keys externalized in RA.properties
    static final String RA_INVALID_PARAMETER = "ra.invalid.parameter";
    static final String RA_DATAHELPER_EXCEPTION = "ra.datahelper.exception";
    static final String RA_INVALID_CHILD = "ra.invalid.child";

    static final String RA_CTXTSCOPE_MISSING_TITLE =
                        "ra.ctxtscope.missing.title";
    static final String RA_CTXTSCOPE_MISSING_MSG = "ra.ctxtscope.missing.msg";

    static final String RA_SERVICE_FAIL = "ra.service.fail";
    static final String RA_ILLEGAL_ARGUMENT = "ra.illegal.argument";
    static final String RA_NULL_PARAMETER = "ra.null.parameter";

    static final String RA_RUNSERVICE_FAIL = "ra.runservice.fail";

    static final String RA_TIMESTAMP_NA = "ra.timestamp.na";

    static final String RA_RUN_INFO_TITLE = "ra.run.info.title";
    static final String RA_RUN_INFO_MSG = "ra.run.info.msg";

    static final String RA_VIEWDETAIL_TITLE = "ra.viewdetail.title";
    static final String RA_VIEWDETAIL_MSG = "ra.viewdetail.msg";

    /**
     * Title and message are literal text, not resource keys, so they are shown the same in every
     * locale.
     */
    static final String RA_TEMP_TITLE = "NOTE:";
    static final String RA_TEMP_MSG = "Not Implemented Yet. Please do not " +
                                      "file bugs against this. ";


    // constants used to create strings of values
    //   for one listing in the table with multiple values
    static final String COMMA_DELIM = ", ";
    /**
     * Separator between groups of values inside one table listing.
     */
    static final String SEMI_DELIM = ";";
    /**
     * Separator between cells packed into one string; since "*" is a plain character here, a value
     * that contains it cannot be told apart from a split point.
     */
    static final String CELL_DELIM = "*";

    public static final String sccs_id =
            "@(#)RAConstants.java 1.5     03/10/14 SMI";
} // RAConstants
