package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

/**
 * The NotificationDataHelper class provides common facilities for manipulating
 * NotificationService data.
 *
 */
public final class NotificationDataHelper implements AdminConstants {

    //
    // Constants
    //

    private static final String REMOTE_EXCEPTION_TRINKET =
        "error.RemoteException.message";
    private static final String NETCONNECT_INSTALL_EXCEPTION_TRINKET =
        "error.NetConnectInstallException.message";
    private static final String INVALID_NOTIFIER_EXCEPTION_TRINKET =
        "error.InvalidNotifierException.message";
    private static final String ADMINISTRATION_EXCEPTION_TRINKET =
        "error.AdministrationException.message";

    private static final String NETCONNECT_RETRIEVAL_EXCEPTION_TRINKET =
        "error.NetConnectRetrievalException.message";
    private static final String NO_ADMIN_SVC_EXCEPTION_TRINKET =
        "error.NoAdminSvc.message";
    private static final String NO_RMI_REGISTRY_EXCEPTION_TRINKET =
        "error.NoRmiRegistry.message";
    private static final String ADMIN_SVC_OUT_OF_SPEC_EXCEPTION_TRINKET =
        "error.AdminSvcOutOfSpec.message";
    private static final String NO_ADMIN_SVC_WITH_GIVEN_NAME_EXCEPTION_TRINKET =
        "error.NoAdminSvcWithGivenName.message";
    private static final String NO_LOCALE_EXCEPTION_TRINKET =
        "error.NoLocale.message";

    /**
     * A byproduct of the construction process
     */
    public static final String NO_DATA_HELPER_EXCEPTION_TRINKET =
        "error.NoDataHelper.message";

    // NetConnect-specific properties and their values, which users of
    // this class need for intelligent browsing of NetConnect properties
    // and must therefore be freely available from it
    //
    /**
     * Allow transport protocol auto-negotiation with the NetConnect agent
     */
    public static final String NETCONNECT_TRANSPORT_AUTO =
        "Auto";
    /**
     * Transport the NetConnect messages using the 2.x protocol.
     */
    public static final String NETCONNECT_TRANSPORT_2_X =
        "2";
    /**
     * Transport the NetConnect messages using the 3.0 protocol.
     */
    public static final String NETCONNECT_TRANSPORT_3_0 =
        "3";
    /**
     * Transport the NetConnect messages using the 3.1 protocol.
     */
    public static final String NETCONNECT_TRANSPORT_3_1 =
        "31";
    /**
     * NetConnect enable flag
     */
     public static final String NETCONNECT_ENABLE =
         "Y";
    /**
     * NetConnect disable flag
     */
     public static final String NETCONNECT_DISABLE =
         "N";

    //
    // Instance fields
    //

    // Need an instance of the NotificationService in order to get at the
    // generic Notification properties and settings
    //
    private NotificationService notificationSvc;
    private AdministrationService administrationSvc;
    private NetConnectSettings NcSettings;

    /**
     * Locale for this data helper.
     */
    private Locale loc;

