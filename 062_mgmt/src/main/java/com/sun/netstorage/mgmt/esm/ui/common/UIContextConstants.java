/*
 * Holds the string keys, command names and labels that make up the UI context, plus static helpers
 * that parse table action keys. Context keys are built on REQUEST_SCOPE ("esm."), and
 * SESSION_SCOPE extends it, so session keys carry both prefixes. UIContext.set reads
 * arrayContextKeys to decide which request parameters are stored as String arrays. The static
 * block builds one instance so the private constructor can fill assetTypeXlate, which
 * getAssetTypeName looks up and passes to LocalizeUtil. This only works because the map's field
 * initializer comes before the static block in the text.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ComponentFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The UIContextConstants class defines all of the pre-defined
 * name/value pairs that constitute the UI Context.
 */
public class UIContextConstants {

    // General
    public static final String UI_CONTEXT       = "com.sun.netstorage.mgmt.ui.UIContext";
    /**
     * Because SESSION_SCOPE is REQUEST_SCOPE plus "sess.", any test for the request prefix also
     * matches session keys, e.g. "esm.sess.scope".
     */
    public static final String REQUEST_SCOPE    = "esm.";
    public static final String SESSION_SCOPE    = REQUEST_SCOPE + "sess.";
    public static final String ASSET_TYPE       = "assetType";
    public static final String ASSET_ID         = "assetID";
    public static final String SUBCOMPONENT_TYPE = "subComponentType";

    // Contexts used between Controller/Action
    public static final String ID               = REQUEST_SCOPE + ASSET_ID;
    public static final String ACTION           = REQUEST_SCOPE + "action";
    public static final String SCOPE            = SESSION_SCOPE + "scope";

    /**
     * Resolves to "esm.selectedRows", the full parameter name that UIContext.set compares against
     * arrayContextKeys, so a prefixed request parameter with this name becomes an array.
     */
    public static final String SELECTED_ROWS    = REQUEST_SCOPE + "selectedRows";

    // multi-value context items must be organized
    // into an array structure
    public static final String [] arrayContextKeys   = {
        SELECTED_ROWS
    };

    /**
     * With ACTION_STRING_PREFIX empty, getTableComponent searches for this delimiter alone, so the
     * first "." in a key ends the table component.
     */
    public static final String ACTION_STRING_DELIMITER  = ".";
    public static final String TABLE_CHILD_PREFIX       = "";
    public static final String USE_RUNTIME_PREFIX       = "useRuntime.";
    public static final String USE_RUNTIME_VALUE        = "UseRuntimeValue";

    // Menu-specific constants
    public static final String CMD_ALARMS               = "alarms";
    public static final String CMD_LUNIT_ALARMS         = "lunitAlarms";
    public static final String CMD_FRU_ALARMS           = "fruAlarms";
    public static final String CMD_DETAILS              = "details";
    public static final String CMD_FRU_SUMMARY          = "fruSummary";
    public static final String CMD_VOL_SUMMARY          = "volSummary";
    public static final String CMD_LUNIT_SUMMARY        = "lunitSummary";
    /**
     * Lists all six menu command names; isAlarmsCommand accepts only three of them.
     */
    public static final String CMD_VALUES [] = {
        CMD_DETAILS,
        CMD_ALARMS,
        CMD_FRU_SUMMARY,
        CMD_LUNIT_SUMMARY,
        CMD_FRU_ALARMS,
        CMD_LUNIT_ALARMS
    };


    /**
     * Support app configuration page index.
     */
    public static final String CONFIGURE_SAP            = "configureSupportApp";
    public static final String LIST_SAPS                = "ListSupportApps";
    public static final String EDIT_SAP                 = "EditSupportApp";
    public static final String LAUNCH_MGMT_SW           = "launchMgmtSoftware";
    public static final String LAUNCH_UNIX_APP          = "LaunchUnixApp";
    public static final String SUPPORT_APP_NAME         = "appName";
    public static final String SUPPORT_APP_DISPLAY_VALUE = "sapDisplay";

