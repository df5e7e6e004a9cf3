package com.sun.jade.apps.topology;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * RMI interface to <code>TopologyServiceImpl</code>.
 */
public class RMIC_TopologyService extends TopologyServiceImpl implements TopologyService, Remote {

    public static final String sccs_id = "@(#)RMIC_TopologyService.java\t1.4 07/10/03 SMI";

    /**
     * Creates a RMI wrapper for the TopologyServiceImpl and
     * exports it by bind it to rmiregistry.
     *
     */
    public RMIC_TopologyService(Properties props) throws RemoteException {
        super(props);

        // register with the rmi registry so that the String name resolves to me
        try {
            // Binds under the package name, so clients look the service up by that string. rebind
            // replaces any earlier binding of the same name.
            RMIRegistryFacility.Singleton.get().rebind(getClass().getPackage().getName(),
            Exporter.exportObject(this));
        } catch (Exception e) {
            // A failed export or bind is only logged, so the object is still built but cannot be
            // reached through the registry.
            Report.error.log(e, "FAILURE EXPORTING DIAG TEST SERVICE");
        }
    }

}
