package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.net.InetAddress;

/**
 * Utility class that cleans up the job manager registered
 * at the local RMI address.
 */
public class JobManagerCleanup {
    static void cleanup() throws Exception {

        System.out.println("\nCleaning up job manager...");

        // Set up to find the local IP address
        InetAddress hostAddress = null;
        String ipAddress = null;
        {
            hostAddress = InetAddress.getLocalHost();
            ipAddress = hostAddress.getHostAddress();
        }
        // This uses the same port lookup order as the job destination loader, so the cleanup URL
        // matches the registered destination.
        String rmiPort = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
        if (rmiPort == null || rmiPort.length() == 0)
            rmiPort = System.getProperty("SERVICE_RMI_PORT", Integer.toString(4099));

        RM_JobManager.cleanup(new String ("rmi://"+ipAddress+":"+rmiPort+"/"+"JobService"));
    }

    public static void main(String[] args) {
        try {
            cleanup();
        } catch (Exception exception) {
            // The exit status is 0 even when the cleanup fails.
            exception.printStackTrace();
        } finally {
            // Always attempt to do a system exit
            System.exit(0);
        }
    }
}
