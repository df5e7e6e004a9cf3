package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the context key names, command words and page resource paths shared by the UI pages, plus
 * helpers that take apart dot-delimited action strings; keys built on REQUEST_SCOPE or
 * SESSION_SCOPE decide which UIContext stores them.
 */
public class UIContextConstants {
     /**
     * Attribute key where this UIContext is stored in the servletRequest.
      */
    public static final String UI_CONTEXT = "com.sun.netstorage.mgmt.ui.UIContext";
    /**
     * Keys starting with this prefix live in the request UIContext; every key here that does not
     * start with SESSION_SCOPE also lands there.
     */
    public static final String REQUEST_SCOPE = "esm.";
    /**
     * Keys starting with this prefix live in the session UIContext, as tested by
     * UIContextManager.isSessionValue; because it also starts with REQUEST_SCOPE, code must test
     * this prefix before REQUEST_SCOPE.
     */
    public static final String SESSION_SCOPE = "esm.sess.";
    public static final String ASSET_TYPE =         "assetType";
    public static final String ASSET_ID =           "assetID";
    public static final String SUBCOMPONENT_TYPE =  "subComponentType";
    public static final String RA_DETAIL_LINKS =    "radetails";  // deviceID, deviceType

    public static final String ID =                 REQUEST_SCOPE + "assetID";

    // For Action related stuff
    /**
     * This string will have the command string. The items in an array are ordered as such.
     * The first item is the command, which should be handled by the page being targeted.
     * Then the assetID or assetIDList is next. The last items are parameters for the command.
     */
    public static final String ACTION =             REQUEST_SCOPE + "action";
    /**
     * Session scoped, so the chosen scope carries across pages for the life of the session.
     */
    public static final String SCOPE =              SESSION_SCOPE + "scope";
    /**
     * A string array which contains the key fields for all the selected rows.
     */
    public static final String SELECTED_ROWS =      REQUEST_SCOPE + "selectedRows"; // string array
    /**
     * Lists the context keys whose values are held as string arrays rather than single strings.
     */
    public static final String arrayContextKeys[] = { SELECTED_ROWS };

    /**
     * As mentioned in the doc. for the ACTION field, the format of the action string can
     * be parsed with tokens. This token is the character which divides parts of the string.
     */
    public static final String ACTION_STRING_DELIMITER = ".";

    /**
     * When there is a dynamic table, forwarding or displaying a child of the table,
     * you will notice that the child component name gets a prefix with the suffix of the
     * name of the table.
     */
    public static final String TABLE_CHILD_PREFIX = "";

    /**
     * For a table row action item (e.g. a hyperlink table cell) that should be mapped to
     * a different result command, you cause a toggle of an action (e.g. alarms <=> details)
     * by using the getDisplayField from within the view bean. That gets the most current string,
     * which will of course reflect any toggle that may have occurred. From within the page that looks
     * for the table action, the new actionItem needs to use this prefix before the actionItem.
     */
    public static final String USE_RUNTIME_PREFIX = "useRuntime.";
    /**
     * USE_RUNTIME_PREFIX without its trailing dot plus "Value", so useRuntimeValue also returns
     * true for names starting with this.
     */
    public static final String USE_RUNTIME_VALUE =  "UseRuntimeValue";

    /* select page table values */
    public static final String CMD_ALARMS =         "alarms";
    public static final String CMD_LUNIT_ALARMS =   "lunitAlarms";
    public static final String CMD_FRU_ALARMS =     "fruAlarms";
    public static final String CMD_DETAILS =        "details";
    public static final String CMD_FRU_SUMMARY =    "fruSummary";
    public static final String CMD_VOL_SUMMARY =    "volSummary";
    public static final String CMD_LUNIT_SUMMARY =  "lunitSummary";
    /**
     * Holds every command above except CMD_VOL_SUMMARY.
     */
    public static final String CMD_VALUES[] =    { CMD_DETAILS, CMD_ALARMS, CMD_FRU_SUMMARY, CMD_LUNIT_SUMMARY, CMD_FRU_ALARMS, CMD_LUNIT_ALARMS };

    public static final String CONFIGURE_SAP =          "configureSupportApp";
    public static final String LIST_SAPS =              "ListSupportApps";
    public static final String EDIT_SAP =               "EditSupportApp";
    public static final String LAUNCH_MGMT_SW =         "launchMgmtSoftware";
    public static final String LAUNCH_UNIX_APP =        "LaunchUnixApp";
    public static final String SUPPORT_APP_NAME =       "appName";
    public static final String SUPPORT_APP_DISPLAY_VALUE = "sapDisplay";

