/*
 * Shared string names for session attributes, request parameters, statuses and separators;
 * MotherServlet reads the find, debug and id parameters, and Security keeps the role and forward
 * address in the session.
 */
package com.sun.netstorage.mgmt.nsmui.common;

/**
 * This interface keeps track of constants used by modules of the NSM UI 
 * application. 
 */
public interface Constants
{
    // Session parameter names
    public static final String SESSION_ROLE = "role";
    /**
     * Security stores the requested URI plus any query string here before redirecting to login;
     * REQUEST_FORWARD has the same value.
     */
    public static final String SESSION_FORWARD_ADDDRESS = "forward";
    
    // Context parameter names
    public static final String CONTEXT_MASTHEAD = "MastheadBeanId";
    
    // Request parameter names
    public static final String REQUEST_SECTION = "section";
    public static final String REQUEST_SUBSECTION = "subsection";
    public static final String REQUEST_TITLE = "title";
    public static final String REQUEST_HELP = "help";
    public static final String REQUEST_MESSAGE = "message";
    public static final String REQUEST_ERROR = "error";
    /**
     * Read into MotherServlet.id_paramValue on each request.
     */
    public static final String REQUEST_DEVICE_ID = "id";
    public static final String REQUEST_FIND = "find";
    public static final String REQUEST_FORWARD = "forward";
    public static final String REQUEST_CURRENT_PAGE = "current";
    public static final String REQUEST_FROM_PAGE = "from_page";
    /**
     * Only presence is tested: any value, even an empty one, turns on debug mode, which makes
     * MotherServlet print the request parameters.
     */
    public static final String REQUEST_DEBUG = "debug";
    
    // Registry parameters
    public static final String REGISTRY_HOST = "registry-host.example";
    public static final String REGISTRY_DISCOVERY = 
        "com.sun.netstorage.mgmt.service.nsm.discovery.domestic";
    
    // Status indicators
    public static final String STATUS_CRITICAL = "Critical";
    public static final String STATUS_OK = "Ok";
    
    // Separators
    public static final String SEPARATOR = ",";
    public static final String NON_PRINTABLE_SEPARATOR = "~";
    
}
