/*
 * Turns an already parsed AgentEvent, together with CIM beans describing the device, into
 * event-data objects. Modification, definition and deletion events go to EventGenerator, while
 * alerts go to AlarmHelper, which is also used to clear them. Each method builds the same source
 * string from the source prefix, the event host and the agent version. The state-change,
 * communication and alert methods also copy across the event's sequence number, GMT time,
 * description, code and an ID based on the event ID.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.message.MessageCode;
import com.sun.jade.policy.AlarmHelper;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

/**
 * This class Contains several methods used to post converted events to msg bus
 */


public abstract class AgentEventConverter {
    

    /**
     * The subject reference comes from newB's object path, so newB must not be null. Both beans
     * and the agent's rescaled severity are handed to ModificationEventData.
     */
    protected static void postStateChangeEvent(AgentEvent ae,
    String eventDevice, CIMBean oldB,
    CIMBean newB) {
        
        String source = EventConstants.SOURCE_PREFIX + 
	     ae.getEventHost() + "." + ae.getStorAdeVersion();
        ModificationEventData met =
        new ModificationEventData(ae.getSeverity(),
				  source,
				  newB.getCIMObjectPath().toString(),
				  eventDevice,
				  "StateChange",
				  "device",
				  oldB,
				  newB);
        
        met.setEventID(ae.getEventID());
        met.setSourceSequenceNumber(ae.getSourceSequenceNumber());
        met.setSubjectTime(ae.getEventTime());
	met.setDescription(ae.getDescription());
	met.setEventCode(ae.getEventCode());
        EventGenerator.generateEvent(met);
        
    }
    
    /**
     * The alert's ID is the event's ID plus .a, so event h.42.7 yields alert h.42.7.a and the two
     * IDs stay distinct. causeEvents and the management address are attached as given.
     */
    protected static void postStateChangeAlert(AgentEvent ae,
                                               String eventDevice,
                                               String reference,
                                               MessageCode mcode,
                                               String[] causeEvents,
                                               String reMgmtAddr) {
        
        
        String source = EventConstants.SOURCE_PREFIX + 
	     ae.getEventHost() + "." + ae.getStorAdeVersion(); 
        
        AlertEventData alert =
        new AlertEventData(ae.getSeverity(),
			   source,
			   reference,
			   eventDevice,
			   "StateChangeAlert",
			   "other",
			   null);
        
        alert.setCorrelatedEvents(causeEvents);
        alert.setEventID(ae.getEventID() + ".a");
        alert.setSourceSequenceNumber(ae.getSourceSequenceNumber());
        alert.setSubjectTime(ae.getEventTime());
	alert.setDescription(ae.getDescription());
	alert.setEventCode(ae.getEventCode());
	alert.setSubjectEnclosureIP(reMgmtAddr);

        LocalizedString ls[] = null;
        LocalizedString ls2[] = null;
        
        // Cause information is attached only when a message code is given. A missing probableCause
        // or recommendedAction leaves that array null inside the single CauseInformation entry.
        if (mcode != null) {
            LocalizedString tmp1 = mcode.getLocalizedStringProperty("probableCause");
            LocalizedString tmp2 = mcode.getLocalizedStringProperty("recommendedAction");
            
            if (tmp1 != null)
                ls = new LocalizedString[] {tmp1};
            
            if (tmp2 != null)
                ls2 = new LocalizedString[] {tmp2};
            
            AlertEventData.CauseInformation ci = new AlertEventData.CauseInformation(ls, ls2);
            AlertEventData.CauseInformation[] cia = new AlertEventData.CauseInformation[] {ci};
            alert.setCauseInformation(cia);
        }
        
        // Alerts go through AlarmHelper rather than EventGenerator, and clearAlert later removes
        // them by the StateChangeAlert type set above.
        AlarmHelper.handleAlert(alert);
    }
    
