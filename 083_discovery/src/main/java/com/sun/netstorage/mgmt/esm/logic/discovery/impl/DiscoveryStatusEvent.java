package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

/**
 * Tries to send the discovery status events.
 *
 */
public class DiscoveryStatusEvent  {

	private static final String resource =
 		"com.sun.jade.ui.resources.ApplicationResources";
	private static final String defaultDiscoveryStatus = "Discovery Status";
	
	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id = "@(#)DiscoveryStatusEvent.java 1.3     03/08/21 SMI";
	

	/**
	 * Post the discovery done event. 
	 * @param type String OOB or another search type
	 * @param id String the agent/fabric id
	 * @param numScan <code>int</code> count shown in the message.
 	 */
	public static void postStatus(String type, String id, int numScan)
	{

		try
		{
		    // Both status events use kind 2 and the same action, message id and category; only the
		    // text differs.
		    int kind = 2;
			String source = EventConstants.SOURCE_PREFIX  + 
				"discovery" + "." 
				+ type;
			String subject = CIMBeanUtil.getCOPSubject(
				StoradeEnvironment.getAgentBean().getCIMObjectPath());
			String actionId = ".action.update.device";
			String msgId = "DiscoveryStatus";
			String category = "discovery";
			String[] parms = null;
			LocalizedString message = null;
			CIMBean[] cbn = new CIMBean[0];
			
			Object[] args = new Object[2];
			args[0] = String.valueOf(numScan);
			args[1] = id;
			// Type is compared exactly to "OOB"; any other type, including a fabric search, gets
			// the agent wording.
			if (type.equals("OOB"))	{
				// A count of exactly 1 picks the singular message key so the text reads naturally.
				if (numScan==1)
					message = new LocalizedString(resource, "message.discoveryStatusOOB1",
						defaultDiscoveryStatus, args);
				else
					message = new LocalizedString(resource, "message.discoveryStatusOOB",
						defaultDiscoveryStatus, args);
			}	else	{
				if (numScan==1)
					message = new LocalizedString(resource, "message.discoveryStatusAgent1",
						defaultDiscoveryStatus, args);
				else
					message = new LocalizedString(resource, "message.discoveryStatusAgent",
						defaultDiscoveryStatus, args);
			}
			// Any failure building or sending the event is logged and swallowed, so discovery is
			// never interrupted by it.
			EventGenerator.generateEvent(
				new DefinitionEventData(
					kind,
					source,
					subject,
					actionId,
					msgId,
					parms,
					message,
					category,
					cbn));
		}
		catch(Exception e)
		{
			Report.error.log("Exception while posting discovery completion event.\n",
				 e);
		}
	}
	
	
	/**
	 * Post the discovery failed event. 
	 * @param type String OOB or another search type
	 * @param id String the agent/fabric id
	 * @param error <code>LocalizedString</code> error message
 	 */
	public static void postFailedStatus(String type, String id, LocalizedString error)
	{

		try
		{
		    int kind = 2;
			String source = EventConstants.SOURCE_PREFIX  + 
				"discovery" + "." 
				+ type;
			String subject = CIMBeanUtil.getCOPSubject(
				StoradeEnvironment.getAgentBean().getCIMObjectPath());
			String actionId = ".action.update.device";
			String msgId = "DiscoveryStatus";
			String category = "discovery";
			String[] parms = null;
			LocalizedString message = null;
			CIMBean[] cbn = new CIMBean[0];
			
			Object[] args = new Object[1];
			// The error text is passed as the single argument of the failure message; a null error
			// still posts the event.
			args[0] = error;
			message = new LocalizedString(resource, "message.discoveryStatusFailure",
						defaultDiscoveryStatus, args);
			EventGenerator.generateEvent(
				new DefinitionEventData(
					kind,
					source,
					subject,
					actionId,
					msgId,
					parms,
					message,
					category,
					cbn));
		}
		catch(Exception e)
		{
			Report.error.log("Exception while posting discovery failure event.\n",
				 e);
		}
	}
	
	

}
