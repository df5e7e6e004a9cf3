package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.slp.Locator;
import com.sun.slp.ServiceLocationEnumeration;
import com.sun.slp.ServiceLocationException;
import com.sun.slp.ServiceLocationManager;
import com.sun.slp.ServiceType;
import com.sun.slp.ServiceURL;

import java.util.Locale;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * Finds SLP entries. This is a helper class for clients of the SLP API
 * providing generic methods for common, convenience tasks.
 *
 * @version 1.3
 */
public final class SLPFinder {

    /////////////////////////////////////////////////////////////////////////
    // Class constants

    // Get the error channel of the agent registry
    private static TraceFacility.TraceOut err =
        AgentRegistry.getErrTraceChannel();

    /////////////////////////////////////////////////////////////////////////
    // Private constructor (non-instantiable)

    private SLPFinder() {
    }

    ///////////////////////////////////////////////////////////////////////
    // public class methods

    /////////////////////////////////////////////////////////////////////////
   // Logging constants

    /**
     * Resource bundle name for logging
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/registry/Localization";

    /**
     * The FQN of this class
     */
    private static final String CLASSNAME = SLPFinder.class.getName();

    /**
     * MessageID for failing to obtain a SLP Locator
     */
    private static final String GET_LOCATOR_FAILURE = "`get_locator_failure`";

    /**
     * MessageID for invalid service type
     */
    private static final String INVALID_SERVICE_TYPE = "`invalid_service_type`";

    /**
     * MessageID for failing to find SLP services
     */
    private static final String FIND_SERVICES_FAILURE = "`find_services_failure`";

    /**
     * MessageID for failing to find SLP attributes
     */
    private static final String FIND_ATTRIBUTES_FAILURE = "`find_attributes_failure`";

    /**
     * Creates the SLP locator for the given locale; a null locale is passed through to
     * ServiceLocationManager. Returns null when no locator can be made, and that is both traced
     * and logged.
     */
    public static Locator getLocator(Locale locale) {
        // Config a locator to provide the user agent discovery functionality.
        Locator locator = null;

        try {
            locator = ServiceLocationManager.getLocator(locale);
        } catch (ServiceLocationException sle) {
            handleServiceLocationException(
                "ServiceLocationException: Locator cannot be created", sle);
            log(GET_LOCATOR_FAILURE, "getLocator()", sle);
        }

        // Report a configuration problem.
        // Without the locator, no user agent discovery is possible.
        if (locator == null) {
            if (err.on()) {
                err.trace("User agent functionality is not available");
                err.trace("\tLocator: " + locator);
                err.trace("\tLocale: " + locale);
            }

            log(GET_LOCATOR_FAILURE, "getLocator()");
        }

        return locator;
    }

    /**
     * Parses a service type string. Returns null if the string is rejected, so callers must check;
     * findServices throws on a null type.
     */
    public static ServiceType getServiceType(String serviceTypeString) {
        ServiceType serviceType = null;

        try {
            serviceType = new ServiceType(serviceTypeString);
        } catch (IllegalArgumentException iae) {
            if (err.on()) {
                err.trace("Invalid ServiceType: " + serviceTypeString);
                err.trace("\tException message: " +
                    StackTrace.asString(iae));
            }
            log(INVALID_SERVICE_TYPE, "getServiceType()", iae);
        }

        return serviceType;
    }

