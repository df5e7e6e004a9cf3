package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.service.event.RMEvent;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.notification.RMContractReactorIntf;
import com.sun.netstorage.mgmt.service.notification.snmp.SnmpEventPayload;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.service.result.ServiceResult;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Naming;
import java.util.Map;
import java.util.TreeMap;

/**
 *	This test SNMP job actually creates an alarm event and
 *  sends it to the SNMP notification service.
 */
public class TestSNMPJob extends Esm20ServiceJob
									implements UIActionConstants {

	// ======================================================================
	// Instance Data Members
	// ======================================================================

	String host;
	String community;
	String port;
	/**
	 * The trap number is always "0"; it is not taken from the job arguments.
	 */
	String trap = "0";

	// ======================================================================
	// Constructor
	// ======================================================================

	/**
	 *	@param	jobName				- see superclasses
	 *	@param	category				- see superclasses
	 *	@param	timeout				- see superclasses
	 *	@param	esmj					- see superclasses
	 *	@param	componentList		- see superclasses
	 *	@param	uiSessionId			- see superclasses
	 *	@param	userGroup			- see superclasses
	 *	@param	arg					- see superclasses
	 */
	public TestSNMPJob(
  		String jobName,
	  	String category,
	  	int timeout,
		MiddleTierJobService esmj,
	  	String componentList[],
		String uiSessionId,
	 	String userGroup,
	 	Map arg)
		throws ESMException {

		// call constructor
		super (jobName, category, timeout, esmj,
			componentList, uiSessionId, userGroup, arg );

		// extract the params
		host = (String)arg.get ("snmpHost");
		community = (String)arg.get ("snmpCommunityName");
		// The port stays a String, passed on as is, and is null if "snmpPort" is absent.
		port = (String)arg.get ("snmpPort");
    }


	/**
	 * execute job
	 * @throws ESMException
	 * @return  ESMResult
	 */
	public ESMResult execute() throws ESMException {

		try {

         String serviceLoc = ESMProperties.returnPropertyValue
            ("SERVICE_LOCATION");
         String serviceRmiPort = ESMProperties.returnPropertyValue
            ("SERVICE_RMI_PORT");
         // Same lookup pattern as TestEmailJob, bound to RMSnmpNotify instead of RMEmailNotify.
         RMContractReactorIntf rmnotify = (RMContractReactorIntf)Naming.lookup(
               new String("rmi://" + serviceLoc +
               ":" + serviceRmiPort +
               "/RMSnmpNotify"));

			SnmpEventPayload snmpPayload = new SnmpEventPayload();

			snmpPayload.setTrapNumber(trap);
			snmpPayload.setSnmpHost(host);
			snmpPayload.setCommunity(community);
			snmpPayload.setSnmpPort(port);

			// Hardcoded for testing.
			TreeMap context = new TreeMap();
			// An empty context map is sent, so the trap carries no extra variable bindings from
			// this job.
			snmpPayload.setContext(context);

			// Unlike the email test, the topic here is an empty string.
			rmnotify.notify("snmp",
								 new RMEvent(
									 0, // eventId (not used
									 "", // deliveryTo
									 0,  // eventFreq
									 "", // xmlPayload (not used)
									 0L, // retry count
									 "",
									 TYPE,
									 snmpPayload,
									 "ESM/CR/Object/1.0"));

		} catch (Exception e) {
			// Lookup, remote and payload errors are all reported as a single SNMP notification
			// failure.
			throw new ServiceException.NotificationServiceNotifyFailed(
				"SNMP", e);
		}

		return new ServiceResult (
				"S_TEST_SNMP_REQUEST_SUCCESS");
	}

	/**
	 * This is declared after its use, which is legal for a static constant.
	 */
	private static final String TYPE = "ESMAlarmNotification";
}
