package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.net.InetAddress;

/**
  * Helper class to create the job destinations of the local host: the job service's ("MTJM")
  * and the distributed job service's ("MTJM_Distributed"), named as Esm20JobManager keys them.
  */
public class JobDestinationLoad {
    /*
     * Create a job destination database entry for the local host
     */
    static void createJobDestination(Delphi delphi, String identifier) throws Exception {

        System.out.println("\nCreating Job Destination...");

        RM_JobDestination jobDestination = new RM_JobDestination(delphi);

        // Set up the creation class name fields
        jobDestination.setCreationClassName("StorEdge_RM_JobDestination");
        jobDestination.setSystemCreationClassName("StorEdge_RM_JobDestination");

        // Set up to find the local IP address and host name
        InetAddress hostAddress = null;
        String ipAddress = null;
        String hostName = null;
        {
            hostAddress = InetAddress.getLocalHost();
            ipAddress = hostAddress.getHostAddress();
            hostName = hostAddress.getHostName();
        }
        // The port comes from the ESM properties first; an empty or missing value falls back to
        // the SERVICE_RMI_PORT system property, and then to 4099.
        String rmiPort = ESMProperties.returnPropertyValue("SERVICE_RMI_PORT");
        if (rmiPort == null || rmiPort.length() == 0)
            rmiPort = System.getProperty("SERVICE_RMI_PORT", Integer.toString(4099));

        // Set the destination name and the name of the system
        jobDestination.setName(identifier+"."+hostName);
        jobDestination.setSystemName(identifier+":"+ipAddress+":"+rmiPort);
        // Set the default parameters
        jobDestination.setMaximumIdleTime(new Long (60000));      // One minute
        // At most 10 jobs, with a minimum of 10 threads and a one-minute idle limit.
        jobDestination.setMaximumJobs(new Long (10));
        jobDestination.setMinimumThreads(new Long (10));

        String user = ESMProperties.returnPropertyValue("ORACLE_DB_LOGIN_ID");
        String server = ESMProperties.returnPropertyValue("ORACLE_DB_SERVER");
        System.out.println("user is "+user+"\nserver is "+server);

        System.out.println("Creating job destination at "+identifier+":"+ipAddress+":"+rmiPort);
        System.out.println("job destination debug string: "+jobDestination.toStringDebug());
        // The row is only stored once the transaction is committed below; if putInstance throws,
        // no commit is attempted.
        jobDestination.putInstance();

        delphi.commitTransaction();
    }

    public static void main(String[] args) {
        Delphi delphi = null;

        try {
            // Create the Delphi layer
            delphi = new Delphi();

            // Create the job destinations database row
            createJobDestination(delphi, "MTJM");
            createJobDestination(delphi, "MTJM_Distributed");

        } catch (Exception exception) {
            // Any failure is printed and the process still exits with status 0, so the exit code
            // does not report errors.
            exception.printStackTrace();
        } finally {
            // Always attempt to do a system exit
            System.exit(0);
        }
    }
}
