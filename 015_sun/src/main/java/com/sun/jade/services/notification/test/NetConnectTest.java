/*
 * Registers a contract whose notifier is a NetConnect specification marked immediate, then starts
 * an EventGenerator thread so that events are produced. The contract gets a description, but no
 * selector is set here. A duplicate contract (error 103) prints a notice and the run carries on.
 * Any other contract error prints its trace and exits with status 0 before any events are
 * generated.
 */
package com.sun.jade.services.notification.test;

import com.sun.jade.services.notification.netconnect.NetConnectNotifierSpecification;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;

/**
 * Test code to verify that the Notification service can notify via net connect.
 */
public class NetConnectTest {

    public static void main(String args[]) throws Exception {
	NetConnectTest netConnectTest = new NetConnectTest();
	netConnectTest.go();
    }

    /**
     * Set once in go from the service finder.
     */
    private NotificationService nService;

    public void go() throws Exception {
	nService =  BaseServiceFinder.getNotificationService();

	NetConnectNotifierSpecification spec = new NetConnectNotifierSpecification();
	spec.setImmediate(new Boolean(true));
	
	ContractSpecification contract = new ContractSpecification();
	contract.setDescription("nc test contract spec");
	contract.setNotifierSpecification(spec);
        try {
            nService.addContract(contract);
        } catch (ContractSpecificationException csException) {
            // 103: the contract already exists
            if (csException.getErrorNo() != 103) {
                csException.printStackTrace();
                System.exit(0);
            } else {
                System.out.println("Not added because it is a duplicate.");
            }
        }
	Thread eventGenerator = new Thread(new EventGenerator());
	eventGenerator.start();
    }
}
