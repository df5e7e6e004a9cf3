/*
 * Command-line check that the scheduler service is reachable over RMI. It lists the names bound in
 * the registry on the TARGET host, looks up SchedulerService, and calls scheduleConfigChange once
 * as a ping, printing whether the result equals ESMResult.SUCCESS.
 */
package com.sun.netstorage.mgmt.service.scheduler.jtest;

import com.sun.netstorage.mgmt.service.scheduler.SchedulerServiceInterface;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * This is a simple schedler server client
 * 
 */
public class SchedulerServerClient {

    /**
     * Constructor for Client
     * This shouldn't be called.
     */
    SchedulerServerClient() { }

    public static void main(String[] args) {
        String url = null; 

        try {
            
            // TARGET defaults to localhost, and the registry port is fixed at 1099 in both URLs.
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

            // pingServiceName
            System.out.println("Attempting to ping scheduler...");
            // On the server, scheduleConfigChange returns SUCCESS only when the core scheduler
            // thread exists and is alive. In that case it also sets the scheduler's
            // configuration-change flag, so this ping has a side effect.
            if(ssi.scheduleConfigChange().equals(ESMResult.SUCCESS)) {
                System.out.println("Successfully pinged scheduler.");
            } else {
                System.out.println("Failed to ping scheduler.");
            }
        } catch (NotBoundException ne) {
            System.out.println("");
            System.out.println("Error service name was not found: " + url);
            System.out.println("Make sure the hostname, service name"+
                               " and port number are correct");
            ne.printStackTrace();
            // A missing binding ends the program with exit status 0, while remote and other
            // exceptions are only printed and main then returns.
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
