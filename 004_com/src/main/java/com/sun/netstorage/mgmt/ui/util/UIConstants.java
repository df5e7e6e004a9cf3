package com.sun.netstorage.mgmt.ui.util;

/**
 * <code>UIConstants</code> defines several constants for our UI that are
 * needed by multiple components of the UI layer.
 */
public interface UIConstants {

    /**
     * Resource bundle name.
     */
    public final static String RESOURCE_BUNDLE =
        "com.sun.netstorage.mgmt.ui.resources.Resources";

    /**
     * Sun Web Console resource bundle name.
     */
    public final static String SUN_WEBCONSOLE_BUNDLE =
        "com.sun.web.ui.resources.Resources";

    /**
     * Framework resource bundle name.
     */
    public final static String FRAMEWORK_BUNDLE =
        "com.sun.netstorage.mgmt.ui.framework.resources.FrameworkResources";



}
