package com.sun.netstorage.mgmt.nsmui.util;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.util.StringTokenizer;

/**
 * The NSMPages class contains the global constants for referencing
 * JSP content within the NSM framework.
 */
public final class NSMPages {

//--------------------------------------------------------------------------
// Declarations
    private static final String PAGE_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.util.NSMPageInfo";

//--------------------------------------------------------------------------
// Global Constants

    public static String ADMIN_EMAIL_PAGE          = "adminEmail";
    public static String ADMIN_IPADMIN_PAGE        = "adminIPAdmin";
    public static String ADMIN_PAGE                = "admin";
    public static String ADMIN_SNMP_PAGE           = "adminSNMP";
    public static String ADMIN_USERS_PAGE          = "adminUsers";
    public static String ALARMS_CRITICAL_DETAIL_PAGE = "alarmsCriticalDetail";
    public static String ALARMS_CRITICAL_PAGE      = "alarmsCritical";
    public static String ALARMS_DOWN_DETAIL_PAGE   = "alarmsDownDetail";
    public static String ALARMS_DOWN_PAGE          = "alarmsDown";
    public static String ALARMS_MAJOR_DETAIL_PAGE  = "alarmsMajorDetail";
    public static String ALARMS_MAJOR_PAGE         = "alarmsMajor";
    public static String ALARMS_MINOR_DETAIL_PAGE  = "alarmsMinorDetail";
    public static String ALARMS_MINOR_PAGE         = "alarmsMinor";
    public static String ALARMS_PAGE               = "alarms";
    public static String ALARMS_DEL_PAGE               = "alarmsDel";
    public static String ASSET_INVENTORY_PAGE      = "assets";
    public static String ATTACHED_PORTS_PAGE       = "attachedPorts";
    public static String EMAIL_ADD_PAGE            = "emailAdd";
    public static String EMAIL_DEL_PAGE            = "emailDel";
    public static String EMAIL_MOD_PAGE            = "emailMod";
    public static String EXCEPTION_PAGE            = "exception";
    public static String HBA_DETAILS_PAGE          = "hbaDetails";
    public static String HBA_INVENTORY_PAGE        = "hbaInventory";
    public static String HBA_PORTS_PAGE            = "hbaPorts";
    public static String HEALTH_PAGE               = "health";
    public static String HOST_CONNECTIVITY_PAGE    = "hostConnectivity";
    public static String HOST_DETAILS_PAGE         = "hostDetails";
    public static String HOST_INVENTORY_PAGE       = "hostInventory";
    public static String IPADMIN_ADD_PAGE          = "ipadminAdd";
    public static String IPADMIN_DEL_PAGE          = "ipadminDel";
    public static String IPADMIN_MOD_PAGE          = "ipadminMod";
    public static String LAUNCH_PAGE               = "launch";
    public static String LOGIN_PAGE                = "login";
    public static String SEARCH_PAGE               = "search";
    public static String SHOW_PATHS_PAGE           = "showPaths";
    public static String SNMP_ADD_PAGE             = "snmpAdd";
    public static String SNMP_DEL_PAGE             = "snmpDel";
    public static String SNMP_MOD_PAGE             = "snmpMod";
    public static String STATUS_PAGE               = "status";
    public static String STORAGE_DETAILS_PAGE      = "storageDetails";
    public static String STORAGE_INVENTORY_PAGE    = "storageInventory";
    public static String STORAGE_LUNS_PAGE         = "storageLUNs";
    public static String STORAGE_PORTS_PAGE        = "storagePorts";
    public static String SWITCH_DETAILS_PAGE       = "switchDetails";
    public static String SWITCH_INVENTORY_PAGE     = "switchInventory";
    public static String SWITCH_PORTS_PAGE         = "switchPorts";
    public static String FABRIC_INVENTORY_PAGE     = "fabricInventory";
    public static String DAS_PAGE                  = "das";
    public static String TOPOLOGY_PAGE             = "topology";
    public static String UNIMPLEMNETED_PAGE        = "unimplemented";
    public static String USERS_ADD_PAGE            = "usersAdd";
    public static String USERS_DEL_PAGE            = "usersDel";
    public static String USERS_MOD_PAGE            = "usersMod";
    public static String ZONE_DETAIL_PAGE          = "zoneDetail";

//--------------------------------------------------------------------------
// Public Static

    /**
     * Returns the title of the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The title of the NSM Page.
     */
    public static String getPageTitle(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".title").toString());
    }

    /**
     * Returns the URL of the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The URL of the NSM Page.
     */
    public static String getPageURL(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".url").toString());
    }

    /**
     * Returns the section name for the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The section name for the NSM Page.
     */
    public static String getPageSection(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".section").toString());
    }
    /**
     * Returns the sub-section name for the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The sub-section name for the NSM Page.
     */
    public static String getPageSubsection(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".subsection").toString());
    }

    /**
     * Returns the help ref for the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The help ref for the NSM Page.
     */
    public static String getPageHelp(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".help").toString());
    }

    /**
     * Returns the Crumb List for the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The Crumb List for the NSM Page.
     */
    public static String[] getPageCrumbList(String page) {
        StringTokenizer st = new StringTokenizer(Localization
            .getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".crumb.list").toString()), " ");
        String[] ssArray = new String[st.countTokens()];
        for (int i = 0; i < ssArray.length && st.hasMoreTokens(); i++) {
            ssArray[i] = st.nextToken();
        }
        return ssArray;
    }

    /**
     * Returns the Crumb Name for the requested NSM Page.
     * Utilizes the NSMPageInfo properties file for this value.
     *
     * @param page The key of the NSM Page.
     * @return The Crumb Name for the NSM Page.
     */
    public static String getPageCrumbName(String page) {
        return Localization.getString(PAGE_BUNDLE, new StringBuffer()
                .append(page).append(".crumb.name").toString());
    }
}
