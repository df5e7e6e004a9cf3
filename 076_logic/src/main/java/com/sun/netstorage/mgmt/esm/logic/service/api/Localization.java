package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Message resources for this package: each has a bundle key, a default English text and a
 * formatter.
 */
public interface Localization {

    /** <code>@(#)Localization.java	1.3 03/04/28 SMI</code> */
    public static final String SCCS_ID =
            "@(#)Localization.java 1.3   03/04/28 SMI";



    /**
     * Answers the resource bundle name for the package.
     */
    public static final String RESOURCE_BUNDLE_NAME =
            "com.sun.netstorage.mgmt.esm.logic.service.api.Localization";  //$NON-NLS-1$

    // -----------------------------------------------------------------
    // REGISTRY_NOT_FOUND resource and formatter
    //
    public static final String KEY_REGISTRY_NOT_FOUND =
            "REGISTRY_NOT_FOUND";  //$NON-NLS-1$

    /**
     * Answers a key/message pair by which an RMI registry searched for on
     * a host/port combination could not be found.
     *
     * Message arguments are:
     * <ul>
     *	<li>0: the host name against which the RMI registry was searched for.</li>
     *	<li>1: the port against which the RMI registry was searched for.</li>
     * </ul>
     */
    public static final Resource RES_REGISTRY_NOT_FOUND =
            new Resource(RESOURCE_BUNDLE_NAME,
                    KEY_REGISTRY_NOT_FOUND,
                    "cannot find an RMI registry on {0}:{1}");  //$NON-NLS-1$

    /**
     * Answers a formatter for the registry not found message.
     *
     * @see #RES_REGISTRY_NOT_FOUND
     */
    public static final Formatter FMT_REGISTRY_NOT_FOUND =
            new Formatter(RES_REGISTRY_NOT_FOUND);

    // -----------------------------------------------------------------
    // REGISTRY_UNAVAILABLE resource and formatter
    //
    public static final String KEY_REGISTRY_UNAVAILABLE =
            "REGISTRY_UNAVAILABLE";  //$NON-NLS-1$

    /**
     * Answers a key/message pair by which an RMI registry existed but
     * was unavailable.
     *
     * Message arguments are:
     * <ul>
     *	<li>0: the host name of the RMI registry.</li>
     *	<li>1: the host port of the RMI registry.</li>
     *	<li>2: the message associated with the exception.</li>
     * </ul>
     */
    public static final Resource RES_REGISTRY_UNAVAILABLE =
            new Resource(RESOURCE_BUNDLE_NAME,
                    KEY_REGISTRY_UNAVAILABLE,
                    "the RMI registry on {0}:{1} is unavailable " +  //$NON-NLS-1$
                            "because:\n\t{2}");  //$NON-NLS-1$

    /**
     * Answers a formatter for the registry unavailable message.
     *
     * @see #RES_REGISTRY_UNAVAILABLE
     */
    public static final Formatter FMT_REGISTRY_UNAVAILABLE =
            new Formatter(RES_REGISTRY_UNAVAILABLE);

    // -----------------------------------------------------------------
    // SERVICE_NOT_FOUND resource and formatter
    //
    public static final String KEY_SERVICE_NOT_FOUND =
            "SERVICE_NOT_FOUND";  //$NON-NLS-1$

    /**
     * Answers a key/message pair by which an ESM service was not found.
     *
     * Message arguments are:
     * <ul>
     *	<li>0: the name of the service.</li>
     * </ul>
     */
    public static final Resource RES_SERVICE_NOT_FOUND =
            new Resource(RESOURCE_BUNDLE_NAME,
                    KEY_SERVICE_NOT_FOUND,
                    "cannot find the specified service ({0})");  //$NON-NLS-1$

    /**
     * Answers a formatter for the service not found message.
     *
     * @see #RES_SERVICE_NOT_FOUND
     */
    public static final Formatter FMT_SERVICE_NOT_FOUND =
            new Formatter(RES_SERVICE_NOT_FOUND);

    // -----------------------------------------------------------------
    // INVALID_SERVICE resource and formatter
    //
    public static final String KEY_INVALID_SERVICE =
            "INVALID_SERVICE";  //$NON-NLS-1$

    /**
     * Answers a key/message pair by which an ESM service of the specified
     * name is invalid.
     *
     * Message arguments are:
     * <ul>
     *	<li>0: the name of the service.</li>
     *  <li>1: the implementation (class name) of the service.</li>
     * </ul>
     */
    public static final Resource RES_INVALID_SERVICE =
            new Resource(RESOURCE_BUNDLE_NAME,
                    KEY_INVALID_SERVICE,
                    "the specified service ({0}) implementation ({1}) is invalid");  //$NON-NLS-1$

    /**
     * Answers a formatter for the invalid service message.
     *
     * @see #RES_INVALID_SERVICE
     */
    public static final Formatter FMT_INVALID_SERVICE =
            new Formatter(RES_INVALID_SERVICE);
}
