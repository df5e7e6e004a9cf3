package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/*
 * This class provides a way to register device and host creation, removal, or auditing.
 */
public class DefinitionEventGenerator {

	/**
	 * These class constants are shadowed by the locals of the same name in generateEvent.
	 */
	private static final int severity = 2;
	private static final String eventTopicType = "definition";

	private static final String delim=".";

	/*
	 * These are type constants that are used internally to organize the type of Definition Event.
	 */
	public static final int DEVICE_AUDIT = 0;
	/**
	 * These values are compared with the eventCode argument in generateEvent. A value outside this
	 * list leaves the topic empty and keeps the audit message code.
	 */
	public static final int DEVICE_DISCOVERY = 1;
	public static final int DEVICE_REMOVAL = 2;
	public static final int DEVICE_QUIESCE = 3;
	public static final int DEVICE_RESTART = 4;
	public static final int HOST_AUDIT = 5;
	public static final int HOST_DISCOVERY = 6;
	public static final int HOST_REMOVAL = 7;
	public static final int HOST_QUIESCE = 8;
	public static final int HOST_RESTART = 9;
	
	/*
	 * Here are the message code variables used for the resource bundles.
	 */
	private static final String MESSAGE_CODE_BASE = "event.agent.sade3.definition";    
	/**
	 * These are message codes appended under MESSAGE_CODE_BASE. Both audit kinds share AUDIT_CODE.
	 */
	private static final int AUDIT_CODE = 3;
	private static final int HOST_DISCOVERY_CODE = 4;
	private static final int HOST_REMOVAL_CODE = 5;
	private static final int DEVICE_DISCOVERY_CODE = 6;
	private static final int DEVICE_REMOVAL_CODE = 7;
	private static final int DEVICE_QUIESCE_CODE = 8;
	private static final int DEVICE_RESTART_CODE = 9;
	private static final int HOST_QUIESCE_CODE = 10;
	private static final int HOST_RESTART_CODE = 11;
	
	

	/*
	 * Here are the public entry points that generate the Definition Event.
	 */

	
	/**
	 * This method will generate a device related definition event using the current CIMBeans.
	 * @param		deviceMF  An MF which represents the device that has changed state.
	 * @param		eventCode  An int which represents the Definition Event code.
         */
	public static void generateDeviceEvent(MF deviceMF, int eventCode) {

		// Collects the beans first, so a device with no stored or default bean ends in the failure
		// branch of generateEvent.
		generateDeviceEvent(deviceMF, getBeans(deviceMF), eventCode);
	}


	/*
	 * This method will generate a device related definition event with the passed in CIMBeans.
	 * @param		deviceMF  An MF which represents the device that has changed state.
	 * @param		eventCode  An int which represents the Definition Event code.
	 * @param		beans  A Collection of CIMBeans which should be marshalled in the Definition Event.
	 */
	public static void generateDeviceEvent(MF deviceMF, Collection beans, int eventCode) {

		generateEvent("device", deviceMF, eventCode, beans);
	}

	
	/*
	 * This method will generate a host related definition event using the current CIMBeans.
	 * @param		hostMF  An MF which represents the host that has changed state.
	 * @param		eventCode  An int which represents the Definition Event code.
	 */
	public static void generateHostEvent(MF hostMF, int eventCode) {

		generateHostEvent(hostMF, getBeans(hostMF), eventCode);
	}


	/*
	 * This method will generate a host related definition event with the passed in CIMBeans.
	 * @param		hostMF  An MF which represents the host that has changed state.
	 * @param		eventCode  An int which represents the Definition Event code.
	 * @param		beans  A Collection of CIMBeans which should be marshalled in the Definition Event.
	 */
	public static void generateHostEvent(MF hostMF, Collection beans, int eventCode) {

		generateEvent("host", hostMF, eventCode, beans);
	}


	
	/** Get the CIMBeans associated with this MF */

	private static Collection getBeans(MF mymf) {

		// May return null. This happens when no node exists and building the default bean throws
		// RemoteException.
		Collection beans = null;
		
		// Get local beans.
		
		CIMBeanNode node = CIMBeanNode.getInstance(DeviceStore.getDeviceStoreFile(mymf));
		// A stored bean node, when one exists, takes precedence over building a default bean.
		if (node != null) {
			
			beans = node.getBeans();
			
		} else {
			
			// If no full set, try getting default CIMBean because it's just been discovered.
			
			try {
				String className = mymf.getClassName();
				String name = mymf.getName();
				// The default bean's path is keyed by Name and CreationClassName, both taken from
				// the MF.
				CIMObjectPath cop = new CIMObjectPath(className);
				cop.addKey("Name", new CIMValue(name));
				cop.addKey("CreationClassName", new CIMValue(className));
			
				CIMBean bean = CIMBeanUtil.createBean(cop);
				beans = new LinkedList();
				beans.add(bean);
				
			} catch (java.rmi.RemoteException e) {}
		
		}		
		return beans;
	}