    /**
     * The constructor.
     * Note that all data helper objects work within the user locale, as
     * indicated, and cannot be shared across user locales.
     *
     * @param notificationSvc the notification service to work with
     * @param loc the locale for this data helper
     */
    public NotificationDataHelper(NotificationService notificationSvc,
                                  Locale loc)
        throws RemoteServiceException, ApplicationErrorException {

        // The locale is checked first, so a missing locale fails before any remote lookup is
        // attempted.
        this.loc = loc;
        if (this.loc == null) {
            throw new ApplicationErrorException(NO_LOCALE_EXCEPTION_TRINKET);
        }

        // A null notification service is accepted here; the generic notifier methods then return
        // null or false, or do nothing, instead of failing.
        this.notificationSvc = notificationSvc;
        try {
            // The Class object is looked up once and kept in adminServiceClass, so later helpers
            // built in the same class loader reuse it instead of calling Class.forName again.
            administrationSvc =
                (AdministrationService) (
            ServiceLocator.getService(adminServiceClass == null ?
(adminServiceClass =
classForName("com.sun.netstorage.mgmt.esm.logic.administration.api." +
"AdministrationService")) : adminServiceClass)
                    );
            // A null lookup result is reported as a remote failure rather than left in place,
            // because every NetConnect method below calls administrationSvc without checking it.
            if (administrationSvc == null) {
                throw new RemoteServiceException(NO_ADMIN_SVC_EXCEPTION_TRINKET);
            }
            NcSettings = administrationSvc.getNetConnectSettings();
            // An empty NetConnectSettings stands in for a null answer so that isNetConnectEnabled,
            // enableNetConnect and disableNetConnect can use the cache without null checks.
            if (NcSettings == null) {
                NcSettings = new NetConnectSettings();
            }
        } catch (RemoteServiceException rse) {
            throw rse;
        } catch (ServiceException se) {
            // Each known ServiceException subtype maps to its own message key, so the user sees
            // whether the registry, the service contract or the service name was the problem.
            if (se instanceof ServiceException.RegistryNotFound) {
                throw new RemoteServiceException(
                    NO_RMI_REGISTRY_EXCEPTION_TRINKET,
                    se);
            } else if (
                se instanceof ServiceException.InvalidService) {
                    throw new RemoteServiceException(
                        ADMIN_SVC_OUT_OF_SPEC_EXCEPTION_TRINKET,
                        se);
            } else if (
                se instanceof ServiceException.ServiceNotFound) {
                    throw new RemoteServiceException(
                        NO_ADMIN_SVC_WITH_GIVEN_NAME_EXCEPTION_TRINKET,
                        se);
            } else {
                throw new RemoteServiceException(
                    NO_ADMIN_SVC_EXCEPTION_TRINKET,
                    se);
            }
        } catch (RemoteException re) {
            throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, re);
        } catch (AdministrationException ae) {
            throw new RemoteServiceException(
                NETCONNECT_RETRIEVAL_EXCEPTION_TRINKET,
                ae);
        } catch (Exception e) {
            throw new ApplicationErrorException(
                NO_DATA_HELPER_EXCEPTION_TRINKET,
                e);
        }
    }

    // Getters and Setters
    //

    /**
     * Retrieve the value of a notifier's global property. Valid parameter
     * values must be obtained from the Notification interface. For
     * NetConnect, developers should use getNetConnectProperties().
     *
     * @param notifierType The notifier to retrieve the specified
     *        property for
     * @param propertyName The global property to query - this would
     *        depend on the specified notifierType and be obtained from
     *        the Notifier API.
     *
     * @return The value of said property in String format, or null if
     *         there is no notification service or no such property.
     *
     * @see NotificationService
     */
    public String getGlobalProperty(
            String notifierType,
            String propertyName
            ) throws ApplicationErrorException, RemoteServiceException {
        if (notificationSvc != null) {
            // NetConnect is rejected by name because its settings come from the administration
            // service, not from the notification service's notifier properties.
            if ("netconnect".equals(notifierType)) {
                throw new ApplicationErrorException(
                    "Failed to get NetConnect Property",
                    new IllegalArgumentException("NetConnect properties" +
                    " are not known to data helper, client must use" +
                    " NetConnect-specific getter and parse the returned" +
                    " settings object as needed."));
            }
            try {
                Properties p =
                    notificationSvc.getNotifierProperties(notifierType);
                // A notifier with no properties object yields null, the same answer as a missing
                // property name.
                return (p == null) ? null : p.getProperty(propertyName);
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
        return null;
    }

    /**
     * Retrieve all global properties of a notifier. For NetConnect,
     * developers should use
     * {@link #getNetConnectProperties() getNetConnectProperties()}.
     *
     * @param notifierType The notifier to retrieve the properties for
     *
     * @return The notifier's properties in the form of a
     *         {@link java.util.Properties Properties} object, or null if
     *         there is no notification service.
     *
     * @see NotificationService
     * @see #getNetConnectProperties()
     */
    public Properties getGlobalProperties(String notifierType)
            throws RemoteServiceException, ApplicationErrorException {
        if (notificationSvc != null) {
            // Same NetConnect guard as in getGlobalProperty; callers must use
            // getNetConnectProperties instead.
            if ("netconnect".equals(notifierType)) {
                throw new ApplicationErrorException(
                    "Failed to get NetConnect Properties",
                    new IllegalArgumentException("NetConnect properties" +
                    " are not generic, developer must use" +
                    " NetConnect-specific getter"));
            }
            try {
                return notificationSvc.getNotifierProperties(notifierType);
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
        return null;
    }

    /**
     * Retrieves the NetConnect settings from the administration service.
     * @return the NetConnect settings
     * @throws RemoteServiceException thrown wrapping a RemoteException or
     *         an AdministrationException
     */
    public final NetConnectSettings getNetConnectProperties()
        throws RemoteServiceException {

       // This reads fresh settings from the administration service every time and does not refresh
       // the local cache, so isNetConnectEnabled can answer from older data.
       try {
            return administrationSvc.getNetConnectSettings();
       } catch (AdministrationException ex) {
            throw new RemoteServiceException(
                NETCONNECT_RETRIEVAL_EXCEPTION_TRINKET,
                ex);
       } catch (RemoteException ex) {
            throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
       }
    }

    /**
     * Set the global properties for a Notifier. Valid values for these
     * properties must be obtained from the Notifier Interface. For
     * NetConnect, developers should use setNetConnectProperties().
     *
     * @param notifierType indicates the particular notifier which is having
     * properties set
     * @param props the properties to set.
     */
    public void setGlobalProperties(String notifierType, Properties props)
        throws RemoteServiceException, ApplicationErrorException {

        // With no notification service the call returns silently and nothing is stored.
        if (notificationSvc != null) {
            // Same NetConnect guard as the getters; NetConnect settings go through
            // setNetConnectProperties.
            if ("netconnect".equals(notifierType)) {
                throw new ApplicationErrorException(
                    "Failed to set NetConnect Properties",
                    new IllegalArgumentException("NetConnect properties" +
                    " are not generic, developer must use" +
                    " NetConnect-specific setter"));
            }
            try {
                notificationSvc.setNotifierProperties(notifierType, props);
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
    }

    /**
     * Sets the global properties for NetConnect and keeps them as the
     * locally cached settings. For other notifiers, use
     * {@link #setGlobalProperties(java.lang.String,
     * java.util.Properties) setGlobalProperties}.
     *
     * NetConnect must already be installed for the properties to be set.
     *
     * @param ncSettings the NetConnect settings to apply
     * @exception UserValidationException Indicates that NetConnect is not
     *            installed.
     * @exception ApplicationErrorException Indicates that the administration
     *            service could not process the request.
     * @exception RemoteServiceException Indicates that the request could not
     *            be processed due to the inability to reach required remote
     *            services; may be remediable.
     */
    public final void setNetConnectProperties(NetConnectSettings ncSettings)
        throws UserValidationException, ApplicationErrorException,
        RemoteServiceException {

        // The given object becomes the local cache before the remote save, so the cache holds it
        // whether or not the save succeeds.
        try {
            // resynchronize local cache
            NcSettings = ncSettings;
            administrationSvc.setNetConnectSettings(ncSettings);
        } catch (NetConnectNotInstalledException ex) {
            // A NetConnect that is not installed is a user-facing validation error, unlike other
            // administration failures, which are application errors.
            throw new UserValidationException(
                NETCONNECT_INSTALL_EXCEPTION_TRINKET,
                ex);
        } catch (RemoteException ex) {
            throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
        } catch (AdministrationException ex) {
            throw new ApplicationErrorException(
                ADMINISTRATION_EXCEPTION_TRINKET,
                ex);
        }
    }

    /**
     * Query if the specified notifier type is being used. Valid values
     * must be obtained from the NotificationService interface. For
     * regular notifiers the determination as to what is "active" is made
     * by the paused flag on the Notification API. For NetConnect, the
     * active flag of the cached NetConnect settings is used.
     *
     * @param notifierType the notifier type to query
     * @return true if it is enabled, false otherwise or if there is no
     *         notification service
     */
    public boolean isNotifierEnabled(String notifierType)
        throws RemoteServiceException, ApplicationErrorException {

        if (notificationSvc != null) {
            try {
                // NetConnect is still only reached when a notification service is present, even
                // though its state comes from the cached settings.
                if ("netconnect".equals(notifierType)) {
                    return isNetConnectEnabled();
                } else {
                    // Enabled means not paused; the notification service has no separate enabled
                    // flag.
                    return !notificationSvc.isNotifierTypePaused(notifierType);
                }
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
        // Without a notification service every notifier, NetConnect included, reports as disabled.
        return false;
    }

    /**
     * Reports whether NetConnect is enabled according to the locally
     * cached settings.
     *
     * @return Flag indicating if NetConnect is enabled
     */
    public final boolean isNetConnectEnabled() {
        // Only the exact value "Y" counts as enabled; null, "N" or any other value reads as
        // disabled. The constant comes first so a null flag cannot throw here.
        return NETCONNECT_ENABLE.equals(NcSettings.getIsActive());
    }


    /**
     * Enables the specified notifier type. Valid values must be
     * obtained through the NotificationService API. Note that for
     * regular notifiers, this simply resumes the associated
     * notification contract
     *
     * @param notifierType the type to enable
     */
    public void enableNotifier(String notifierType)
        throws UserValidationException, ApplicationErrorException,
        RemoteServiceException {

        if (notificationSvc != null) {
            try {
                // NetConnect is routed to enableNetConnect, whose exceptions pass straight through
                // because they are already UI exceptions.
                if ("netconnect".equals(notifierType)) {
                    enableNetConnect();
                } else {
                    // For regular notifiers, enabling resumes the contract tied to that notifier
                    // type.
                    notificationSvc.resumeContractByNotifierType(notifierType);
                }
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
    }

    /**
     * Disables the specified Notification Interface. Note that for
     * regular notifiers, this simply pauses the associated notification
     * contract
     *
     * @param notifierType the type to disable
     */
    public void disableNotifier(String notifierType)
        throws UserValidationException, ApplicationErrorException,
        RemoteServiceException {

        if (notificationSvc != null) {
            try {
                // NetConnect is routed to disableNetConnect, whose exceptions pass straight
                // through as they are.
                if ("netconnect".equals(notifierType)) {
                    disableNetConnect();
                } else {
                    // For regular notifiers, disabling pauses the contract tied to that notifier
                    // type, the state isNotifierEnabled reads back.
                    notificationSvc.pauseContractByNotifierType(notifierType);
                }
            } catch (RemoteException ex) {
                throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
            } catch (ContractSpecificationException ex) {
                throw new ApplicationErrorException(
                    INVALID_NOTIFIER_EXCEPTION_TRINKET,
                    ex);
            }
        }
    }

    //
    // NetConnect = Pseudo-Notifier
    //

    /**
     * Enables NetConnect by marking the cached settings active and
     * saving them through the administration service.
     * NetConnect must already be installed for this to work.
     *
     * @exception UserValidationException Indicates that NetConnect is not
     *            installed.
     * @exception ApplicationErrorException Indicates that the administration
     *            service could not process the request.
     * @exception RemoteServiceException Indicates that the request could not
     *            be processed due to the inability to reach required remote
     *            services; may be remediable.
     */
    public final void enableNetConnect() throws UserValidationException,
        ApplicationErrorException, RemoteServiceException {
        try {
            // The cached settings change before the save, so if the save throws, the cache already
            // reads as enabled.
            NcSettings.setIsActive(NETCONNECT_ENABLE);
            // The whole cached settings object is sent, so any other values in the cache are
            // written back along with the flag.
            administrationSvc.setNetConnectSettings(NcSettings);
       } catch (NetConnectNotInstalledException ex) {
            throw new UserValidationException(
                NETCONNECT_INSTALL_EXCEPTION_TRINKET,
                ex);
        } catch (RemoteException ex) {
            throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
        } catch (AdministrationException ex) {
            throw new ApplicationErrorException(
                ADMINISTRATION_EXCEPTION_TRINKET,
                ex);
        }
    }

    /**
     * Disables NetConnect by marking the cached settings inactive and
     * saving them through the administration service.
     * NetConnect must already be installed for this to work.
     *
     * @exception UserValidationException Indicates that NetConnect is not
     *            installed.
     * @exception ApplicationErrorException Indicates that the administration
     *            service could not process the request.
     * @exception RemoteServiceException Indicates that the request could not
     *            be processed due to the inability to reach required remote
     *            services; may be remediable.
     */
    public final void disableNetConnect() throws UserValidationException,
        ApplicationErrorException, RemoteServiceException {
        try {
            // The cached settings change before the save, so if the save throws, the cache already
            // reads as disabled.
            NcSettings.setIsActive(NETCONNECT_DISABLE);
            // The whole cached settings object is sent, so any other values in the cache are
            // written back along with the flag.
            administrationSvc.setNetConnectSettings(NcSettings);
       } catch (NetConnectNotInstalledException ex) {
            throw new UserValidationException(
                NETCONNECT_INSTALL_EXCEPTION_TRINKET,
                ex);
        } catch (RemoteException ex) {
            throw new RemoteServiceException(REMOTE_EXCEPTION_TRINKET, ex);
        } catch (AdministrationException ex) {
            throw new ApplicationErrorException(
                ADMINISTRATION_EXCEPTION_TRINKET,
                ex);
        }
    }

    static final String sccs_id =
        "@(#)NotificationDataHelper.java 1.5     04/02/03 SMI";
    /**
     * Filled in lazily by the constructor; stays null until the first helper is built.
     */
    static Class adminServiceClass;

    /**
     * A missing class is turned into NoClassDefFoundError, an Error that bypasses the
     * constructor's catch of Exception and reaches the caller unwrapped.
     */
    static Class classForName(String className) {
        try {
            return (Class.forName(className));
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
