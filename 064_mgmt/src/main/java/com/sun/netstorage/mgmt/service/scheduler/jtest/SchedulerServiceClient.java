/*
 * Command-line exercise of the scheduler service over RMI. After listing the registry on the
 * TARGET host and looking up SchedulerService, it stops the scheduler, pings it with
 * scheduleConfigChange, starts it, pings again, turns test mode on, waits a minute and turns test
 * mode off. It prints success or failure for each step by comparing the result with
 * ESMResult.SUCCESS. A missing binding exits the program, and any other exception is printed.
 */
package com.sun.netstorage.mgmt.service.scheduler.jtest;

import com.sun.netstorage.mgmt.service.scheduler.SchedulerServiceInterface;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * This is a simple scheduler server client
 * 
 */
public class SchedulerServiceClient {

    /**
     * Constructor for Client
     * This shouldn't be called.
     */
    SchedulerServiceClient() { }

    public static void main(String[] args) {
        String url = null; 

        try {
            
            String hostname = System.getProperty("TARGET", "localhost");

            System.out.println("Getting list of registered names:");
            String[] names = Naming.list("rmi://" + hostname + ":1099");
            for (int i = 0; i < names.length; i++) {
                System.out.println("Name found: " + names[i]);
            }

            String serviceName = "SchedulerService";
            
            /* Construct the URL and look up the service stub */
            url = new String("rmi://" + hostname + ":1099/" + serviceName);
            System.out.println("");
            System.out.println("Looking up Service Name: " + url);
            SchedulerServiceInterface ssi = (SchedulerServiceInterface) Naming.lookup(url);
            System.out.println("Lookup of service name succeeded");

            System.out.println("Stopping scheduler.");
            // Stop returns nothing, so its effect shows only through the ping that follows. On the
            // server it stops the scheduler only if its thread is alive.
            ssi.StopSchedulerService();
            
            // Ping Scheduler
            System.out.println("Attempting to ping scheduler...");
            // This ping follows the stop, so it reports failure if the server's scheduler thread
            // is no longer alive by then.
            if(ssi.scheduleConfigChange().equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully pinged scheduler.");
            } else {
                System.out.println("Failed to ping scheduler.");
            }

            System.out.println("Attempting to start scheduler...");
            // On the server, start first runs the stop logic, then builds and starts a new core
            // scheduler, returning FAILED if that throws.
            if(ssi.StartSchedulerService().equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully started scheduler.");
            } else {
                System.out.println("Failed to start scheduler.");
            }
            


            // Ping Scheduler
            System.out.println("Attempting to ping scheduler, again...");
            if(ssi.scheduleConfigChange().equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully pinged scheduler.");
            } else {
                System.out.println("Failed to ping scheduler.");
            }

            // Set TestMode true
            System.out.println("Attempting to set scheduler to Test Mode...");
            // On the server, a setTestMode call that reaches a live scheduler also calls
            // scheduleConfigChange, so the result checked here is that of the change notification.
            if(ssi.setTestMode(true).equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully set TestMode.");
            } else {
                System.out.println("Failed to set TestMode.");
            }    
            
            // Sleep for a Minute
            System.out.println("Sleeping for a minute...");
            // 60000 ms gives one minute of scheduling in test mode before it is switched back.
            Thread.sleep(60000);

            // Set TestMode false
            System.out.println("Attempting to set scheduler to Normal Mode...");
            if(ssi.setTestMode(false).equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully set TestMode.");
            } else {
                System.out.println("Failed to set TestMode.");
            }

        } catch (NotBoundException ne) {
            System.out.println("");
            System.out.println("Error service name was not found: " + url);
            System.out.println("Make sure the hostname, service name"+
                               " and port number are correct");
            ne.printStackTrace();
            // Exits with status 0 even though the lookup failed.
            System.exit(0);
        } catch (RemoteException re) {
            System.out.println("Caught remote exception in client:");
            System.out.println("Exception: " + re);
            re.printStackTrace();
        } catch (Exception e) {
            System.out.println("Caught generic exception in client: ");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }
}
