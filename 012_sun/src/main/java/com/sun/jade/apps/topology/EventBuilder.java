/*
 * Builds and sends one topology event for a link between two managed nodes held in an
 * EdgeUserObject. It reads the two node captions, the link and endpoint beans, and the two in-ids,
 * then picks the event class, category and localized detail text from the event type. State-change
 * events carry a clone of the link bean with a rewritten state next to the original bean, while
 * the other types carry both endpoint beans and the link bean. The link bean is persisted with its
 * ids before the event goes to EventGenerator.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

/**
 * Holds only static members; the private constructor stops instantiation.
 */
class EventBuilder {
 
    /**
     * Bundle that is searched for the message keys below; each default string is the fallback text
     * for one key.
     */
    private static final String resource = "com.sun.jade.ui.resources.ApplicationResources";
    private static final String defaultGained = "Communication gained";
    private static final String defaultLost = "Communication lost";
    private static final String defaultAdd = "Link added";
    private static final String defaultRemove = "Link removed";
    private static final String defaultDiscover = "Link discovered";

    private EventBuilder() {}

    static void buildAndGenerate(EdgeUserObject eUserObj, String faultNumber, String eventType) {
        // Both nodes are needed, for the captions and for the subject IP, so the method logs and
        // sends nothing if either is missing.
        if (eUserObj.mf1 == null || eUserObj.mf2 == null) {
            Report.error.log("A MF is null: "+eUserObj.mf1+" "+eUserObj.mf2);
            return;
        }

        String node1Caption = null;
        String node2Caption = null;
        try {
            // If either remote call fails, a caption stays null and the message is built with no
            // caption arguments.
            node1Caption = eUserObj.mf1.getCaption().getLocalizedMessage(Locale.ENGLISH);
            node2Caption = eUserObj.mf2.getCaption().getLocalizedMessage(Locale.ENGLISH);
        } catch (RemoteException e) {}

        NWS_DirectLink linkModelBean = eUserObj.getLinkModelBean();
        CIM_ProtocolEndpoint endpint1ModelBean = eUserObj.getEndpint1ModelBean();
        CIM_ProtocolEndpoint endpint2ModelBean = eUserObj.getEndpint2ModelBean();
        
        StringBuffer eiBuf = new StringBuffer();
        // For example, in-ids "AB01" and "CD02" give "1~link~FC~wwn~ab01~cd02". Lowercasing with
        // the English locale keeps the result the same under any default locale.
        eiBuf.append("1~link~FC~wwn~");
        String n1InInstID = eUserObj.c1InId.toLowerCase(Locale.ENGLISH);
        String n2InInstID = eUserObj.c2InId.toLowerCase(Locale.ENGLISH);
        eiBuf.append(n1InInstID).append("~").append(n2InInstID);

        // clone it, for we gonna change the status of this object, 
        // local changes only
        NWS_DirectLink linkModelBeanClone = (NWS_DirectLink) linkModelBean.clone();
        if (eUserObj.status == EdgeUserObject.DEAD) {
            linkModelBeanClone.setState("Active");
        } else if (eUserObj.status == EdgeUserObject.ACTIVE) {
            linkModelBeanClone.setState("Dead");
        } else {
            linkModelBeanClone.setState("Unknown");
        }

        // Create an agent; its resident host is the event host
        String eventHost = EventGenerator.createAgent().getResidentHostID();

        // set up fields
        String eventClassPrefix = null;
        String category = null;
        // Every event type uses severity 3 and the same enclosure and subject type.
        int severity = 3;
        String enclosureName = "topology";
        String eventComponent = "topology";
        String subjectType = "topology";
        LocalizedString detailString = null;
        Object[] captions = null;
        if ((node1Caption != null) && (node2Caption != null)) {
            captions = new Object[] {node1Caption, node2Caption};
        }
        // The type is compared by reference with ==, so a match needs the same String instance as
        // these literals. An unmatched type leaves the prefix, category and detail null.
        if (eventType == "TopologyDiscovery") {
             eventClassPrefix = ".definition.create.topology.sanzonepath";
             category = "TopologyDiscovery";
             detailString = new LocalizedString(resource, "message.linkDiscovered", defaultDiscover, captions);
        } else if (eventType == "TopologyAddition") {
             eventClassPrefix = ".definition.restore.topology.sanzonepath";
             category = "TopologyAddition";
             detailString = new LocalizedString(resource, "message.linkAdded", defaultAdd, captions);
        } else if (eventType == "TopologyRemoval") {
             eventClassPrefix = ".definition.delete.topology.sanzonepath";
             category = "TopologyRemoval";
             detailString = new LocalizedString(resource, "message.linkRemoved", defaultRemove, captions);
        } else if (eventType == "CommunicationStateChange") {
             eventClassPrefix = ".state.update.topology.sanzonepath";
             category = "CommunicationStateChange";
             // Any status other than DEAD counts as communication gained.
             if (eUserObj.status != EdgeUserObject.DEAD) {
                 detailString = new LocalizedString(resource, "message.communicationGained", defaultGained, captions);
             } else {
                 detailString = new LocalizedString(resource, "message.communicationLost", defaultLost, captions);
             }
        }
        
        // generate model event
        String eventSubject = CIMBeanIdentityUtil.getEventSubject(linkModelBean);

        // Definition events use the beans in this order: endpoint 1, endpoint 2, then the link.
        CIMBean[] beans = new CIMBean[] { endpint1ModelBean, endpint2ModelBean, linkModelBean };

        // persist "smart" properties such as ElementName
        CIMBeanIdentityUtil.persistBeanWithIds(linkModelBean, eiBuf.toString());

        EventData eventData; 
        // Only a state change is sent as a modification, carrying the cloned and original link
        // beans. Discovery, addition and removal are sent as definitions.
        if (eventType == "CommunicationStateChange") {
            eventData = new ModificationEventData(severity,
                                              enclosureName, eventSubject.toString(),
                                              eventClassPrefix, category, 
                                              null, detailString, 
                                              subjectType, 
                                              linkModelBeanClone,
                                              linkModelBean);
        } else {
            eventData = new DefinitionEventData(severity, 
                                            enclosureName, eventSubject.toString(), 
                                            eventClassPrefix, category, 
                                            null, detailString, subjectType,
                                            beans);
        }

        // "unknown" stays only if reading the properties throws. If the properties have no "ipno"
        // key, getProperty returns null and that null is set.
        String subjectEnclosureIP = "unknown";
        try {
            Properties prop = eUserObj.mf1.getProperties();
            subjectEnclosureIP = prop.getProperty("ipno");
        } catch (Exception e) {
            Report.error.log(e, "Cannot get ipno from mf");
        }
        eventData.setSubjectEnclosureIP(subjectEnclosureIP);
                
        Report.info.log("Generate an event: "+eventClassPrefix);
        // generate event
        EventGenerator.generateEvent(eventData);
    }
}
