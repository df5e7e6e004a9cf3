/*
 * Command-line tool that starts a device scan by passing device ids to the RRMManager obtained
 * through an RMI lookup. With "all" it reads every device from the datastore; otherwise each
 * argument is tried first as a hostname and then as an IP, and arguments that resolve to neither
 * are reported and skipped. The static listOfDevices collects a display name for each queued
 * device on both paths and is printed after refresh returns. Any exception is printed and the
 * process exits with status 1.
 */
package com.sun.netstorage.mgmt.rrm.server.utils;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.server.RRMManager;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;

import java.util.Vector;

public class ScanDevice {


    /**
     * Shared by main and getAllNodesIds; holds the argument text for named devices and the IP
     * address for "all", in the same order as the id vector.
     */
    private static DeviceNameList listOfDevices = new DeviceNameList();


    /**
     * Prints the usage
     */

    private static void usage() {

    	System.out.println("Usage:");
    	System.out.println("   " + ScanDevice.class.getName() +
    			" all | <List of device ip's or device names> \n");

    	System.out.println("'all' scans all registered devices");

    	System.out.println("Example:");
    	System.out.println("    " + ScanDevice.class.getName() +
    			" dev1.example dev2.example");
    }

    /*
     * @param arg[0] is "all" or List of devices
     */
    public static void main(String [] args) {

    	Vector listOfDevIDs = null;
    	// With no arguments, usage is printed and the process exits with status 0, so args[0]
    	// below is always present.
    	if(args.length == 0) {
    		usage();
    		System.exit(0);
    	}

    	RRMManager manager = null;

    	try {

    		manager = (RRMManager) RMIUtil.lookup("RRMManager");
    		// A null lookup result ends the process with status 1 before any datastore work.
    		if (manager == null) {
    			System.out.println("Failure in lookup of RRMManager in the rmi " +
                        "registry.");
    			System.out.println("Check log file for any exceptions.");
    			System.exit(1);
    		}

    		// Only the first argument is compared, case-insensitively; "ALL dev1" scans every
    		// device and ignores the rest.
    		if(args[0].compareToIgnoreCase("all") == 0) {

    			listOfDevIDs = getAllNodesIds();
    			manager.refresh(listOfDevIDs);

    		} else {

    			listOfDevIDs = new Vector();
    			Device device = null;
    			DataStoreHelper store = new DataStoreHelper();
                // One transaction covers all per-argument lookups and is ended before refresh is
                // called.
                store.startTransaction();
    			for(int i = 0; i < args.length; i++) {
    				System.out.print("\nTrying to retrieve " + args[i] +
    						" from datastore...");

    				device = store.getDeviceByHostname(args[i]);

    				if(device == null) // means hostname is not correct
    					device = store.getDeviceByIP(args[i]);

    				if(device == null) { // means IP is not correct either
    					System.out.println( "failure");
    					System.out.println("\nCannot retrieve information of " +
    							"device " + args[i] + " from the datastore");
    					System.out.println("*** Will not scan " + args[i]
    							                                  + " ***");
    				} else { // ok, we are good
    					System.out.println("success");
    					listOfDevIDs.add(device.getDeviceId());
    					listOfDevices.add(args[i]);
    				}
    			}
                store.endTransaction();
    			// Called even when no argument resolved, in which case the id vector is empty and
    			// the success message lists no devices.
    			manager.refresh(listOfDevIDs);
    		}

    		System.out.println("\n--- Successfully started scan on device(s) " +
                               "---");
    		System.out.println(listOfDevices.toString());

    	} catch (Exception e) {

    		System.out.println(e);
    		System.exit(1);
    	}
    }

    /**
     * returns all NODE ids from datastore
     *
     * @throws RRMDatastoreException
     */
    private static Vector getAllNodesIds() throws
    RRMDatastoreException {

    	Vector listOfDevIDs = new Vector();
    	Vector listOfDevObj = null;
    	DataStoreHelper store = null;

    	// The transaction ends before the loop, so the loop works on the Device objects already
    	// retrieved; on a datastore error the transaction is rolled back and the exception
    	// rethrown to main.
    	try {
	    	store = new DataStoreHelper();
            store.startTransaction();
	    	listOfDevObj = store.getDevices();
            store.endTransaction();
    	} catch (RRMDatastoreException e) {
    		if (null != store) store.rollbackTransaction();
    		throw e;
    	}
    	for(int i =  0; i < listOfDevObj.size(); i++) {
    		String temp = ((Device)listOfDevObj.get(i)).getDeviceId();
    		String host = ((Device)listOfDevObj.get(i)).getIpAddress();
    		listOfDevIDs.add(temp);
    		// On this path the IP address, not the hostname, is what gets printed for each device.
    		listOfDevices.add(host);
    	}
    	return listOfDevIDs;
    }

    /**
     * toString reads the static listOfDevices rather than its own elements, so any instance prints
     * that one shared list.
     */
    static class DeviceNameList extends Vector {
        public DeviceNameList() {
            super();
        }

        /**
         * Returns the device names, one per line
         */
        public String toString() {
            StringBuffer names = new StringBuffer();
            for(int i=0; i < listOfDevices.size(); i++) {
                names.append(listOfDevices.get(i));
                names.append("\n");
            }
            return names.toString();
        }
    }
}