    protected static void postComponentAdditionEvent(AgentEvent ae,
						     String eventDevice,
						     MessageCode mcode,
                                                     CIMBean[] oBeans) {
        
	
	String source = EventConstants.SOURCE_PREFIX + 
	     ae.getEventHost() + "." + ae.getStorAdeVersion(); 
	
        CIMBean logicalDeviceBean = null;
        String ref = null;
        
        // Picks the first bean that is a CIM_LogicalDevice. Its object path becomes the subject
        // reference, and all beans still travel with the event.
        for (int count = 0; count < oBeans.length; count++) {
            if (oBeans[count] instanceof CIM_LogicalDevice) {
                logicalDeviceBean = oBeans[count];
                break;
            }
        }
        
        if (logicalDeviceBean != null)
            ref =  logicalDeviceBean.getCIMObjectPath().toString();
        else
            Report.error.log("No logical device in event payload. " +
			     ae.getDeepestCaption());
        
        // With no logical device, only an error naming the deepest caption is logged and nothing
        // is posted. Severity is fixed at 2, and mcode must be non-null here because its message
        // becomes the description.
        if (ref != null) {
            DefinitionEventData defEvent =
            new DefinitionEventData(2,
				    source,
				    ref,
				    eventDevice,
				    "ComponentAddition",
				    "device",
				    oBeans);
            
            defEvent.setDescription(mcode.getLocalizedStringMessage());
            EventGenerator.generateEvent(defEvent);
        }
    }
    
    protected static void postComponentRemovalEvent(AgentEvent ae,
    String eventDevice,
    MessageCode mcode,
    CIMBean[] oBeans) {
        
        String source = EventConstants.SOURCE_PREFIX + 
	     ae.getEventHost() + "." + ae.getStorAdeVersion();  
        
        CIMBean logicalDeviceBean = null;
        String ref = null;
        
        // Same selection as for additions: the first CIM_LogicalDevice gives the reference, and
        // without one the removal is logged and dropped.
        for (int count = 0; count < oBeans.length; count++) {
            if (oBeans[count] instanceof CIM_LogicalDevice) {
                logicalDeviceBean = oBeans[count];
                break;
            }
        }
        
        if (logicalDeviceBean != null) {
            ref =  logicalDeviceBean.getCIMObjectPath().toString();
        } else {
            Report.error.log("No logical device in event payload. " +
                ae.getDeepestCaption());
        }
        
        if (ref != null) {
            DeletionEventData delEvent =
            new DeletionEventData(2,
				  source,
				  ref,
				  eventDevice,
				  "ComponentRemoval",
				  "device",
				  oBeans);
            
            delEvent.setDescription(mcode.getLocalizedStringMessage());
            EventGenerator.generateEvent(delEvent);
        }
    }
    
    /**
     * Mirrors postStateChangeEvent with the type CommunicationStateChange, so newB again supplies
     * the reference and must not be null.
     */
    protected static void postCommunicationEvent(AgentEvent ae,
    String eventDevice,
    CIMBean oldB, CIMBean newB) {
        
        String source = EventConstants.SOURCE_PREFIX + 
	     ae.getEventHost() + "." + ae.getStorAdeVersion();    
        ModificationEventData met =
        new ModificationEventData(ae.getSeverity(),
				  source,
				  newB.getCIMObjectPath().toString(),
				  eventDevice,
				  "CommunicationStateChange",
				  "device",
				  oldB,
				  newB);
        
        met.setEventID(ae.getEventID());
        met.setSourceSequenceNumber(ae.getSourceSequenceNumber());
        met.setSubjectTime(ae.getEventTime());
	met.setDescription(ae.getDescription());
	met.setEventCode(ae.getEventCode());
        EventGenerator.generateEvent(met);
        
    }
    
    /**
     * Clears StateChangeAlert alarms for the subject, which is the type postStateChangeAlert
     * raises, and returns null every time.
     */
    protected static String clearAlert(String subjectReference) {
        Report.debug.log("ConvertSA22", "Clearing Alert, subject = " + subjectReference);
        AlarmHelper.clearAlarm(subjectReference,
                               -1,
                               "StateChangeAlert");
        return null;
    }
}
