package com.sun.jade.cim.diag;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;

/**
 * Written for DiagnosticResultListener interface for the purpose of testing.
 */
class UnitTestListener implements DiagnosticResultListener {

    /**
     * Constructor for UnitTestListener.
     * @throws RemoteException
     */
    UnitTestListener() throws RemoteException {
    }

    CIMAssociationBean bean = null;

    /**
     * This only logs the result of each event and keeps no state; the bean field is never set
     * here.
     */
    public void notify(DiagnosticResultEvent event) throws RemoteException {
    DiagnosticResult diagResult = event.getResult();
    Report.debug.log("Getting updated results");
    Report.debug.log(diagResult);
    }
}
