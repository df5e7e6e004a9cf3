/*
 * Service implementation that builds its superclass from the properties, then exports itself
 * through Exporter. It rebinds the exported object in the RMI registry facility under the package
 * name of DiagnosticTestService.
 */
package com.sun.jade.apps.diags.exec;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

public class RMIC_DiagnosticTestService

        extends DiagnosticTestServiceImpl
        implements DiagnosticTestService, Remote {
    public static final String sccs_id =
            "@(#)RMIC_DiagnosticTestService.java\t1.4 07/10/03 SMI";

    public RMIC_DiagnosticTestService(Properties properties) throws
            RemoteException {
        super(properties);

        //Export this service and bind it under the package name
        try {
            // Rebind replaces any earlier binding of that name. Any exception is only logged, so
            // the constructor still succeeds when the service is not reachable remotely.
            RMIRegistryFacility.Singleton.get().rebind((diagnosticTestServiceClass == null ?
                    (diagnosticTestServiceClass = classForName("com.sun.jade.apps.diags.exec.DiagnosticTestService")) : diagnosticTestServiceClass).getPackage()
                    .getName(), Exporter.exportObject(this));
        } catch (Exception exception) {
            Report.error.log(exception, "FAILURE EXPORTING DIAG TEST SERVICE");
        }

    }

    static Class diagnosticTestServiceClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError; callers cache the returned Class
     * in diagnosticTestServiceClass on first use.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
