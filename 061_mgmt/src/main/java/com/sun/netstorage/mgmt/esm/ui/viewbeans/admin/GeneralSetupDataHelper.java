package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.diags.exec.GlobalTestOptions;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Every call is guarded on the service. Without one, reads return null and writes are dropped, so
 * callers must handle null results.
 */
public final class GeneralSetupDataHelper implements AdminConstants {

	// references to objects that this class depends on
	// available data
	UIMastHeadViewBeanBase viewBean = null;
	DiagnosticTestService svc = null;
	Locale loc = null;
	static final String sccs_id =
		"@(#)GeneralSetupDataHelper.java 1.2\t 03/05/01 SMI";

    /**
     * The constructor
     * @param viewBean is where you set the status info
     * @param svc the service you want to talk to
     * @param loc the locale of the user
     */
    public GeneralSetupDataHelper(
    	UIMastHeadViewBeanBase viewBean, DiagnosticTestService svc, Locale loc) {
    	this.viewBean = viewBean;
    	this.svc = svc;
    	//safe default yet to be passed in
    	if (loc == null) {
			// A null locale falls back to the JVM default, so later calls never pass a null locale
			// to the service.
			this.loc = Locale.getDefault();
    	} else {
    		this.loc = loc;
    	}
    }

    /**
     * Opens a diagnostic test session.
     *
     * @param uid is the uid to out into log messages.
     * @return the session returned by the service, or null without a service.
     * @exception RemoteException if there is a connection problem.
     */
    public String openDiagTestSession(String uid) throws RemoteException {
    	if (svc == null) {
    		// A null return means no session was opened because no service is available, not that
    		// the service refused.
    		return null;
    	}
    	return svc.openSession(uid, null, loc);
    }

    /**
     * Retrieves current GlobalTestOptions.
     *
     * @param uid is the uid to out into log messages.
     * @return the GlobalTestOptions object.
     * @exception RemoteException if there is a connection problem.
     */
	public GlobalTestOptions getDiagGlobalOptions(String uid)
		throws RemoteException {
		if (svc == null) {
			return null;
		}
    	return svc.getGlobalOptions(uid);
    }

    /**
     * Sets GlobalTestOptions.
     *
     * @param uid is the uid to out into log messages.
     * @param maxPasses maximum number of passes
     * @param maxErrors maximum number of errors
     * @exception RemoteException if there is a connection problem.
     */
    public void setDiagGlobalOptions(String uid, int maxPasses, int maxErrors)
     throws RemoteException {
    	if (svc == null) {
    		// Without a service the new pass and error limits are silently discarded.
    		return;
    	}
    	svc.setGlobalOptions(uid, maxPasses, maxErrors, true);
    }
}
