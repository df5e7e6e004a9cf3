package com.sun.netstorage.mgmt.esm.logic.service.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * A base class for all “Service” exceptions.
 */
public class ServiceException
    extends		LocalizableException {


        ///
        /// @(#)ServiceException.java	1.6 03/04/28 SMI
        ///
        private static final String SCCS_ID =
            "@(#)ServiceException.java 1.6   03/04/28 SMI";


    /**
     * Creates a new instance having the specified
     * <code>theThrowable</code> embedded within.
     *
     * @param   theThrowable    the throwable to embed within this exception.
     */
    public ServiceException(
        Throwable                           theThrowable)
    {
        // ServiceException calls that takes a cause go through here.
        super(theThrowable);
    }

    /**
     * Leaves no cause; used by InvalidService.
     */
    public ServiceException() {
    }

    // -----------------------------------------------------------------
    // The message texts.
    //
    public static final String			REGISTRY_NOT_FOUND =
        "cannot find an RMI registry on {0}:{1}";  //$NON-NLS-1$
    /**
     * This text is the same as the default in Localization.RES_REGISTRY_UNAVAILABLE; the
     * subclasses format with the Localization formatters.
     */
    public static final String			REGISTRY_UNAVAILABLE =
        "the RMI registry on {0}:{1} is unavailable because:\n\t{2}";  //$NON-NLS-1$
    public static final String			SERVICE_NOT_FOUND =
        "cannot find the specified service ({0})";  //$NON-NLS-1$
    public static final String			INVALID_SERVICE =
        "the specified service ({0}) implementation ({1}) is invalid";  //$NON-NLS-1$

    /**
     * Null unless a subclass sets it; only ServiceNotFound and InvalidService do.
     */
    private String								myServiceName = null;

    /**
     * Answers the name of the service to which this exception pertains.
     */
    public final String getServiceName() {
        return myServiceName;
    }

    /**
     * Sets the name of the service to which this exception pertains.
     *
     * @param theServiceName	the name of the service.
     */
    protected final void setServiceName(
        String								theServiceName)
    {
        myServiceName = theServiceName;
    }

    /**
     * Adds the host as argument 0 and the port as argument 1, in that order, which the {0}:{1}
     * message texts rely on.
     */
    public static abstract class RegistryException
        extends		ServiceException {

        /**
         * Creates a new instance having the specified
         * <code>theThrowable</code> embedded within against the registry
         * specified by <code>theHostname</code> and
         * <code>thePort</code>.
         */
        public RegistryException(
            Throwable                           theThrowable,
            String                              theHostname,
            int                                 thePort)
        {
            super(theThrowable);

            myHostname = theHostname;
            myPort = thePort;

            getSupport().addMessageArg(myHostname);
            // The port is boxed so it can be passed as a message argument, for example host "db1"
            // and port 1099 give "db1:1099" once formatted.
            getSupport().addMessageArg(new Integer(myPort));
        }

        /**
         * Answers the hostname of the registry to which this exception
         * relates.
         */
        public String getHostname() {
            return myHostname;
        }
        private final String					myHostname;

        /**
         * Answers the port of the registry to which this exception
         * relates.
         */
        public int getPort() {
            return myPort;
        }
        private final int						myPort;
    }

    /**
     * Indicates that a registry wasn't found on the specified
     * host/port.
     */
    public static final class RegistryNotFound
        extends		RegistryException {

        /**
         * Creates a new instance having the specified
         * <code>theThrowable</code> embedded within against the registry
         * specified by <code>theHostname</code> and
         * <code>thePort</code>.
         */
        public RegistryNotFound(
            Throwable                           theThrowable,
            String                              theHostname,
            int                                 thePort)
        {
            super(theThrowable, theHostname, thePort);

            // Set the message line.
            getSupport().initMessage(Localization.FMT_REGISTRY_NOT_FOUND);
        }
    }

    /**
     * Indicates that a registry didn't exist, for some reason other than
     * not finding it, on the specified host/port.
     */
    public static final class RegistryUnavailable
        extends		RegistryException {

        /**
         * Creates a new instance having the specified
         * <code>theThrowable</code> embedded within against the registry
         * specified by <code>theHostname</code> and
         * <code>thePort</code>.
         */
        public RegistryUnavailable(
            Throwable                           theThrowable,
            String                              theHostname,
            int                                 thePort)
        {
            super(theThrowable, theHostname, thePort);

            // Adds the cause text as argument 2, after host and port; a null cause throws
            // NullPointerException here.
            getSupport().addMessageArg(theThrowable.getMessage());

            // Set the message line.
            getSupport().initMessage(
                Localization.FMT_REGISTRY_UNAVAILABLE);
        }
    }

    /**
     * Indicates that a service was not found.
     */
    public static final class ServiceNotFound
        extends		ServiceException {

        /**
         * Creates a new instance having the specified
         * <code>theThrowable</code> embedded within.
         */
        public ServiceNotFound(
            Throwable                           theThrowable,
            String                              theServiceName)
        {
            // The cause may be null when called from the single-argument constructor.
            super(theThrowable);

            setServiceName(theServiceName);

            // The service name is argument 0 of the not-found message.
            getSupport().addMessageArg(theServiceName);

            // Set the message line.
            getSupport().initMessage(Localization.FMT_SERVICE_NOT_FOUND);
        }

        /**
         * Creates a new instance with no embedded throwable.
         */
        public ServiceNotFound(String theServiceName) {
            this(null, theServiceName);
        }
    }

    /**
     * Indicates that a service implementation is invalid.
     */
    public static final class InvalidService
        extends		ServiceException {

        /**
         * Creates a new instance.
         */
        public InvalidService(
            String                              theServiceName,
            String                              theImplName)
        {
            // No cause is given, so this exception has nothing embedded within.
            setServiceName(theServiceName);
            myImplName = theImplName;

            // The order of the two arguments gives {0} the service name and {1} the implementation
            // name.
            getSupport().addMessageArg(theServiceName);
            getSupport().addMessageArg(theImplName);

            // Set the message line.
            getSupport().initMessage(Localization.FMT_INVALID_SERVICE);
        }

        /**
         * Answers the implementation name of the service.
         */
        public String getImplName() {
            return myImplName;
        }
        private final String				myImplName;
    }

}
