package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.ContactInformation;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * All service calls are guarded. With a null service, reads return null and writes do nothing, so
 * no exception is raised.
 */
public final class SitePropsDataHelper implements AdminConstants {

	// references to objects that this class depends on
    // available data
    UIMastHeadViewBeanBase viewBean = null;
    AdministrationService svc = null;
    Locale loc = null;
    static final String sccs_id =
        "@(#)SitePropsDataHelper.java 1.2\t 03/05/03 SMI";

    /**
     * The constructor
     * @param viewBean is where you set the status info
     * @param svc the service you want to talk to
     * @param loc the locale of the user
     */
    public SitePropsDataHelper(
            UIMastHeadViewBeanBase viewBean,
            AdministrationService svc,
            Locale loc) {
        this.viewBean = viewBean;
        this.svc = svc;
        // A null locale is replaced with the JVM default locale.
        this.loc = (loc == null) ? Locale.getDefault() : loc;
    }


    /**
     * Retrieves the site properties as a ContactInformation object.
     * @return the site properties.
     * @exception RemoteException if there is a connection problem.
     * @exception AdministrationException if the service fails.
     */
    public ContactInformation getSiteProperties()
                                throws RemoteException, AdministrationException {
        if (svc == null) {
            // Callers must treat null as "no service available" rather than as empty contact data.
            return null;
        }
        return svc.getContactInformation();
    }


    /**
     * Sets site properties.
     * @param info contact information for putting in the user interface.
     * @exception RemoteException if there is a connection problem.
     * @exception AdministrationException if the service fails.
     */
    public void setSiteProperties(ContactInformation info)
                                throws RemoteException, AdministrationException {
        if (svc == null) {
            // Without a service the given contact information is silently dropped.
            return;
        }
        svc.setContactInformation(info);
    }


}
