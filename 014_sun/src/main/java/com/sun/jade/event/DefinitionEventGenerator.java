/*
 * Builds and publishes one definition or action event for a managed facility and its CIM beans,
 * covering device or host audit, discovery, removal, quiesce and restart. The public entry points
 * either load beans through getBeans or take a caller's collection, then pass them to
 * generateEvent with a device or host management aspect. generateEvent looks up the resource type
 * and model from the facility's "type" property, picks a fingerprint filter, event type and
 * message code from the event code, and emits a single DefinitionEventData. Nothing is kept
 * between calls apart from static constants.
 */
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

public class DefinitionEventGenerator {

    // event codes
    /**
     * event code for device audits
     */
    public static final int DEVICE_AUDIT = 0x0;
    /**
     * event code for device discovery
     */
    public static final int DEVICE_DISCOVERY = 0x1;
    /**
     * event code for device removal
     */
    public static final int DEVICE_REMOVAL = 0x2;
    /**
     * event code for device quiesce actions
     */
    public static final int DEVICE_QUIESCE = 0x3;
    /**
     * event code for device restart actions
     */
    public static final int DEVICE_RESTART = 0x4;
    /**
     * event code for host audits
     */
    public static final int HOST_AUDIT = 0x5;
    /**
     * event code for host discovery
     */
    public static final int HOST_DISCOVERY = 0x6;
    /**
     * event code for host removal
     */
    public static final int HOST_REMOVAL = 0x7;
    /**
     * event code for host quiesce actions
     */
    public static final int HOST_QUIESCE = 0x8;
    /**
     * event code for host restart actions
     */
    public static final int HOST_RESTART = 0x9;

    /**
     * severity level of the event
     */
    private static final int severity = EventConstants.INFORMATION_SEVERITY;

    /**
     * event topic type 
     */
    private static final String eventTopicType = EventConstants.EVENT_TYPE_DEFINITION;
    
    /**
     * Delimiter used to form the fingerprint string
     */
    private static final String delim = ".";
    
    /**
     * Prefix for every MessageCode built here; the numbers below are combined with it, and
     * AUDIT_CODE serves both host and device audits as well as any unmatched event code.
     */
    private static final String MESSAGE_CODE_BASE = "event.agent.sade3.definition";

    // message codes for these events
    private static final int AUDIT_CODE = 3;
    private static final int HOST_DISCOVERY_CODE = 4;
    private static final int HOST_REMOVAL_CODE = 5;
    private static final int DEVICE_DISCOVERY_CODE = 6;
    private static final int DEVICE_REMOVAL_CODE = 7;
    private static final int DEVICE_QUIESCE_CODE = 8;
    private static final int DEVICE_RESTART_CODE = 9;
    private static final int HOST_QUIESCE_CODE = 10;
    private static final int HOST_RESTART_CODE = 11;

    /**
     * Beans come from getBeans, which can return null when no store exists and building the
     * fallback bean throws; generateEvent then only logs an error.
     */
    public static void generateDeviceEvent(MF mf, int eventCode) {
        Collection beans = getBeans(mf);
        generateDeviceEvent(mf, beans, eventCode);
    }

    /**
     * The first element the collection's iterator yields becomes the event subject, so the
     * caller's ordering decides the subject.
     */
    public static void generateDeviceEvent(MF mf, Collection beans,
            int eventCode) {
        generateEvent(EventConstants.MGMT_ASPECT_DEVICE, mf, eventCode, beans);
    }

    /**
     * Same as the device variant but published under the host management aspect.
     */
    public static void generateHostEvent(MF mf, int eventCode) {
        Collection beans = getBeans(mf);
        generateHostEvent(mf, beans, eventCode);
    }

    public static void generateHostEvent(MF mf, Collection beans,
            int eventCode) {
        generateEvent(EventConstants.MGMT_ASPECT_HOST, mf, eventCode, beans);
    }

    /**
     * Returns the beans stored for the MF, or a single bean formed from the MF
     * when no store exists.
     */
    private static Collection getBeans(MF mf) {
        Collection list = null;
        // A null root means the facility has no stored beans, so a single bean is built from the
        // facility itself.
        CIMBeanNode root = CIMBeanNode.getInstance(DeviceStore.getDeviceStoreFile(mf));
        if (root != null) {
            list = root.getBeans();
        } else {
            // The fallback bean is keyed by Name and CreationClassName, taken from the facility's
            // name and class name; a RemoteException is swallowed and leaves the list null.
            try {
                // form a CIMbean using the MF
                String mfClassName = mf.getClassName();
                String mfName = mf.getName();
                CIMObjectPath objPath = new CIMObjectPath(mfClassName);
                objPath.addKey("Name", new CIMValue(mfName));
                objPath.addKey("CreationClassName", new CIMValue(mfClassName));
                CIMBean mfBean = CIMBeanUtil.createBean(objPath);
                list = new LinkedList();
                list.add(mfBean);
            } catch (RemoteException re) {
            }
        }
        // Returns either the stored beans, a one-element list, or null.
        return list;
    }
    
