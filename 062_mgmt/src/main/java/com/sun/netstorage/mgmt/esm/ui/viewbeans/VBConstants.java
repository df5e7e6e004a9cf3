package com.sun.netstorage.mgmt.esm.ui.viewbeans;

/**
 * This interface is used to store any common ViewBean constants
 */
public interface VBConstants {

    /** PageTitle child key. */
    public static final String CHILD_PAGE_TITLE =
      "PageTitle";




    /** PageDesc child key. */
    public static final String CHILD_PAGE_DESC =
      "PageDesc";




    /** Common Page Button Label key */
    public static final String PAGE_BUTTON_LABEL_SAVE = "button.save";

    /** Common Page Button Label key */
    public static final String PAGE_BUTTON_LABEL_OK = "button.ok";

    /** Common Page Button Label key */
    public static final String PAGE_BUTTON_LABEL_RESET = "button.reset";

    /** Common Page Button Label key */
    public static final String PAGE_BUTTON_LABEL_CANCEL = "button.cancel";


    /**
     * Possible severities that an event or alarm can have.
     * <br><code>SEVERITY_DOWN</code> "down"
     * <br><code>SEVERITY_CRITICAL</code> "critical"
     * <br><code>SEVERITY_MAJOR</code> "major"
     * <br><code>SEVERITY_MINOR</code> "minor"
     * <br><code>SEVERITY_ALL</code> "all"
     *
     */
    public static final String SEVERITY_DOWN = "down";
    /**
     * Severities are lowercase strings that compare exactly; SEVERITY_ALL and STATE_ALL are both
     * "all", so a single value cannot tell which of the two filters it came from.
     */
    public static final String SEVERITY_CRITICAL = "critical";
    public static final String SEVERITY_MAJOR = "major";
    public static final String SEVERITY_MINOR = "minor";
    public static final String SEVERITY_ALL = "all";

    /**
     * Possible state of esm event:
     * <br><code>STATE_OPEN</code> "open"
     * <br><code>STATE_ACKNOWLEDGED</code> "acknowledged"
     * <br><code>STATE_CLEARED</code> "cleared"
     * <br><code>STATE_ALL</code> "all"
     */
    public static final String STATE_OPEN = "open";
    /**
     * State values share the lowercase style of the severity values and are compared as plain
     * strings.
     */
    public static final String STATE_ACKNOWLEDGED = "acknowledged";
    public static final String STATE_CLEARED = "cleared";
    public static final String STATE_ALL = "all";


    /**
     * Placeholder user id for an unknown user.
     */
    public static final String UNKNOWN_USER = "unknown.user";


    /** ScopeID key. */
    public static final String SCOPEID_KEY =
      "scopeID";

    /** DeviceID key. */
    public static final String DEVICEID_KEY =
      "deviceID";

    /** SubComponentID key. */
    public static final String SUBCOMPONENTID_KEY =
      "subComponentID";

    /** SubComponent2ID key. */
    public static final String SUBCOMPONENT2ID_KEY =
      "subComponent2ID";

    /** SubType key. */
    public static final String SUBTYPE_KEY =
      "subType";

    /** Severity key. */
    public static final String SEVERITY_KEY =
      "severity";

    /** LinkID key. */
    public static final String LINKID_KEY =
      "linkID";





    /** Product Image that will be displayed on Primary Masthead */
    public static final String PRODUCTIMAGE_FOR_PRIMARYMASTHEAD =
      "/esm/images/product.gif";

    /** Product Image that will be displayed on Secondary Masthead */
    public static final String PRODUCTIMAGE_FOR_SECONDARYMASTHEAD =
      "/esm/images/product_popup.gif";

    /**
     * Pixel height of the secondary masthead product image, used together with the width below.
     */
    public static final int HEIGHT_FOR_SECONDARYMASTHEAD
= 20;

    /**
     * Pixel width of the secondary masthead product image; the pair gives a 188 by 20 image.
     */
    public static final int WIDTH_FOR_SECONDARYMASTHEAD
= 188;




    /**
     * SCCS ID.
     */
    static final String sccs_id = "@(#)VBConstants.java 1.11\t 03/07/28 SMI";


} // VBConstants
