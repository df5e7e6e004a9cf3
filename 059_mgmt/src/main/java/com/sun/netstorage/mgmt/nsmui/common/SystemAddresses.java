/*
 * Fixed paths for the web context, the alarms area and the JSP pages, built by prefixing
 * JSP_LOCATION, plus a default start page taken from NSMPages.
 */
package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

/**
 * This interface keeps track of the common addresses shared among
 * modules in the application
 */
public interface SystemAddresses
{
    // Context path name
    public static final String CONTEXT_PATH = "/nsm";
    public static final String ALARMS_LIST = "alarms";
    /**
     * Page constants join this prefix without CONTEXT_PATH, so INCL_LOGIN is /jsp/login.jsp, not
     * /nsm/jsp/login.jsp.
     */
    public static final String JSP_LOCATION = 
        "/jsp";
    public static final String INCLUDES_LOCATION = 
        "/incl";
    
    // JSP Pages
    public static final String INCL_MASTHEAD =
        JSP_LOCATION + "/masthead.jsp";
    /**
     * These joins of constants are compile-time constants, so other classes copy the values in; a
     * change to JSP_LOCATION reaches them only after they are recompiled.
     */
    public static final String INCL_LOGIN =
        JSP_LOCATION + "/login.jsp";
    public static final String INCL_ADMIN =
        JSP_LOCATION + "/admin.jsp";
    public static final String INCL_ALARMS =
        JSP_LOCATION + "/alarms.jsp";
    public static final String INCL_ALARMS_ADD =
        JSP_LOCATION + "/alarmsadd.jsp";
    public static final String INCL_ALARMS_MOD =
        JSP_LOCATION + "/alarmsmod.jsp";
    public static final String INCL_ALARMS_DEL =
        JSP_LOCATION + "/alarmsdel.jsp";
    public static final String INCL_EMAIL =
        JSP_LOCATION + "/email.jsp";
    public static final String INCL_EMAIL_ADD =
        JSP_LOCATION + "/emailadd.jsp";
    public static final String INCL_EMAIL_MOD =
        JSP_LOCATION + "/emailmod.jsp";
    public static final String INCL_EMAIL_DEL =
        JSP_LOCATION + "/emaildel.jsp";
    public static final String INCL_SNMP =
        JSP_LOCATION + "/snmp.jsp";
    public static final String INCL_SNMP_ADD =
        JSP_LOCATION + "/snmpadd.jsp";
    public static final String INCL_SNMP_MOD =
        JSP_LOCATION + "/snmpmod.jsp";
    public static final String INCL_SNMP_DEL =
        JSP_LOCATION + "/snmpdel.jsp";
    public static final String INCL_USERS_ADD =
        JSP_LOCATION + "/usersadd.jsp";
    public static final String INCL_USERS_MOD =
        JSP_LOCATION + "/usersmod.jsp";
    public static final String INCL_USERS_DEL =
        JSP_LOCATION + "/usersdel.jsp";
    public static final String INCL_IPADMIN_ADD =
        JSP_LOCATION + "/ipadminadd.jsp";
    public static final String INCL_IPADMIN_MOD =
        JSP_LOCATION + "/ipadminmod.jsp";
    public static final String INCL_IPADMIN_DEL =
        JSP_LOCATION + "/ipadmindel.jsp";
    public static final String INCL_LAUNCH =
        JSP_LOCATION + "/launch.jsp";

    /**
     * Not a compile-time constant: NSMPages.getPageURL runs once, when this interface is first
     * initialized, and reading this field triggers that initialization, unlike reading the other
     * fields.
     */
    public static final String DEFAULT_START_PAGE =
        NSMPages.getPageURL(NSMPages.STATUS_PAGE);
}