    //Search related
    public static final String VIEW_TEST_LIST           = "viewTestList";
    public static final String VIEW_EVENTS              = "viewEvents";
    public static final String TOGGLE_MONITORING        = "toggleMonitoring";
    public static final String MONITOR                  = "monitor";
    public static final String UNMONITOR                = "unmonitor";
    public static final String SEARCH                   = "search";
    public static final String REMOVE                   = "remove";
    public static final String SHOW_CONNECTIVITY        = "showConnectivity";
    public static final String VIEW_CAPACITY            = "viewCapacity";
    public static final String SHOW_PATHS               = "showPaths";
    public static final String SHOW_PORTS               = "showPorts";

    /**
     * Ends at "confirm(", so the caller must append the message and the closing characters of the
     * attribute.
     */
    public static final String JAVASCRIPT_RETURN_CONFIRM = "onClick=\"javascript:return confirm(";

    // Alarm stuff
    public static final String ALARM_SEVERITY_DOWN              = "down";
    public static final String ALARM_SEVERITY_CRITICAL          = "critical";
    public static final String ALARM_SEVERITY_MAJOR             = "major";
    public static final String ALARM_SEVERITY_MINOR             = "minor";
    public static final String ALARM_COUNT                      = "alarmCount";
    public static final String ZERO                             = "0";
    public static final String FORCE_ALARM_DISPLAY              = "-2";

    public static final String ACTION_STRING_PREFIX             = "";
    public static final String SELECTED                         = "selected";

    public static final String SCOPE_IDENTITY_DAS   = "DAS";
    public static final String SCOPE_IDENTITY_SAN   = "SAN";


    //For Details
    public static final String DETAIL_SWITCH    = "SwitchDetails";
    public static final String DETAIL_STORAGE   = "ArrayDetails";
    public static final String DETAIL_HOST      = "DetailHost";
    public static final String DETAIL_HBA       = "DetailHba";


    public static final String OK_RESET_CLOSE_TABLE_XML = "/xml/pagetitle/okResetClose.xml";
    public static final String OK_RESET_CANCEL_TABLE_XML = "/xml/pagetitle/okResetCancel.xml";
    public static final String OK_CANCEL_TABLE_XML      = "/xml/pagetitle/okCancel.xml";
    public static final String OK_CLOSE_TABLE_XML       = "/xml/pagetitle/okClose.xml";

    //Search/table related
    public static final String FLAVOR           = "flavor";
    /**
     * Taken from the ComponentFlavor names when this class is initialized, not written out as
     * literals.
     */
    public static final String VOLUME           = ComponentFlavor.VOLUME.getName();
    public static final String PORT             = ComponentFlavor.PORT.getName();
    public static final String SIMPLE_NAME      = "simpleName";
    public static final String STORAGE_ID       = "storageId";
    public static final String HOST_ID          = "hostId";
    public static final String FABRIC_ID        = "fabricID";

    public static final String HOST             = "Host";
    public static final String STORAGE          = "Storage";
    public static final String SWITCH           = "Switch";
    public static final String HBA              = "HBA";

    public static final String SEARCH_PATTERN   = "pattern";
    public static final String SEARCH_TYPE      = "type";
    public static final String RETURN_ACTION    = "returnAction";
    public static final String RETURN_PAGE      = "returnPage";
    public static final String RETURN_PAGE_URL  = "returnPageUrl";
    public static final String COMMAND          = "command";

    /**
     * Runs only from the static block, since the constructor is private. It puts four
     * DeviceFlavor-to-label pairs into the shared static map.
     */
    private UIContextConstants() {
        assetTypeXlate.put(DeviceFlavor.ARRAY, STORAGE);
        assetTypeXlate.put(DeviceFlavor.HOST, HOST);
        assetTypeXlate.put(DeviceFlavor.SWITCH, SWITCH);
        assetTypeXlate.put(DeviceFlavor.HBA, HBA);

    }