    public static final String VIEW_TEST_LIST = "viewTestList";
    public static final String VIEW_EVENTS = "viewEvents";
    public static final String TOGGLE_MONITORING = "toggleMonitoring";
    public static final String MONITOR = "monitor";
    public static final String UNMONITOR = "unmonitor";
    public static final String SEARCH = "search";
    public static final String REMOVE = "remove";
    public static final String SHOW_CONNECTIVITY = "showConnectivity";
    public static final String VIEW_DAS =       "viewDas";
    public static final String VIEW_CAPACITY =  "viewCapacity";
    public static final String SHOW_PATHS =  "showPaths";
    public static final String SHOW_PORTS =      "showPorts";

    /**
     * Opens an HTML onClick attribute; the caller must append the message, the closing parentheses
     * and the closing quote.
     */
    public static final String JAVASCRIPT_RETURN_CONFIRM = "onClick=\"javascript:return confirm(";

    // Alarm Summary Table
    public static final String ALARM_SEVERITY_DOWN = "down";
    public static final String ALARM_SEVERITY_CRITICAL = "critical";
    public static final String ALARM_SEVERITY_MAJOR = "major";
    public static final String ALARM_SEVERITY_MINOR = "minor";
    public static final String ALARM_COUNT = "alarmCount";
    public static final String ZERO = "0";
    /**
     * A negative count kept apart from any real alarm count such as ZERO.
     */
    public static final String FORCE_ALARM_DISPLAY = "-2";
    public static final String ACTION_STRING_PREFIX = "";

    public static final String SELECTED = "selected";

    // Scope identities for setting summary cards displayed
    public static final String SCOPE_IDENTITY_DAS = "DAS";
    public static final String SCOPE_IDENTITY_SAN = "SAN";

    // For detail page navigation from popups
    public static final String DETAIL_SWITCH = "SwitchDetails";
    public static final String DETAIL_STORAGE = "ArrayDetails";
    public static final String DETAIL_HOST = "DetailHost";
    public static final String DETAIL_HBA = "DetailHba";
    // The following constant is used to reference the hidden field
    // which stores the target device ID when navigating to a different
    // edit page from a link within the edit page itself.  This allows
    // this viewBean to set the UI context appropriately rather than
    // having to make this the responsibility of other viewbeans
    public static final String SETTING_DETAILS_ID = "settingDetailsID";

    public static final String OK_RESET_CLOSE_TABLE_XML = "/xml/pagetitle/okResetClose.xml";
    public static final String OK_RESET_CANCEL_TABLE_XML = "/xml/pagetitle/okResetCancel.xml";
    public static final String OK_CANCEL_TABLE_XML = "/xml/pagetitle/okCancel.xml";
    public static final String OK_CLOSE_TABLE_XML = "/xml/pagetitle/okClose.xml";
    public static final String CLOSE_TABLE_XML = "/xml/pagetitle/close.xml";
    public static final String WIZARD_LAUNCHER_TABLE_XML = "/xml/pagetitle/wizardLauncher.xml";

    // tags for representing VolumeFlavors, PortFlavors and DeviceFlavors
    // in URLs

    public static final String FLAVOR = "flavor";
    /**
     * Taken from the flavor name so that URL tags match what ComponentFlavor reports.
     */
    public static final String VOLUME = ComponentFlavor.VOLUME.getName();
    public static final String PORT = ComponentFlavor.PORT.getName();

    public static final String SIMPLE_NAME = "simpleName";
    public static final String STORAGE_ID = "storageId";
    public static final String HOST_ID = "hostID";
    public static final String FABRIC_ID = "fabricID";
    public static final String FABRIC_NAME = "fabricName";
    public static final String ZONE_ID = "zoneID";
    public static final String ZONE_NAME = "zoneName";


    /**
     * These values are also the resource keys handed to LocalizeUtil by getAssetTypeName.
     */
    public static final String HOST = "Host";
    public static final String STORAGE = "Storage";
    public static final String SWITCH = "Switch";
    public static final String HBA = "HBA";

        public static final String DISPLAY_NAME = "displayName";

    // Map from Device Flavor to localized display name


    private static Map assetTypeXlate = new HashMap();

    public static final String SEARCH_PATTERN = "pattern";
    public static final String SEARCH_TYPE = "type";
    public static final String RETURN_ACTION = "returnAction";
    public static final String RETURN_PAGE = "returnPage";
    public static final String RETURN_PAGE_URL = "returnPageUrl";
    public static final String COMMAND = "command";
    public static final String SHOW_STUB_DATA = "stubdata";

    static { new UIContextConstants(); }
      /**
       * Fills the shared static map; it is run once from the static initializer, so the map is
       * ready before any static method is called.
       */
      private UIContextConstants() {

          assetTypeXlate.put(DeviceFlavor.ARRAY, STORAGE);
          assetTypeXlate.put(DeviceFlavor.HOST, HOST);
          assetTypeXlate.put(DeviceFlavor.SWITCH, SWITCH);
          assetTypeXlate.put(DeviceFlavor.HBA, HBA);
      }

