package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Submits the "esm.scan.now" task to the registered JobService for the asset ID passed as the
 * first argument.
 */
public class ScanNowClient {

    ScanNowClient() {
    }

    public static void main(String args[]) {

        String serviceName = null;

        try {
            // notice that we have to set the remote host
            // if we want to call an object on another machine
            String target = System.getProperty("TARGET", "localhost");


            // First, list the names registered at the target host:
            System.out.println("Getting list of registered names:");

            String[] names = Naming.list("rmi://" + target + ":1099");

            for (int i = 0; i < names.length; i++) {
                System.out.println("Name found: " + names[i]);
            }


            // Next, try to look up the service and get the MiddleTierJobService instance:
            serviceName = new String("rmi://" + target + ":1099/JobService");
            System.out.println("");
            System.out.println("Looking up Service Name: " + serviceName);

            MiddleTierJobService service = (MiddleTierJobService)
                    Naming.lookup(serviceName);
            System.out.println("Lookup of service name succeeded");


            // Finally, build the properties Map and submit the job:
            Map p = new HashMap();
            // Throws ArrayIndexOutOfBoundsException when no argument is given; the generic handler
            // below reports it.
            p.put("assetId", args[0]);
            System.out.println("calling scan now job");
            // The task name must match the one seeded by JobServiceConfig; the context argument is
            // passed as null.
            service.submit(null,
                    "esm.scan.now",
                    p);

        } catch (NotBoundException e) {
            System.out.println("");
            System.out.println("Error service name was not found: " + serviceName);
            System.out.println("Make sure the hostname, service name and port number are correct");
            e.printStackTrace();
            // Exits with status 0 even though the lookup failed.
            System.exit(0);
        } catch (RemoteException e) {
            System.out.println("Caught remote exception in client:");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Caught generic exception in client: ");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }
}