    /**
     * The label from assetTypeXlate is used as the lookup key for localization in the given
     * locale.
     */
    public static String getAssetTypeName(DeviceFlavor flavor, Locale l) {
        return LocalizeUtil.getLocalizedString(
            (String) assetTypeXlate.get(flavor),
            l
        );
    }

    /**
     * True for keys ending in ".selected", e.g. "table.selected" or "useRuntime.table.selected". A
     * null key throws NullPointerException.
     */
    public static boolean isTableActionItem(String key) {
        return key.endsWith("." + SELECTED);
    }

    public static boolean isAlarmsCommand(String cmd) {
        return (
            CMD_ALARMS.equals(cmd) ||
            CMD_LUNIT_ALARMS.equals(cmd) ||
            CMD_FRU_ALARMS.equals(cmd)
        );
    }

    /**
     * Example "table.selected": the first "." is at 5, so the result is "table". Example
     * "useRuntime.table.selected": the first "." is at 10, which gives "useRuntime". The runtime
     * prefix is then seen, the next "." after index 11 is at 16, and substring(11, 16) gives
     * "table". The key must contain a "."; otherwise substring(0, -1) throws.
     */
    public static String getTableComponent(String key) {

        // Sample string "table.selected"
        // Sample useRuntime string "useRuntime.table.selected"
        int tmpIdx = key.indexOf(ACTION_STRING_PREFIX + ACTION_STRING_DELIMITER);
        String tableComponent = key.substring(0, tmpIdx);

        // A delimiter is appended so the candidate matches USE_RUNTIME_PREFIX, which ends in ".".
        if (useRuntimeValue(tableComponent + ACTION_STRING_DELIMITER)) {
            int nextIdx = key.indexOf(
                ACTION_STRING_DELIMITER,
                (USE_RUNTIME_PREFIX).length()
            );
            tableComponent = key.substring(tmpIdx + 1, nextIdx);
        }

        return tableComponent;
    }

    public static boolean useRuntimeValue(String key) {

        // Sample string "useRuntime.table.selected"
        return key.startsWith(USE_RUNTIME_PREFIX);
    }

    /**
     * Only ".selected" keys are parsed. With two dots, e.g. "table.row.selected", the action comes
     * back unchanged. With three, e.g. "table.row.col.selected", the first segment is dropped,
     * giving "row.col.selected". Any other dot count, or a key not ending in ".selected", gives
     * null.
     */
    public static String getActionComponents(String action) {
        int dotPosn;
        int numDots = 0;

        if (UIContextConstants.isTableActionItem(action)) {

            // track down all of the "dots" in action  to find out what
            // type of command it is, 2 dots means simple selection, 3 means
            // the value of a specific component
            String a = new String(action);
            dotPosn = a.indexOf(".");

            // Each pass cuts the copy just after the dot it found, so numDots ends up as the total
            // number of "." characters in the action.
            while (dotPosn != -1) {
                numDots++;
                a = a.substring(dotPosn + 1);
                dotPosn = a.indexOf(".");
            } // end while

            if (numDots == 2) {
                return (action);

            } else if (numDots < 2) {
                return null;

            } else if (numDots == 3) {
                // Cuts everything up to and including the first ".", which is the leading table
                // name.
                return (action.substring(action.indexOf(".") + 1));

            } else {
                return (null);
            } // end if/else

        } else {
            return null;
        }
    }

    /**
     * Maps DeviceFlavor to the unlocalized label keys. It must be initialized before the static
     * block below, or the constructor would put into a null map and class initialization would
     * fail.
     */
    private static Map assetTypeXlate = new HashMap();

    // Populates assetTypeXlate through the private constructor
    static {
        // The instance itself is discarded; only the constructor's side effect on assetTypeXlate
        // is kept.
        new UIContextConstants();
    }

}
