/*
 * Builds and publishes one definition-delete event for a removed device or host MF. The two public
 * methods only choose the definition type and entity kind. generateEvent then looks up the device
 * type properties to extend the topic, picks the event type and message code, and reads the MF's
 * persisted CIM bean for the subject and data. It adds the enclosure address and a localized
 * description naming the caption, then hands the event to EventGenerator. No event is sent when
 * the bean cannot be read.
 */
package com.sun.jade.event;

import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.MFPersistenceHelper;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Generates the definition delete events sent when a device or a host
 * is removed.
 */
public class DeletionEventGenerator {

    /**
     * Entity kinds passed to generateEvent; each selects the event type, the management aspect in
     * the topic and the message code.
     */
    public static final int DEVICE_REMOVAL = 0;
    public static final int HOST_REMOVAL = 1;

    // different codes for different messages.
    // For the device and host removal audit event.
    private static final int AUDIT_CODE = 3;
    /**
     * Suffixes combined with MESSAGE_CODE_BASE into a MessageCode; AUDIT_CODE is only the starting
     * value and is replaced for both removal kinds.
     */
    private static final int HOST_REMOVAL_CODE = 5;
    private static final int DEVICE_REMOVAL_CODE =  7;

    private static final int severity = EventConstants.INFORMATION_SEVERITY;
    private static final String delim = ".";
    private static final String MESSAGE_CODE_BASE = "event.agent.sade3.definition";

    public static void generateDeviceEvent(MF mf) {
        generateEvent("device", mf, DEVICE_REMOVAL);
    }

    public static void generateHostEvent(MF mf) {
        generateEvent("host", mf, HOST_REMOVAL);
    }
    
    /**
     * Errors are logged, not thrown. A failed type lookup only shortens the topic, and a failed or
     * null bean lookup skips the event. A failed address or caption read leaves the address unset
     * or the caption empty.
     */
    private static void generateEvent(String devDefType, MF mf, int entityType) {
	String source = EventConstants.SOURCE_PREFIX + "InstallerService";
	int severity = EventConstants.INFORMATION_SEVERITY;
	String eventType = "";
	String eventTopic = "";
	// Stays empty when the lookup below fails, so the topic then ends at the management aspect.
	String devTypeTopicQualifiers = "";
	try {
	    Properties devProps
		= DevInfo.getDeviceProperties(mf.getProperties().getProperty("type"));
	    String resType = devProps.getProperty("RESOURCE_TYPE");
	    String resModel = devProps.getProperty("RESOURCE_MODEL");
	    // Example: for a device removal the finished topic is .definition.delete.device followed
	    // by .RESOURCE_TYPE.RESOURCE_MODEL from the device properties, which is
	    // DEVICE_REMOVAL_EVENT plus two qualifiers.
	    devTypeTopicQualifiers = delim + resType + delim + resModel;
	} catch (RemoteException re) {
	    Report.error.log(re, "Failed to look up device type properties.");
	}

	MessageCode msgCode = new MessageCode(MESSAGE_CODE_BASE, AUDIT_CODE);

	if (entityType == HOST_REMOVAL) {
	    eventType = "HostRemoval";
	    eventTopic = DeletionEventGenerator.delim +
			"definition" +
			DeletionEventGenerator.delim +
			EventConstants.EVENT_QUAL_DELETE ;
	    eventTopic += DeletionEventGenerator.delim +
			EventConstants.MGMT_ASPECT_HOST +
			devTypeTopicQualifiers;
	    msgCode = new MessageCode(MESSAGE_CODE_BASE, HOST_REMOVAL_CODE );
	} else if (entityType == DEVICE_REMOVAL ) {
	    eventType = "DeviceRemoval";
	    eventTopic = DeletionEventGenerator.delim +
			 "definition" +
			 DeletionEventGenerator.delim +
			 EventConstants.EVENT_QUAL_DELETE;
	    eventTopic += DeletionEventGenerator.delim + 
			  EventConstants.MGMT_ASPECT_DEVICE +
			  devTypeTopicQualifiers;
	    msgCode = new MessageCode(MESSAGE_CODE_BASE, DEVICE_REMOVAL_CODE );
	} 
	
	CIMBean deviceBean = null ;
	try {
	    // The persisted bean supplies both the subject, as its object path text, and the single
	    // element of the event data array.
	    deviceBean = MFPersistenceHelper.retrieveMFBean(mf);
	} catch (ConnectionException ce) {
	    Report.error.log(ce,"Failed to create event.");
	    return;
	}

	if ( deviceBean != null ) {
	    String subject = deviceBean.getCIMObjectPath().toString();
	    CIMBean[] data = { deviceBean };

	    DefinitionEventData event = new DefinitionEventData( severity, source,
						subject, eventTopic,
						eventType, devDefType,
						data);
	    String subjectHost = "";
	    try {
		event.setSubjectEnclosureIP(mf.getProperties().getProperty("ipno"));
		subjectHost = mf.getCaption().toString();
	    } catch (RemoteException re) {
		Report.error.log(re, "Failed to read enclosure address or caption.");
	    }
	
	    event.setEventCode(msgCode.getMessageCode());
	    // The localized message for the chosen code takes the MF caption as its only argument; the
	    // caption is empty when reading it failed.
	    event.setDescription(
			msgCode.getLocalizedStringMessage(
				new Object[] { subjectHost }));

            EventGenerator.generateEvent(event);
	} else {
	    Report.error.log("Failed to generate audit events");
	}
    }
}
