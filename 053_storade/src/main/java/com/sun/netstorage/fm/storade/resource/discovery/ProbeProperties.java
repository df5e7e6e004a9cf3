/*
 * Shared key names for the Properties maps that describe probe targets and discovered devices;
 * AbstractProbe.merge copies values under most of these keys straight into the merged device.
 */
package com.sun.netstorage.fm.storade.resource.discovery;

public interface ProbeProperties {
    // general
    public static final String TYPE = "type"; // target device type
    public static final String IP_NUMBER = "ipno";
    public static final String IP_NAME = "ip";
    public static final String LOGIN = "login";
    public static final String PASSWORD = "password";
    public static final String ACTIVE = "active";
    public static final String ACTIVE_TRUE = "Y";
    public static final String ACTIVE_FALSE = "N";
    public static final String SEARCH_TYPE = "searchType";

    public static final String HOST = "host";
    public static final String KEY = "key";
    public static final String MANAGEMENT_LEVEL = "mgmtLevel";
    public static final String NAME = "name";
    public static final String CLASS = "class";
    public static final String USER_LABEL = "userLabel";
    public static final String WWN = "wwn";
    /**
     * In merge, a value under this key goes to addWWN instead of overwriting an entry, and a
     * PROXYS value likewise goes to addManagementAddress.
     */
    public static final String WWN_LIST = "wwns";
	public static final String PROXYS = "proxys";

    public static final String CTLR_REF = "controllerref";
    public static final String ALT_CTLR_REF = "altcontrollerref";
    public static final String ALT_IP_NUM = "altipno";
    public static final String ALT_IP_NAME = "altip";

    static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