	/*
	 * This method does the actual work of creating the event data and generating the event.
	 * @param		resourceKind  A String describing whether the Resource is a device or host.
	 * @param		mf  An MF which represents the device or host that has changed state.
	 * @param		eventCode  An int which represents the Definition Event code.
	 * @param		beans  A Collection of CIMBeans which should be marshalled in the Definition Event.
	 */
	private static void generateEvent(String resourceKind, MF mf, int eventCode, Collection beans) {

		// These are the event variables that are filled as the real work is carried out below.
		String source = EventConstants.SOURCE_PREFIX + "InstallerService"; 
		int severity = 2;
		String eventTopicType = "";
		String eventTopic = "";
		String topicSuffix = "";

		// The topic ends with the resource type and model of the device
		try {
			// If this lookup throws RemoteException, topicSuffix stays empty and the topic carries
			// no resource type or model.
			Properties deviceProps = DevInfo.getDeviceProperties(mf.getProperties().getProperty("type"));
			String resourceType = deviceProps.getProperty("RESOURCE_TYPE");
			String model = deviceProps.getProperty("RESOURCE_MODEL");
			// Example: resource type "switch" and model "x" give the suffix ".switch.x".
			topicSuffix = delim + resourceType + delim + model;
		
		} catch (RemoteException re) { Report.error.log(re, "Failed to look up device type properties."); }

		// The audit message code is the default; only the non-audit branches replace it.
		MessageCode messageCode = new MessageCode(MESSAGE_CODE_BASE, AUDIT_CODE);

		// This section is the final formation of the NSMEvent generated later.
		if (eventCode == HOST_AUDIT) {
			eventTopicType = "Audit";
			// Example: a host audit with suffix ".switch.x" yields
			// ".definition.audit.host.switch.x".
			eventTopic = ".definition.audit.host" + topicSuffix;

		} else if (eventCode == HOST_DISCOVERY) {
			eventTopicType = "HostDiscovery";
			eventTopic = ".definition.create.host" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, HOST_DISCOVERY_CODE);
		
		} else if (eventCode == HOST_REMOVAL) {
			eventTopicType = "HostRemoval";
			eventTopic = ".definition.delete.host" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, HOST_REMOVAL_CODE);
		
		} else if (eventCode == DEVICE_AUDIT) {
			eventTopicType = "Audit";
			eventTopic = ".definition.audit.device" + topicSuffix;

		} else if (eventCode == DEVICE_DISCOVERY) {
			eventTopicType = "DeviceDiscovery";
			eventTopic = ".definition.create.device" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, DEVICE_DISCOVERY_CODE);
		
		} else if (eventCode == DEVICE_REMOVAL) {
			eventTopicType = "DeviceRemoval";
			eventTopic = ".definition.delete.device" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, DEVICE_REMOVAL_CODE);

		} else if (eventCode == DEVICE_QUIESCE) {
			eventTopicType = "QuiesceAction";
			// Quiesce and restart use "action" topics rather than "definition" topics, and the
			// device and host variants share the same topic.
			eventTopic = ".action.start.quiesce" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, DEVICE_QUIESCE_CODE);
		
		} else if (eventCode == HOST_QUIESCE) {
			eventTopicType = "QuiesceAction";
			eventTopic = ".action.start.quiesce" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, HOST_QUIESCE_CODE);
		
		} else if (eventCode == DEVICE_RESTART) {
			eventTopicType = "QuiesceAction";
			eventTopic = ".action.end.quiesce" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, DEVICE_RESTART_CODE);
		
		} else if (eventCode == HOST_RESTART) {
			eventTopicType = "QuiesceAction";
			eventTopic = ".action.end.quiesce" + topicSuffix;
			messageCode = new MessageCode(MESSAGE_CODE_BASE, HOST_RESTART_CODE);
		}

		// getBeans can return null; a null or empty collection is only logged.
		if (beans != null && beans.iterator().hasNext()) {
			// The first bean's ObjectPath String is used as the event subject.
			String subject = ((CIMBean)beans.iterator().next()).getCIMObjectPath().toString();

			CIMBean[] bA = (CIMBean[]) beans.toArray(new CIMBean[0]);
			
			// The event topic is passed in the eventCode position and the topic type in the
			// description position. Both are then overwritten by the setters below.
			DefinitionEventData de = new DefinitionEventData(
					severity, source, subject, eventTopic, eventTopicType, resourceKind, bA);
			
			String caption = "";
		      
			// If this throws, the caption stays empty, and the enclosure IP is set only if
			// getProperties succeeded.
			try{
				de.setSubjectEnclosureIP(mf.getProperties().getProperty("ipno"));
				caption = mf.getCaption().toString();

			} catch (RemoteException re) { Report.error.log(re, "Failed to read enclosure address or caption."); }

			de.setEventCode(messageCode.getMessageCode());
			de.setDescription(messageCode.getLocalizedStringMessage(new Object[] {caption}));

			// Now, we launch the event.
			EventGenerator.generateEvent(de);
		} else {
			Report.error.log("Failed to generate audit events");
		}
	}
}
