package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

/**
 * A set of constants that are used only by the SupportApp view beans.
 */
public interface SupportAppConstants {

    /**
     * Internally used to check if the ViewBean's model is already loaded.
     */
    public static final String MODEL_POPULATED = "ModelPopulated";

    /**
     * Constant for <br>, needed to do new-lines.
     */
    public static final String BREAK_DELIMITER = "<br>";

    /**
     * Comma separating the location string names
     */
    public static final String COMMA_DELIMITER = ", ";

    /**
     * Key for the application name.
     */
    public static final String APPNAME_KEY = "appName";

    /**
     * Bundle key for remove action
     */
    public static final String REMOVE = "remove";

    /**
     * Bundle key for edit action
     */
    public static final String EDIT = "edit";

    /**
     * Used as a parameter value in the query string when setting up the
     * launch apps page
     */
    public static final String NEW = "new";

    /**
     * Used as a parameter value in the query string when setting up the
     * launch apps page
     */
    public static final String EXISTING = "existing";

    /**
     * Specifies path and name of Table descriptor XML file
     */
    public static final String XML_TABLE_FILENAME =
        "/xml/table/ListSupportAppsTable.xml";

    /**
     * Request parameter name whose value is MODIFY or CREATE_NEW.
     */
    public static final String EDIT_MODE = "mode";

    public static final String MODIFY = "modifySap";
    public static final String CREATE_NEW = "newSap";

    public static final String REMOVE_TARGET = "remove.sap";

    // This needs to agree with ListSupportAppsTable.xml
    public static final int APPNAME = 0;
    public static final int APPLOCN = 1;

    /**
     * Literal token, written with its braces and space, that is searched for in stored location
     * strings.
     */
    public static final String MGMT_STATION_TOKEN = "${management station}";
    public static final String MGMT_STATION = "mgmtStation";
    public static final String OPERATION = "operation";

    public static final String REMOVE_OBSOLETE = "cleanup";
    public static final String INSTALL_DEFAULTS = "install";

    public static final String LAUNCH_WHEN_DONE = "launchWhenDone";

    public static final String HELP_FOR_LAUNCHING_WHEN_DONE = "launchWhenDone.pagehelp";
    public static final String HELP_FOR_USING_SUBSTITUTION_TOKENS = "substitutionTokens.pagehelp";
    public static final String HELP_FOR_USING_SUBSTITUTION_TOKENS_AND_FOR_LAUNCHING_WHEN_DONE = "substitutionTokensandLaunchWhenDone.pagehelp";

    /**
     * To indicate whether or not we are to choose the ESM Standard location.
     */
    public static final String ESM_STANDARD_LOCATION = "EsmStandardLocation";

    /**
     * Bundle key shown for an application that has no location.
     */
    public static final String HAS_NO_KNOWN_LOCATION = "no.location";
    
    /**
     * Indexes of the application identity fields
     */
    public static final int VENDOR = 1;
    public static final int MODEL = 2;
    public static final int FIRMWARE = 3;


}
