/*
 * Makes a device diagnosable helper callable over RMI by exporting it from its constructor. If
 * export fails, the error is logged and the object is still built, usable locally but not
 * reachable remotely.
 */
package com.sun.jade.apps.diags.lib;

import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.util.log.Report;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI-exported version of DeviceDiagnosableHelper.
 *
*/
 
public final class RMIC_DeviceDiagnosableHelper
                        extends DeviceDiagnosableHelper
                        implements DiagnosableHelper, Remote {

    public static final String sccs_id 
			= "@(#)RMIC_DeviceDiagnosableHelper.java\t1.2 01/14/03 SMI";

    public RMIC_DeviceDiagnosableHelper(AbstractMF mf) {
	super(mf);
        try {
            // Export runs only after the superclass constructor has set up the helper.
            UnicastRemoteObject.exportObject(this);
        } catch (RemoteException e) {
            Report.error.log(e, "Unable to export diagnosable helper.");
        }
    } //RMIC_DeviceDiagnosableHelper

} //RMIC_DeviceDiagnosableHelper
