package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

/**
 * Handles access to Notification data. Provides functionality to get, set,
 * enable, and disable notifiers' properties.
 * 
 */

public final class NotificationDataHelper implements AdminConstants {

    UIMastHeadViewBeanBase viewBean = null;
    NotificationService svc = null;
    Locale loc = null;

    static final String sccs_id = 
	"@(#)NotificationDataHelper.java 1.4\t 03/05/22 SMI";
    
	  /**
	 * Defines a new NotificationDataHelper
	 * 
	 * @param viewBean
	 *            Optional. The owning view bean.
	 * @param svc
	 *            Notification service instance.
	 * @param loc
	 *            Locale; the default locale is used if null.
	 */
    public NotificationDataHelper(UIMastHeadViewBeanBase viewBean,
            NotificationService svc, Locale loc) {
        super();
        this.viewBean = viewBean;
        this.svc = svc;
        // A null locale is replaced here, so loc is never null after construction.
        this.loc = loc == null ? Locale.getDefault() : loc;
    }

	  /**
	 * Defines a new NotificationDataHelper
	 * 
	 * @param svc
	 *            Notification service instance.
	 * @param loc
	 *            Locale; the default locale is used if null.
	 */
    public NotificationDataHelper(NotificationService svc, Locale loc) {
        // This helper has no owning view bean; viewBean is left null.
        this(null, svc, loc);
    }

    /**
     * Returns the property value of the supplied property name, for the
     * specified notification type. Returns null if not defined.
     * 
     * @param notifierType
     *            The notifier type
     * @param propertyName
     *            The property name
     * @return The property value
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public String getGlobalProperty(String notifierType, String propertyName)
            throws RemoteException, ContractSpecificationException {
        // With no service every read returns null, the same result as an undefined property, so
        // callers cannot tell the two apart.
        if (svc == null)
            return null;
        // The service may return null properties; that also yields null here instead of a
        // NullPointerException.
        Properties p = svc.getNotifierProperties(notifierType);
        return p == null ? null : p.getProperty(propertyName);
    }

    /**
     * Returns the properties for the specified notification type.
     * 
     * @param notifierType
     *            The notifier type
     * @return The properties
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public Properties getGlobalProperties(String notifierType)
            throws RemoteException, ContractSpecificationException {
        // Null means either no service or no properties for this notifier type.
        if (svc == null)
            return null;
        return svc.getNotifierProperties(notifierType);
    }

    /**
     * Sets the properties for the specified notifier type.
     * 
     * @param notifierType
     *            The notifier type
     * @param props
     *            The properties
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public void setGlobalProperties(String notifierType, Properties props)
            throws RemoteException, ContractSpecificationException {
        // Without a service the update is dropped silently, with no exception.
        if (svc == null)
            return;
        svc.setNotifierProperties(notifierType, props);
    }

    /**
     * Returns whether or not the specific notifier type is enabled.
     * 
     * @param notifierType
     *            The notifier type.
     * @return true == enabled, false == disabled
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public boolean isNotifierEnabled(String notifierType)
            throws RemoteException, ContractSpecificationException {
        // With no service a notifier is reported as disabled.
        if (svc == null)
            return false;
        // Enabled is defined as not paused, so a type the service does not report as paused counts
        // as enabled.
        return !(svc.isNotifierTypePaused(notifierType));
    }

    /**
     * Enables a specific notifier type
     * 
     * @param notifierType
     *            The notifier type.
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public void enableNotifier(String notifierType) throws RemoteException,
            ContractSpecificationException {
        // Enabling resumes the contracts for this notifier type; it does nothing when there is no
        // service.
        if (svc == null)
            return;
        svc.resumeContractByNotifierType(notifierType);
    }

    /**
     * Disables a specific notifier type
     * 
     * @param notifierType
     *            The notifier type.
     * @throws RemoteException
     * @throws ContractSpecificationException
     */
    public void disableNotifier(String notifierType) throws RemoteException,
            ContractSpecificationException {
        if (svc == null)
            return;
        // Disabling pauses the contracts for this type rather than removing them, so
        // enableNotifier can resume them.
        svc.pauseContractByNotifierType(notifierType);
    }
}