    /**
     * Returns the localized name for an array, host, switch or HBA flavor; any other flavor, or
     * null, gives a null key to LocalizeUtil.
     */
    public static String getAssetTypeName(DeviceFlavor flavor, Locale locale) {
        return LocalizeUtil.getLocalizedString((String) assetTypeXlate.get(flavor), locale);
    }

    /**
     * Determine whether or not this dot-separated item coming
     * from a checkbox is for something in a table.
     *
     * @param item a dot separated String.
     * @return true if the item ends with a delimiter followed by the {@link #SELECTED} string.
     */
    public static boolean isTableActionItem(String item) {
        // With the "." delimiter this tests for ".selected", e.g. "table.id.selected" gives true;
        // a null item throws NullPointerException.
        return (item.endsWith(ACTION_STRING_DELIMITER + SELECTED));
    }

    /**
     * Groups the three alarm commands so callers can treat them alike; null gives false.
     */
    public static boolean isAlarmsCommand(String command) {
        return (CMD_ALARMS.equals(command) ||
                CMD_LUNIT_ALARMS.equals(command) ||
                CMD_FRU_ALARMS.equals(command));
    }

    /**
     * Determine which name to use in the properties table section.
     *
     * @param action the action string which has periods delimiting hierarchical entries.
     */
    public static String getTableComponent(String action) {
        // The action must contain a delimiter; if it does not, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException.
        int firstDelimiter = action.indexOf(ACTION_STRING_DELIMITER);
        String tableComponent = action.substring(0, firstDelimiter);

        // For "useRuntime.table.x" the first segment is "useRuntime", so the table name is taken
        // from the second segment, giving "table".
        if (USE_RUNTIME_PREFIX.equals(tableComponent + ACTION_STRING_DELIMITER)) {
            // The search starts at 11, just past the prefix; the action needs a third segment or
            // substring fails on -1.
            int nextDelimiter = action.indexOf(ACTION_STRING_DELIMITER, USE_RUNTIME_PREFIX.length());
            tableComponent = action.substring(firstDelimiter + 1, nextDelimiter);
        }
        return tableComponent;
    }

    /**
     * This string may have a prefix
     *
     * @param dotDelimitedName a view bean name with a possible prefix.
     * @return true if this string should have its value matched with something
     *         from the runtime, as opposed to being explicitly set in the command
     *         button field name definition (ViewBeanBase).
     */
    public static boolean useRuntimeValue(String dotDelimitedName) {
        // Null or empty names never use the runtime value.
        if ((null == dotDelimitedName) || ("".equals(dotDelimitedName))) {
            return (false);
        }
        boolean result = false;
        if (dotDelimitedName.startsWith(USE_RUNTIME_PREFIX)) {
            result = true;
        } else {
            // With the 11 character prefix the dot sits at index 10, so nonDotString is
            // "useRuntime".
            int dotPosn = USE_RUNTIME_PREFIX.length() - 1;
            String nonDotString = USE_RUNTIME_PREFIX.substring(0, dotPosn);
            // Any name starting with "useRuntime" matches here, including "useRuntimeX", so the
            // check above only covers a subset of this one.
            if (dotDelimitedName.startsWith(nonDotString)) {
                result = true;
            }
        }
        return (result);
    }

    /**
     * This will return the last substring of the action, which is ready to be
     * used to parse. Since the assetID(s) field has no delimiters, the action
     * string must be dot delimited for this functionality to work.
     *
     * @param actionString a delimited routing string
     * @return a String (possibly with delimiters) - but the token count must be 2 or 3.
     */
    public static String getActionComponents(String actionString) {


        // Only table action items ending in ".selected" are parsed; every other string gives null.
        if (isTableActionItem(actionString)) {
            // 1st determine how many segments are separated by a dot
            int dotPosn = 0;
            int numDots = 0;
            String action = new String(actionString);
            dotPosn = action.indexOf(".");
            // Counts the dots, e.g. "a.b.c.selected" has 3.
            while (dotPosn != -1) {
                numDots++;
                action = action.substring(dotPosn + 1);
                dotPosn = action.indexOf(".");
            }

            // Two dots, e.g. "cmd.id.selected", already has the command.id.parameter form, so the
            // string is returned unchanged.
            if (numDots == 2) {
                return actionString;  // simplest case, just return the whole thing
            } else if (numDots < 2) {
                return null;
            } else if (numDots == 3) {
                // return the 2nd segment with the remainder of the string

                int firstDotPosn = actionString.indexOf(".");

                // Three dots, e.g. "tbl.cmd.id.selected", drops the first segment and returns
                // "cmd.id.selected"; four or more dots give null.
                return actionString.substring(firstDotPosn + 1);
            } else {
                return null;
            }

        }

        return null;
    }

}