    /**
     * Finds services with SLP discovery.
     *
     * @param serviceType The service type to find.
     * @param scopes The SLP scopes to limit the finds scope.
     * @param locator The SLP initiator of the find.
     *
     * @return An Enumeration of the services with the service type that
     *         can be service by this loactor in these scopes.
     *
     * @exception IllegalArgumentException Thrown if serviceType or scopes
     *                are null.
     */
    public static ServiceLocationEnumeration findServices(
        ServiceType serviceType,
        Vector scopes,
        Locator locator
    ) {
        ServiceLocationEnumeration urlEnum = null;

        if (serviceType == null) {
            throw new IllegalArgumentException("serviceType == null");
        }

        if (scopes == null) {
            throw new IllegalArgumentException("scopes == null");
        }

        // Protect against null locator
        if (locator == null) {
            // The locator is created again on each call with a null locator. It may still be null,
            // and then no services can be found.
            locator = getLocator(null);
            if (locator == null) {
                return null;
            }
        }

        // Fetch the SLP Service URL Enumeration
        // No predicate will match all agent url of the service type.
        // Application should do final selcection of agent service url.
        try {
            // The empty predicate matches every service of this type, so all filtering is left to
            // the caller.
            urlEnum = locator.findServices(serviceType, scopes, "");
        } catch (ServiceLocationException sle) {
            handleServiceLocationException(
                "ServiceLocationException finding services", sle);
            log(FIND_SERVICES_FAILURE, "findServices()", sle);
        }

        // Null if the SLP query failed; callers treat null the same as finding no services.
        return urlEnum;
    }

    /**
     * Find attributes with SLP discovery
     *
     * @param serviceURL The SLP entry to get for information.
     * @param scopes The SLP scopes to limit the find.
     * @param locator The SLP initiator for the find.
     *
     * @return An Enumeration of all the ServiceAttributes that this locator
     *          can locate for this serviceURL for the given scopes.
     *
     * @exception IllegalArgumentException Thrown if serviceURL or scopes
     *                are null.
     */
    public static ServiceLocationEnumeration findAttributes(
        ServiceURL serviceURL,
        Vector scopes,
        Locator locator
    ) {
        ServiceLocationEnumeration attrEnum = null;

        if (serviceURL == null) {
            throw new IllegalArgumentException("serviceURL == null");
        }

        if (scopes == null) {
            throw new IllegalArgumentException("scopes == null");
        }

        // Protect against null locator being passed.
        if (locator == null) {
            // May still be null when SLP is unavailable; then no attributes can be found.
            locator = getLocator(null);
            if (locator == null) {
                return null;
            }
        }

        try {
            // An empty tag vector asks for every attribute of the service.
            attrEnum = locator.findAttributes(serviceURL, scopes, new Vector());
        } catch (ServiceLocationException sle) {
            handleServiceLocationException("ServiceLocationException finding " +
                "ServiceAttributes for: " + serviceURL, sle);
            log(FIND_ATTRIBUTES_FAILURE, "findAttributes()", sle);
        }

        // Null on an SLP error; SLPAgentFinder treats null and empty the same, as a deregistered
        // agent.
        return attrEnum;
    }

    /**
     * Trace handling utility for service location exceptions.
     * Handler for SLP find API events. The basic logic is to trace these in a
     * human readable way.
     *
     * @param logHeader Intro to what triggered this trace.
     * @param serviceLocationException The source of the trace.
     *
     * @exception IllegalArgumentException
     *                if any of the argumentst are null.
     */
    public static void handleServiceLocationException(
        String logHeader,
        ServiceLocationException serviceLocationException
    ) {
        // Both arguments are checked whether or not tracing is on, so a bad call fails the same
        // way either way.
        if (logHeader == null) {
            throw new IllegalArgumentException("message == null");
        }

        if (serviceLocationException == null) {
            throw new IllegalArgumentException("sle == null");
        }

        // Trace only; callers must log on their own, as each call site here does.
        if (err.on()) {
            err.trace(logHeader);
            err.trace("\tError code:  " +
                      serviceLocationException.getErrorCode());
            err.trace("\tStack Trace: " +
                      StackTrace.asString(serviceLocationException));
        }
    }

    /**
     * Routes log messages to the global logger.
     *
     * @param messageID Id of the message to log. Id does not include
     *                  current locale information.
     * @param methodName The name of the method to triggering the
     *                   logging.
     */
    private static void log(String messageID, String methodName) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
            RES_BUNDLE_NAME, messageID);
    }

    /**
     * Routes log messages with their exception to the global logger.
     */
    private static void log(String messageID, String methodName, Throwable exception) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
            RES_BUNDLE_NAME, messageID, exception);
    }

    /**
     * SCCS information
     */
    static final String sccs_id =
        "@(#)SLPFinder.java 1.3    02/02/13 SMI";
}
