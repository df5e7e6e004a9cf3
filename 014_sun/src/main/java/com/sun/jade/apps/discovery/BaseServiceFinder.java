/*
 * Static lookups for the shared services, each choosing a local or a remote path from
 * InstallerServiceFinder.remoteDomain, which InstallerServiceClient's constructor sets from its
 * saved host property, so a client built first (as main does) switches later calls to the remote
 * path. Local lookups return the first service of the wanted class held by the installer service
 * InstallerServiceFinder hands back, which in remote mode is the client's own list. Remote lookups
 * ask the RMI registry on the configured port for a tag. Remote failures are logged and return
 * null, so callers must check for null.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.device.protocol.agent.AgentEventDispatcher;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.jade.services.event.EventService;
import com.sun.jade.services.event.SimpleEventService;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.event.api.TopicClientFacility;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

///////////////////////////////////////////////////////////////////////////////
// Finder for Base Services
///////////////////////////////////////////////////////////////////////////////
public class BaseServiceFinder {

    public static final String sccs_id = "@(#)BaseServiceFinder.java\t1.7 10/03/03 SMI";

    ///////////////////////////////////////////////////////////////////////////////
    // Static Factory methods
    ///////////////////////////////////////////////////////////////////////////////
    public static DeviceManagementService getDeviceManagementService() {
               
        try {
            // Takes the RMI path whatever remoteDomain holds; findRMIService creates the Registry
            // once and then reuses it. A missing binding or a remote failure is logged and turns
            // into null.
            return (DeviceManagementService)InstallerServiceFinder.findRMIService(
                    "com.sun.jade.services.device");
        } catch (Exception ex) {
            Report.error.log(ex, "Event Service not found");
            return null;
        }
    }
    /**
     * Created lazily on first local call and reused after that; the check is synchronized.
     */
    private static EventService eventService;
    public static EventService getEventService() {
        // With no remote domain set, the process's event bus (the TopicClientFacility that a
        // container component sets) is shared by all callers, or else one in-process
        // SimpleEventService.
        if (InstallerServiceFinder.remoteDomain == null) {
            if (TopicClientFacility.Singleton.get() != null) {
                return TopicClientFacility.Singleton.get();
            }
            // Locking on the class keeps two first callers from each creating their own
            // SimpleEventService.
            synchronized (BaseServiceFinder.class) {
                if (eventService == null) {
                    eventService = new SimpleEventService();
                }
                return eventService;
            }
        }
        else {
            // In remote mode callers always get null after the exception is logged.
            try {
                // A remote event service is not supported.
                throw new UnsupportedOperationException();
            } catch (Exception ex) {
                Report.error.log(ex, "Event Service not found");
                return null;
            }
        }
    }
    public static InstallerService getInstallerService() {
        return InstallerServiceFinder.getLocalInstallerService();
    }
    /**
     * Cached TopologyService class, filled on the first local lookup, so Class.forName runs at
     * most once per successful load.
     */
    static Class topologyServiceClass;
    public static TopologyService getTopologyService() {
        if (InstallerServiceFinder.remoteDomain == null) {
            // findLocalService checks each installed service with isInstance and returns null when
            // nothing matches or there is no installer service.
            return (TopologyService)InstallerServiceFinder.findLocalService(
                    (topologyServiceClass == null) ? 
                        (topologyServiceClass =
                            loadClass("com.sun.jade.apps.topology.TopologyService")) :
                        topologyServiceClass);
        }
        else {
            try {
                // The tag is the package name under which the service is bound in the registry.
                return (TopologyService)InstallerServiceFinder.findRMIService(
                    "com.sun.jade.apps.topology");
            } catch (Exception ex) {
                Report.error.log(ex, "Topo Service not found");
                return null;
            }
        }
    }    
    static Class diagnosticTestServiceClass;
    public static DiagnosticTestService getDiagnosticTestService() {
        if (InstallerServiceFinder.remoteDomain == null) {
            // Same pattern as the topology lookup, with its own cached class field.
            return (DiagnosticTestService)InstallerServiceFinder.findLocalService(
                    (diagnosticTestServiceClass == null) ? 
                    (diagnosticTestServiceClass = 
                        loadClass("com.sun.jade.apps.diags.exec.DiagnosticTestService")) :
                    diagnosticTestServiceClass);
        }
        else {
            try {
                return (DiagnosticTestService)InstallerServiceFinder.findRMIService(
                    "com.sun.jade.apps.diags.exec");
            } catch (Exception ex) {
                Report.error.log(ex, "Diag Service not found");
                return null;
            }
        }
    }    

    /**
     * The notification service.
     */
    static Class notificationServiceClass;
    public static NotificationService getNotificationService() {
        if (InstallerServiceFinder.remoteDomain == null) {
            // A class that cannot be loaded throws NoClassDefFoundError here; no catch in this
            // branch stops it.
            return (NotificationService)InstallerServiceFinder.findLocalService(
                    (notificationServiceClass == null) ? 
                    (notificationServiceClass = 
                        loadClass("com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService")):
                        notificationServiceClass);
       }
        else {
                // No remote lookup is made for notifications; remote mode always gives null.
                return null;
        }
    }    
    
    /**
     * The event dispatcher service.
     */
    static Class agentEventDispatcherClass;
    public static AgentEventDispatcher getAgentEventDispatcher() {
        // No remoteDomain check: the search always runs over the installed services, which in
        // remote mode are the client's.
        return (AgentEventDispatcher)InstallerServiceFinder.findLocalService(
                (agentEventDispatcherClass == null) ? 
                (agentEventDispatcherClass = 
                    loadClass("com.sun.jade.device.protocol.agent.AgentEventDispatcher")):
                    agentEventDispatcherClass);
    }    
    

    ///////////////////////////////////////////////////////////////////////////////
    // TEST
    ///////////////////////////////////////////////////////////////////////////////
    public static void main (String[] args) {
        try {
            // Building the client makes it InstallerServiceClient.is and sets remoteDomain, so the
            // lookups below use the client's service list and the registry.
            new InstallerServiceClient ("localhost");
            Object is = BaseServiceFinder.getInstallerService();
            System.out.println(is);
            Object os = BaseServiceFinder.getTopologyService();
            System.out.println(os);
            os = BaseServiceFinder.getDiagnosticTestService();
            System.out.println(os);
            os = BaseServiceFinder.getNotificationService();
            System.out.println(os);
            os = BaseServiceFinder.getEventService();
            System.out.println(os);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads a class by name.
     */
    static Class loadClass(String className) {
        try {
            // Uses the caller's class loader; ClassNotFoundException becomes an Error, which the
            // getters' catch (Exception) blocks do not catch.
            return Class.forName(className);
        } catch ( ClassNotFoundException ex ) {
         throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
