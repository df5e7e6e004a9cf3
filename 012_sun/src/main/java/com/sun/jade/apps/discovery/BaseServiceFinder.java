package com.sun.jade.apps.discovery;

import com.sun.jade.apps.diags.exec.DiagnosticTestService;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.jade.services.event.EventService;
import com.sun.jade.services.event.SimpleEventService;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

/**
 * This class supplies base-level services to other wrapper classes.
 * When no remote domain is configured, services are found locally;
 * otherwise they are looked up through RMI.
 */
public class BaseServiceFinder {
    
    /**
     * The EventService object.
     */
    private static EventService eventService;

    /**
     * RCS id
     */
    public static final String sccs_id 
            = "@(#)BaseServiceFinder.java\t1.6 04/11/03 SMI";

    /**
     * @return An instance of DeviceManagementService, or null if it
     * could not be found.
     */
    public static DeviceManagementService getDeviceManagementService() {
        DeviceManagementService mdmf = null;
        try {
            mdmf = (DeviceManagementService)
                    InstallerServiceFinder.findRMIService(
                    "com.sun.jade.services.device");
        } catch ( Exception x ){
            // The log text names the event service, but this lookup is for device management.
            Report.error.log(x,"Event Service not found");
        }
        return mdmf;
    } // getDeviceManagementService
    
    /**
     * Returns a reference to an implementation of EventService.
     */
    public static EventService getEventService() {
        // With no remote domain, one SimpleEventService is created lazily and shared. Creation is
        // synchronized on this class, so only one is ever created.
        if ( InstallerServiceFinder.remoteDomain
                    == 
                    null ){
            synchronized ( BaseServiceFinder.class ) {
                if ( eventService == null ){
                    eventService = new SimpleEventService();
                }
                return eventService;
            }
        }
        else {
            try {
                // With a remote domain there is no event service; the exception exists only to be
                // logged, and null is returned.
                throw new UnsupportedOperationException();
            } catch ( Exception x ){
                Report.error.log(x,"Event Service not found");
            }
        }
        return null;
    } // getEventService

    
    /**
     * Convenience method for accessing the InstallerService.
     * @return The InstallerService object associated with this VM.
     */
    public static InstallerService getInstallerService() {
        // Always local, whether or not a remote domain is set.
        return InstallerServiceFinder.getLocalInstallerService();
    } // getInstallerService


    /**
     * Convenience method for accessing the TopologyService.
     * @return The TopologyService object associated with this VM.
     */
    public static TopologyService getTopologyService() {
        if ( InstallerServiceFinder.remoteDomain
                    == 
                    null ){
            // With no remote domain the service is taken from this VM; otherwise it is looked up
            // over RMI by package name.
            return (TopologyService) InstallerServiceFinder.findLocalService(
                    TopologyService.class);
        }
        else {
            try {
                return (TopologyService)
                        InstallerServiceFinder.findRMIService(
                        "com.sun.jade.apps.topology");
            } catch ( Exception x ){
                Report.error.log(x,"Topo Service not found");
            }
        }
        // Reached only when the RMI lookup failed.
        return null;
    } // getTopologyService

    /**
     * Convenience method for accessing the DiagnosticTestService.
     * @return The DiagnosticTestService object associated with this VM.
     */
    public static DiagnosticTestService getDiagnosticTestService() {
        if ( InstallerServiceFinder.remoteDomain
                    == 
                    null ){
            return (DiagnosticTestService) InstallerServiceFinder.findLocalService(
                    DiagnosticTestService.class);
        }
        else {
            try {
                return (DiagnosticTestService)
                        InstallerServiceFinder.findRMIService(
                        "com.sun.jade.apps.diags.exec");
            } catch ( Exception x ){
                Report.error.log(x,"Diag Service not found");
            }
        }
        return null;
    } // getDiagnosticTestService


    /**
     * Convenience method for accessing the NotificationService.
     * @return The NotificationService object associated with this VM.
     */
    public static NotificationService getNotificationService() {
        if ( InstallerServiceFinder.remoteDomain
                    == 
                    null ){
            // The notification service is found only locally; with a remote domain this returns
            // null.
            return (NotificationService) InstallerServiceFinder.findLocalService(
                    NotificationService.class);
        }
        return null;
    } // getNotificationService
    
    public static void main(String[] args) {
        try {
            // The client is built to connect to the local host but is not used again; its
            // construction may throw, which is caught below.
            InstallerServiceClient client = new InstallerServiceClient("localhost");
            System.out.println(getInstallerService());
            System.out.println(getTopologyService());
            System.out.println(getDiagnosticTestService());
            System.out.println(getNotificationService());
            System.out.println(getEventService());
        } catch ( Exception x ){
            x.printStackTrace();
        }
    } // main
} // BaseServiceFinder
