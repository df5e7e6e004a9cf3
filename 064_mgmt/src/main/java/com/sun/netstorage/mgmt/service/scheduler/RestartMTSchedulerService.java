package com.sun.netstorage.mgmt.service.scheduler;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.logging.Level;

/**
* Auxiliary utility.
* Instructs the MT SchedulerService to restart (reinitialize).
*/

public class RestartMTSchedulerService {

    private static String strTrace =
        "com.sun.netstorage.mgmt.service.scheduler.RestartMTSchedulerService";
    private static ESMTracer tracer =
        new ESMTracer(strTrace);

	/**
	 * Asks the remote SchedulerService to reload its configuration. Failures are traced, not
	 * thrown, except an unbound name, which ends the process.
	 */
	public void restart() {

	    String schedulerServiceName = null;

		try{

			// Host comes from the TARGET system property, default localhost; port 1099 and the
			// SchedulerService name are fixed.
			String target =	System.getProperty("TARGET", "localhost");

            /*
             * Format: [//][host [:port]/]servicename
             *
             *	Name of the server that will be invoked
             */
			schedulerServiceName = new String("rmi://"
                + target +":1099/SchedulerService");
            tracer.infoESM(this, "Looking up Service Name: "
                + schedulerServiceName);

            // lookup the remote server object in the registry as we have
            // an enclosing 'SchedulerServiceInterface'
			SchedulerServiceInterface sserObj =
                (SchedulerServiceInterface) Naming.lookup(schedulerServiceName);

            // On the client, call the remote method to restart the
            // MT Scheduler Service.
            tracer.infoESM(this, "Lookup of service name succeeded");
            tracer.infoESM(this, "Restarting MT Scheduler Service...");
            // Any result other than SUCCESS is reported only at info level.
            if (sserObj.scheduleConfigChange().equals(ESMResult.SUCCESS)) {
                tracer.infoESM(this, "Successfully restarted MT Scheduler.");
            } else {
                tracer.infoESM(this, "Failed to restart MT Scheduler Service.");
            }

	    } catch (NotBoundException e) {
            String msg =
                "\nError service name was not found: " + schedulerServiceName
                + "Make sure the hostname, service name and "
                + "port number are correct \n";
            tracer.exceptionESM(this, Level.SEVERE, msg, e);
    		// Exit since there is no reason to go on
		    System.exit(0);
	    } catch (RemoteException e) {
            String msg =
                "\nCaught remote exception in client: \n";
            tracer.exceptionESM(this, Level.SEVERE, msg, e);
	    } catch (Exception e) {
            String msg =
                "\nCaught generic exception in client: \n";
            tracer.exceptionESM(this, Level.SEVERE, msg, e);
	    }
	}

}
