package com.sun.netstorage.mgmt.service.notification.util.snmp;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpEventPayload;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.TreeMap;

/**
 * This class allow to send snmp traps for debugging purpose.
 *
 */
public class SNMP {

    /**
     * This can be used to send SNMP trap for Testing only.
     */
    public SNMP() { }

    /**
     * SendSNMP using data provided
     *
     * @param snmpHost sNMP Host address
     * @param community community name to be used.
     * @param snmpPort snmp port to be used for sending trap.
     * @param trapNumber trap number signifying which trap is
     *        being sent.
     */
    public void sendSNMP(
	String snmpHost,
	String community,
	String snmpPort,
	String trapNumber) {
	try {
	    // Look up the notification server
	    String serverHost = ESMProperties.returnPropertyValue(
                "SERVICE_LOCATION");
	    String serverPort = ESMProperties.returnPropertyValue(
                "SERVICE_RMI_PORT");
	    // The contract reactor of the SNMP notifiers, as RMContractReactor binds it.
	    RMContractReactorIntf callBack =
		(RMContractReactorIntf) Naming.lookup(
		    new String("rmi://" + serverHost + ":" + serverPort + "/" +
                    "RMSnmpNotify"));
	    SnmpEventPayload aPayload = new SnmpEventPayload();
	    aPayload.setTrapNumber(trapNumber);
	    aPayload.setSnmpHost(snmpHost);
	    aPayload.setCommunity(community);
	    aPayload.setSnmpPort(snmpPort);
	    // Fixed test context entries
	    TreeMap aContext = new TreeMap();
	    // TreeMap keeps the context entries in key order, so "20" comes before "21" as string
	    // keys.
	    aContext.put(
		"20",
		"TestContext20");
	    aContext.put(
		"21",
		"TestContext21");
	    aPayload.setContext(aContext);

	    // Any lookup or remote failure is printed and swallowed, so the method returns normally
	    // either way.
	    callBack.notify(
		"snmp",
		new RMEvent(0, "", 0, "", 0 ,"", "", aPayload,
		    "ESM/CR/Object/1.0"));

	} catch (RemoteException re) {
	    re.printStackTrace();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