    private static void generateEvent(String mgmtAspect, MF mf, int eventCode, Collection beans) {
        // initialize event parameters
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
                .append("InstallerService").toString();
        int severity = EventConstants.INFORMATION_SEVERITY;
        String subject = "";
        String eventType = "";
        String mpFilter = "";
        String rtFilter = "";
        try {
            Properties mfProps = mf.getProperties();
            // The facility's "type" selects the device properties whose RESOURCE_TYPE and
            // RESOURCE_MODEL end every filter; for values "a" and "b", rtFilter becomes ".a.b". If
            // the lookup throws, rtFilter stays empty and filters lack both resource fields.
            String mfType = mfProps.getProperty("type");
            // add resource type and model
            Properties props = DevInfo.getDeviceProperties(mfType);
            String rt = props.getProperty("RESOURCE_TYPE");
            String rm = props.getProperty("RESOURCE_MODEL");
            rtFilter = new StringBuffer().append(delim).append(rt).append(delim).append(rm).toString();
        } catch(RemoteException re) { Report.error.log(re, "Failed to look up device type properties."); }

        // Defaults to the audit code; an event code matching no branch keeps this code but leaves
        // eventType and mpFilter as empty strings.
        MessageCode code = new MessageCode(MESSAGE_CODE_BASE, AUDIT_CODE);
        // based on the events topic type and mgmt aspect, generate the appropriate topic type
        if (eventCode == HOST_AUDIT) {
            eventType = EventConstants.AUDIT_EVENT_TYPE;
            // With rtFilter ".a.b" this yields ".definition.audit.host.a.b", following the
            // type.qualifier.mgmtAspect.resType.resModel fingerprint layout.
            mpFilter = new StringBuffer().append(EventConstants.AUDIT_EVENT)
                    .append(delim).append(EventConstants.MGMT_ASPECT_HOST)
                    .append(rtFilter).toString();
        } else if (eventCode == HOST_DISCOVERY) {
            eventType = EventConstants.HOST_DISCOVERY_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.DISCOVERY_EVENT)
                    .append(delim).append(EventConstants.MGMT_ASPECT_HOST)
                    .append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, HOST_DISCOVERY_CODE);
        } else if (eventCode == HOST_REMOVAL) {
            eventType = EventConstants.HOST_REMOVAL_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.REMOVAL_EVENT)
                    .append(delim).append(EventConstants.MGMT_ASPECT_HOST)
                    .append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, HOST_REMOVAL_CODE);
        } else if (eventCode == DEVICE_AUDIT) {
            eventType = EventConstants.AUDIT_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.AUDIT_EVENT)
                    .append(delim)
                    .append(EventConstants.MGMT_ASPECT_DEVICE).append(rtFilter).toString();
        } else if (eventCode == DEVICE_DISCOVERY) {
            eventType = EventConstants.DISCOVERY_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.DISCOVERY_EVENT)
                    .append(delim)
                    .append(EventConstants.MGMT_ASPECT_DEVICE).append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, DEVICE_DISCOVERY_CODE);
        } else if (eventCode == DEVICE_REMOVAL) {
            eventType = EventConstants.REMOVAL_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.REMOVAL_EVENT)
                    .append(delim)
                    .append(EventConstants.MGMT_ASPECT_DEVICE).append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, DEVICE_REMOVAL_CODE);
        } else if (eventCode == DEVICE_QUIESCE) {
            eventType = EventConstants.ACTION_QUIESCE_EVENT_TYPE;
                // Quiesce and restart filters carry no management aspect, so device and host give
                // the same filter, e.g. ".action.start.quiesce.a.b"; only the message code tells
                // them apart.
                mpFilter = new StringBuffer().append(EventConstants.QUIESCE_EVENT).append(rtFilter).toString();
                code = new MessageCode(MESSAGE_CODE_BASE, DEVICE_QUIESCE_CODE);
        } else if (eventCode == HOST_QUIESCE) {
            eventType = EventConstants.ACTION_QUIESCE_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.QUIESCE_EVENT)
                    .append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, HOST_QUIESCE_CODE);
        } else if (eventCode == DEVICE_RESTART) {
            // Restart events share the QuiesceAction event type; the filter uses RESTART_EVENT,
            // giving ".action.end.quiesce" plus rtFilter.
            eventType = EventConstants.ACTION_QUIESCE_EVENT_TYPE;
             mpFilter = new StringBuffer().append(EventConstants.RESTART_EVENT).append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, DEVICE_RESTART_CODE);
        }  else if (eventCode == HOST_RESTART) {
            eventType = EventConstants.ACTION_QUIESCE_EVENT_TYPE;
            mpFilter = new StringBuffer().append(EventConstants.RESTART_EVENT)
                    .append(rtFilter).toString();
            code = new MessageCode(MESSAGE_CODE_BASE, HOST_RESTART_CODE);
        }
        
        // generate a single event carrying all beans; the first bean is the subject
        if (beans != null && beans.iterator().hasNext()) {
            // The subject is the object path of whichever bean comes first; in the getBeans
            // fallback that is the single bean built from the facility.
            CIMBean cb = (CIMBean)beans.iterator().next();
            subject = cb.getCIMObjectPath().toString();
      
            // Passing a zero-length array makes toArray allocate one of the right size; an element
            // that is not a CIMBean raises ArrayStoreException.
            CIMBean[] cbArray = (CIMBean[])beans.toArray(new CIMBean[0]);  
        
            DefinitionEventData event = new DefinitionEventData(severity, source, subject, mpFilter, eventType, mgmtAspect, cbArray);

            String mfName = "";
            try {
                // The "ipno" property is used as the enclosure address; if reading properties or
                // the name throws, mfName stays "" and the description is built with an empty
                // name.
                String mfIP = mf.getProperties().getProperty("ipno");
                event.setSubjectEnclosureIP(mfIP);    
                mfName = mf.getName();
            } catch(RemoteException re) { Report.error.log(re, "Failed to read enclosure address or name."); }
            
            // The event code is taken from the MessageCode picked above, so audits and unmatched
            // codes report AUDIT_CODE.
            event.setEventCode(code.getMessageCode());
            
            // The facility name is the sole argument substituted into the localized message.
            event.setDescription(code.getLocalizedStringMessage(new Object[] {mfName}));
            
            // generate event
            EventGenerator.generateEvent(event);
            
        } else {
            // Reached whenever beans is null or empty, for every event code, not just audits.
            Report.error.log("Failed to generate audit events");
        }
    }

}
